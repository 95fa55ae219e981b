/*
 * Exercises registration and password recovery through their screens. Activity results are passed
 * by hand: each flow starts the callee from the caller's recorded IntentForResult, waits for it to
 * finish, then hands its result back with returnResult before checking what the caller shows.
 * Register checks are observed as toasts after each tap, analytics as Firebase events and recovery
 * as dialog fragments tagged with their class names. One test points the API URL at a closed port
 * to force a network failure and restores it afterwards.
 */
package co.renmevex.android.pro.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

import co.renmevex.android.pro.AppDriver;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.fragment.dialog.RecoverErrorDialogFragment;
import co.renmevex.android.pro.fragment.dialog.RecoverInvalidDialogFragment;
import co.renmevex.android.pro.fragment.dialog.RecoverSuccessDialogFragment;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;
import co.renmevex.android.pro.screen.login.LoginActivity;
import co.renmevex.android.pro.screen.recoverpassword.RecoverPasswordActivity;
import co.renmevex.android.pro.screen.register.RegisterActivity;
import co.renmevex.android.pro.screen.welcome.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register and recover password against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {

    @After
    public void letTheRequestThreadsBind() {
        AppDriver.awaitServiceBinding();
    }

    @Test
    public void registeringFromTheWelcomeScreenIsAnnouncedThere() throws Exception {
        AppDriver.launch();
        AppDriver.idleFor(1000);
        WelcomeActivity welcome = AppDriver.startNext();
        // The welcome screen opens registration for a result, so the intent is taken from the
        // for-result queue.
        click(welcome, R.id.welcome_sign_up_button);
        IntentForResult toRegister = shadowOf(welcome).getNextStartedActivityForResult();
        RegisterActivity register = AppDriver.start(toRegister.intent);

        // The agent type needs no company, so this form is complete without typing one.
        fill(register, "Pim", "081 234 5678", "pim@welcome.example", R.id.fragment_register_agent_button);
        click(register, R.id.fragment_register_sign_up_pro_textview);
        // A successful registration finishes the screen; waiting for that ensures the result has
        // been set before it is handed back.
        AppDriver.idleUntil(register::isFinishing);
        // The welcome screen shows the success message only after it receives the result.
        returnResult(welcome, toRegister, register);
        assertTrue(SessionJobsTest.shows(welcome, welcome.getString(R.string.register_success_msg)));
    }

    @Test
    public void signingUpForProFromTheDrawerIsAnnouncedOnTheDashboard() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("nok@siamprime.example", "prime456");
        SessionJobsTest.pickInDrawer(dashboard, R.id.navigation_drawer_item_sign_up_for_pro);
        IntentForResult toWelcome = shadowOf(dashboard).getNextStartedActivityForResult();
        WelcomeActivity welcome = AppDriver.start(toWelcome.intent);
        // Setting the calling activity by hand lets the welcome screen see that the dashboard
        // opened it for a result, so it can pass the success on.
        shadowOf(welcome).setCallingActivity(dashboard.getComponentName());
        click(welcome, R.id.welcome_sign_up_button);
        IntentForResult toRegister = shadowOf(welcome).getNextStartedActivityForResult();
        RegisterActivity register = AppDriver.start(toRegister.intent);

        fill(register, "Lek", "089 555 0101", "lek@drawer.example", R.id.fragment_register_broker_button);
        type(register, R.id.fragment_register_company_edittext, "Lek Realty");
        click(register, R.id.fragment_register_sign_up_pro_textview);
        AppDriver.idleUntil(register::isFinishing);
        returnResult(welcome, toRegister, register);
        // The welcome screen finishes after receiving success, so its own result can then be
        // chained back to the dashboard.
        assertTrue(welcome.isFinishing());
        returnResult(dashboard, toWelcome, welcome);
        assertTrue(SessionJobsTest.shows(dashboard, dashboard.getString(R.string.register_success_msg)));
    }

    @Test
    public void registerNamesTheFirstMissingOrWrongField() throws Exception {
        AppDriver.setUp();
        RegisterActivity register = AppDriver.start(new Intent(AppDriver.app(), RegisterActivity.class));
        // With the form incomplete, each tap names only the first failing field, in the order
        // name, phone, email, type and then company.
        click(register, R.id.fragment_register_sign_up_pro_textview);
        assertToast(register, R.string.register_validate_name);
        type(register, R.id.fragment_register_name_edittext, "Pim");
        click(register, R.id.fragment_register_sign_up_pro_textview);
        assertToast(register, R.string.register_validate_phone);
        type(register, R.id.fragment_register_phone_edittext, "081 234 5678");
        // An address with nothing after the @ fails the email check.
        type(register, R.id.fragment_register_email_edittext, "pim@");
        click(register, R.id.fragment_register_sign_up_pro_textview);
        assertToast(register, R.string.register_validate_email);
        type(register, R.id.fragment_register_email_edittext, "pim@check.example");
        click(register, R.id.fragment_register_sign_up_pro_textview);
        assertToast(register, R.string.register_choose_type);
        // The developer type requires a company, which is still empty at this point.
        click(register, R.id.fragment_register_developer_button);
        click(register, R.id.fragment_register_sign_up_pro_textview);
        assertToast(register, R.string.register_validate_company);
        AppDriver.idleFor(500);
        // No dialog fragment and an unfinished screen show that none of these attempts was
        // submitted.
        assertTrue(register.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(register.isFinishing());
    }

    @Test
    public void aRegistrationTheServerRefusesShowsTheFailure() throws Exception {
        AppDriver.setUp();
        RegisterActivity register = AppDriver.start(new Intent(AppDriver.app(), RegisterActivity.class));
        fill(register, "Somchai", "02 123 4567", "somchai@siamprime.example", R.id.fragment_register_owner_button);
        click(register, R.id.fragment_register_sign_up_pro_textview);
        // The refusal is shown as text on the screen, and the screen stays open so the user can
        // retry.
        AppDriver.idleUntil(() -> SessionJobsTest.shows(register, register.getString(R.string.register_fail_msg)));
        assertFalse(register.isFinishing());
    }

    @Test
    public void aBrokersCompanyIsNotSentOnceTheUserSwitchesToOwner() throws Exception {
        AppDriver.setUp();
        RegisterActivity register = AppDriver.start(new Intent(AppDriver.app(), RegisterActivity.class));
        // The phone is left empty so the first tap stops at validation after the broker company
        // has been typed.
        fill(register, "Mai", "", "mai@owner.example", R.id.fragment_register_broker_button);
        type(register, R.id.fragment_register_company_edittext, "Mai Realty");
        click(register, R.id.fragment_register_sign_up_pro_textview);
        assertToast(register, R.string.register_validate_phone);
        type(register, R.id.fragment_register_phone_edittext, "081 000 1111");
        click(register, R.id.fragment_register_owner_button);
        click(register, R.id.fragment_register_sign_up_pro_textview);
        AppDriver.idleUntil(register::isFinishing);
        // The last logged analytics event carries the registration; getString returns null for the
        // company, so the joined string reads "Owner null", proving the broker company was
        // dropped.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(register).getEvents();
        Bundle sent = events.get(events.size() - 1).second;
        assertEquals("Owner null", sent.getString("user_type") + " " + sent.getString("user_company"));
    }

    @Test
    public void recoverFromTheLogInScreenChecksTheEmailThenConfirms() throws Exception {
        AppDriver.setUp();
        LoginActivity login = AppDriver.start(new Intent(AppDriver.app(), LoginActivity.class));
        click(login, R.id.login_forgot_password);
        RecoverPasswordActivity recover = AppDriver.startNext();

        // The malformed address is rejected on the client, so its dialog is present at once,
        // without any wait.
        recover(recover, "nok@siamprime");
        assertTrue(shown(recover, RecoverInvalidDialogFragment.class));
        recover(recover, "nok@siamprime.example");
        AppDriver.idleUntil(() -> shown(recover, RecoverSuccessDialogFragment.class));
        DialogFragment success = (DialogFragment) recover.getSupportFragmentManager()
                .findFragmentByTag(RecoverSuccessDialogFragment.class.getName());
        ((AlertDialog) success.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertTrue(recover.isFinishing());
    }

    @Test
    public void recoverWhileTheServerIsDownShowsTheError() throws Exception {
        AppDriver.setUp();
        String url = System.getProperty("fys.api.url");
        // Binding port 0 picks a free port, and the try block closes it at once, so the URL points
        // at a port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("fys.api.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            // Binding after the property changes lets the services pick up the closed-port URL.
            AppDriver.bindServices();
            RecoverPasswordActivity recover = AppDriver.start(new Intent(AppDriver.app(), RecoverPasswordActivity.class));
            recover(recover, "nok@siamprime.example");
            AppDriver.idleUntil(() -> shown(recover, RecoverErrorDialogFragment.class));
            assertNull(recover.getSupportFragmentManager().findFragmentByTag(RecoverSuccessDialogFragment.class.getName()));
        } finally {
            // Restored in finally, even if an assertion fails, so later tests reach the server
            // again.
            System.setProperty("fys.api.url", url);
        }
    }

    /**
     * The type button is tapped last, and since click idles after each tap, each tap is handled
     * before the next.
     */
    private static void fill(RegisterActivity register, String name, String phone, String email, int typeButton) {
        type(register, R.id.fragment_register_name_edittext, name);
        type(register, R.id.fragment_register_phone_edittext, phone);
        type(register, R.id.fragment_register_email_edittext, email);
        click(register, typeButton);
    }

    private static void recover(RecoverPasswordActivity recover, String email) {
        type(recover, R.id.fragment_recoverpassword_email_edittext, email);
        click(recover, R.id.fragment_recover_password_textview);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap; ButterKnife takes the next one only after this one's frame. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.idle();
    }

    private static void assertToast(Activity activity, int message) {
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The recover dialogs are looked up by their class-name tag, so a non-null result means that
     * dialog has been added.
     */
    private static boolean shown(FragmentActivity activity, Class<? extends DialogFragment> dialog) {
        return activity.getSupportFragmentManager().findFragmentByTag(dialog.getName()) != null;
    }

    /** Hands the callee's result to the caller, as Android does when the callee finishes. */
    private static void returnResult(Activity caller, IntentForResult request, Activity callee) {
        // Copies the callee's result code and data into the caller's onActivityResult, then idles
        // so the resulting UI updates run.
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppDriver.idle();
    }
}
