/*
 * Declares the Google URL shortener and Places detail calls as a Retrofit interface. Both methods
 * are synchronous and block until the parsed response is returned.
 */
package co.renmevex.android.pro.core.api;

import co.renmevex.android.pro.core.dto.google.place.PlaceDetailsResponse;
import co.renmevex.android.pro.core.dto.google.urlshortner.ShortenUrl;
import co.renmevex.android.pro.core.dto.google.urlshortner.ShortenUrlQuery;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface GoogleApi {

    @POST("/urlshortener/v1/url")
    ShortenUrl shortenUrl(@Body ShortenUrlQuery query);
    
    //request place details, for example:
    //https://maps.googleapis.com/maps/api/place/details/json?v=3.22&reference=REFERENCE&key=YOUR_API_KEY
    @GET("/maps/api/place/details/json?v=3.22")
     PlaceDetailsResponse getPlaceDetails(@Query("reference") String ref,
			@Query("key") String key);
}
