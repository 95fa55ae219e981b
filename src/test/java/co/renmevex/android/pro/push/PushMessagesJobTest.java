/*
 * Robolectric tests of push messaging: logging in or restarting over a stored session subscribes
 * the device to topics, and a received message is posted as a notification whose tap opens the app
 * with the message's data. The tests reach the app through AppDriver and feed messages straight
 * into a created FysFirebaseMessagingService. They check the results by reading the subscribed
 * topics from FirebaseMessaging.getInstance().getTopics() and the posted notifications from the
 * shadow of the NotificationManager. Two @After methods clear the topics and wait for service
 * binding after each test.
 */
package co.renmevex.android.pro.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import co.renmevex.android.pro.AppDriver;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.app.HomeActivity;
import co.renmevex.android.pro.screen.welcome.WelcomeActivity;
import co.renmevex.android.pro.service.FysFirebaseMessagingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesJobTest {

    /**
     * The account's own topics (an alias and an agency tag) that the test login adds; they must be
     * present after login or restart and gone after a session fails its check.
     */
    private static final List<String> ACCOUNT_TOPICS = Arrays.asList(
            "alias_3886822d-c5a2-5b26-a6f1-7c06101f85cc", "tag_agency_39c43bad-50c9-55ab-9522-60ddbcb82efe");

    /** The stand-in outlives each test's app: the next test starts from a device with no topics. */
    @After
    public void forgetTopics() {
        for (String topic : topics()) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }

    @After
    public void letTheRequestThreadsBind() {
        AppDriver.awaitServiceBinding();
    }

    @Test
    public void theAgentIsSubscribedAndAMessageTappedOpensTheAppWithItsData() throws Exception {
        // Logging in must subscribe both the general topics (everyone, the current locale, the
        // platform and the agent tag) and this account's own topics.
        AppDriver.logIn("somchai@siamprime.example", "prime123");
        assertTrue(topics().containsAll(Arrays.asList("all", "locale_en", "platform_android", "tag_fys_agent")));
        assertTrue(topics().containsAll(ACCOUNT_TOPICS));

        // The title and message become the notification's title and text, while property_id is the
        // payload that tapping must carry into the app.
        Map<String, String> data = new HashMap<>();
        data.put("title", "New enquiry");
        data.put("message", "A buyer asks about your condo");
        data.put("property_id", "42");
        // The service is built and created through Robolectric so its lifecycle runs, then
        // onMessageReceived is called directly rather than through Firebase delivery.
        Robolectric.buildService(FysFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("m1", data));

        Notification notification = postedNotification();
        assertEquals("New enquiry", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A buyer asks about your condo", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.maps, notification.icon);
        // The defaults field is a bitmask, so lights, sound and vibration must all be set at once.
        assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, notification.defaults);
        assertEquals("push_received", lastEvent());

        // Sending the content intent starts the activity that AppDriver.startNext then builds, so
        // the test sees the intent the tap really delivers.
        notification.contentIntent.send();
        HomeActivity home = AppDriver.startNext();
        assertEquals("42", home.getIntent().getStringExtra("property_id"));
        // Only the payload goes on: the intent must carry property_id but must leave the title
        // out.
        assertNull(home.getIntent().getStringExtra("title"));

        // Switching the qualifier to "th" and broadcasting ACTION_LOCALE_CHANGED, then idling so
        // the receiver runs, must swap the locale_en topic for locale_th.
        RuntimeEnvironment.setQualifiers("th");
        AppDriver.app().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        AppDriver.idle();
        assertTrue(topics().contains("locale_th"));
        assertFalse(topics().contains("locale_en"));
    }

    @Test
    public void aMessageWithoutTitleBearsTheAppName() throws Exception {
        // No login is needed here: a message holding only "message" must take the app name as its
        // title.
        AppDriver.launch();
        Robolectric.buildService(FysFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("m2", Collections.singletonMap("message", "Hello")));
        assertEquals(AppDriver.app().getString(R.string.app_name),
                postedNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void eachOfTwoMessagesOpensTheAppWithItsOwnData() throws Exception {
        AppDriver.launch();
        FysFirebaseMessagingService service = Robolectric.buildService(FysFirebaseMessagingService.class).create().get();
        // Each title is built from its property id, so the loop below can match what each tap
        // starts: the "Property 2" notification must start an activity with property_id "2". This
        // holds only if the two notifications keep separate content intents.
        for (String id : Arrays.asList("1", "2")) {
            Map<String, String> data = new HashMap<>();
            data.put("title", "Property " + id);
            data.put("property_id", id);
            service.onMessageReceived(new RemoteMessage("m" + id, data));
        }
        for (Notification notification : shadowOf((NotificationManager) AppDriver.app()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            notification.contentIntent.send();
            // getNextStartedActivity takes the next started intent off the shadow's queue, so each
            // send is paired with the start it caused.
            assertEquals(notification.extras.getString(Notification.EXTRA_TITLE), "Property "
                    + shadowOf(AppDriver.app()).getNextStartedActivity().getStringExtra("property_id"));
        }
    }

    @Test
    public void aMessageOpensALauncherThatIsAPlainActivity() throws Exception {
        AppDriver.launch();
        PackageManager packages = AppDriver.app().getPackageManager();
        // The package's launch activity is removed and HomeActivity gets the MAIN/LAUNCHER filter
        // instead, so the tap must open whatever activity now answers the launcher intent.
        shadowOf(packages).removeActivity(packages.getLaunchIntentForPackage(AppDriver.app().getPackageName()).getComponent());
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packages).addIntentFilterForActivity(new ComponentName(AppDriver.app(), HomeActivity.class), launcher);
        Robolectric.buildService(FysFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("m3", Collections.singletonMap("property_id", "3")));
        postedNotification().contentIntent.send();
        assertEquals("3", ((HomeActivity) AppDriver.startNext()).getIntent().getStringExtra("property_id"));
    }

    @Test
    public void aStoredSessionIsSubscribedAgainWhenTheAppStarts() throws Exception {
        AppDriver.logIn("somchai@siamprime.example", "prime123");
        // Topics are cleared while the session stays stored, so the topics checked below can only
        // have come from onCreate subscribing again.
        forgetTopics();
        // The process starts again over the session stored on the device.
        AppDriver.app().onCreate();
        assertTrue(topics().containsAll(Arrays.asList("all", "locale_en", "platform_android", "tag_fys_agent")));
        assertTrue(topics().containsAll(ACCOUNT_TOPICS));
    }

    @Test
    public void aSessionThatFailsItsCheckIsLoggedOutOfItsAccountTopics() throws Exception {
        AppDriver.logIn("somchai@siamprime.example", "prime123");
        // Overwriting the stored token with a value that cannot pass the session check simulates a
        // corrupted or revoked session.
        AppDriver.app().getSharedPreferences("renmevex", Context.MODE_PRIVATE).edit()
                .putString(AuthTokenManager.class.getName() + "auth.token", "tampered").commit();
        AppDriver.launch();
        // The idle lets the session check finish before the test looks for its results.
        AppDriver.idleFor(1000);
        assertTrue(AppDriver.startNext() instanceof WelcomeActivity);
        // The failed session must drop only the account topics: tag_fys_agent stays subscribed.
        assertTrue(Collections.disjoint(topics(), ACCOUNT_TOPICS));
        assertTrue(topics().contains("tag_fys_agent"));
    }

    private static Set<String> topics() {
        return FirebaseMessaging.getInstance().getTopics();
    }

    /**
     * Fails the test unless exactly one notification was posted, so it suits tests that deliver a
     * single message.
     */
    private static Notification postedNotification() {
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /**
     * Gives the name of the last logged analytics event; on an empty list the index is -1 and get
     * throws IndexOutOfBoundsException.
     */
    private static String lastEvent() {
        List<android.util.Pair<String, android.os.Bundle>> events = FirebaseAnalytics.getInstance(AppDriver.app()).getEvents();
        return events.get(events.size() - 1).first;
    }
}
