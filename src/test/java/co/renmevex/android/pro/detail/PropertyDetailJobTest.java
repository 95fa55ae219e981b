/*
 * Robolectric tests of the property detail screen, plus the helpers the other detail tests share:
 * openFirstCard, openFromProjectDirectory, card, loaded, text and frame. A detail is reached by
 * logging in through AppDriver and tapping a list card, either on the dashboard or in a project's
 * list picked from the drawer. loaded then waits until the loading layout is gone. The tests cover
 * the facts, badges, map, amenities, call and directions actions of an own listing and of another
 * agency's listing, recovery from a failed request, what changes once the session ends, and how
 * Gson reads prices, states and fees. One test points the fys.api.url system property at a local
 * ListingsServer and puts it back in a finally block.
 */
package co.renmevex.android.pro.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import co.renmevex.android.pro.AppDriver;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.app.PropertyDetailActivity;
import co.renmevex.android.pro.core.dto.fys.v1.Price;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyState;
import co.renmevex.android.pro.fragment.PropertyDetailFragment;
import co.renmevex.android.pro.fragment.dialog.AmenitiesDialogFragment;
import co.renmevex.android.pro.intent.PropertyDetailIntent;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;
import co.renmevex.android.pro.screen.dashboard.property.PropertyListFromDetailActivity;
import co.renmevex.android.pro.util.DateUtil;
import co.renmevex.android.pro.widget.ExpandableTextView;
import listingsserver.ListingsServer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The property detail screen, opened from a list card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PropertyDetailJobTest {

    /**
     * The id that the agency list must be started with when view all is tapped on the other
     * agency's listing.
     */
    static final String GULF_ID = "097eb42c-e3a4-5319-88ce-99ff45bd631a";

    /**
     * Runs after each test, waiting on AppDriver's service binding before the next test begins.
     */
    @After
    public void letTheRequestThreadsBind() {
        AppDriver.awaitServiceBinding();
    }

    @Test
    public void aCardOpensTheOwnListingWithItsFactsMapAmenitiesAndActions() throws Exception {
        PropertyDetailActivity detail = openFirstCard();
        // A listing with a project shows three tabs, and the placeholder tabs shown while loading
        // have the same count.
        TabLayout loadingTabs = (TabLayout) detail.findViewById(R.id.property_details_loading_tabs);
        assertEquals(3, loadingTabs.getTabCount());
        assertEquals(3, ((TabLayout) detail.findViewById(R.id.tabs)).getTabCount());
        assertEquals("1-bedroom apartment in Hua Hin Town", text(detail, R.id.property_detail_title_textview));
        assertEquals("17,000", text(detail, R.id.property_detail_rent_price_value));
        assertEquals(View.GONE, detail.findViewById(R.id.property_detail_sale_price_layout).getVisibility());
        // the project's fee per sqm (38) times the living area (54)
        assertEquals("2,052", text(detail, R.id.property_common_fee_price));
        assertEquals("54 sqm", text(detail, R.id.property_detail_living_area_textview));
        assertEquals("1 bed", text(detail, R.id.property_detail_bedrooms_textview));
        // The id text begins with a space, and the whole text is compared, space included.
        assertEquals(" ID: SIA-1053", text(detail, R.id.property_detail_id_textview));
        assertEquals("Published", text(detail, R.id.property_state_textview));
        assertTrue(text(detail, R.id.property_detail_last_modified_textview).startsWith("Last modified "));
        // The own listing shows the new badge but neither co-broke nor exclusive, and its agency
        // card and contact button stay hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.newTextView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.coBrokeTextView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.exclusiveTextView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.agency_card_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.contact_button).getVisibility());

        ExpandableTextView description = (ExpandableTextView) detail.findViewById(R.id.property_detail_description_expandable_textview);
        assertTrue(description.getText().toString().startsWith("Apartment of 54 sqm"));
        View more = description.findViewById(R.id.expand_collapse);
        // The loaded description is short, so the expand/collapse control starts hidden.
        assertEquals(View.GONE, more.getVisibility());
        // Six lines ("Pool" five times, then "Gym") exceed the collapsed limit of five lines
        // asserted below, so the control shows after a short idle.
        description.setText(Strings.repeat("Pool\n", 5) + "Gym");
        AppDriver.idleFor(100);
        assertEquals(View.VISIBLE, more.getVisibility());
        // Forty repeats of a 30-character sentence make 1,200 characters on one line, which
        // overflow by wrapping. The body stays at five lines until the control is clicked, which
        // lifts the limit to Integer.MAX_VALUE.
        description.setText(Strings.repeat("Close to shops and transport. ", 40));
        AppDriver.idleFor(100);
        TextView body = (TextView) description.findViewById(R.id.expandable_text);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(5, body.getMaxLines());
        more.performClick();
        assertEquals(Integer.MAX_VALUE, body.getMaxLines());

        // The map fragment lives in the child fragment manager of the PropertyDetailFragment, so
        // the activity's fragments are searched for that page first.
        SupportMapFragment map = null;
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof PropertyDetailFragment) {
                map = (SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.property_detail_map_layout);
            }
        }
        // A one-element array lets the callback hand the map out; the assertions read it right
        // after getMapAsync, so they rely on the callback having run by then.
        final GoogleMap[] lite = new GoogleMap[1];
        map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                lite[0] = googleMap;
            }
        });
        // The camera is centred on the listing's latitude at zoom 16.
        assertEquals(12.555092, lite[0].getCameraPosition().target.latitude, 1e-6);
        assertEquals(16f, lite[0].getCameraPosition().zoom, 0f);

        detail.findViewById(R.id.property_detail_amenities_card).performClick();
        AppDriver.idle();
        // The amenities dialog is found by its class name used as the tag, and it lists five rows
        // for this listing.
        AmenitiesDialogFragment amenities = (AmenitiesDialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(AmenitiesDialogFragment.class.getName());
        RecyclerView rows = (RecyclerView) amenities.getDialog().findViewById(R.id.amenities_recyclerview);
        assertEquals(5, rows.getAdapter().getItemCount());
        amenities.dismiss();
        AppDriver.idle();

        // The agent card's call button starts an ACTION_DIAL intent carrying the agent's number as
        // a tel: URI.
        detail.findViewById(R.id.agent_card_call_button).performClick();
        AppDriver.idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+66 81 111 0002", dial.getDataString());

        // Directions go to the maps app's package, with a URL whose daddr is the listing's
        // latitude and longitude.
        detail.findViewById(R.id.find_directions).performClick();
        AppDriver.idle();
        Intent directions = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", directions.getComponent().getPackageName());
        assertEquals("http://maps.google.com/maps?f=d&daddr=12.555092,99.956887", directions.getDataString());
        AppDriver.screenshot(detail, "j12-detail");
    }

    @Test
    public void aPriceStateOrDateInAnotherFormIsReadAsSuch() {
        Gson gson = new Gson();
        // The price value here is text rather than a number, and toString puts the currency before
        // it.
        assertEquals("THB On request", gson.fromJson("{\"value\":\"On request\",\"currency\":\"THB\"}", Price.class).toString());
        // A state object with no fields reads as UNKNOWN.
        assertEquals(PropertyState.State.UNKNOWN, gson.fromJson("{}", PropertyState.class).getCurrentState());
        // Listed three days and ten minutes ago, with a seven-digit fraction: not new.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Three days and ten minutes is (3 × 24 × 60 + 10) = 4,330 minutes, times 60,000 ms. The
        // time is formatted to whole seconds in UTC, and the seven-digit fraction and Z are
        // appended after it.
        String listed = utc.format(new Date(System.currentTimeMillis() - (3 * 24 * 60 + 10) * 60000L));
        assertFalse(DateUtil.isThisNewPropertyByTime(listed + ".9990000Z"));
    }

    @Test
    public void anotherAgencysListingAddsTheAgencyCardWithCallAndViewAll() throws Exception {
        // The first listing in the Silom Skyline project belongs to another agency, which brings
        // the co-broke badge, the agency card and the contact button.
        PropertyDetailActivity detail = openFromProjectDirectory("Silom Skyline");
        assertEquals(" ID: GUL-1006", text(detail, R.id.property_detail_id_textview));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.coBrokeTextView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.newTextView).getVisibility());
        assertEquals("Gulf Estates", text(detail, R.id.agency_card_agency_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.contact_button).getVisibility());

        // The agency card's call button dials the agency's number rather than the agent's.
        detail.findViewById(R.id.agency_card_call_button).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+66 38 444 5566", dial.getDataString());

        AppDriver.idle();
        // View all starts the agency's list with type "agency" and GULF_ID, and the test waits
        // until that list has rows.
        detail.findViewById(R.id.agency_card_view_all_button).performClick();
        PropertyListFromDetailActivity agencyList = AppDriver.startNext();
        assertEquals("agency", agencyList.getIntent().getStringExtra("type"));
        assertEquals(GULF_ID, agencyList.getIntent().getStringExtra("id"));
        RecyclerView list = (RecyclerView) agencyList.findViewById(R.id.container_property_project);
        AppDriver.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aFailedRequestShowsTryAgainWhichLoadsOnceTheServerAnswers() throws Exception {
        AppDriver.logIn("somchai@siamprime.example", "prime123");
        // Port 0 starts the server on a free port; the greedy pattern strips everything up to the
        // last colon, so a URL ending in ":5431" leaves "5431" for the restart below.
        ListingsServer server = ListingsServer.start(0);
        int port = Integer.parseInt(server.url().replaceAll(".*:", ""));
        // The previous API URL is kept so that the finally block can restore it and rebind.
        String shared = System.getProperty("fys.api.url");
        System.setProperty("fys.api.url", server.url());
        AppDriver.bindServices();
        // Services are bound to the new URL before the server stops, so the detail's first request
        // fails.
        server.stop();
        try {
            PropertyDetailActivity detail = AppDriver.start(new PropertyDetailIntent(AppDriver.app(),
                    "fcd82531-8a98-5184-ba25-4a3e0bcb916b", "Studio condominium in Silom", null, null, true));
            View error = detail.findViewById(R.id.property_details_error_layout);
            // The loading layout shows first and gives way to the error layout once the failed
            // request comes back.
            assertEquals(View.VISIBLE, detail.findViewById(R.id.property_details_loading_layout).getVisibility());
            AppDriver.idleUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, detail.findViewById(R.id.property_details_loading_layout).getVisibility());

            // Restarting on the same port lets the already bound services reach the server again;
            // try again hides the error at once, and the detail then loads.
            server = ListingsServer.start(port);
            detail.findViewById(R.id.property_details_error_try_again_button).performClick();
            assertEquals(View.GONE, error.getVisibility());
            loaded(detail);
            assertEquals("Studio condominium in Silom", text(detail, R.id.property_detail_title_textview));
        } finally {
            // Whichever server is running is stopped, the saved URL is restored and services are
            // rebound, so later tests run against the earlier setup.
            server.stop();
            System.setProperty("fys.api.url", shared);
            AppDriver.bindServices();
        }
    }

    @Test
    public void aListingWithoutProjectShowsStudioExclusiveGroundFloorAndNoProjectTabAndDirectionsNeedMaps() throws Exception {
        AppDriver.logIn("somchai@siamprime.example", "prime123");
        // This listing has no project: it reads as a studio, exclusive and on the ground floor,
        // with no common fee row and only two tabs, neighbourhood second.
        PropertyDetailActivity detail = loaded(AppDriver.<PropertyDetailActivity>start(new PropertyDetailIntent(
                AppDriver.app(), "34501666-1a81-5b92-a71e-b6d9292678cc", "Office in Ari", null, null, true)));
        assertEquals("Studio", text(detail, R.id.property_detail_bedrooms_textview));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.exclusiveTextView).getVisibility());
        // The floor text ends with the ground and floor strings joined, read from resources so
        // that the check follows those strings.
        assertTrue(text(detail, R.id.property_detail_type_textview).endsWith(
                detail.getString(R.string.ground) + detail.getString(R.string.floor)));
        assertEquals(View.GONE, detail.findViewById(R.id.property_layout_common_fee).getVisibility());
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(detail.getString(R.string.neighborhood), tabs.getTabAt(1).getText());
        // Without a project tab, the neighbourhood page's scroll view is still laid out as the
        // second page.
        assertNotNull(detail.findViewById(R.id.property_detail_neighborhood_scroll_view));

        // checkActivities(true) makes startActivity fail when no activity resolves the intent, so
        // with no maps app installed the directions tap ends in the install toast.
        shadowOf(AppDriver.app()).checkActivities(true);
        detail.findViewById(R.id.find_directions).performClick();
        AppDriver.idle();
        assertEquals("Please install Google Map to use this feature", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDetailLeftInTheBackgroundShowsAgainOnceTheSessionHasEnded() throws Exception {
        AppDriver.logIn("somchai@siamprime.example", "prime123");
        // The activity is built through a controller so that its lifecycle can be driven step by
        // step after setup.
        ActivityController<PropertyDetailActivity> controller = Robolectric.buildActivity(PropertyDetailActivity.class,
                new PropertyDetailIntent(AppDriver.app(), "fcd82531-8a98-5184-ba25-4a3e0bcb916b", "Studio condominium in Silom", null, null, true)).setup();
        PropertyDetailActivity detail = loaded(controller.get());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.coBrokeTextView).getVisibility());
        // The activity is paused and stopped, the session is ended with logout, and the restart
        // and resume then redraw the detail without the co-broke badge or the agency card.
        controller.pause().stop();
        new AuthTokenManager(AppDriver.app()).logout();
        controller.restart().resume();
        AppDriver.idle();
        assertEquals(View.GONE, detail.findViewById(R.id.coBrokeTextView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.agency_card_layout).getVisibility());
    }

    @Test
    public void aProjectCommonFeeWithoutValueHidesTheFeeRow() throws Exception {
        PropertyDetailActivity detail = openFirstCard();
        // The loaded detail becomes a JSON tree, and the project's CommonFee loses its Value. The
        // tree is parsed back and handed to each PropertyDetailFragment's updateUI, after which
        // the fee row hides.
        JsonObject json = new Gson().toJsonTree(detail.getPropertyDetail()).getAsJsonObject();
        json.getAsJsonObject("Project").getAsJsonObject("CommonFee").remove("Value");
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof PropertyDetailFragment) {
                ((PropertyDetailFragment) page).updateUI(new Gson().fromJson(json, PropertyDetail.class));
            }
        }
        assertEquals(View.GONE, detail.findViewById(R.id.property_layout_common_fee).getVisibility());
    }

    /** Logs in and taps the first card of the dashboard's list, one of the user's own listings. */
    static PropertyDetailActivity openFirstCard() throws Exception {
        // Logging in lands on the dashboard. Its list is polled until card finds a first property
        // card, which is tapped, and the started detail is returned once loaded sees it ready.
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        final RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.property_list_recyclerview);
        AppDriver.idleUntil(() -> card(list, 0) != null);
        card(list, 0).performClick();
        return loaded(AppDriver.<PropertyDetailActivity>startNext());
    }

    /** Logs in, picks the project in the drawer's project directory and taps its list's first card. */
    static PropertyDetailActivity openFromProjectDirectory(String project) throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        ((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        // frame after opening the drawer, and again after choosing the project item, lets each
        // transition run and draws before the next step.
        frame(dashboard);
        ((NavigationView) dashboard.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.navigation_drawer_item_project, 0);
        frame(dashboard);
        final RecyclerView projects = (RecyclerView) dashboard.findViewById(R.id.project_list_recyclerview);
        AppDriver.idleUntil(() -> projects.getAdapter() != null && projects.getAdapter().getItemCount() > 0);
        // Rows are scrolled into view one at a time, because findViewHolderForAdapterPosition only
        // finds rows that are laid out. The first row with a view whose text contains the project
        // name, ignoring case, gets its project card clicked.
        for (int i = 0; i < projects.getAdapter().getItemCount(); i++) {
            projects.scrollToPosition(i);
            AppDriver.idle();
            View row = projects.findViewHolderForAdapterPosition(i).itemView;
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, project, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                row.findViewById(R.id.card_view_project).performClick();
                break;
            }
        }
        // The tapped project card starts its list, which startNext returns.
        Activity projectList = AppDriver.startNext();
        final RecyclerView list = (RecyclerView) projectList.findViewById(R.id.container_property_project);
        // The list may show the last result until the project's own has arrived.
        AppDriver.idleUntil(() -> {
            ArrayList<View> found = new ArrayList<>();
            if (card(list, 0) != null) {
                card(list, 0).findViewsWithText(found, project, View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        // The first card is clicked only once it shows the project name, and the detail it starts
        // is returned after loaded.
        card(list, 0).performClick();
        return loaded(AppDriver.<PropertyDetailActivity>startNext());
    }

    /** The card of the list's position-th property (the list may start with a header). */
    static View card(RecyclerView list, int position) {
        // Children without a property_list_cardview, such as a header, are skipped; seen counts
        // only cards, and the post-increment compares before counting, so position 0 returns the
        // first card.
        int seen = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are searched, so a list not yet filled, or a position off
            // screen, gives null, which callers poll on.
            View card = list.getChildAt(i).findViewById(R.id.property_list_cardview);
            if (card != null && seen++ == position) {
                return card;
            }
        }
        return null;
    }

    /** Waits until the detail has arrived and its photos are ready (the loading layout goes). */
    static PropertyDetailActivity loaded(final PropertyDetailActivity detail) throws Exception {
        // Polls until the loading layout is GONE, then returns the same detail so that calls can
        // be chained.
        AppDriver.idleUntil(() -> detail.findViewById(R.id.property_details_loading_layout).getVisibility() == View.GONE);
        return detail;
    }

    static String text(Activity activity, int id) {
        // String.valueOf turns the CharSequence into a String, so equality checks compare text
        // rather than span objects.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /** Lets animations run: time passes, then the window draws a frame. */
    static void frame(Activity activity) {
        // A second of idle time passes first, then the decor view draws into an offscreen
        // ARGB_8888 bitmap of its own size, and a final idle follows the draw.
        AppDriver.idleFor(1000);
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        AppDriver.idle();
    }
}
