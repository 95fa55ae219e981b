/*
 * Returns one PropertyLocation, built once with its no-argument constructor, from every get()
 * call.
 */
package co.renmevex.android.pro.core.dto.fys.v1.defvalue;

import co.renmevex.android.pro.core.dto.fys.v1.PropertyLocation;

public final class DefPropertyLocation {

    private static final PropertyLocation UNKNOWN = new PropertyLocation();

    public static PropertyLocation get() {
        return UNKNOWN;
    }
}
