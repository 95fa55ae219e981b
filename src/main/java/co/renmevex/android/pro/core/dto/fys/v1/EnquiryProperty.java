/*
 * Holds a property's id, source id and title, set only by the constructor; Gson reads and writes
 * them under the keys "id", "source_id" and "title", as there are no getters.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import com.google.gson.annotations.SerializedName;

public class EnquiryProperty {

    @SerializedName("id") String propertyId;
    @SerializedName("source_id") String sourceId;
    @SerializedName("title") String propertyTitle;

    public EnquiryProperty(String propertyId, String sourceId, String propertyTitle) {
        this.propertyId = propertyId;
        this.sourceId = sourceId;
        this.propertyTitle = propertyTitle;
    }
}
