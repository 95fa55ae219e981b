/*
 * Holds a search response whose facet groups, property list and count may arrive under snake_case
 * or PascalCase keys. The getters prefer the snake_case value. The list getters return a new
 * ArrayList on each call, so callers can change the result without touching the stored list.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.util.ObjectUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchResult {
    @SerializedName("facet_groups") List<FacetGroup> user_facetGroups = Collections.emptyList();
    @SerializedName("properties") List<Property> user_propertyList = Collections.emptyList();
    @SerializedName("FacetGroups") List<FacetGroup> pro_facetGroups = Collections.emptyList();
    @SerializedName("AllProperties") List<Property> pro_propertyList = Collections.emptyList();
    @SerializedName("Count") Integer pro_count;
    @SerializedName("count") Integer user_count;

    public List<FacetGroup> getFacetGroups() {
        return new ArrayList<>(ObjectUtils.firstNonEmpty(user_facetGroups, pro_facetGroups));
    }

    public int getCount() {
        // With both counts null, the result falls back to 0.
        return ObjectUtils.firstNonNull(user_count, pro_count, 0);
    }

    public List<Property> getPropertyList() {
        return new ArrayList<>(ObjectUtils.firstNonEmpty(user_propertyList, pro_propertyList));
    }
}
