/*
 * Checks the co-brokering enquiry form opened from a property detail's contact button, under
 * Robolectric with native graphics. contact() taps the button, starts the queued EnquiryActivity
 * and waits for its fields to be prefilled. type() and send() then edit and submit the form. send
 * clears earlier toasts first, so the latest toast belongs to that tap. The tests cover a sent
 * enquiry, the form's own validation, a refusal from the server and a server that cannot be
 * reached.
 */
package co.renmevex.android.pro.detail;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import co.renmevex.android.pro.AppDriver;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.EnquiryActivity;
import co.renmevex.android.pro.app.PropertyDetailActivity;
import co.renmevex.android.pro.intent.PropertyDetailIntent;
import listingsserver.ListingsServer;

import static co.renmevex.android.pro.detail.PropertyDetailJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A co-brokering enquiry about another agency's property. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnquiryJobTest {

    /**
     * Waits for the service binding started during the test to finish before the next test begins.
     */
    @After
    public void letTheRequestThreadsBind() {
        AppDriver.awaitServiceBinding();
    }

    @Test
    public void theContactButtonOpensThePrefilledEnquiryWhichIsSentAndCloses() throws Exception {
        PropertyDetailActivity detail = PropertyDetailJobTest.openFromProjectDirectory("Silom Skyline");
        EnquiryActivity enquiry = contact(detail);
        // The form is prefilled with the property title, the listing agency, and the logged-in
        // account's email and phone.
        assertEquals("Co-brokering for 2-bedroom condominium in Silom", text(enquiry, R.id.property_detail_enquiry_title));
        assertEquals("by Gulf Estates", text(enquiry, R.id.property_detail_agency_name));
        assertEquals("somchai@siamprime.example", text(enquiry, R.id.property_detail_email_edittext));
        assertEquals("+66 81 111 0001", text(enquiry, R.id.property_detail_phone_edittext));
        // The name field is locked.
        assertFalse(enquiry.findViewById(R.id.property_detail_name_edittext).isEnabled());

        // The call menu item dials the listing agency's number.
        shadowOf(enquiry).clickMenuItem(R.id.menu_item_call);
        Intent dial = shadowOf(enquiry).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+66 38 444 5566", dial.getDataString());

        type(enquiry, R.id.property_detail_message_edittext, "Is the unit still free in June?");
        // Saves a screenshot of the filled form under this name.
        AppDriver.screenshot(enquiry, "j21-enquiry");
        send(enquiry);
        // A successful send finishes the activity, and the sent toast is then shown.
        AppDriver.idleUntil(enquiry::isFinishing);
        assertEquals(enquiry.getString(R.string.message_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachMissingOrInvalidFieldShowsItsToastInsteadOfSending() throws Exception {
        AppDriver.logIn("somchai@siamprime.example", "prime123");
        EnquiryActivity enquiry = contact(openGulfListing());
        // Fields are broken one at a time, in the order the form checks them: name, message,
        // email, phone. Each fix lets the next check's toast through.
        type(enquiry, R.id.property_detail_name_edittext, "");
        assertSendToasts(enquiry, R.string.enter_name);
        type(enquiry, R.id.property_detail_name_edittext, "Somchai Wongsa");
        assertSendToasts(enquiry, R.string.enter_message);
        type(enquiry, R.id.property_detail_message_edittext, "Still free?");
        // An email without an at sign counts as invalid.
        type(enquiry, R.id.property_detail_email_edittext, "somchai.example");
        assertSendToasts(enquiry, R.string.enter_email);
        type(enquiry, R.id.property_detail_email_edittext, "somchai@siamprime.example");
        type(enquiry, R.id.property_detail_phone_edittext, "");
        assertSendToasts(enquiry, R.string.enter_phone);
        // None of the sends finished the form.
        assertFalse(enquiry.isFinishing());
    }

    @Test
    public void theServersRefusalShowsItsMessageAndKeepsTheForm() throws Exception {
        AppDriver.logIn("somchai@siamprime.example", "prime123");
        EnquiryActivity enquiry = contact(openGulfListing());
        type(enquiry, R.id.property_detail_message_edittext, "Still free?");
        // Whitespace gets past the form's own phone check, so the request is sent and the server's
        // message is the toast.
        type(enquiry, R.id.property_detail_phone_edittext, "   ");
        send(enquiry);
        AppDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The sender's phone is missing.", ShadowToast.getTextOfLatestToast());
        assertFalse(enquiry.isFinishing());
    }

    @Test
    public void anEnquiryThatCannotReachTheServerShowsAnError() throws Exception {
        AppDriver.logIn("somchai@siamprime.example", "prime123");
        ListingsServer server = ListingsServer.start(0);
        // Saves the shared address so finally can restore it.
        String shared = System.getProperty("fys.api.url");
        System.setProperty("fys.api.url", server.url());
        AppDriver.bindServices();
        try {
            EnquiryActivity enquiry = contact(openGulfListing());
            // Stopped after the form has loaded, so only the send fails.
            server.stop();
            type(enquiry, R.id.property_detail_message_edittext, "Still free?");
            send(enquiry);
            AppDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(enquiry.getString(R.string.error_has_occurred), ShadowToast.getTextOfLatestToast());
            assertFalse(enquiry.isFinishing());
        } finally {
            // Runs even when an assertion fails: the server is stopped, the shared address
            // restored and the services bound to it again.
            server.stop();
            System.setProperty("fys.api.url", shared);
            AppDriver.bindServices();
        }
    }

    /** Opens Gulf Estates' listing as its project's list would. */
    private static PropertyDetailActivity openGulfListing() throws Exception {
        // Starts the detail screen for that listing id and title and hands it to
        // PropertyDetailJobTest.loaded.
        return PropertyDetailJobTest.loaded(AppDriver.<PropertyDetailActivity>start(new PropertyDetailIntent(
                AppDriver.app(), "afedcd0b-43bd-5758-b6e2-47a37aa8da45", "2-bedroom condominium in Silom", null, null, true)));
    }

    /** Taps the contact button and waits for the form to be filled from the user's agency. */
    private static EnquiryActivity contact(PropertyDetailActivity detail) throws Exception {
        detail.findViewById(R.id.contact_button).performClick();
        AppDriver.idle();
        final EnquiryActivity enquiry = AppDriver.startNext();
        // A non-empty name field marks the end of the prefill.
        AppDriver.idleUntil(() -> text(enquiry, R.id.property_detail_name_edittext).length() > 0);
        return enquiry;
    }

    private static void type(EnquiryActivity enquiry, int field, String value) {
        ((EditText) enquiry.findViewById(field)).setText(value);
    }

    private static void send(EnquiryActivity enquiry) {
        // Clearing toasts first means a later null check waits for this send's toast, and
        // getTextOfLatestToast reads only that toast.
        ShadowToast.reset();
        enquiry.findViewById(R.id.enquiry_send_button).performClick();
        AppDriver.idle();
    }

    private static void assertSendToasts(EnquiryActivity enquiry, int message) {
        send(enquiry);
        assertEquals(enquiry.getString(message), ShadowToast.getTextOfLatestToast());
    }
}
