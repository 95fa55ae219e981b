/*
 * Wraps a place details reply; Gson fills the result field from the top-level JSON "result" key.
 */
package co.renmevex.android.pro.core.dto.google.place;

import com.google.gson.annotations.SerializedName;

public class PlaceDetailsResponse
{
	public PlaceDetailsResult getResult()
	{
		return result;
	}

	@SerializedName(value = "result")
	PlaceDetailsResult result;
}
