/*
 * Groups facets under a schema and display name, accepting both lowercase and capitalized JSON
 * keys like Facet.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.util.ObjectUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FacetGroup {
    @SerializedName("schema_name") String user_schemaName;
    @SerializedName("SchemaName") String pro_schemaName;
    @SerializedName("display_name") String user_displayName;
    @SerializedName("DisplayName") String pro_displayName;
    /**
     * Both lists start empty, so they stay usable when the response omits one spelling of the key.
     */
    @SerializedName("facets") List<Facet> user_facets = Collections.emptyList();
    @SerializedName("Facets") List<Facet> pro_facets = Collections.emptyList();

    public String getSchemaName() {
        return ObjectUtils.firstNonNull(user_schemaName, pro_schemaName);
    }

    public String getDisplayName() {
        return ObjectUtils.firstNonNull(user_displayName, pro_displayName);
    }

    public List<Facet> getFacets() {
        // A new ArrayList is returned, so callers can modify it without changing this group's
        // fields.
        return new ArrayList<Facet>(ObjectUtils.firstNonEmpty(user_facets, pro_facets));
    }
}
