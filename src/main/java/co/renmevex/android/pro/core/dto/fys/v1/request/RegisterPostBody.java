/*
 * Carries a registration request as six fields that Gson writes under the snake_case keys named in
 * each SerializedName annotation.
 */
package co.renmevex.android.pro.core.dto.fys.v1.request;

import com.google.gson.annotations.SerializedName;

public class RegisterPostBody {

    @SerializedName("company_name")
    String company;

    @SerializedName("contact_name")
    String contactName;

    @SerializedName("contact_phone")
    String phone;

    @SerializedName("contact_email")
    String email;

    /**
     * Unlike the string fields, type and subscribe are primitives and cannot be null, so Gson
     * always writes them.
     */
    @SerializedName("type")
    int type;

    @SerializedName("do_subscribe")
    boolean subscribe;

    public RegisterPostBody(
            String company,
            String contactName,
            String phone,
            String email,
            int type,
            boolean subscribe
    ) {
        this.company = company;
        this.contactName = contactName;
        this.phone = phone;
        this.email = email;
        this.type = type;
        this.subscribe = subscribe;
    }
}
