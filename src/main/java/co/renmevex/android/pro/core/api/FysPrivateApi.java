/*
 * Declares the authenticated endpoints of the property service as a Retrofit interface: login,
 * professional property search and a property lookup scoped to an agency. Each method is
 * synchronous, sends a JSON body or path values, and returns the response deserialized into the
 * given DTO.
 */
package co.renmevex.android.pro.core.api;

import co.renmevex.android.pro.core.dto.fys.v1.Account;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail;
import co.renmevex.android.pro.core.dto.fys.v1.SearchResult;
import co.renmevex.android.pro.core.dto.fys.v1.request.LoginPostBody;
import co.renmevex.android.pro.core.dto.fys.v1.request.ProPropertySearchPostBody;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface FysPrivateApi {
    @POST("/api/Account/Login")
     Account login(@Body LoginPostBody body);

    @POST("/api/Pro/MobilePropertySearch")
     SearchResult searchProperty(@Body ProPropertySearchPostBody body);

    /**
     * Both path arguments are substituted into the URL template by name, agency first and property
     * second.
     */
    @GET("/api/Pro/GetProperty/AgencyId/{AgencyId}/PropertyId/{PropertyId}")
     PropertyDetail getPropertyById(@Path("AgencyId") String agencyId, @Path("PropertyId") String propertyId);

}
