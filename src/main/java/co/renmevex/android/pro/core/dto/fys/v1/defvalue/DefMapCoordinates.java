/*
 * Returns one shared MapCoordinates, built with its no-argument constructor, from every get()
 * call.
 */
package co.renmevex.android.pro.core.dto.fys.v1.defvalue;

import co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates;

public final class DefMapCoordinates {

    private static final MapCoordinates UNKNOWN = new MapCoordinates();

    public static MapCoordinates get() {
        return UNKNOWN;
    }
}
