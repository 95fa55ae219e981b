/*
 * Holds a property record that Gson fills from JSON, with two parallel sets of fields: snake_case
 * keys land in user_ fields and capitalised keys in pro_ fields. Each getter hands the user_ field
 * to firstNonNull ahead of its pro_ counterpart, and most then pass the result through a check
 * method, StringUtils.emptify, or a trailing 0 default for numbers. List getters return copies,
 * getLocation keeps both sides side by side, and type and ownership codes become display names
 * through two fixed lookup tables.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefMapCoordinates;
import co.renmevex.android.pro.core.util.ObjectUtils;
import co.renmevex.android.pro.core.util.StringUtils;

import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static co.renmevex.android.pro.core.util.ObjectUtils.firstNonNull;

public class PropertyDetail {

    /**
     * Keys are single bits plus 255 for Any, where 255 has all eight low bits set. getTypeName
     * only looks up an exact key, so a combined code such as 3 (Townhouse plus House) finds no
     * entry. ImmutableBiMap requires unique values as well as unique keys, or build fails.
     */
    private static final BiMap<Integer, String> TYPE_NAME_MAP = new ImmutableBiMap
            .Builder<Integer, String>()
            .put(255, "Any")
            .put(1, "Townhouse")
            .put(2, "House")
            .put(4, "Condominium")
            .put(8, "Apartment")
            .put(16, "Shophouse")
            .put(32, "Office")
            .build();

    /**
     * Code 0 maps to an empty string, which getOwnershipType also returns for codes missing from
     * this table, so both cases look the same to callers.
     */
    private static final BiMap<Integer, String> OWNERSHIP_TYPE_NAME_MAP = new ImmutableBiMap
            .Builder<Integer, String>()
            .put(0, "")
            .put(1, "Leasehold")
            .put(2, "Freehold")
            .build();

