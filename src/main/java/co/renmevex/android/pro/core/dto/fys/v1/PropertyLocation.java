/*
 * Holds an address and a map position that may come from either JSON shape, with snake_case keys
 * in the user_ fields and PascalCase keys in the pro_ fields. Getters pass the user_ value first
 * to ObjectUtils, and setters fill each half separately.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefPropertyLocation;
import co.renmevex.android.pro.core.util.ObjectUtils;

import com.google.gson.annotations.SerializedName;

public class PropertyLocation {

	@SerializedName("unparsed_address")
	String user_unparsedAddress;
	@SerializedName("map_coord")
	MapCoordinates user_mapCoordinates;
	@SerializedName("UnparsedAddress")
	String pro_unparsedAddress;
	@SerializedName("MapCoord")
	MapCoordinates pro_mapCoordinates;

	/**
	 * Substitutes the location from DefPropertyLocation when given null.
	 */
	public static PropertyLocation check(PropertyLocation location) {
		return ObjectUtils.defaultIfNull(location, DefPropertyLocation.get());
	}

	public String getUnparsedAddress(){
		return ObjectUtils.firstNonNull(user_unparsedAddress, pro_unparsedAddress);
	}

	public MapCoordinates getMapCoordinates(){
		// Coordinates pass through MapCoordinates.check, while the address getter returns the
		// ObjectUtils result unchanged.
		return MapCoordinates.check(ObjectUtils.firstNonNull(user_mapCoordinates, pro_mapCoordinates));
	}

	public void setUserUnparsedAddress(String user_unparsedAddress) {
		this.user_unparsedAddress = user_unparsedAddress;
	}

	public void setUserMapCoordinates(MapCoordinates user_mapCoordinates) {
		this.user_mapCoordinates = user_mapCoordinates;
	}

	public void setProUnparsedAddress(String pro_unparsedAddress) {
		this.pro_unparsedAddress = pro_unparsedAddress;
	}

	public void setProMapCoordinates(MapCoordinates pro_mapCoordinates) {
		this.pro_mapCoordinates = pro_mapCoordinates;
	}
}
