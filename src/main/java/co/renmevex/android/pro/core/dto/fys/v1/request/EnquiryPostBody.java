/*
 * Carries an enquiry request made of a message plus sender, representant and property objects,
 * which Gson serializes under the keys named in each SerializedName annotation.
 */
package co.renmevex.android.pro.core.dto.fys.v1.request;

import co.renmevex.android.pro.core.dto.fys.v1.EnquiryProperty;
import co.renmevex.android.pro.core.dto.fys.v1.EnquiryRepresentant;
import co.renmevex.android.pro.core.dto.fys.v1.EnquirySender;

import com.google.gson.annotations.SerializedName;

public class EnquiryPostBody {

    @SerializedName("sender")
    EnquirySender sender;

    @SerializedName("representant")
    EnquiryRepresentant representant;

    @SerializedName("property")
    EnquiryProperty property;

    @SerializedName("message")
    String message;

    /**
     * Arguments are stored as passed, with no checks; the message comes first in this parameter
     * list although it is the last field.
     */
    public EnquiryPostBody(
            String message,
            EnquirySender sender,
            EnquiryRepresentant representant,
            EnquiryProperty property
    ) {
        this.sender = sender;
        this.representant = representant;
        this.property = property;
        this.message = message;
    }
}
