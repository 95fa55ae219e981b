/*
 * Drives the app end to end under Robolectric: splash, welcome screen, login form, then dashboard,
 * checking the count line once the property list has loaded. Each screen comes from
 * AppDriver.startNext, which turns the last started intent into a live activity, so the screens
 * must be taken in the order the app opens them.
 */
package co.renmevex.android.pro;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;
import co.renmevex.android.pro.screen.login.LoginActivity;
import co.renmevex.android.pro.screen.welcome.WelcomeActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @After
    public void letTheRequestThreadsBind() {
        AppDriver.awaitServiceBinding();
    }

    @Test
    public void logInFromTheWelcomeScreenShowsTheAgencyListings() throws Exception {
        AppDriver.launch();
        // The splash starts the welcome screen only after a second, so idling for less would leave
        // startNext with nothing to start.
        AppDriver.idleFor(1000);
        WelcomeActivity welcome = AppDriver.startNext();
        welcome.findViewById(R.id.welcome_log_in_button).performClick();
        LoginActivity login = AppDriver.startNext();
        ((TextView) login.findViewById(R.id.login_email_edittext)).setText("somchai@siamprime.example");
        ((TextView) login.findViewById(R.id.login_password_edittext)).setText("prime123");
        login.findViewById(R.id.login_button).performClick();
        // Login is answered asynchronously, so the test polls until an activity is queued before
        // asking startNext for the dashboard.
        AppDriver.idleUntil(() -> org.robolectric.Shadows.shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        DashBoardActivity dashboard = AppDriver.startNext();
        RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.property_list_recyclerview);
        // The count line is checked only after the adapter holds items, because it is filled in
        // from the same loaded listings.
        AppDriver.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        TextView count = (TextView) dashboard.findViewById(R.id.count_textview);
        assertEquals("7 matched properties for rent", count.getText().toString());
    }
}
