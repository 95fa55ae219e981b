/*
 * Exercises the session life cycle through the real screens: splash timing, login checks and
 * refusals, logout from the drawer, a tampered or agency-less stored account, the periodic
 * re-login alarm and re-login after an expired token. Tests share no fields; each starts from
 * AppDriver.setUp, launch or logIn and reads the saved session by building a fresh
 * AuthTokenManager on the app context, as a restarted app would. storeAccount rewrites one field
 * of that saved account through Gson to fake a server answer, and pickInDrawer draws frames so the
 * drawer animations can advance.
 */
package co.renmevex.android.pro.account;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import co.renmevex.android.pro.AppDriver;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.HomeActivity;
import co.renmevex.android.pro.core.dto.fys.v1.Account;
import co.renmevex.android.pro.fragment.dialog.LoginErrorDialogFragment;
import co.renmevex.android.pro.intent.ReloginIntent;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;
import co.renmevex.android.pro.screen.login.LoginActivity;
import co.renmevex.android.pro.screen.welcome.WelcomeActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, log in, log out and re-login against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    private static final String EMAIL = "somchai@siamprime.example";
    private static final String PASSWORD = "prime123";
    private static final String USER_ID = "3886822d-c5a2-5b26-a6f1-7c06101f85cc";
    private static final String AGENCY_ID = "39c43bad-50c9-55ab-9522-60ddbcb82efe";
    /**
     * Topic names are built from the account's user and agency IDs; login must subscribe to both
     * and logout must drop both.
     */
    private static final String ALIAS_TOPIC = "alias_" + USER_ID;
    private static final String AGENCY_TOPIC = "tag_agency_" + AGENCY_ID;

    @After
    public void letTheRequestThreadsBind() {
        AppDriver.awaitServiceBinding();
    }

    @Test
    public void splashOpensWelcomeAfterASecondUnlessLeftEarly() throws Exception {
        AppDriver.setUp();
        // setup() creates, starts and resumes the splash; pausing and stopping it at 500 ms,
        // before its one-second delay ends, must cancel the pending jump, so nothing has started
        // even after 2 more seconds.
        ActivityController<HomeActivity> left = Robolectric.buildActivity(HomeActivity.class).setup();
        AppDriver.idleFor(500);
        left.pause().stop();
        AppDriver.idleFor(2000);
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());

        AppDriver.launch();
        // At 900 ms nothing has started yet and at 1000 ms the welcome screen has, which pins the
        // splash delay between those two points.
        AppDriver.idleFor(900);
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());
        AppDriver.idleFor(100);
        assertTrue(AppDriver.startNext() instanceof WelcomeActivity);
    }

    @Test
    public void theAccountSurvivesARestartAndTheSplashThenOpensTheDashboard() throws Exception {
        AppDriver.logIn(EMAIL, PASSWORD);
        // A manager built after logIn reads the account back from storage, including the password
        // needed for later re-login.
        AuthTokenManager restarted = new AuthTokenManager(AppDriver.app());
        assertTrue(restarted.isLoggedIn());
        assertEquals(EMAIL, restarted.getAccount().getEmail());
        assertEquals(PASSWORD, restarted.getAccount().getPassword());

        // With an account saved, the same one-second splash opens the dashboard instead of the
        // welcome screen.
        AppDriver.launch();
        AppDriver.idleFor(1000);
        assertTrue(AppDriver.startNext() instanceof DashBoardActivity);
    }

    @Test
    public void logInShowsTheAccountsEmailAndAgencyInTheDrawerHeader() throws Exception {
        // Unsubscribing first means the contains checks below can pass only if this login
        // subscribes again.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(ALIAS_TOPIC); // left by other tests
        FirebaseMessaging.getInstance().unsubscribeFromTopic(AGENCY_TOPIC);
        DashBoardActivity dashboard = AppDriver.logIn(EMAIL, PASSWORD);
        View header = ((NavigationView) dashboard.findViewById(R.id.navigation_view)).getHeaderView(0);
        TextView email = (TextView) header.findViewById(R.id.view_navigation_drawer_user_email);
        ImageView agency = (ImageView) header.findViewById(R.id.view_navigation_drawer_user_image);
        // The drawer header is filled in after login data arrives, so the test polls for the email
        // to become visible before reading it.
        AppDriver.idleUntil(() -> email.getVisibility() == View.VISIBLE);
        assertEquals(EMAIL, email.getText().toString());
        assertEquals(View.VISIBLE, agency.getVisibility());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(ALIAS_TOPIC));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(AGENCY_TOPIC));
    }

    @Test
    public void logInChecksTheInputBeforeSendingAndExplainsARefusal() throws Exception {
        AppDriver.setUp();
        LoginActivity login = AppDriver.start(new Intent(AppDriver.app(), LoginActivity.class));
        // An address without a top-level domain fails the client-side email check, which the toast
        // shows.
        submit(login, "somchai@siamprime", PASSWORD);
        assertEquals(login.getString(R.string.register_validate_email), ShadowToast.getTextOfLatestToast());
        submit(login, EMAIL, "");
        assertEquals(login.getString(R.string.login_validate_password), ShadowToast.getTextOfLatestToast());
        AppDriver.idleFor(500);
        // Both refusals came from client-side checks, so no dialog fragment was added.
        assertTrue(login.getSupportFragmentManager().getFragments().isEmpty());

        // A wrong password brings up the login error dialog, found by its class-name tag, and
        // leaves no saved account and no started screen.
        submit(login, EMAIL, "prime124");
        AppDriver.idleUntil(() -> login.getSupportFragmentManager()
                .findFragmentByTag(LoginErrorDialogFragment.class.getName()) != null);
        assertFalse(new AuthTokenManager(AppDriver.app()).isLoggedIn());
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());

        // This second account's refusal shows the suspended message, found by scanning visible
        // text rather than by a dialog tag.
        submit(login, "kanya@gulfestates.example", "gulf123");
        AppDriver.idleUntil(() -> shows(login, login.getString(R.string.log_in_error_suspended)));
        assertFalse(new AuthTokenManager(AppDriver.app()).isLoggedIn());
    }

    @Test
    public void logOutFromTheDrawerReturnsToWelcomeAndDropsTheAccountAndItsTopics() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn(EMAIL, PASSWORD);
        // Logging out is expected both to open the welcome screen and to clear everything that
        // assertLoggedOut checks.
        pickInDrawer(dashboard, R.id.navigation_drawer_item_logout);

        assertTrue(AppDriver.startNext() instanceof WelcomeActivity);
        assertLoggedOut();
    }

    @Test
    public void aTamperedSessionLogsOutAtTheStart() throws Exception {
        AppDriver.logIn(EMAIL, PASSWORD);
        // Replacing the saved token makes the session fail its check at the next start, which must
        // end in the welcome screen and a full logout.
        new AuthTokenManager(AppDriver.app()).authToken.set("forged");

        AppDriver.launch();
        AppDriver.idleFor(1000);
        assertTrue(AppDriver.startNext() instanceof WelcomeActivity);
        assertLoggedOut();
    }

    @Test
    public void anAccountWhoseAgencyIsNilIsLoggedOutFromTheDashboard() throws Exception {
        AppDriver.logIn(EMAIL, PASSWORD);
        // Replaces the account's agencies with a one-element list, so the dashboard must reject
        // the account and log out.
        storeAccount("Agencies", "00000000-0000-0000-0000-000000000000");
        // Clears the intents queued by logIn, so the next started activity can only come from the
        // dashboard started below.
        shadowOf(AppDriver.app()).clearNextStartedActivities();

        AppDriver.start(new Intent(AppDriver.app(), DashBoardActivity.class));
        AppDriver.idleUntil(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        assertTrue(AppDriver.startNext() instanceof WelcomeActivity);
        assertLoggedOut();
    }

    @Test
    public void theReloginAlarmLogsInAgainAndRepeatsUntilLoggedOut() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn(EMAIL, PASSWORD);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE));
        // logIn leaves a scheduled alarm whose PendingIntent carries ReloginIntent's action.
        ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertEquals(ReloginIntent.RELOGIN_ACTION, shadowOf(first.operation).getSavedIntent().getAction());
        String token = dashboard.getAuthTokenManager().getAuthToken();

        // Firing the alarm starts a new login; the token captured beforehand changes once it
        // completes, which the test polls for.
        alarms.fireAlarm(first);
        AppDriver.idleUntil(() -> !token.equals(dashboard.getAuthTokenManager().getAccount().getAuthToken()));
        assertTrue(dashboard.getAuthTokenManager().isLoggedIn());
        // After the re-login exactly one alarm is scheduled and it repeats every half day, so
        // alarms do not pile up.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());

        // Once logged out, a firing alarm must leave no scheduled alarm behind.
        dashboard.getAuthTokenManager().logout();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        AppDriver.idle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void anExpiredSessionLogsInAgainAndRepeatsTheRequestOnce() throws Exception {
        AppDriver.logIn(EMAIL, PASSWORD);
        // With the token marked expired, the dashboard's first request must log in again with the
        // saved password and repeat itself, so the list still fills.
        storeAccount("AuthToken", "expired");

        DashBoardActivity dashboard = AppDriver.start(new Intent(AppDriver.app(), DashBoardActivity.class));
        RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.property_list_recyclerview);
        AppDriver.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Read through the app's own manager: another request may still be logging in again.
        AuthTokenManager stored = dashboard.getAuthTokenManager();
        assertTrue(stored.isLoggedIn());
        assertNotEquals("expired", stored.getAuthToken());

        // A password that no longer matches answers the re-login with LOGIN_FAILURE: logged out.
        storeAccount("AuthToken", "expired");
        storeAccount("Password", "changed");
        AppDriver.start(new Intent(AppDriver.app(), DashBoardActivity.class));
        // A fresh manager reading logged out shows that the failed re-login cleared the saved
        // session.
        AppDriver.idleUntil(() -> !new AuthTokenManager(AppDriver.app()).isLoggedIn());
    }

    /**
     * Logout must clear everything: the flag, the token, the account (compared by identity with
     * the shared Account.NONE instance, not by equality) and both topics.
     */
    private static void assertLoggedOut() {
        AuthTokenManager stored = new AuthTokenManager(AppDriver.app());
        assertFalse(stored.isLoggedIn());
        assertNull(stored.getAuthToken());
        assertSame(Account.NONE, stored.getAccount());
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains(ALIAS_TOPIC));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains(AGENCY_TOPIC));
    }

    /** Stores the logged-in account with one field changed, as if the server had answered so. */
    private static void storeAccount(String field, String value) {
        AuthTokenManager stored = new AuthTokenManager(AppDriver.app());
        Gson gson = new Gson();
        // Going through Gson's JSON tree lets one property be set by its serialized name, such as
        // "AuthToken" or "Password", without any setter on Account.
        JsonObject json = gson.toJsonTree(stored.getAccount()).getAsJsonObject();
        // Agencies is a list in the JSON, so the value is wrapped in an array; every other field
        // is set as a plain string.
        if ("Agencies".equals(field)) {
            JsonArray agencies = new JsonArray();
            agencies.add(value);
            json.add(field, agencies);
        } else {
            json.addProperty(field, value);
        }
        // login saves the edited account as the current session, the same way a server answer
        // would be saved.
        stored.login(gson.fromJson(json, Account.class));
    }

    private static void submit(LoginActivity login, String email, String password) {
        ((TextView) login.findViewById(R.id.login_email_edittext)).setText(email);
        ((TextView) login.findViewById(R.id.login_password_edittext)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        AppDriver.idle(); // ButterKnife takes the next click only after this one's frame
    }

    /** Whether a view of the activity's window shows the text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // isShown requires the view and every ancestor to be visible, so text in hidden views does
        // not count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Depth-first search over the view tree that returns at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the drawer, taps the item and lets the drawer close, as the menu click waits for that. */
    static void pickInDrawer(DashBoardActivity dashboard, int itemId) throws Exception {
        DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        // openDrawer only starts an animation, so frames are drawn until the drawer reports open
        // before the menu item is triggered.
        frames(dashboard, () -> drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) dashboard.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        // The item's action runs only after the drawer closes, so frames continue until it is no
        // longer visible.
        frames(dashboard, () -> !drawer.isDrawerVisible(GravityCompat.START));
    }

    /** Lets the display draw frames (animations advance in computeScroll) until the condition holds. */
    private static void frames(Activity activity, Callable<Boolean> until) throws Exception {
        // The canvas only receives the drawing; drawing the decor view is what advances the
        // animations.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // At most 200 rounds of 16 ms, about 3.2 seconds of idle time; the final assert fails the
        // test if the condition still does not hold.
        for (int i = 0; i < 200 && !until.call(); i++) {
            AppDriver.idleFor(16);
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(until.call());
    }
}
