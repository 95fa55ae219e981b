/*
 * Request body for shortening a URL; Gson writes the long URL given to the constructor under the
 * key "longUrl".
 */
package co.renmevex.android.pro.core.dto.google.urlshortner;

import com.google.gson.annotations.SerializedName;

public class ShortenUrlQuery
{
	public ShortenUrlQuery(String aLongUrl)
	{
		super();
		longUrl = aLongUrl;
	}

	public String getLongUrl()
	{
		return longUrl;
	}

	@SerializedName(value = "longUrl")
	String longUrl;

}
