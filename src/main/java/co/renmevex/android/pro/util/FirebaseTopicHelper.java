/*
 * Manages topic subscriptions through FirebaseHelper: a fixed pro topic, plus one agency topic at
 * a time. The agency id is kept in private SharedPreferences so that a later call can unsubscribe
 * it. init must run before the agency methods, which otherwise dereference a null prefs.
 */
package co.renmevex.android.pro.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renteto.pns.FirebaseHelper;

public class FirebaseTopicHelper {

    private static final String TAG_PRO = "fys_agent";
    private static final String TAG_AGENCY = "agency_";

    private static final String PREFERENCES_NAME = "firebase.topic.helper";
    private static final String KEY_AGENCY = "key.agency";
    private static SharedPreferences prefs;


    public static void init(Context context) {
        prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void subscribeToPro() {
        FirebaseHelper.subscribeToTag(TAG_PRO);
    }

    public static void subscribeToAgency(String agencyId) {
        // always remove before adding new one
        removeAgency();
        prefs.edit().putString(KEY_AGENCY, agencyId).apply();
        // The topic name is the prefix plus the id, e.g. id 42 gives "agency_42".
        FirebaseHelper.subscribeToTag(TAG_AGENCY + agencyId);
    }

    public static void removeAgency() {
        String currentAgency = prefs.getString(KEY_AGENCY, null);
        if(currentAgency != null) {
            FirebaseHelper.unsubscribeFromTag(TAG_AGENCY + currentAgency);
        }
        // The key is cleared even when nothing was stored.
        prefs.edit().remove(KEY_AGENCY).apply();
    }
    private FirebaseTopicHelper() {}
}
