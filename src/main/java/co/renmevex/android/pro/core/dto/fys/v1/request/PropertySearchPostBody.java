/*
 * Builds the JSON body for a property search with snake_case keys such as min_price and ne_lat,
 * holding the same filters as the PascalCase search body in this package. The caller starts from
 * the no-argument constructor and chains setters. Each setter assigns one field and returns this,
 * so setters can be called in any order, and repeating one replaces the earlier value. Gson writes
 * each field under its SerializedName key. All fields are object types and stay null until set.
 */
package co.renmevex.android.pro.core.dto.fys.v1.request;

import co.renmevex.android.pro.core.dto.fys.v1.Facet;
import co.renmevex.android.pro.core.dto.fys.v1.SearchType;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertySearchPostBody {

    @SerializedName("query_id")
    String queryId;

    @SerializedName("query_type")
    String queryType;

    @SerializedName("contract_type")
    Integer contractType;

    @SerializedName("property_types")
    List<Integer> propertyTypes;

    @SerializedName("selected_facets")
    List<Facet> selectedFacets;

    /**
     * With Gson's default settings a field that is still null is left out of the JSON, so an unset
     * min_price is simply absent from the body.
     */
    @SerializedName("min_price")
    Long minPrice;

    @SerializedName("max_price")
    Long maxPrice;

    @SerializedName("min_rooms")
    Integer minRooms;

    @SerializedName("min_baths")
    Integer minBaths;

    /**
     * livingArea is sent as min_size, so the minimum size is set through setLivingArea.
     */
    @SerializedName("min_size")
    Integer livingArea;

    /**
     * Corner coordinates are kept as strings and sent unchanged; for example,
     * setNortheastLatitude("45.5") yields "ne_lat":"45.5".
     */
    @SerializedName("ne_lat")
    String northeastLatitude;

    @SerializedName("ne_long")
    String northeastLongitude;

    @SerializedName("sw_lat")
    String southwestLatitude;

    @SerializedName("sw_long")
    String southwestLongitude;

    /**
     * One SearchType value goes out under the plural key search_types.
     */
    @SerializedName("search_types")
    SearchType searchType;

    @SerializedName("sort_order")
    Integer sortOrder;

    public PropertySearchPostBody() {
    }

    public PropertySearchPostBody setQueryId(String queryId) {
        this.queryId = queryId;
        return this;
    }

    public PropertySearchPostBody setQueryType(String queryType) {
        this.queryType = queryType;
        return this;
    }

    public PropertySearchPostBody setContractType(Integer contractType) {
        this.contractType = contractType;
        return this;
    }

    /**
     * The list reference is kept as passed rather than copied, so later edits by the caller change
     * what gets serialized.
     */
    public PropertySearchPostBody setPropertyTypes(List<Integer> propertyTypes) {
        this.propertyTypes = propertyTypes;
        return this;
    }

    public PropertySearchPostBody setSelectedFacets(List<Facet> selectedFacets) {
        this.selectedFacets = selectedFacets;
        return this;
    }

    public PropertySearchPostBody setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    public PropertySearchPostBody setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    public PropertySearchPostBody setMinRooms(Integer minRooms) {
        this.minRooms = minRooms;
        return this;
    }

    public PropertySearchPostBody setMinBaths(Integer minBaths) {
        this.minBaths = minBaths;
        return this;
    }

    public PropertySearchPostBody setLivingArea(Integer livingArea) {
        this.livingArea = livingArea;
        return this;
    }

    public PropertySearchPostBody setNortheastLatitude(String northeastLatitude) {
        this.northeastLatitude = northeastLatitude;
        return this;
    }

    public PropertySearchPostBody setNortheastLongitude(String northeastLongitude) {
        this.northeastLongitude = northeastLongitude;
        return this;
    }

    public PropertySearchPostBody setSouthwestLatitude(String southwestLatitude) {
        this.southwestLatitude = southwestLatitude;
        return this;
    }

    public PropertySearchPostBody setSouthwestLongitude(String southwestLongitude) {
        this.southwestLongitude = southwestLongitude;
        return this;
    }

    public PropertySearchPostBody setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public PropertySearchPostBody setSearchType(SearchType searchType) {
        this.searchType = searchType;
        return this;
    }
}
