/*
 * Holds a URL shortener reply parsed by Gson; the short link arrives under the JSON "id" key and
 * is read through getShortenUrl.
 */
package co.renmevex.android.pro.core.dto.google.urlshortner;

import com.google.gson.annotations.SerializedName;

public class ShortenUrl
{
    /**
     * Gson needs this no-argument constructor to create the object before it fills the fields.
     */
    public ShortenUrl()
    {
    }

	public String getKind()
	{
		return kind;
	}

	public String getShortenUrl()
	{
		return shortenUrl;
	}

	public String getLongUrl()
	{
		return longUrl;
	}

	@SerializedName(value = "kind")
	String kind;

	@SerializedName(value = "id")
	String shortenUrl;

	@SerializedName(value = "longUrl")
	String longUrl;
}
