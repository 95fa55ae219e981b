/*
 * Checks that choosing invite in the navigation drawer starts the invitation only after the drawer
 * has closed, and that an invite event is recorded. The test logs in, drains the activities the
 * dashboard started for result during start-up, and opens the drawer. It then picks the invite
 * item and checks that nothing has started yet. Next it lets time pass and draws a frame through
 * frame(), so the drawer animation finishes. Only then is the started intent read.
 */
package co.renmevex.android.pro.invite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.InviteEvent;
import com.google.android.gms.appinvite.AppInviteInvitation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import co.renmevex.android.pro.AppDriver;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {

    /**
     * Runs after every test and waits on AppDriver's service binding before the next test begins.
     */
    @After
    public void letTheRequestThreadsBind() {
        AppDriver.awaitServiceBinding();
    }

    @Test
    public void inviteFromTheDrawerStartsTheInvitationOnceTheDrawerHasClosed() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.drawer_layout);
        NavigationView navigation = (NavigationView) dashboard.findViewById(R.id.navigation_view);
        // Each call removes one queued start-for-result, so the loop ends when none are left. The
        // later reads then see only what the invite item starts.
        while (shadowOf(dashboard).getNextStartedActivityForResult() != null) {
            // the start-up's own requests are not this job's
        }
        drawer.openDrawer(GravityCompat.START);
        frame(dashboard);
        navigation.getMenu().performIdentifierAction(R.id.navigation_drawer_item_invite, 0);
        // Nothing is started right after the tap. The invitation waits for the drawer to close,
        // and this check proves that delay.
        assertNull(shadowOf(dashboard).peekNextStartedActivityForResult());

        // One more frame lets the drawer finish closing, which releases the deferred invitation.
        frame(dashboard);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        ShadowActivity.IntentForResult invite = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(5, invite.requestCode);
        assertEquals(AppInviteInvitation.ACTION_APP_INVITE, invite.intent.getAction());
        // The invite's data URI is the app's own scheme resource, and its message is the invite
        // message resource.
        assertEquals(Uri.parse(dashboard.getString(R.string.fys_scheme)), invite.intent.getData());
        assertEquals(dashboard.getString(R.string.app_invite_message),
                invite.intent.getStringExtra(AppInviteInvitation.EXTRA_MESSAGE));
        List<AnswersEvent<?>> events = Answers.getInstance().getEvents();
        // The newest recorded event must be an InviteEvent, so the invite is logged after any
        // event fired earlier in the flow.
        assertTrue(events.get(events.size() - 1) instanceof InviteEvent);
    }

    /** Lets the drawer's animation run: time passes, then the window draws a frame. */
    private static void frame(Activity activity) {
        // A second of clock passes so the drawer animation reaches its end.
        AppDriver.idleFor(1000);
        View root = activity.getWindow().getDecorView();
        // The root must already be laid out with a non-zero size, since Bitmap.createBitmap
        // rejects a zero width or height. Drawing the decor view is what lets the drawer move.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // Runs whatever drawing posted to the main looper.
        AppDriver.idle();
    }
}
