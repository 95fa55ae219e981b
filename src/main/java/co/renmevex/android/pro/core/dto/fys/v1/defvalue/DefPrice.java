/*
 * Provides one shared Price whose getValue() gives "N/A" and getCurrency() an empty string; every
 * get() call returns that instance.
 */
package co.renmevex.android.pro.core.dto.fys.v1.defvalue;

import co.renmevex.android.pro.core.dto.fys.v1.Price;

public final class DefPrice {

    private static final Price NA = new Price() {
        @Override
        public String getValue() {
            return "N/A";
        }

        @Override
        public String getCurrency() {
            return "";
        }
    };

    public static Price get() {
        return NA;
    }
}
