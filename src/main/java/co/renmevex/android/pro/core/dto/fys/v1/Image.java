/*
 * Holds one image's title, description and URL, which Gson may fill from lowercase keys into user_
 * fields or from capitalized keys into pro_ fields. Each getter hands ObjectUtils.firstNonNull the
 * user_ value before the pro_ value, and getPhotoUrl adds DefImage.get() as a last candidate.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefImage;
import co.renmevex.android.pro.core.util.ObjectUtils;

import com.google.gson.annotations.SerializedName;

public class Image {
    @SerializedName("title") String user_title;
    @SerializedName("description") String user_description;
    @SerializedName("url") String user_photoUrl;
    @SerializedName("Title") String pro_title;
    @SerializedName("Description") String pro_description;
    @SerializedName("Url") String pro_photoUrl;

    public String getTitle() {
        return ObjectUtils.firstNonNull(user_title, pro_title);
    }

    public String getDescription() {
        return ObjectUtils.firstNonNull(user_description, pro_description);
    }

    public String getPhotoUrl() {
        return ObjectUtils.firstNonNull(user_photoUrl, pro_photoUrl, DefImage.get());
    }

}
