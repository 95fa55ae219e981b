/*
 * Carries the agency details attached to an enquiry, serialized by Gson under lowercase keys.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import com.google.gson.annotations.SerializedName;

public class EnquiryRepresentant {
	 
	@SerializedName("id") String agencyId;
    @SerializedName("name") String name;
    @SerializedName("email") String email;
    @SerializedName("logo") String logo;
    
	public EnquiryRepresentant(String agencyId, String name, String email, String logo) {
		this.agencyId  = agencyId;
		this.name  = name;
		this.email  = email;
		this.logo  = logo;
	}
}
