/*
 * Holds one search suggestion entry read by Gson. It maps the JSON keys label, value, type,
 * location, description and image onto differently named fields, exposed through read-only
 * getters.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import com.google.gson.annotations.SerializedName;

public class SearchData {
    @SerializedName("label")
    String title;
    @SerializedName("value")
    String id;
    /**
     * If the type key is missing, placeType stays at 0.
     */
    @SerializedName("type")
    int placeType;
    @SerializedName("location")
    String address;
    @SerializedName("description")
    String description;
    @SerializedName("image")
    String image;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public int getPlaceType() {
        return placeType;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
