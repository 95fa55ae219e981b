/*
 * Checks, on a property detail screen run under Robolectric, that a published property can be
 * shared and an unpublished one cannot. For the published case, fake send apps are registered with
 * the shadow package manager before the screen opens, so the chooser built on the share click can
 * list them. The three share menu items are clicked in turn, and each started intent's package,
 * link parameters and text are checked. For the unpublished case, only the share item's enabled
 * state is checked. Each test ends by waiting on AppDriver's service binding.
 */
package co.renmevex.android.pro.detail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.renmevex.android.pro.AppDriver;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.PropertyDetailActivity;
import co.renmevex.android.pro.intent.PropertyDetailIntent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a published property to Facebook, Messenger and the apps of the chooser. */
@RunWith(RobolectricTestRunner.class)
public class SharePropertyJobTest {

    /**
     * The listing URL that the shared link must carry unchanged in its "link" parameter. The "afl"
     * value checked below differs from it only by a lower-case "property" path segment.
     */
    private static final String LINK = "http://www.listing-share.example/Property/a9e23f97-08a6-5061-816a-86ea879d1535";

    /**
     * Runs after every test and waits on AppDriver's service binding, so a test does not end while
     * that binding is still pending.
     */
    @After
    public void letTheRequestThreadsBind() {
        AppDriver.awaitServiceBinding();
    }

    @Test
    public void aPublishedPropertyIsSharedByLinkAndThroughTheChooserWithTheAgencysContact() throws Exception {
        // Three send apps are registered. The chooser's initial intents are later asserted to be
        // exactly two, the first being this package. The third package shows up as the package of
        // the chooser's main email intent. Changing this set or its order changes both assertions.
        installSendApp("com.twitter.android");
        installSendApp("com.google.android.gm");
        installSendApp("com.android.email");
        PropertyDetailActivity detail = PropertyDetailJobTest.openFirstCard();
        // shareItem idles first, so the menu reflects the loaded property before its enabled state
        // is read.
        assertTrue(shareItem(detail).isEnabled());

        shadowOf(detail).clickMenuItem(R.id.menu_item_share_facebook);
        Intent facebook = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        // The text of the first share is itself a URL. Parsing it lets the host and each query
        // parameter be checked on their own.
        Uri dynamicLink = Uri.parse(facebook.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("example.page.link", dynamicLink.getHost());
        assertEquals(LINK, dynamicLink.getQueryParameter("link"));
        // The "apn" parameter must equal the running app's package name, read from the activity
        // rather than written out.
        assertEquals(detail.getPackageName(), dynamicLink.getQueryParameter("apn"));
        assertEquals("http://www.listing-share.example/property/a9e23f97-08a6-5061-816a-86ea879d1535",
                dynamicLink.getQueryParameter("afl"));
        shadowOf(detail).clickMenuItem(R.id.menu_item_share_messenger);
        assertEquals("com.facebook.orca", shadowOf(detail).getNextStartedActivity().getPackage());

        shadowOf(detail).clickMenuItem(R.id.menu_item_share);
        // The chooser can arrive only after queued work has run. The test idles until a started
        // activity is recorded, because taking it straight after the click could return null.
        AppDriver.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the main intent as EXTRA_INTENT. Its type and package decide what the
        // chooser opens by default.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("com.android.email", email.getPackage());
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        // Checking only the start and the end pins the title line with the link and the agency
        // contact block, while leaving the text between them free.
        assertTrue(text, text.startsWith("1-bedroom apartment in Hua Hin Town\nhttps://example.page.link/"));
        assertTrue(text, text.endsWith("Contact: Siam Prime Realty\nEmail: info@siamprime.example\nPhone: +66 2 111 2233"));
        // The extra apps the chooser offers beside the main intent. The count excludes the package
        // already used by the main intent.
        Parcelable[] apps = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(2, apps.length);
        Intent twitter = (Intent) apps[0];
        assertEquals("com.twitter.android", twitter.getComponent().getPackageName());
        String tweet = twitter.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text ends with a link after its last space. Taking the substring from
        // lastIndexOf(' ') + 1 isolates that link, whose utm_medium must name the app it was built
        // for.
        assertEquals("twitter", Uri.parse(tweet.substring(tweet.lastIndexOf(' ') + 1)).getQueryParameter("utm_medium"));
        Intent gmail = (Intent) apps[1];
        assertEquals("message/rfc822", gmail.getType());
        assertTrue(gmail.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.page.link/"));
    }

    @Test
    public void theShareItemIsDisabledForAPropertyThatIsNotPublished() throws Exception {
        // Logs in first, since this property is opened directly by its id rather than from a card.
        AppDriver.logIn("somchai@siamprime.example", "prime123");
        PropertyDetailActivity detail = PropertyDetailJobTest.loaded(AppDriver.<PropertyDetailActivity>start(
                new PropertyDetailIntent(AppDriver.app(), "cb90b150-425f-5678-a32a-26af7550099b")));
        // The state label confirms the property is a draft before the share item is checked.
        assertEquals("Draft", PropertyDetailJobTest.text(detail, R.id.property_state_textview));
        assertFalse(shareItem(detail).isEnabled());
    }

    /**
     * Idles before reading, so menu updates posted after loading have been applied. Returns the
     * share item from the toolbar's own menu.
     */
    private static MenuItem shareItem(PropertyDetailActivity detail) {
        AppDriver.idle();
        return ((Toolbar) detail.findViewById(R.id.actionBar)).getMenu().findItem(R.id.menu_item_share);
    }

    /** An app on the device that takes ACTION_SEND text/plain. */
    private static void installSendApp(String packageName) {
        // Builds a minimal resolve entry: a package, an activity named "<package>.Share", and the
        // package name as its label.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".Share";
        app.nonLocalizedLabel = packageName;
        // Registered against ACTION_SEND with type text/plain, so package manager queries for that
        // exact intent return this app.
        shadowOf(AppDriver.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
    }
}
