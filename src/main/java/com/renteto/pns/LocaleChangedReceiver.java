/*
 * On each broadcast it receives, moves the language topic subscription to the device's current
 * language, which requires FirebaseSettings.init to have run.
 */
package com.renteto.pns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocaleChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        FirebaseHelper.log("New locale detected");
        FirebaseHelper.setNewLocale();
    }
}
