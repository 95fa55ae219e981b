/*
 * Declares which request classes the object graph may member-inject. It has no provider methods,
 * so it only registers these types as injection entry points.
 */
package co.renmevex.android.pro.request;

import co.renmevex.android.pro.usecase.fys.ForgotPassword;
import co.renmevex.android.pro.usecase.fys.GetAgency;
import co.renmevex.android.pro.usecase.fys.GetAgencyDirectory;
import co.renmevex.android.pro.usecase.fys.GetNeighborhoodDirectory;
import co.renmevex.android.pro.usecase.fys.GetProjectDirectory;
import co.renmevex.android.pro.usecase.fys.GetPropertyDetail;
import co.renmevex.android.pro.usecase.fys.GetSearchSuggestions;
import co.renmevex.android.pro.usecase.fys.Login;
import co.renmevex.android.pro.usecase.fys.Register;
import co.renmevex.android.pro.usecase.fys.SearchProperty;
import co.renmevex.android.pro.usecase.fys.SendEnquiry;
import co.renmevex.android.pro.usecase.google.GetPlaceDetails;

import dagger.Module;

/**
 * With complete=false, dependencies of these types may come from other modules. Nested variants
 * such as ViaPublicApi and ViaPrivateApi each need their own entry.
 */
@Module(injects={
	Login.class,
	SendEnquiry.class,
	ForgotPassword.class,
	Register.class,
	GetPropertyDetail.ViaPublicApi.class,
	GetPropertyDetail.ViaPrivateApi.class,
	GetProjectDirectory.class,
	GetAgencyDirectory.class,
	GetAgency.class,
	GetNeighborhoodDirectory.class,
	GetSearchSuggestions.class,
	GetPlaceDetails.class,
	SearchProperty.ViaPublicApi.class,
	SearchProperty.ViaPrivateApi.class
},complete=false,library=true)
public class RequestModule {


}
