/*
 * Holds contact and company details for a representative as parsed by Gson. Each value may arrive
 * under a snake_case key into a user_ field or under a PascalCase key into a pro_ field. Each
 * getter merges one pair, taking the user_ value and falling back to the pro_ one, so callers see
 * one value whichever naming the response used.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.util.ObjectUtils;

import com.google.gson.annotations.SerializedName;

public class Representant {
    @SerializedName("contact_id") String user_contactId;
    @SerializedName("ContactPhone") String pro_contactPhone;
    @SerializedName("company_name") String user_companyName;
    @SerializedName("company_phone") String user_companyPhone;
    @SerializedName("ContactEmail") String pro_contactEmail;
    @SerializedName("contact_email") String user_contactEmail;
    @SerializedName("company_url") String user_companyUrl;
    @SerializedName("CompanyEmail") String pro_companyEmail;
    @SerializedName("representant_picture") String user_representantPicture;
    @SerializedName("contact_phone") String user_contactPhone;
    @SerializedName("ContactName") String pro_contactName;
    /**
     * "Id" and "id" are separate keys because JSON names are matched case-sensitively, so pro_id
     * and user_id can both be set from one object.
     */
    @SerializedName("Id") String pro_id;
    @SerializedName("id") String user_id;
    @SerializedName("contact_photo_url") String user_contactPhotoUrl;
    @SerializedName("RepresentantPicture") String pro_representantPicture;
    @SerializedName("CompanyPhone") String pro_companyPhone;
    @SerializedName("CompanyName") String pro_companyName;
    @SerializedName("contact_name") String user_contactName;
    @SerializedName("ContactPhotoUrl") String pro_contactPhotoUrl;
    @SerializedName("company_logo") String user_companyLogo;
    @SerializedName("company_email") String user_companyEmail;
    @SerializedName("CompanyLogo") String pro_companyLogo;
    @SerializedName("CompanyUrl") String pro_companyUrl;
    @SerializedName("ContactId") String pro_contactId;

    /**
     * When both ids are present, user_id wins. No default value is passed to firstNonNull in any
     * getter here, unlike getCount in SearchResult, so a missing pair is not replaced by a fixed
     * value.
     */
    public String getId() {
        return ObjectUtils.firstNonNull(user_id, pro_id);
    }

    public String getCompanyName() {
        return ObjectUtils.firstNonNull(user_companyName, pro_companyName);
    }

    public String getCompanyLogo() {
        return ObjectUtils.firstNonNull(user_companyLogo, pro_companyLogo);
    }

    public String getRepresentantPicture() {
        return ObjectUtils.firstNonNull(user_representantPicture, pro_representantPicture);
    }

    public String getCompanyPhone() {
        return ObjectUtils.firstNonNull(user_companyPhone, pro_companyPhone);
    }

    public String getCompanyEmail() {
        return ObjectUtils.firstNonNull(user_companyEmail, pro_companyEmail);
    }

    public String getCompanyUrl() {
        return ObjectUtils.firstNonNull(user_companyUrl, pro_companyUrl);
    }

    public String getContactId() {
        return ObjectUtils.firstNonNull(user_contactId, pro_contactId);
    }

    public String getContactName() {
        return ObjectUtils.firstNonNull(user_contactName, pro_contactName);
    }

    public String getContactEmail() {
        return ObjectUtils.firstNonNull(user_contactEmail, pro_contactEmail);
    }

    public String getContactPhone() {
        return ObjectUtils.firstNonNull(user_contactPhone, pro_contactPhone);
    }

    public String getContactPhotoUrl() {
        return ObjectUtils.firstNonNull(user_contactPhotoUrl, pro_contactPhotoUrl);
    }
}
