/*
 * Holds the service's reply to a sent enquiry: success flag, error text and the details of the
 * delivered enquiry.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import com.google.gson.annotations.SerializedName;

public class EnquiryResponse {

	/**
	 * Boxed, so getSuccess returns null when the key is absent; callers must check for null before
	 * unboxing.
	 */
	@SerializedName("success") Boolean success;
	@SerializedName("error_message") String errorMessage;
    @SerializedName("representant_name") String representantName;
    @SerializedName("representant_id") String representantId;
    @SerializedName("sender_email") String senderEmail;
    @SerializedName("property_id") String propertyId;
    @SerializedName("timestamp") String timestamp;
    
	public String getRepresentantName() {
		return representantName;
	}

	public String getRepresentantId() {
		return representantId;
	}

	public String getSenderEmail() {
		return senderEmail;
	}

	public String getPropertyId() {
		return propertyId;
	}
	
	public String getTimestamp() {
		return timestamp;
	}
	public Boolean getSuccess() {
		return success;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
    
}
