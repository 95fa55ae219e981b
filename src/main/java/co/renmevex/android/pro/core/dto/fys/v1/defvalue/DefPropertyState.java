/*
 * Provides one shared PropertyState whose current state is State.UNKNOWN and whose last-change
 * value is an empty string; get() always returns this same instance.
 */
package co.renmevex.android.pro.core.dto.fys.v1.defvalue;

import co.renmevex.android.pro.core.dto.fys.v1.PropertyState;

public final class DefPropertyState {

    private static final PropertyState UNKNOWN = new PropertyState() {
        @Override
        public State getCurrentState() {
            return State.UNKNOWN;
        }

        @Override
        public String getLastStateChanged() {
            return "";
        }
    };

    public static PropertyState get() {
        return UNKNOWN;
    }
}
