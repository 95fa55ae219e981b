/*
 * Holds a property's current state and its last change time, each of which may arrive under a
 * PascalCase or a snake_case JSON name, read into pro_ and user_ fields. The getters merge each
 * pair and prefer the user_ value, and getCurrentState turns the numeric code into a State
 * constant.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefPropertyState;
import co.renmevex.android.pro.core.util.ObjectUtils;

import com.google.gson.annotations.SerializedName;

public class PropertyState {
    @SerializedName("CurrentState") Integer pro_currentState;
    @SerializedName("last_state_changed") String user_lastStateChanged;
    @SerializedName("current_state") Integer user_currentState;
    @SerializedName("LastStateChanged") String pro_lastStateChanged;

    /**
     * Swaps a null argument for the value from DefPropertyState.get(), so callers can use the
     * getters without a null check.
     */
    public static PropertyState check(PropertyState value) {
        return ObjectUtils.defaultIfNull(value, DefPropertyState.get());
    }

    /**
     * With both codes null, the -1 fallback maps to UNKNOWN. With user_ null and pro_ 3, the
     * result is DISABLED.
     */
    public State getCurrentState() {
        return State.getStateEnum(
                ObjectUtils.firstNonNull(user_currentState, pro_currentState, -1)
        );
    }

    public String getLastStateChanged() {
        return ObjectUtils.firstNonNull(user_lastStateChanged, pro_lastStateChanged);
    }

    public enum State {
        ANY, PUBLISHED, REJECTED, DISABLED, DRAFT, EXPIRED, SCRAPED, BOOKED, RENTED, SOLD, UNKNOWN;

        /**
         * Codes 0 to 9 map in declaration order from ANY to SOLD, and any other int, including -1
         * or 10, gives UNKNOWN. The mapping uses explicit cases, so reordering the constants
         * leaves it unchanged.
         */
        public static State getStateEnum(int state) {
            State result;
            switch (state) {
                case 0:
                    result = ANY;
                    break;
                case 1:
                    result = PUBLISHED;
                    break;
                case 2:
                    result = REJECTED;
                    break;
                case 3:
                    result = DISABLED;
                    break;
                case 4:
                    result = DRAFT;
                    break;
                case 5:
                    result = EXPIRED;
                    break;
                case 6:
                    result = SCRAPED;
                    break;
                case 7:
                    result = BOOKED;
                    break;
                case 8:
                    result = RENTED;
                    break;
                case 9:
                    result = SOLD;
                    break;
                default:
                    result = UNKNOWN;
            }
            return result;
        }
    }
}
