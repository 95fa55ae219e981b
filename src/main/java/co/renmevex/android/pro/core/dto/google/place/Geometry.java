/*
 * Holds a place's geometry: Gson fills the mapCoordinates field from the JSON "location" object.
 */
package co.renmevex.android.pro.core.dto.google.place;

import co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates;

import com.google.gson.annotations.SerializedName;

public class Geometry
{
	public MapCoordinates getMapCoordinates()
	{
		return mapCoordinates;
	}

	@SerializedName(value = "location")
	MapCoordinates mapCoordinates;
}
