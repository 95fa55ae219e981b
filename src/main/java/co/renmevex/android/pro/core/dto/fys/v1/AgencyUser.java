package co.renmevex.android.pro.core.dto.fys.v1;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of an agency's "Users" list, under PascalCase keys like its parent Agency.
 */
public class AgencyUser {
    @SerializedName("UserId") String userId;
    @SerializedName("Email") String userEmail;
    @SerializedName("Name") String userName;
    @SerializedName("PhoneNumber") String userPhone;

    public String getUserId() {
        return userId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
