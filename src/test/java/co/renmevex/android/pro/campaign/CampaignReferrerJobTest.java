/*
 * Sends the store's install-referrer broadcast carrying a campaign string and checks that the
 * string reaches the analytics client. The list of recorded referrers is read by reflection from
 * the GoogleAnalytics instance.
 */
package co.renmevex.android.pro.campaign;

import android.content.Intent;

import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import co.renmevex.android.pro.AppDriver;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CampaignReferrerJobTest {

    @After
    public void letTheRequestThreadsBind() {
        AppDriver.awaitServiceBinding();
    }

    @Test
    public void theInstallReferrerReachesAnalytics() {
        AppDriver.app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=listing-site&utm_campaign=spring"));
        // Broadcasts are delivered on the main looper, so idling lets the receiver run before the
        // check.
        AppDriver.idle();
        List<String> referrers = ReflectionHelpers.getField(GoogleAnalytics.getInstance(AppDriver.app()), "referrers");
        assertTrue(referrers.contains("utm_source=listing-site&utm_campaign=spring"));
    }
}
