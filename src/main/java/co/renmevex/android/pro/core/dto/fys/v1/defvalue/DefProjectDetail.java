/*
 * Returns one ProjectDetail, built once with its no-argument constructor, from each get() call.
 */
package co.renmevex.android.pro.core.dto.fys.v1.defvalue;

import co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail;

public class DefProjectDetail {

    private static final ProjectDetail UNKNOWN = new ProjectDetail();

    public static ProjectDetail get() {
        return UNKNOWN;
    }
}
