/*
 * Carries the "geometry" object of a place details result, which Gson maps onto a Geometry field.
 */
package co.renmevex.android.pro.core.dto.google.place;

import com.google.gson.annotations.SerializedName;

public class PlaceDetailsResult
{
	public Geometry getGeometry()
	{
		return geometry;
	}

	@SerializedName(value = "geometry")
	Geometry geometry;

}
