/*
 * Records app events such as enquiries, property views, message taps, login, registration,
 * invites, pushes, shares, filters, searches and list or map views. Each event fans out to
 * Firebase Analytics, Flurry and Crashlytics Answers, and each method picks which of them receive
 * it and which keys they carry. Firebase gets a Bundle of string values keyed by the FIREBASE_*
 * names, and every one includes a DateUtil timestamp. Flurry gets string maps and Answers gets
 * typed events, both keyed by the FLURRY_* names. init must run before any method that uses the
 * shared firebaseAnalytics field; methods that touch only Flurry or Answers do not depend on it.
 */
package co.renmevex.android.pro.analytics;

import android.content.Context;
import android.os.Bundle;

import co.renmevex.android.pro.BuildConfig;
import co.renmevex.android.pro.core.dto.fys.v1.Facet;
import co.renmevex.android.pro.core.util.Facets;
import co.renmevex.android.pro.util.DateUtil;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.InviteEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {
  /**
   * Event names and parameter keys sent to Firebase; the enquiry-call name is also reused below as
   * a Flurry and Answers event name.
   */
  private static final String FIREBASE_COBROKERING_CALL = "cobrokering_call_button_clicked";

  private static final String FIREBASE_COBROKERING_SENT = "cobrokering_sent";

  private static final String FIREBASE_CATEGORY = "category";

  private static final String FIREBASE_CONTRACT_TYPE = "contract_type";

  private static final String FIREBASE_MAX_PRICE = "max_price";

  private static final String FIREBASE_MIN_PRICE = "min_price";

  private static final String FIREBASE_METHOD = "method";

  private static final String FIREBASE_REGISTER = "register";

  private static final String FIREBASE_REGISTER_EMAIL = "user_email";

  private static final String FIREBASE_REGISTER_PHONE = "user_phone";

  private static final String FIREBASE_REGISTER_TYPE = "user_type";

  private static final String FIREBASE_REGISTER_NAME = "user_name";

  private static final String FIREBASE_REGISTER_COMPANY = "user_company";

  private static final String FIREBASE_REGISTER_APP = "app";

  private static final String FIREBASE_MESSAGE_PHONE_ICON_CLICKED = "message_phone_icon_clicked";

  private static final String FIREBASE_MESSAGE_EMAIL_ICON_CLICKED = "message_email_icon_clicked";

  private static final String FIREBASE_MESSAGE_PROPERTY_CLICKED = "message_property_clicked";

  private static final String FIREBASE_MESSAGE_OPENED = "message_opened";

  private static final String FIREBASE_MIN_BEDROOM = "min_bedroom";

  private static final String FIREBASE_MIN_AREA = "min_area";

  private static final String FIREBASE_PROPERTY_ID = "property_id";

  private static final String FIREBASE_USER_ID = "user_id";

  private static final String FIREBASE_AGENCY_ID = "agency_id";

  private static final String FIREBASE_AGENCY_ID_SENDER = "agency_id_sender";

  private static final String FIREBASE_PUSH_RECEIVED = "push_received";

  private static final String FIREBASE_ENQUIRY_CALL = "enquiry_call_button_clicked";

  private static final String FIREBASE_ENQUIRY_SENT = "enquiry_sent";

  private static final String FIREBASE_SHARE_BUTTON_CLICKED = "share_button_clicked";

  private static final String FIREBASE_PROPERTY_VIEWED = "property_viewed";

  private static final String FIREBASE_LOGIN = "login";

  private static final String FIREBASE_LOGOUT = "logout";

  private static final String FIREBASE_INVITE_EVENT = "invite";

  private static final String FIREBASE_FILTER_EVENT = "filter_event";

  private static final String FIREBASE_SEARCH_CRITERIA = "search_criteria";

  private static final String FIREBASE_SELECTED_FILTERS = "selected_filters";

  private static final String FIREBASE_TIMESTAMP = "timestamp";

  /**
   * Flurry event names and parameter keys, also used as the event and attribute names given to
   * Crashlytics Answers.
   */
  private static final String FLURRY_ENQUIRY_SENT = "Enquiry Sent";

  private static final String FLURRY_PROPERTY_VIEWED = "Property Viewed";

  private static final String FLURRY_AGENCY_ID = "AgencyId";

  private static final String FLURRY_AGENT_ID = "AgentId";

  private static final String FLURRY_COMPANY_NAME = "Company Name";

  private static final String FLURRY_MESSAGE_OPENED = "Message Opened";

  private static final String FLURRY_SEARCH_CRITERIA = "Search Criteria";

  private static final String FLURRY_LOGIN = "Login";

  private static final String FLURRY_USER_ID = "UserId";

  private static final String FLURRY_USERNAME = "userName";

  private static final String FLURRY_PROPERTY_ID = "PropertyId";

  private static final String FLURRY_PROPERTY_TITLE = "Property Title";

  private static final String FLURRY_PROPERTY_URL = "Property URL";

  private static final String FLURRY_TIMESTAMP = "TimeStamp";

  private static final String FLURRY_USER_MESSAGE = "User Message";

  private static final String FLURRY_MESSAGE_ID = "MessageId";

  private static final String FLURRY_MESSAGE_PHONE_ICON_CLICKED =
      "Message Phone Icon Clicked";
  private static final String FLURRY_MESSAGE_EMAIL_ICON_CLICKED =
      "Message Email Icon Clicked";
  private static final String FLURRY_SHARE_BUTTON_CLICKED = "Share button clicked";
  private static final String FLURRY_FILTER_EVENT = "Filter Event";
  private static final String FLURRY_MESSAGE_PROPERTY_CLICKED =
      "Message Property Clicked";

  private static final String FLURRY_SELECTED_FILTERS = "Selected Filters";

  private static final String FLURRY_MAX_PRICE = "Max price";

  private static final String FLURRY_MIN_PRICE = "Min price";

  private static final String FLURRY_MIN_BEDROOM = "Minimum number of bedrooms";

  private static final String FLURRY_MIN_AREA = "Min living area";

  private static final String FLURRY_CONTRACT_TYPE = "Contract type";

  private static final String FLURRY_CATEGORY = "Category Chosen";

  private static final String FLURRY_VIEWS = "Views";

  private static final String FLURRY_MAP_VIEW = "Map View";

  private static final String FLURRY_LIST_VIEW = "List View";

  private static final String FLURRY_TYPE = "Type";

  /**
   * Shared Firebase handle, null until init runs; every method that logs to Firebase dereferences
   * it, so calling one of them first throws a NullPointerException.
   */
  private static FirebaseAnalytics firebaseAnalytics;

  private Analytics() {
  }

  /**
   * Takes the Firebase instance for the given context and must run once at startup, before any
   * Firebase-logging method; calling it again just replaces the reference.
   */
  public static void init(Context context) {
    firebaseAnalytics = FirebaseAnalytics.getInstance(context);
  }

  /**
   * Records a call tap under different names per backend: Firebase gets
   * cobrokering_call_button_clicked with the sender agency, while Flurry and Answers get
   * enquiry_call_button_clicked without it. agencyIdSender reaches Firebase only, and Answers gets
   * no timestamp.
   */
  public static void logEnquiryCall(String userId, String propertyId, String agencyId,
                                    String agencyIdSender) {
    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_USER_ID, userId);
    bundle.putString(FIREBASE_PROPERTY_ID, propertyId);
    bundle.putString(FIREBASE_AGENCY_ID, agencyId);
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    bundle.putString(FIREBASE_AGENCY_ID_SENDER, agencyIdSender);
    firebaseAnalytics.logEvent(FIREBASE_COBROKERING_CALL, bundle);

    Map<String, String> params = new HashMap<>();
    params.put(FLURRY_USER_ID, userId);
    params.put(FLURRY_PROPERTY_ID, propertyId);
    params.put(FLURRY_AGENCY_ID, agencyId);
    // DateUtil.getTimestamp is called again here, so the Flurry timestamp comes from a separate
    // call from the Firebase one.
    params.put(FLURRY_TIMESTAMP, DateUtil.getTimestamp());

    CustomEvent event = new CustomEvent(FIREBASE_ENQUIRY_CALL);
    event.putCustomAttribute(FLURRY_USER_ID, userId);
    event.putCustomAttribute(FLURRY_PROPERTY_ID, propertyId);
    event.putCustomAttribute(FLURRY_AGENCY_ID, agencyId);

    FlurryAgent.logEvent(FIREBASE_ENQUIRY_CALL, params);
    Answers.getInstance().logCustom(event);
  }

  /**
   * Records a sent enquiry: Flurry gets the three ids and a timestamp, Answers gets a purchase
   * event with the ids plus user name, property title and URL, company name and message text, and
   * Firebase gets ids, timestamp and sender agency under cobrokering_sent.
   */
  public static void logEnquirySent(String userId, String propertyId, String agencyId,
                                    String userName, String propertyTitle,
                                    String propertyURL,
      String companyName,
      String userMessage, String agencyIdSender) {
    Map<String, String> params = new HashMap<>();
    params.put(FLURRY_USER_ID, userId);
    params.put(FLURRY_PROPERTY_ID, propertyId);
    params.put(FLURRY_AGENCY_ID, agencyId);
    params.put(FLURRY_TIMESTAMP, DateUtil.getTimestamp());

    PurchaseEvent purchaseEvent = new PurchaseEvent();
    purchaseEvent.putCustomAttribute(FLURRY_USER_ID, userId);
    purchaseEvent.putCustomAttribute(FLURRY_PROPERTY_ID, propertyId);
    purchaseEvent.putCustomAttribute(FLURRY_AGENCY_ID, agencyId);
    purchaseEvent.putCustomAttribute(FLURRY_USERNAME, userName);
    purchaseEvent.putCustomAttribute(FLURRY_PROPERTY_TITLE, propertyTitle);
    purchaseEvent.putCustomAttribute(FLURRY_PROPERTY_URL, propertyURL);
    purchaseEvent.putCustomAttribute(FLURRY_COMPANY_NAME, companyName);
    purchaseEvent.putCustomAttribute(FLURRY_USER_MESSAGE, userMessage);

    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_USER_ID, userId);
    bundle.putString(FIREBASE_PROPERTY_ID, propertyId);
    bundle.putString(FIREBASE_AGENCY_ID, agencyId);
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());

    FlurryAgent.logEvent(FLURRY_ENQUIRY_SENT, params);
    Answers.getInstance().logPurchase(purchaseEvent);
    // The sender agency must be put before the Firebase logEvent call so it is part of that event;
    // Flurry and Answers never see it.
    bundle.putString(FIREBASE_AGENCY_ID_SENDER, agencyIdSender);
    firebaseAnalytics.logEvent(FIREBASE_COBROKERING_SENT, bundle);
  }

  /**
   * Records a property view on all three backends, with Answers receiving a content view named by
   * the constant label and identified by the property id. logPropertyLink repeats these same calls
   * inline, so a change here should be mirrored there.
   */
  public static void logPropertyViewed(String propertyId) {
    Map<String, String> params = new HashMap<>();
    params.put(FLURRY_PROPERTY_ID, propertyId);
    FlurryAgent.logEvent(FLURRY_PROPERTY_VIEWED, params);
    Answers.getInstance()
        .logContentView(new ContentViewEvent().putContentName(FLURRY_PROPERTY_VIEWED)
            .putContentId(propertyId));


    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_PROPERTY_ID, propertyId);
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_PROPERTY_VIEWED, bundle);
  }

  /**
   * User and agency logouts share the Firebase event name logout and differ only in whether
   * user_id or agency_id is present; neither goes to Flurry or Answers.
   */
  public static void logUserLogout(String userId) {
    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_USER_ID, userId);
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_LOGOUT, bundle);
  }

  public static void logAgencyLogout(String agencyId) {
    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_AGENCY_ID, agencyId);
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_LOGOUT, bundle);
  }

  /**
   * The message id goes to Flurry and Answers only; the Firebase event carries just a timestamp,
   * so Firebase counts taps without linking them to a message.
   */
  public static void logCallIcon(String messageId) {
    Map<String, String> params = new HashMap<>();
    params.put(FLURRY_MESSAGE_ID, messageId);
    FlurryAgent.logEvent(FLURRY_MESSAGE_PHONE_ICON_CLICKED, params);
    Answers.getInstance()
        .logCustom(new CustomEvent(FLURRY_MESSAGE_PHONE_ICON_CLICKED)
            .putCustomAttribute(FLURRY_MESSAGE_ID, messageId));
    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_MESSAGE_PHONE_ICON_CLICKED, bundle);

  }

  /**
   * Same shape as logCallIcon for the email icon: message id to Flurry and Answers, timestamp only
   * to Firebase.
   */
  public static void logEmailIcon(String messageId) {
    Map<String, String> params = new HashMap<>();
    params.put(FLURRY_MESSAGE_ID, messageId);
    FlurryAgent.logEvent(FLURRY_MESSAGE_EMAIL_ICON_CLICKED, params);
    Answers.getInstance()
        .logCustom(new CustomEvent(FLURRY_MESSAGE_EMAIL_ICON_CLICKED)
            .putCustomAttribute(FLURRY_MESSAGE_ID, messageId));
    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_MESSAGE_EMAIL_ICON_CLICKED, bundle);
  }

  /**
   * Records a tap on a property link inside a message, then also records a property view for the
   * same id, so one tap yields two events per backend. Firebase gets the property id but not the
   * message id.
   */
  public static void logPropertyLink(String messageId, String propertyId) {
    Map<String, String> params = new HashMap<>();
    params.put(FLURRY_MESSAGE_ID, messageId);
    params.put(FLURRY_PROPERTY_ID, propertyId);
    FlurryAgent.logEvent(FLURRY_MESSAGE_PROPERTY_CLICKED, params);
    Answers.getInstance()
        .logCustom(new CustomEvent(FLURRY_MESSAGE_PROPERTY_CLICKED)
            .putCustomAttribute(FLURRY_MESSAGE_ID, messageId)
            .putCustomAttribute(FLURRY_PROPERTY_ID, propertyId));

    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_PROPERTY_ID, propertyId);
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_MESSAGE_PROPERTY_CLICKED, bundle);

    // Same steps as logPropertyViewed, built with their own map and Bundle rather than reusing the
    // first event's objects.
    Map<String, String> viewedParams = new HashMap<>();
    viewedParams.put(FLURRY_PROPERTY_ID, propertyId);
    FlurryAgent.logEvent(FLURRY_PROPERTY_VIEWED, viewedParams);
    Answers.getInstance()
        .logContentView(new ContentViewEvent().putContentName(FLURRY_PROPERTY_VIEWED)
            .putContentId(propertyId));

    Bundle viewedBundle = new Bundle();
    viewedBundle.putString(FIREBASE_PROPERTY_ID, propertyId);
    viewedBundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_PROPERTY_VIEWED, viewedBundle);
  }

  /**
   * Message id goes to Flurry and Answers; the Firebase message_opened event gets only the
   * timestamp.
   */
  public static void logMessageOpen(String messageId) {
    Map<String, String> params = new HashMap<>();
    params.put(FLURRY_MESSAGE_ID, messageId);
    FlurryAgent.logEvent(FLURRY_MESSAGE_OPENED, params);
    Answers.getInstance().logCustom(new CustomEvent(FLURRY_MESSAGE_OPENED)
        .putCustomAttribute(FLURRY_MESSAGE_ID, messageId));

    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_MESSAGE_OPENED, bundle);
  }

  /**
   * Login goes to all three backends with agency and user ids; Answers uses its built-in login
   * event with the ids as custom attributes.
   */
  public static void logLogin(String userId, String agencyId) {
    Map<String, String> params = new HashMap<>();
    params.put(FLURRY_AGENCY_ID, agencyId);
    params.put(FLURRY_USER_ID, userId);
    FlurryAgent.logEvent(FLURRY_LOGIN, params);
    Answers.getInstance().logLogin(new LoginEvent().putCustomAttribute(FLURRY_AGENCY_ID, agencyId)
        .putCustomAttribute(FLURRY_USER_ID, userId));

    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_AGENCY_ID, agencyId);
    bundle.putString(FIREBASE_USER_ID, userId);
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_LOGIN, bundle);
  }

  /**
   * Firebase only. The app key always holds the build flavor.
   */
  public static void logRegister(String company, String userName, String userPhone,
                                 String userEmail, String userType) {
    // Neither Flurry nor Answers hears about registration; FacebookAnalytics.logRegister sends a
    // separate registration event with company and type.
    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_REGISTER_NAME, userName);
    bundle.putString(FIREBASE_REGISTER_EMAIL, userEmail);
    bundle.putString(FIREBASE_REGISTER_PHONE, userPhone);
    bundle.putString(FIREBASE_REGISTER_TYPE, userType);
    bundle.putString(FIREBASE_REGISTER_COMPANY, company);
    bundle.putString(FIREBASE_REGISTER_APP, BuildConfig.FLAVOR);
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());

    firebaseAnalytics.logEvent(FIREBASE_REGISTER, bundle);
  }

  /**
   * Invites go to Answers and Firebase with the method as a fixed literal, and Flurry is not
   * called; logInviteFacebook is identical except for that literal.
   */
  public static void logInviteGoogle() {
    Answers.getInstance().logInvite(new InviteEvent().putMethod("Google"));

    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_METHOD, "Google");
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_INVITE_EVENT, bundle);
  }



  public static void logInviteFacebook() {
    Answers.getInstance().logInvite(new InviteEvent().putMethod("Facebook"));

    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_METHOD, "Facebook");
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_INVITE_EVENT, bundle);


  }

  /**
   * Records a push from the Parse path, tagged method Parse to tell it apart from
   * logPushReceivedFirebase under the same push_received event name.
   */
  public static void logPushReceived(String userId, String propertyId, List<String>
      agency) {
    Bundle bundle = new Bundle();
    // Only the first agency is kept, and a null or empty list leaves agency_id out instead of
    // failing; for ["a1", "a2"] the event carries agency_id a1.
    if (agency != null && !agency.isEmpty()) {
      bundle.putString(FIREBASE_AGENCY_ID, agency.get(0));
    }
    bundle.putString(FIREBASE_USER_ID, userId);
    bundle.putString(FIREBASE_PROPERTY_ID, propertyId);
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    bundle.putString(FIREBASE_METHOD, "Parse");
    firebaseAnalytics.logEvent(FIREBASE_PUSH_RECEIVED, bundle);
  }

  /**
   * Firebase-delivered push: same event name, method Firebase, and no user, property or agency
   * ids.
   */
  public static void logPushReceivedFirebase() {

    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_METHOD, "Firebase");
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_PUSH_RECEIVED, bundle);
  }



  /**
   * Shares with a caller-chosen method go to Answers and Firebase; unlike logOtherShare, Flurry is
   * not called.
   */
  public static void logShare(String propertyId, String method) {
    Answers.getInstance().logShare(new ShareEvent().putMethod(method)
        .putContentId(propertyId));

    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_PROPERTY_ID, propertyId);
    bundle.putString(FIREBASE_METHOD, method);
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_SHARE_BUTTON_CLICKED, bundle);
  }

  /**
   * Share path with the method fixed to Other; it is the only share method that also logs the
   * Flurry share event, which carries no parameters.
   */
  public static void logOtherShare(String propertyId) {
    FlurryAgent.logEvent(FLURRY_SHARE_BUTTON_CLICKED);
    Answers.getInstance().logShare(new ShareEvent().putMethod("Other")
        .putContentId(propertyId));
    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_PROPERTY_ID, propertyId);
    bundle.putString(FIREBASE_METHOD, "Other");
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_SHARE_BUTTON_CLICKED, bundle);
  }

  /**
   * Facets.facetsAsString is called once per backend, so Answers and Firebase each store the
   * string from their own call.
   */
  public static void logFilterEvent(List<Facet> facets) {
    Answers.getInstance()
        .logCustom(new CustomEvent(FLURRY_FILTER_EVENT)
            .putCustomAttribute(FLURRY_SELECTED_FILTERS,
                Facets.facetsAsString(facets)));
    Bundle bundle = new Bundle();
    bundle.putString(FIREBASE_SELECTED_FILTERS, Facets.facetsAsString(facets));
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_FILTER_EVENT, bundle);
  }

  /**
   * Both prices are long and separated by other parameters, so swapped arguments still compile;
   * callers must follow the order minBedrooms, maxPrice, contractType, category, minPrice,
   * livingArea.
   */
  public static void logSearchCriteria(int minBedrooms, long maxPrice, int contractType,
                                       String category, long minPrice, double livingArea) {

    // Answers keeps the values typed, and the search query is the constant label Search Criteria
    // rather than user-entered text.
    Answers.getInstance()
        .logSearch(new SearchEvent().putQuery(FLURRY_SEARCH_CRITERIA)
            .putCustomAttribute(FLURRY_MIN_BEDROOM, minBedrooms)
            .putCustomAttribute(FLURRY_MAX_PRICE, maxPrice)
            .putCustomAttribute(FLURRY_CONTRACT_TYPE, contractType)
            .putCustomAttribute(FLURRY_CATEGORY, category)
            .putCustomAttribute(FLURRY_MIN_PRICE, minPrice)
            .putCustomAttribute(FLURRY_MIN_AREA, livingArea));

    Bundle bundle = new Bundle();
    // Firebase values become strings by concatenation: minPrice 150000 gives "150000", livingArea
    // 80 gives "80.0" because it is a double, and contractType 2 gives "2".
    bundle.putString(FIREBASE_MIN_PRICE, minPrice + "");
    bundle.putString(FIREBASE_MAX_PRICE, maxPrice + "");
    bundle.putString(FIREBASE_MIN_BEDROOM, minBedrooms + "");
    bundle.putString(FIREBASE_MIN_AREA, livingArea + "");
    bundle.putString(FIREBASE_CONTRACT_TYPE, contractType + "");
    bundle.putString(FIREBASE_CATEGORY, category);
    bundle.putString(FIREBASE_TIMESTAMP, DateUtil.getTimestamp());
    firebaseAnalytics.logEvent(FIREBASE_SEARCH_CRITERIA, bundle);
  }

  /**
   * Starts a Flurry timed event that stays open until logStopListView ends it by the same name;
   * Answers gets a single Views event with Type List View and has no matching stop, and nothing
   * goes to Firebase.
   */
  public static void logStartListView() {
    FlurryAgent.logEvent(FLURRY_LIST_VIEW, true);
    Answers.getInstance()
        .logCustom(new CustomEvent(FLURRY_VIEWS).putCustomAttribute(FLURRY_TYPE,
            FLURRY_LIST_VIEW));
  }

  /**
   * Ends the timed event begun by logStartListView; the name must match exactly for Flurry to pair
   * them.
   */
  public static void logStopListView() {
    FlurryAgent.endTimedEvent(FLURRY_LIST_VIEW);
  }

  /**
   * Map counterpart of logStartListView, paired with logStopMapView by the Map View name.
   */
  public static void logStartMapView() {
    FlurryAgent.logEvent(FLURRY_MAP_VIEW, true);
    Answers.getInstance()
        .logCustom(new CustomEvent(FLURRY_VIEWS).putCustomAttribute(FLURRY_TYPE,
            FLURRY_MAP_VIEW));
  }

  /**
   * Closes the Map View timed event opened by logStartMapView.
   */
  public static void logStopMapView() {
    FlurryAgent.endTimedEvent(FLURRY_MAP_VIEW);
  }

  /**
   * Flurry only, so it does not need init; it reuses enquiry_call_button_clicked, the same Flurry
   * event name as logEnquiryCall and logAgentEnquiryCall, so all three land on one Flurry event.
   */
  public static void logAgencyEnquiryCall(String userId, String propertyId, String agencyId) {
    Map<String, String> params = new HashMap<>();
    params.put(FLURRY_USER_ID, userId);
    params.put(FLURRY_PROPERTY_ID, propertyId);
    params.put(FLURRY_AGENCY_ID, agencyId);
    params.put(FLURRY_TIMESTAMP, DateUtil.getTimestamp());
    FlurryAgent.logEvent(FIREBASE_ENQUIRY_CALL, params);

  }

  /**
   * Like logAgencyEnquiryCall with an extra AgentId parameter, under the same Flurry event name.
   */
  public static void logAgentEnquiryCall(String userId, String propertyId, String agencyId,
      String agentId) {
    Map<String, String> params = new HashMap<>();
    params.put(FLURRY_USER_ID, userId);
    params.put(FLURRY_PROPERTY_ID, propertyId);
    params.put(FLURRY_AGENCY_ID, agencyId);
    params.put(FLURRY_AGENT_ID, agentId);
    params.put(FLURRY_TIMESTAMP, DateUtil.getTimestamp());
    FlurryAgent.logEvent(FIREBASE_ENQUIRY_CALL, params);

  }
}
