/*
 * Holds one property listing that may arrive in either of two JSON shapes through Gson's
 * SerializedName. Snake_case keys fill the user_ fields and PascalCase keys fill the pro_ fields.
 * Each getter passes the user_ field ahead of its pro_ twin to ObjectUtils, so callers get one
 * value without knowing which shape was parsed. Numbers, images and nested objects get defaults or
 * check wrappers. Equality and hashing rest on the resolved id alone.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefImage;
import co.renmevex.android.pro.core.util.ObjectUtils;

import com.google.common.base.Objects;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.gson.annotations.SerializedName;

public class Property {

	/**
	 * getTypeName matches keys exactly, so a type of 3, or any value not listed, gives an empty
	 * name rather than a combination of entries.
	 */
	private static final BiMap<Integer, String> TYPE_NAME_MAP = ImmutableBiMap.<Integer, String> builder()
			.put(255, "Any")
			.put(1, "Townhouse")
			.put(2, "House")
			.put(4, "Condominium")
			.put(8, "Apartment")
			.put(16, "Shophouse")
			.put(32, "Office")
			.build();

	public static final int EXCLUSIVE = 1;

	@SerializedName("ad_date")
	String user_adDate;
	@SerializedName("AdDate")
	String pro_adDate;
	@SerializedName("modified_date")
	String user_lastModified;
	@SerializedName("ModifiedDate")
	String pro_lastModified;
	@SerializedName("bed_rooms")
	Integer user_rooms;
	@SerializedName("BedRooms")
	Integer pro_rooms;
	@SerializedName("bath_rooms")
	Integer user_baths;
	@SerializedName("BathRooms")
	Integer pro_baths;
	@SerializedName("neighborhood_name")
	String user_neighborhoodName;
	@SerializedName("NeighborhoodName")
	String pro_neighborhoodName;
	@SerializedName("living_area")
	Double user_livingArea;
	@SerializedName("LivingArea")
	Double pro_livingArea;
	@SerializedName("unparsed_address")
	String user_unparsedAddress;
	@SerializedName("UnparsedAddress")
	String pro_unparsedAddress;
	@SerializedName("representant_id")
	String user_representantId;
	@SerializedName("RepresentantId")
	String pro_representantId;
	@SerializedName("image_file")
	String user_image;
	@SerializedName("ImageFile")
	String pro_image;
	@SerializedName("type")
	Integer user_type;
	@SerializedName("Type")
	Integer pro_type;
	@SerializedName("property_id")
	String user_id;
	@SerializedName("PropertyId")
	String pro_id;
	@SerializedName("agreement")
	Integer user_agreement;
	@SerializedName("Agreement")
	Integer pro_agreement;
	@SerializedName("title")
	String user_title;
	@SerializedName("Title")
	String pro_title;
	@SerializedName("thumb_file")
	String user_thumb;
	@SerializedName("ThumbFile")
	String pro_thumb;
	@SerializedName("project")
	Project user_project;
	@SerializedName("Project")
	Project pro_project;
	@SerializedName("sales_price")
	Price user_salePrice;
	@SerializedName("SalesPrice")
	Price pro_salePrice;
	@SerializedName("rental_price")
	Price user_rentPrice;
	@SerializedName("RentalPrice")
	Price pro_rentPrice;
	@SerializedName("coord")
	MapCoordinates user_mapCoordinates;
	@SerializedName("Coord")
	MapCoordinates pro_mapCoordinates;

	/**
	 * True only for instances made by create. The package-private constructor, which the parcel
	 * reader also uses, leaves it false.
	 */
	boolean isProxy;

	Property() {
		this(false);
	}

	private Property(boolean isProxy) {
		this.isProxy = isProxy;
	}

	/**
	 * Builds a placeholder that carries only the id, copied into both id fields so getId resolves
	 * it whichever field is consulted. All other fields stay null.
	 */
	public static Property create(String id) {
		Property p = new Property(true);
		p.user_id = id;
		p.pro_id = id;
		return p;
	}

	public String getId() {
		return ObjectUtils.firstNonNull(user_id, pro_id);
	}

	public Price getSalePrice() {
		return Price.check(ObjectUtils.firstNonNull(user_salePrice, pro_salePrice));
	}

	public Price getRentPrice() {
		return Price.check(ObjectUtils.firstNonNull(user_rentPrice, pro_rentPrice));
	}

	public Project getProject() {
		return Project.check(ObjectUtils.firstNonNull(user_project, pro_project));
	}

	/**
	 * The trailing 0 supplies a value when both fields are null, so the Integer result unboxes
	 * into the int return; the room, bath and agreement getters do the same.
	 */
	public int getType() {
		return ObjectUtils.firstNonNull(user_type, pro_type, 0);
	}

	public String getTitle() {
		return ObjectUtils.firstNonNull(user_title, pro_title);
	}

	/**
	 * When neither image field is set, the value from DefImage is returned, and getThumbnailUrl
	 * falls back the same way.
	 */
	public String getImage() {
		return ObjectUtils.defaultIfNull(ObjectUtils.firstNonNull(user_image, pro_image), DefImage.get());
	}

	public String getThumbnailUrl() {
		return ObjectUtils.defaultIfNull(ObjectUtils.firstNonNull(user_thumb, pro_thumb), DefImage.get());
	}

	public int getRooms() {
		return ObjectUtils.firstNonNull(user_rooms, pro_rooms, 0);
	}

	public int getBaths() {
		return ObjectUtils.firstNonNull(user_baths, pro_baths, 0);
	}

	public double getLivingArea() {
		// The 0.0 default plays the same role for the boxed Double as 0 does for the int getters.
		return ObjectUtils.firstNonNull(user_livingArea, pro_livingArea, 0.0);
	}

	/**
	 * With both fields null the result is the text "null", not a null reference.
	 */
	public String getLocationAsString() {
		return String.valueOf(ObjectUtils.firstNonNull(user_unparsedAddress, pro_unparsedAddress));
	}

	public MapCoordinates getMapCoordinates() {
		return MapCoordinates.check(ObjectUtils.firstNonNull(user_mapCoordinates, pro_mapCoordinates));
	}

	public String getNeighborhoodName() {
		return ObjectUtils.firstNonNull(user_neighborhoodName, pro_neighborhoodName);
	}

	public String getAdDate() {
		return ObjectUtils.firstNonNull(user_adDate, pro_adDate);
	}

	public String getLastModified() { return ObjectUtils.firstNonNull(user_lastModified, pro_lastModified); }

	public String getRepresentantId() {
		return ObjectUtils.firstNonNull(user_representantId, pro_representantId);
	}

	public int getAgreement() {
		return ObjectUtils.firstNonNull(user_agreement, pro_agreement, 0);
	}

	public String getTypeName() {
		// getType returns 0 when both type fields are unset, and 0 has no entry, so that case
		// yields the empty string.
		String name = TYPE_NAME_MAP.get(getType());
		return name != null ? name : "";
	}

	public boolean isProxy() {
		return isProxy;
	}

	@Override
	public boolean equals(Object o) {
		// Only ids are compared. A proxy from create("42") equals a fully parsed listing with id
		// 42, and two listings with no id at all are equal.
		return this == o
				|| o instanceof Property && Objects.equal(getId(), ((Property)o).getId());
	}

	@Override
	public int hashCode() {
		// Hashes the same resolved id, so it agrees with equals.
		return Objects.hashCode(getId());
	}
}
