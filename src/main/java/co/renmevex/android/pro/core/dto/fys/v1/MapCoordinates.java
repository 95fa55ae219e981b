/*
 * Holds a latitude and longitude that Gson may fill from lowercase keys (lat, lon, lng) or from
 * capitalized keys (Lat, Lon). Each getter passes the user_ values ahead of the pro_ one to
 * ObjectUtils.firstNonNull.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefMapCoordinates;
import co.renmevex.android.pro.core.util.ObjectUtils;

import com.google.gson.annotations.SerializedName;

public class MapCoordinates {
    @SerializedName("lat") Double user_lat;
    @SerializedName("lon") Double user_lon;
    @SerializedName("lng") Double user_lng;
    @SerializedName("Lat") Double pro_lat;
    @SerializedName("Lon") Double pro_lon;

    public static MapCoordinates check(MapCoordinates that) {
        return ObjectUtils.defaultIfNull(that, DefMapCoordinates.get());
    }

    public boolean isUnknown() {
        // This class does not override equals, so this is true only when this is the very object
        // DefMapCoordinates.get() returns.
        return equals(DefMapCoordinates.get());
    }

    public Double getLatitude() {
        return ObjectUtils.firstNonNull(user_lat, pro_lat);
    }

    public Double getLongitude() {
        return ObjectUtils.firstNonNull(user_lon, user_lng, pro_lon);
    }
}
