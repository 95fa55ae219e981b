/*
 * Describes RequestModule to the Dagger 1 runtime: it lists the types the module may inject,
 * declares no static injections and no included modules, and creates the module instance when the
 * object graph is built. The constructor hands these arrays and the module's flags to the
 * ModuleAdapter base.
 */
package co.renmevex.android.pro.request;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for the {@link RequestModule} module.
 */
public final class RequestModule$$ModuleAdapter extends ModuleAdapter<RequestModule> {

  /**
   * Each entry is "members/" plus the binary class name, with "$" for nested classes; it must
   * match the injects list on RequestModule.
   */
  private static final String[] INJECTS = {
      "members/co.renmevex.android.pro.usecase.fys.ForgotPassword", 
      "members/co.renmevex.android.pro.usecase.fys.GetAgency", 
      "members/co.renmevex.android.pro.usecase.fys.GetAgencyDirectory", 
      "members/co.renmevex.android.pro.usecase.fys.GetNeighborhoodDirectory", 
      "members/co.renmevex.android.pro.usecase.google.GetPlaceDetails", 
      "members/co.renmevex.android.pro.usecase.fys.GetProjectDirectory", 
      "members/co.renmevex.android.pro.usecase.fys.GetPropertyDetail$ViaPrivateApi", 
      "members/co.renmevex.android.pro.usecase.fys.GetPropertyDetail$ViaPublicApi", 
      "members/co.renmevex.android.pro.usecase.fys.GetSearchSuggestions", 
      "members/co.renmevex.android.pro.usecase.fys.Login", 
      "members/co.renmevex.android.pro.usecase.fys.Register", 
      "members/co.renmevex.android.pro.usecase.fys.SearchProperty$ViaPrivateApi", 
      "members/co.renmevex.android.pro.usecase.fys.SearchProperty$ViaPublicApi", 
      "members/co.renmevex.android.pro.usecase.fys.SendEnquiry", 
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public RequestModule$$ModuleAdapter() {
    // The arguments are: overrides false, complete false and library true, matching the @Module
    // annotation.
    super(RequestModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public RequestModule newModule() {
    return new RequestModule();
  }
}
