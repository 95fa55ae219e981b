/*
 * Returns a single Project made by its no-argument constructor from every get() call.
 */
package co.renmevex.android.pro.core.dto.fys.v1.defvalue;

import co.renmevex.android.pro.core.dto.fys.v1.Project;

public final class DefProject {

    private static final Project UNKNOWN = new Project();

    public static Project get() {
        return UNKNOWN;
    }
}
