/*
 * Launches SearchViewActivity from the given activity through an explicit intent that carries no
 * extras or flags.
 */
package co.renmevex.android.pro.util;

import android.app.Activity;
import android.content.Intent;

import co.renmevex.android.pro.screen.searchview.SearchViewActivity;

public class Behavior {

    public static void openSearch(Activity activity) {
        final Intent intent = new Intent(activity, SearchViewActivity.class);
        activity.startActivity(intent);
    }

}
