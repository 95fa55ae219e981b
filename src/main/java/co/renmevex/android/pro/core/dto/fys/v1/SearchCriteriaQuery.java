/*
 * Carries the filters for a property search: price range, minimum rooms, baths and living area,
 * contract type, property type codes, sort order, and a project, neighborhood or agency target
 * held in SearchType. The field initializers supply defaults that the no-argument constructor
 * keeps, and the three other constructors overwrite most of them. Only the last constructor sets
 * searchType, so the others keep the fresh empty SearchType. Several fields can also be changed
 * later through setters.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import java.util.Collections;
import java.util.List;

public class SearchCriteriaQuery {
    private String queryId;
    private String queryType;
    private long minPrice;
    /**
     * The ceiling of 200000 applies whenever no constructor or setter sets maxPrice.
     */
    private long maxPrice = 200000;
    private int minRooms;
    /**
     * This is the default contract type code, kept by the no-argument constructor.
     */
    private int contractType = 2;
    /**
     * Starts as an empty immutable list. The constructors and setPropertyTypes store the caller's
     * list reference, so later changes to that list show through getPropertyTypes.
     */
    private List<Integer> PropertyTypes = Collections.emptyList();
    private int sortingOrder;
    /**
     * Filled from the livingArea constructor argument and read back by getLivingArea.
     */
    private double minSize = 0;
    private int minBaths;
    private SearchType searchType = new SearchType();

    public SearchCriteriaQuery(){}

    /**
     * The prices arrive as int and widen to long. searchType stays the default empty instance.
     */
    public SearchCriteriaQuery(String queryId, String queryType, int minPrice, int maxPrice, int minRooms,
                               int contractType, List<Integer> propertyTypes, int sortingOrder,
                               double livingArea, int minBaths) {
        this.queryId = queryId;
        this.queryType = queryType;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.minRooms = minRooms;
        this.contractType = contractType;
        this.PropertyTypes = propertyTypes;
        this.sortingOrder = sortingOrder;
        this.minSize = livingArea;
        this.minBaths = minBaths;
    }

    /**
     * Leaves queryId and queryType null and keeps searchType at its default.
     */
    public SearchCriteriaQuery(int minPrice, int maxPrice, int minRooms, int contractType,
                               List<Integer> propertyTypes, int sortingOrder, double livingArea,
                               int minBaths) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.minRooms = minRooms;
        this.contractType = contractType;
        this.PropertyTypes = propertyTypes;
        this.sortingOrder = sortingOrder;
        this.minSize = livingArea;
        this.minBaths = minBaths;
    }

    /**
     * This is the only constructor that takes a SearchType. Passing null here makes getSearchType
     * return null instead of the default instance.
     */
    public SearchCriteriaQuery(String queryId, String queryType, long minPrice, long maxPrice,
                               int minRooms, int contractType, List<Integer> propertyTypes,
                               int sortingOrder, double livingArea, SearchType searchType,
                               int minBaths) {
        this.queryId = queryId;
        this.queryType = queryType;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.minRooms = minRooms;
        this.contractType = contractType;
        this.PropertyTypes = propertyTypes;
        this.sortingOrder = sortingOrder;
        this.minSize = livingArea;
        this.searchType = searchType;
        this.minBaths = minBaths;
    }

    public int getMinBaths() {
        return minBaths;
    }

    public double getLivingArea() {
        return minSize;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getQueryType() {
        return queryType;
    }

    public long getMinPrice() {
        return minPrice;
    }

    /**
     * Takes an int although the field is long, so prices above Integer.MAX_VALUE can only be set
     * through the long constructor.
     */
    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public long getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMinRooms() {
        return minRooms;
    }

    public void setMinRooms(int minRooms) {
        this.minRooms = minRooms;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public List<Integer> getPropertyTypes() {
        return PropertyTypes;
    }

    public void setPropertyTypes(List<Integer> propertyTypes) {
        PropertyTypes = propertyTypes;
    }

    public int getSortingOrder() {
        return sortingOrder;
    }

    public void setSortingOrder(int sortingOrder) {
        this.sortingOrder = sortingOrder;
    }

    public SearchType getSearchType() {return searchType;}
}
