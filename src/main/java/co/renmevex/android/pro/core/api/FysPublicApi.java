/*
 * Declares the public endpoints of the property service as a Retrofit interface. It covers
 * property lookup, search suggestions, property search, account registration and password reset,
 * enquiries, and the agency, project and neighborhood directories. Each method is synchronous and
 * blocks until the response is parsed into its return type. The calling thread therefore must not
 * be the UI thread. Methods with a Body argument send it as the JSON request body.
 */
package co.renmevex.android.pro.core.api;

import co.renmevex.android.pro.core.dto.fys.v1.Agency;
import co.renmevex.android.pro.core.dto.fys.v1.AgencyDirectoryInfo;
import co.renmevex.android.pro.core.dto.fys.v1.EnquiryResponse;
import co.renmevex.android.pro.core.dto.fys.v1.NeighborhoodDirectoryInfo;
import co.renmevex.android.pro.core.dto.fys.v1.ProjectDirectoryInfo;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail;
import co.renmevex.android.pro.core.dto.fys.v1.SearchResult;
import co.renmevex.android.pro.core.dto.fys.v1.SearchSuggestions;
import co.renmevex.android.pro.core.dto.fys.v1.request.EnquiryPostBody;
import co.renmevex.android.pro.core.dto.fys.v1.request.ForgotPasswordPostBody;
import co.renmevex.android.pro.core.dto.fys.v1.request.PropertySearchPostBody;
import co.renmevex.android.pro.core.dto.fys.v1.request.RegisterPostBody;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface FysPublicApi {
    @GET("/api/Property/MobileGet/{property_id}")
     PropertyDetail getPropertyById(@Path("property_id") String propertyId);

    /**
     * The query text is appended as the "query" URL parameter.
     */
    @GET("/en/search/getsearchsuggestions")
     SearchSuggestions getSearchSuggestions(@Query("query") String query);

    @POST("/api/Search/MobilePropertySearch")
     SearchResult searchProperty(@Body PropertySearchPostBody body);

    /**
     * The Void return means the response body is not read; a call returns normally on success and
     * throws on a failed request.
     */
    @POST("/api/Account/Register")
     Void register(@Body RegisterPostBody body);

    @POST("/api/Account/ForgotPassword")
     Void forgotPassword(@Body ForgotPasswordPostBody body);
    
    @POST("/api/User/SendEnquiry")
     EnquiryResponse sendEnquiry(@Body EnquiryPostBody body);
    
    /**
     * The directory endpoints return a JSON array, mapped to an array of entries rather than a
     * wrapper object.
     */
    @GET("/api/agency")
     AgencyDirectoryInfo[] getAgencyDirectory();
    
    @GET("/api/project")
    ProjectDirectoryInfo[] getProjectDirectory();
    
    @GET("/api/neighborhood")
    NeighborhoodDirectoryInfo[] getNeighborhoodDirectory();
    
    @GET("/api/agency/{agency_id}")
    Agency getAgency(@Path("agency_id") String agencyId);

}
