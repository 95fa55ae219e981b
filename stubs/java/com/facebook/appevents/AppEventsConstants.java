// Stand-in for the Facebook SDK (no served 4.x version has EVENT_PARAM_LAUNCH_SOURCE): the event and parameter names the app logs under.
package com.facebook.appevents;

/**
 * Names the app event and parameter keys the app logs under; the Facebook SDK's own class declares
 * many more such constants.
 */
public final class AppEventsConstants {

    public static final String EVENT_NAME_COMPLETED_REGISTRATION = "fb_mobile_complete_registration";
    public static final String EVENT_NAME_VIEWED_CONTENT = "fb_mobile_content_view";
    public static final String EVENT_NAME_SEARCHED = "fb_mobile_search";
    public static final String EVENT_PARAM_LAUNCH_SOURCE = "fb_mobile_launch_source";
    public static final String EVENT_PARAM_REGISTRATION_METHOD = "fb_registration_method";
    public static final String EVENT_PARAM_DESCRIPTION = "fb_description";
    public static final String EVENT_PARAM_CONTENT_TYPE = "fb_content_type";
    public static final String EVENT_PARAM_CONTENT_ID = "fb_content_id";
    public static final String EVENT_PARAM_SEARCH_STRING = "fb_search_string";
    public static final String EVENT_PARAM_SUCCESS = "fb_success";
    public static final String EVENT_PARAM_CURRENCY = "fb_currency";

    private AppEventsConstants() {
    }
}
