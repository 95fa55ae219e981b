package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.util.ObjectUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Maps an amenity that arrives under either snake_case or PascalCase JSON keys. Each getter
 * combines the two spellings.
 */
public class Amenity {
    @SerializedName("schema_name") String user_id;
    @SerializedName("SchemaName") String pro_id;
    @SerializedName("display_name") String user_name;
    @SerializedName("DisplayName") String pro_name;

    /**
     * The PascalCase field is passed ahead of the snake_case one, the reverse of the order Facet
     * uses.
     */
    public String getId() {
        return ObjectUtils.firstNonNull(pro_id, user_id);
    }

    public String getName() {
        return ObjectUtils.firstNonNull(pro_name, user_name);
    }
}
