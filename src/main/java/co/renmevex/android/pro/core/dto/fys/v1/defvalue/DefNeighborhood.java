/*
 * Returns one shared Neighborhood, created once with its no-argument constructor, from every get()
 * call.
 */
package co.renmevex.android.pro.core.dto.fys.v1.defvalue;

import co.renmevex.android.pro.core.dto.fys.v1.Neighborhood;

public final class DefNeighborhood {

    private static final Neighborhood UNKNOWN = new Neighborhood();

    public static Neighborhood get() {
        return UNKNOWN;
    }
}
