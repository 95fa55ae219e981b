/*
 * Hands each received broadcast to a new Google Analytics CampaignTrackingReceiver, so that
 * class's campaign handling runs with the same context and intent.
 */
package co.renmevex.android.pro.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class FysCampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CampaignTrackingReceiver gaCampaignTracker = new CampaignTrackingReceiver();
        gaCampaignTracker.onReceive(context, intent);
    }

}
