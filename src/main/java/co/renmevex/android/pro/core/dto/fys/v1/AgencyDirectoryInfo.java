/*
 * Holds one agency entry of the agency directory listing, mapped by Gson from lowercase JSON keys.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import com.google.gson.annotations.SerializedName;

public class AgencyDirectoryInfo {
    @SerializedName("id") String agencyId;
    @SerializedName("name") String agencyName;
    @SerializedName("image") String imageURL;
    @SerializedName("description") String agencyDescription;
    /**
     * As a primitive field it reads as 0 when the JSON omits the key.
     */
    @SerializedName("total_properties") int totalProperties;

    public String getAgencyName() {
        return agencyName;
    }

    public String getAgencyDescription() {
        return agencyDescription;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getTotalProperties() {
        return totalProperties;
    }

	public String getAgencyId() {
		return agencyId;
	}
	
}
