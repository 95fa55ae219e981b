/*
 * Sends registration, search and property-view events to the Facebook App Events logger. init
 * activates app event tracking and stores one logger in a static field. Every log method first
 * calls checkInit, which throws if init has not run, then builds a parameter Bundle and logs a
 * standard event.
 */
package co.renmevex.android.pro.analytics;

import android.app.Application;
import android.os.Bundle;

import co.renmevex.android.pro.BuildConfig;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

public final class FacebookAnalytics {

  private static AppEventsLogger logger;
  
  private FacebookAnalytics() {
  }
  
  /**
   * Must run before any log method; it activates the app with Facebook, then creates the logger
   * the other methods share.
   */
  public static void init(Application application) {
    AppEventsLogger.activateApp(application);
    logger = AppEventsLogger.newLogger(application);
  }
  
  public static void logRegister(String company, String type) {
    checkInit();
    Bundle bundle = new Bundle();
    bundle.putString(AppEventsConstants.EVENT_PARAM_LAUNCH_SOURCE, BuildConfig.FLAVOR);
    bundle.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, type);
    bundle.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, company);

    logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, bundle);
  }

  /**
   * Success is sent as an int, 1 for true and 0 for false; the content type is the fixed label
   * product_group.
   */
  public static void logSearch(String search, boolean isSuccess){
    checkInit();
    Bundle parameters = new Bundle();
    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product_group");
    parameters.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, search);
    parameters.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, isSuccess ? 1 : 0);
    logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, parameters);

  }
  
  /**
   * Logs zero, one or two viewed-content events, one per available price, each valued in that
   * price's currency. Each copies the base Bundle so rent and sale currencies do not overwrite
   * each other. A value like "1200.50" parses to 1200.5, while non-numeric text makes
   * Double.parseDouble throw NumberFormatException.
   */
  public static void logPropertyDetailsViewed(PropertyDetail propertyDetail) {
    checkInit();
    Bundle parameters = new Bundle();
    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, propertyDetail.getTypeName());
    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, propertyDetail.getId());
    
    if (propertyDetail.getRentPrice().isAvailable()) {
      double rentValue = Double.parseDouble(propertyDetail.getRentPrice().getValue());
      String rentCurrency = propertyDetail.getRentPrice().getCurrency(); 
      Bundle rentParams = new Bundle(parameters);
      rentParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, rentCurrency);
      logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, rentValue, rentParams);
    }
    
    if (propertyDetail.getSalePrice().isAvailable()) {
      double saleValue = Double.parseDouble(propertyDetail.getSalePrice().getValue());
      String saleCurrency = propertyDetail.getSalePrice().getCurrency();
      Bundle saleParams = new Bundle(parameters);
      saleParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, saleCurrency);
      logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, saleValue, saleParams);
    }
  }
  
  /**
   * Throws an unchecked exception when init was skipped, instead of failing later on a null
   * logger.
   */
  private static void checkInit() {
    if (logger == null) {
      throw new RuntimeException("Facebook Analytics is not initialize...");
    }
  }
}
