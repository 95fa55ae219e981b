package co.renmevex.android.pro.core.dto.fys.v1;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the /api/neighborhood directory list.
 */
public class NeighborhoodDirectoryInfo {
    @SerializedName("id") String id;
    @SerializedName("name") String name;
    @SerializedName("image") String imageUrl;
    @SerializedName("description") String description;
    /**
     * Stays 0 when the key is absent; a negative value hides the count.
     */
    @SerializedName("total_properties") int totalProperties;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getTotalProperties() {
        return totalProperties;
    }
}
