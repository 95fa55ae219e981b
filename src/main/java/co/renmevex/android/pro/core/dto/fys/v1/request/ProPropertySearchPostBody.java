/*
 * Builds the JSON body for a property search whose keys are PascalCase, such as MinPrice and
 * NELat. A caller creates an empty instance and chains setters, each of which assigns one field
 * and returns the same object. The order of calls therefore does not matter, and calling the same
 * setter again overwrites the earlier value. Gson then serializes the fields under their
 * SerializedName keys. Every field is an object type, so any filter never set stays null.
 */
package co.renmevex.android.pro.core.dto.fys.v1.request;

import co.renmevex.android.pro.core.dto.fys.v1.Facet;
import co.renmevex.android.pro.core.dto.fys.v1.SearchType;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProPropertySearchPostBody {

    @SerializedName("QueryId")
    String queryId;

    @SerializedName("QueryType")
    String queryType;

    @SerializedName("ContractType")
    Integer contractType;

    @SerializedName("PropertyTypes")
    List<Integer> propertyTypes;

    @SerializedName("SelectedFacets")
    List<Facet> selectedFacets;

    @SerializedName("MinPrice")
    Long minPrice;

    @SerializedName("MaxPrice")
    Long maxPrice;

    @SerializedName("MinRooms")
    Integer minRooms;

    @SerializedName("MinBaths")
    Integer minBaths;

    /**
     * The Java name livingArea is sent under the key MinSize, so the minimum size is set through
     * setLivingArea.
     */
    @SerializedName("MinSize")
    Integer livingArea;

    /**
     * The box corners are plain strings and go out exactly as given; no parsing or range check is
     * done here.
     */
    @SerializedName("NELat")
    String northeastLatitude;

    @SerializedName("NELong")
    String northeastLongitude;

    @SerializedName("SWLat")
    String southwestLatitude;

    @SerializedName("SWLong")
    String southwestLongitude;

    /**
     * A single SearchType is sent under the plural key SearchTypes.
     */
    @SerializedName("SearchTypes")
    SearchType searchType;

    @SerializedName("SortOrder")
    Integer sortOrder;

    public ProPropertySearchPostBody() {
    }

    public ProPropertySearchPostBody setQueryId(String queryId) {
        this.queryId = queryId;
        return this;
    }

    public ProPropertySearchPostBody setQueryType(String queryType) {
        this.queryType = queryType;
        return this;
    }

    public ProPropertySearchPostBody setContractType(Integer contractType) {
        this.contractType = contractType;
        return this;
    }

    /**
     * The list is stored by reference, so changes the caller makes to it before serialization show
     * up in the body.
     */
    public ProPropertySearchPostBody setPropertyTypes(List<Integer> propertyTypes) {
        this.propertyTypes = propertyTypes;
        return this;
    }

    public ProPropertySearchPostBody setSelectedFacets(List<Facet> selectedFacets) {
        this.selectedFacets = selectedFacets;
        return this;
    }

    /**
     * For example, chaining setMinPrice(100000L) and then setMaxPrice(250000L) fills MinPrice and
     * MaxPrice on the same instance.
     */
    public ProPropertySearchPostBody setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    public ProPropertySearchPostBody setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    public ProPropertySearchPostBody setMinRooms(Integer minRooms) {
        this.minRooms = minRooms;
        return this;
    }

    public ProPropertySearchPostBody setMinBaths(Integer minBaths) {
        this.minBaths = minBaths;
        return this;
    }

    public ProPropertySearchPostBody setLivingArea(Integer livingArea) {
        this.livingArea = livingArea;
        return this;
    }

    public ProPropertySearchPostBody setNortheastLatitude(String northeastLatitude) {
        this.northeastLatitude = northeastLatitude;
        return this;
    }

    public ProPropertySearchPostBody setNortheastLongitude(String northeastLongitude) {
        this.northeastLongitude = northeastLongitude;
        return this;
    }

    public ProPropertySearchPostBody setSouthwestLatitude(String southwestLatitude) {
        this.southwestLatitude = southwestLatitude;
        return this;
    }

    public ProPropertySearchPostBody setSouthwestLongitude(String southwestLongitude) {
        this.southwestLongitude = southwestLongitude;
        return this;
    }

    public ProPropertySearchPostBody setSearchType(SearchType searchType) {
        this.searchType = searchType;
        return this;
    }

    public ProPropertySearchPostBody setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }
}