/*                                    USER INFO ONLY                                    */

    @SerializedName("aggregate_id")
    String user_id;

    @SerializedName("title")
    String user_title;

    @SerializedName("description")
    String user_description;

    /**
     * List fields start as an immutable empty list and keep it unless Gson or the parcel read
     * assigns another value.
     */
    @SerializedName("images")
    List<Image> user_images = Collections.emptyList();

    @SerializedName("attributes")
    List<Amenity> user_amenities = Collections.emptyList();

    @SerializedName("neighborhood")
    Neighborhood user_neighborhood;

    @SerializedName("property_location")
    PropertyLocation user_location;

    @SerializedName("living_area")
    Double user_livingArea;

    @SerializedName("bath_rooms")
    Integer user_bathrooms;

    @SerializedName("rooms")
    Integer user_bedrooms;

    @SerializedName("parking_spaces")
    Integer user_parkingLots;

    @SerializedName("project")
    ProjectDetail user_project;

    /**
     * Codes here are meant as keys of TYPE_NAME_MAP, which getTypeName uses to turn them into
     * names.
     */
    @SerializedName("type")
    Integer user_type; // Townhouse, House, Condominium, Apartment, Shophouse, Office

    @SerializedName("representant")
    Representant user_representant;

    @SerializedName("url")
    String user_sharingUrl;

    @SerializedName("ad_date")
    String user_adDate;

    @SerializedName("state")
    PropertyState user_propertyState;

    @SerializedName("price_sale")
    Price user_salePrice;

    @SerializedName("price_rent")
    Price user_rentPrice;

    @SerializedName("sinking_fund")
    Price user_sinkingFund;

    @SerializedName("common_fees")
    Price user_commonFee;

    /**
     * Scalar numbers are boxed so an absent value stays null, letting the getters fall back to the
     * pro_ field and then to 0.
     */
    @SerializedName("floor")
    Integer user_floor;

    @SerializedName("price_per_sqm")
    Price user_pricePerSqm;

    @SerializedName("ownership_type")
    Integer user_ownershipType;

    @SerializedName("category")
    Integer user_category;

    @SerializedName("external_property_id")
    String user_externalPropertyId;

    @SerializedName("agreement")
    Integer user_agreement;

    /*                                   SYSTEM INFO                                   */

    @SerializedName("AggregateId")
    String pro_id;

    @SerializedName("Title")
    String pro_title;

    @SerializedName("Description")
    String pro_description;

    @SerializedName("Images")
    List<Image> pro_images = Collections.emptyList();

    @SerializedName("Attributes")
    List<Amenity> pro_amenities = Collections.emptyList();

    @SerializedName("Neighborhood")
    Neighborhood pro_neighborhood;

    @SerializedName("PropertyLocation")
    PropertyLocation pro_location;

    @SerializedName("LivingArea")
    Double pro_livingArea;

    @SerializedName("BathRooms")
    Integer pro_bathrooms;

    @SerializedName("Rooms") // Bedrooms
    Integer pro_bedrooms;

    @SerializedName("ParkingSpaces")
    Integer pro_parkingLots;

    @SerializedName("Project")
    ProjectDetail pro_project;

    /**
     * Same code scheme as user_type; getType falls back to this value, so it matters only when
     * user_type is null.
     */
    @SerializedName("Type")
    Integer pro_type; // Townhouse, House, Condominium, Apartment, Shophouse, Office

    @SerializedName("Representant")
    Representant pro_representant;

    @SerializedName("Url")
    String pro_sharingUrl;

    @SerializedName("AdDate")
    String pro_adDate;

    @SerializedName("State")
    PropertyState pro_propertyState;

    @SerializedName("PriceSale")
    Price pro_salePrice;

    @SerializedName("PriceRent")
    Price pro_rentPrice;

    @SerializedName("SinkingFund")
    Price pro_sinkingFund;

    @SerializedName("CommonFees")
    Price pro_commonFee;

    @SerializedName("Floor")
    Integer pro_floor;

    @SerializedName("PricePerSqm")
    Price pro_pricePerSqm;

    @SerializedName("OwnershipType")
    Integer pro_ownershipType;

    @SerializedName("Category")
    Integer pro_category;

    @SerializedName("ExternalPropertyId")
    String pro_externalPropertyId;

    @SerializedName("Agreement")
    Integer pro_agreement;

    /*                                    GET VALUES                                    */

    public String getId() {
        // String getters pass user_ before pro_ to firstNonNull and send the result through
        // StringUtils.emptify.
        return StringUtils.emptify(firstNonNull(user_id, pro_id));
    }

    public int getCategory() {
        // The trailing 0 is the default used when both category fields are null, and it also
        // unboxes into the int return type.
        return firstNonNull(user_category, pro_category, 0);
    }

    public String getTitle() {
        return StringUtils.emptify(firstNonNull(user_title, pro_title));
    }

    public String getDescription() {
        return StringUtils.emptify(firstNonNull(user_description, pro_description));
    }

    public PropertyState getPropertyState() {
        return PropertyState.check(firstNonNull(user_propertyState, pro_propertyState));
    }

    public String getExternalPropertyId() {
        return StringUtils.emptify(firstNonNull(user_externalPropertyId, pro_externalPropertyId));
    }

    public List<Image> getImages() {
        // Copied into a new ArrayList, so callers can change the result without touching the
        // fields, which may hold an immutable empty list.
        return new ArrayList<>(ObjectUtils.firstNonEmpty(user_images, pro_images));
    }

    public Price getSalePrice() {
        return Price.check(firstNonNull(user_salePrice, pro_salePrice));
    }

    public Price getRentPrice() {
        return Price.check(firstNonNull(user_rentPrice, pro_rentPrice));
    }

    public List<Amenity> getAmenities() {
        return new ArrayList<>(ObjectUtils.firstNonEmpty(user_amenities, pro_amenities));
    }

    /**
     * Builds a new PropertyLocation that keeps the user and pro parts separately instead of
     * picking one side. Addresses are copied only when non-null, and coordinates only when they
     * differ from the DefMapCoordinates.get() default, so placeholder coordinates never override
     * real ones.
     */
    public PropertyLocation getLocation() {
        PropertyLocation location = new PropertyLocation();

        if (user_location != null) {
            if (user_location.getUnparsedAddress() != null) {
                location.setUserUnparsedAddress(user_location.getUnparsedAddress());
            }
            // The comparison is called on the default value, so a null from getMapCoordinates is
            // compared rather than dereferenced.
            if (!DefMapCoordinates.get().equals(user_location.getMapCoordinates())) {
                location.setUserMapCoordinates(user_location.getMapCoordinates());
            }
        }

        if (pro_location != null) {
            if (pro_location.getUnparsedAddress() != null) {
                location.setProUnparsedAddress(pro_location.getUnparsedAddress());
            }
            if (!DefMapCoordinates.get().equals(pro_location.getMapCoordinates())) {
                location.setProMapCoordinates(pro_location.getMapCoordinates());
            }
        }

        return location;
    }

    public double getLivingArea() {
        return firstNonNull(user_livingArea, pro_livingArea, 0d);
    }

    public int getBedrooms() {
        return firstNonNull(user_bedrooms, pro_bedrooms, 0);
    }

    public int getBathrooms() {
        return firstNonNull(user_bathrooms, pro_bathrooms, 0);
    }

    public int getParkingLots() {
        return firstNonNull(user_parkingLots, pro_parkingLots, 0);
    }

    public ProjectDetail getProject() {
        return ProjectDetail.check(firstNonNull(user_project, pro_project));
    }

    public Neighborhood getNeighborhood() {
        return Neighborhood.check(firstNonNull(user_neighborhood, pro_neighborhood));
    }

    public int getType() {
        return firstNonNull(user_type, pro_type, 0);
    }

    public String getTypeName() {
        // Looks up the merged type code; the 0 default from getType has no entry, so an unset type
        // yields "". For example 4 gives Condominium and 3 gives "".
        String name = TYPE_NAME_MAP.get(getType());
        if (name == null) return "";
        else return name;
    }

    public Representant getRepresentant() {
        // Unlike the Price and ProjectDetail getters, no check step or default is applied to the
        // representant, sharing URL or ad date.
        return firstNonNull(user_representant, pro_representant);
    }

    public String getSharingUrl() {
        return firstNonNull(user_sharingUrl, pro_sharingUrl);
    }

    public String getAdDate() {
        return firstNonNull(user_adDate, pro_adDate);
    }

    public int getFloor() {
        return firstNonNull(user_floor, pro_floor, 0);
    }

    public Price getSinkingFund() {
        return Price.check(firstNonNull(user_sinkingFund, pro_sinkingFund));
    }

    public Price getCommonFee() {
        return Price.check(firstNonNull(user_commonFee, pro_commonFee));
    }

    public Price getPricePerSqm() {
        return Price.check(firstNonNull(user_pricePerSqm, pro_pricePerSqm));
    }

    public String getOwnershipType() {
        // No default is passed here, and both 0 and unknown codes end up as "" through the null
        // test below.
        String name = OWNERSHIP_TYPE_NAME_MAP.get(firstNonNull(user_ownershipType, pro_ownershipType));
        if (name == null) return "";
        else return name;
    }

    public int getAgreement() {
        // As with the other int getters, 0 stands in when both agreement fields are null.
        return firstNonNull(user_agreement, pro_agreement, 0);
    }

}
