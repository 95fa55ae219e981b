/*
 * Carries an agency's contact details, thumbnail and user list as parsed by Gson from the
 * service's capitalized JSON keys.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefImage;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Agency {
    @SerializedName("Name") String name;
    @SerializedName("Email") String email;
    @SerializedName("PhoneNumber") String phoneNumber;
    @SerializedName("Url") String url;
    @SerializedName("ThumbFile") String thumbnailUrl;
    @SerializedName("Users") List<AgencyUser> user;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Falls back to DefImage.get() when the server sent no thumbnail. Guava's firstNonNull throws
     * if both values are null.
     */
    public String getThumbnailUrl() {
        return MoreObjects.firstNonNull(thumbnailUrl, DefImage.get());
    }

    public List<AgencyUser> getUsers() {
        return user;
    }
}
