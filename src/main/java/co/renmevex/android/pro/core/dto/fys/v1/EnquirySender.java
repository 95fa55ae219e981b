/*
 * Holds a sender's id, name, email and phone, set only by the constructor; with no getters, they
 * are read through Gson under the lowercase keys shown, userNameId as "id".
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import com.google.gson.annotations.SerializedName;

public class EnquirySender {

    @SerializedName("id") String userNameId;
    @SerializedName("name") String senderName;
    @SerializedName("email") String email;
    @SerializedName("phone") String phone;

    public EnquirySender(String userNameId, String senderName, String email, String phone) {
        this.userNameId = userNameId;
        this.senderName = senderName;
        this.email = email;
        this.phone = phone;
    }
}
