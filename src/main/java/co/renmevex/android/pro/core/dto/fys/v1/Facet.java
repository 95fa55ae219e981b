/*
 * Represents one selectable search facet that may arrive under either lowercase or capitalized
 * JSON keys. Each field is stored twice, and each getter combines the two spellings.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.util.ObjectUtils;

import com.google.gson.annotations.SerializedName;

public class Facet {
    /**
     * Fields prefixed user_ bind the lowercase keys and pro_ the capitalized ones; Gson fills
     * whichever pair the response uses.
     */
    @SerializedName("id") String user_id;
    @SerializedName("Id") String pro_id;
    @SerializedName("schema_name") String user_schemaName;
    @SerializedName("SchemaName") String pro_schemaName;
    @SerializedName("value") String user_value;
    @SerializedName("Value") String pro_value;
    @SerializedName("selected") Boolean user_selected;
    @SerializedName("Selected") Boolean pro_selected;
    @SerializedName("display_name") String user_displayName;
    @SerializedName("DisplayName") String pro_displayName;
    @SerializedName("count") Integer user_count;
    @SerializedName("Count") Integer pro_count;

    public String getId() {
        return ObjectUtils.firstNonNull(user_id, pro_id);
    }

    public String getSchemaName() {
        return ObjectUtils.firstNonNull(user_schemaName, pro_schemaName);
    }

    public String getValue() {
        return ObjectUtils.firstNonNull(user_value, pro_value);
    }

    /**
     * A third argument is passed so an answer with neither key yields false instead of null;
     * unboxing null would throw.
     */
    public boolean isSelected() {
        return ObjectUtils.firstNonNull(user_selected, pro_selected, false);
    }

    public String getDisplayName() {
        return ObjectUtils.firstNonNull(user_displayName, pro_displayName);
    }

    /**
     * Likewise falls back to 0 so the int return never unboxes a null.
     */
    public int getCount() {
        return ObjectUtils.firstNonNull(user_count, pro_count, 0);
    }
}
