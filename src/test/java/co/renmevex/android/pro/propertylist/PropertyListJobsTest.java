/*
 * Runs the app's property list screens end to end under Robolectric, as a user would. Most tests
 * log in through the log-in screen, build the dashboard or the agency list from the intent that
 * log-in queued, and wait on loading views before reading counts, subtitles and card text. A test
 * can start its own ListingsServer and stop it partway through, so that requests fail. The After
 * hooks stop those servers and call AppDriver.startServer again. Every gesture helper idles the
 * main looper afterwards, so later reads see the UI that the gesture produced.
 */
package co.renmevex.android.pro.propertylist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.renmevex.android.pro.AppDriver;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.PropertyDetailActivity;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.core.dto.fys.v1.Facet;
import co.renmevex.android.pro.core.dto.fys.v1.Property;
import co.renmevex.android.pro.core.dto.fys.v1.SearchCriteriaQuery;
import co.renmevex.android.pro.event.FilterPropertyEvent;
import co.renmevex.android.pro.event.TryAgainEvent;
import co.renmevex.android.pro.fragment.FysFragment;
import co.renmevex.android.pro.intent.PropertyDetailIntent;
import co.renmevex.android.pro.model.Filter;
import co.renmevex.android.pro.model.FilterItem;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;
import co.renmevex.android.pro.screen.dashboard.property.PropertyListFromDetailActivity;
import co.renmevex.android.pro.screen.login.LoginActivity;
import co.renmevex.android.pro.screen.searchcriteria.SearchCriteriaActivity;
import co.renmevex.android.pro.service.FysSpiceManager;
import co.renmevex.android.pro.service.OfflineSpiceService;
import co.renmevex.android.pro.widget.FilterItemView;
import co.renmevex.android.pro.widget.FysCheckButton;
import listingsserver.ListingsServer;

import com.appyvet.rangebar.RangeBar;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The agency's property list, its facet drawer, the search criteria with the local cache they
 * rest on, and the list of one agency, run as a user would against the
 * replacement server. Account of Siam Prime: seven rentals (one in Hua Hin, at 17,000 a month,
 * listed first as the newest) and eight sales; its published listings are six rentals and, among
 * residential types, four sales.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PropertyListJobsTest {

    /**
     * Servers started by ownServer during the current test. JUnit 4 creates a new instance for
     * each test method, so the list starts empty every time.
     */
    private final List<ListingsServer> ownServers = new ArrayList<>();

    @After
    public void pointTheAppBackAtTheSharedServer() throws IOException {
        // Each server is stopped so that its port is released, even when the test failed partway
        // through.
        for (ListingsServer server : ownServers) {
            server.stop();
        }
        // This call runs after every test, including tests that never started a server of their
        // own.
        AppDriver.startServer();
    }

    @After
    public void letTheRequestThreadsBind() {
        AppDriver.awaitServiceBinding();
    }

    // The property list

    @Test
    public void afterLogInTheListShowsTheAgencysPropertiesAndACardOpensItsDetail() throws Exception {
        // Log-in is followed by a search, so awaitSearch must finish before any count or card is
        // read.
        DashBoardActivity dashboard = dashboard(logIn()).get();
        awaitSearch(dashboard);
        assertEquals("7 matched properties for rent", text(dashboard, R.id.count_textview));
        assertEquals("7 matches", text(dashboard, R.id.filter_list_count_textview));
        RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.property_list_recyclerview);
        // The adapter holds one more item than the seven counted properties, so property cards
        // start at position 1, both here and in rentPrices.
        assertEquals(8, list.getAdapter().getItemCount());

        View card = row(list, 1);
        assertEquals("1-bedroom apartment in Hua Hin Town", text(card, R.id.property_list_project_name));
        assertEquals("17,000", text(card, R.id.property_list_rent_price_textview));
        assertEquals(View.GONE, card.findViewById(R.id.property_list_sale_price_layout).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.newTextView).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.coBrokeTextView).getVisibility());
        // Its three photos and the map page, once the card has fetched its detail.
        ViewPager photos = (ViewPager) card.findViewById(R.id.property_list_picture_imageview);
        // A single idle is not enough here, because the pages arrive only after the card's detail
        // request answers. The wait ends when the pager reports four pages.
        AppDriver.idleUntil(() -> photos.getAdapter().getCount() == 4);
        AppDriver.screenshot(dashboard, "propertylist-dashboard");

        card.findViewById(R.id.property_list_cardview).performClick();
        // This takes the intent from the application shadow's queue of started activities.
        // Robolectric does not actually launch the detail screen.
        Intent detail = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(PropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a9e23f97-08a6-5061-816a-86ea879d1535", detail.getStringExtra(PropertyDetailIntent.EXTRA_PROPERTY_ID));
    }

    @Test
    public void aFailedSearchShowsTheSavedResultWithTryAgain() throws Exception {
        // The port is 0 here. The real port is read back from server.url() when the same address
        // must answer again.
        ListingsServer server = ownServer(0);
        ActivityController<DashBoardActivity> controller = dashboard(logIn());
        DashBoardActivity dashboard = controller.get();
        awaitSearch(dashboard);

        // The server goes down while the dashboard is already showing results, so something from
        // the first search exists to fall back on.
        server.stop();
        // Pausing and stopping, then restarting and resuming, makes the dashboard search again
        // when it returns to the foreground. The idle in between lets the work queued by stop run
        // first.
        controller.pause().stop();
        AppDriver.idle();
        controller.restart().resume();
        awaitSearch(dashboard);
        assertEquals("7 saved properties (offline)", text(dashboard, R.id.count_textview));
        assertEquals(8, ((RecyclerView) dashboard.findViewById(R.id.property_list_recyclerview)).getAdapter().getItemCount());
        // These ids belong to the Snackbar of the design support library, not to the app's own
        // layouts.
        assertEquals(dashboard.getString(R.string.no_network), text(dashboard, android.support.design.R.id.snackbar_text));
        assertEquals(dashboard.getString(R.string.try_again), text(dashboard, android.support.design.R.id.snackbar_action));
    }

    @Test
    public void withNothingSavedAFailedSearchShowsTheErrorAndTryAgainReloads() throws Exception {
        ListingsServer server = ownServer(0);
        Intent next = logIn();
        // The server stops after log-in but before the dashboard exists, so the very first search
        // fails and no result has been saved.
        server.stop();
        DashBoardActivity dashboard = dashboard(next).get();
        awaitSearch(dashboard);
        View error = dashboard.findViewById(R.id.property_list_error_layout);
        assertEquals(View.VISIBLE, error.getVisibility());
        AppDriver.screenshot(dashboard, "propertylist-failure");

        // The greedy ".*:" removes everything up to the last colon, so a url ending in ":43125"
        // gives 43125. The new server then answers at the address already stored in fys.api.url.
        ownServer(Integer.parseInt(server.url().replaceAll(".*:", "")));
        click(dashboard.findViewById(R.id.error_try_again_button));
        awaitSearch(dashboard);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("7 matched properties for rent", text(dashboard, R.id.count_textview));
    }

    @Test
    public void withoutNetworkAndNothingSavedTheDrawerAndListShowTheError() throws Exception {
        Intent next = logIn();
        // The network goes away before the dashboard is created. The NetworkInfo returned by
        // offline() is not needed here.
        offline();
        DashBoardActivity dashboard = dashboard(next).get();
        // The drawer's error view is the one waited on. The list's error view is then checked
        // without any further idling.
        AppDriver.idleUntil(() -> dashboard.findViewById(R.id.filter_list_error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.property_list_error_layout).getVisibility());
    }

    @Test
    public void noMatchOffersToResetTheFilters() throws Exception {
        ActivityController<DashBoardActivity> controller = dashboard(logIn());
        DashBoardActivity dashboard = controller.get();
        awaitSearch(dashboard);
        SearchCriteriaActivity criteria = openCriteria(controller);
        // Commercial offices for sale match none of the agency's listings, so the search returns
        // nothing while a filter is set.
        click(criteria.findViewById(R.id.commercial_button));
        click(criteria.findViewById(R.id.office_button));
        search(criteria, controller);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.property_list_no_matching_layout).getVisibility());
        assertEquals(dashboard.getString(R.string.no_matching_properties), text(dashboard, R.id.filter_list_count_textview));

        click(dashboard.findViewById(R.id.reset_filter_button));
        // awaitCount is used instead of awaitSearch, because the reload after a reset can start
        // after awaitSearch has already returned.
        awaitCount(dashboard);
        assertEquals(View.GONE, dashboard.findViewById(R.id.property_list_no_matching_layout).getVisibility());
        assertEquals("7 matched properties for rent", text(dashboard, R.id.count_textview));
    }

    @Test
    public void unfilteredCriteriaThatFindNothingOfferToAddAListing() throws Exception {
        // The minimum of 0 rooms leaves only the property type and the sale choice to exclude
        // everything.
        saveOfficesForSale(0);
        DashBoardActivity dashboard = dashboard(logIn()).get();
        awaitSearch(dashboard);
        // No facet is checked here, so the no-listing layout appears instead of the no-matching
        // one.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.property_list_no_listing_layout).getVisibility());
        click(dashboard.findViewById(R.id.add_listing_button));
        Intent browser = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(dashboard.getString(R.string.fys_website), browser.getDataString());
    }

    @Test
    public void savedCriteriaWithMoreRoomsThanListedStartTheStepperFromAny() throws Exception {
        // A minimum of 7 rooms is stored, which the bedroom stepper shows as "Any". One press on
        // plus then moves it to "1+".
        saveOfficesForSale(7);
        ActivityController<DashBoardActivity> controller = dashboard(logIn());
        awaitSearch(controller.get());
        View bedrooms = openCriteria(controller).findViewById(R.id.minimum_bedrooms);
        assertEquals("Any", text(bedrooms, R.id.rooms_text));
        click(bedrooms.findViewById(R.id.rooms_plus_button));
        assertEquals("1+", text(bedrooms, R.id.rooms_text));
    }

    /** Criteria left from an earlier run of the app: offices for sale, which the agency has none of. */
    private static void saveOfficesForSale(int minRooms) throws Exception {
        // AppDriver.setUp runs before anything else touches the application, because this cache
        // write happens before logIn.
        AppDriver.setUp();
        // A separate manager bound to OfflineSpiceService writes the criteria cache that the
        // dashboard later reads.
        FysSpiceManager offline = new FysSpiceManager(OfflineSpiceService.class);
        offline.start(AppDriver.app());
        // A one-element array lets the anonymous callback set a flag that the idleUntil lambda can
        // read, since both may only capture effectively final locals.
        final boolean[] saved = {false};
        // minRooms is the only argument that changes between callers. All the other values are
        // fixed for both tests that use this helper.
        RequestFactory.with(offline).saveSearchCriteriaCache(null, null, 1, Arrays.asList(32), 0, 100000000, minRooms, 0, 0,
                null, 5, new RequestCallback<SearchCriteriaQuery>() {
                    @Override
                    public void onProgress(boolean inProgress) {
                    }

                    @Override
                    public void onSuccess(SearchCriteriaQuery result) {
                        saved[0] = true;
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
        // Only onSuccess sets the flag, so the wait ends on a successful save and never on an
        // error.
        AppDriver.idleUntil(() -> saved[0]);
        // The manager's work is done once the save has been confirmed.
        offline.shouldStop();
    }

    @Test
    public void resetLocationSearchesAroundTheStoredLocation() throws Exception {
        // As a search near a place and then a move of the map leave it.
        AppDriver.setUp();
        // These values are written into the app controller before log-in, so the first search
        // already sees a stored location with the default map turned off.
        RenmeVexApplication.getAppController().getCurrentLocation().set("Soi 88, Hua Hin");
        RenmeVexApplication.getAppController().getLatitudeCurrentLocation().set("12.555");
        RenmeVexApplication.getAppController().getLongitudeCurrentLocation().set("99.957");
        RenmeVexApplication.getAppController().getDefaultMap().set(false);
        DashBoardActivity dashboard = dashboard(logIn()).get();
        awaitSearch(dashboard);
        // Even with the stored location, the first search still counts all seven rentals.
        assertEquals("7 matched properties for rent", text(dashboard, R.id.count_textview));

        // The snackbar's action starts a search around the stored coordinates. That search finds
        // the single rental near them, and the toolbar title takes the stored place name.
        click(dashboard.findViewById(android.support.design.R.id.snackbar_action));
        awaitCount(dashboard);
        assertEquals("1 matched property for rent", text(dashboard, R.id.count_textview));
        assertEquals("Soi 88, Hua Hin", ((Toolbar) dashboard.findViewById(R.id.actionBar)).getTitle());
    }

    @Test
    public void fromFiveHundredPropertiesTheCountNamesTheTotalToo() throws Exception {
        DashBoardActivity dashboard = dashboard(logIn()).get();
        // The drawer fragment's Otto bus carries the search results, so posting to it drives the
        // list directly.
        Bus bus = ((FysFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.filter_drawer_container)).getBus();
        final List<Property> shown = new ArrayList<>();
        // Otto finds the @Subscribe method on the registered object. Every FilterPropertyEvent
        // posted while it is registered adds its properties to shown.
        Object listener = new Object() {
            @Subscribe
            public void onFilterProperty(FilterPropertyEvent event) {
                shown.addAll(event.getProperties());
            }
        };
        bus.register(listener);
        // TryAgainEvent makes the drawer search again. The listener is unregistered afterwards, so
        // the events posted later are not collected.
        bus.post(new TryAgainEvent());
        awaitSearch(dashboard);
        bus.unregister(listener);

        List<Property> many = new ArrayList<>();
        // The list is built by repeating the real results until it reaches at least 500 items. The
        // loop ends only if the search delivered at least one property.
        while (many.size() < 500) {
            many.addAll(shown);
        }
        // 500 is the threshold. At 500 shown out of a total of 1200, the text names both numbers,
        // and at 499 it gives only the count.
        bus.post(new FilterPropertyEvent(many.subList(0, 500), 1, 1200, false, false));
        assertEquals("Showing 500 of 1200 matched properties for sale", text(dashboard, R.id.count_textview));
        bus.post(new FilterPropertyEvent(many.subList(0, 499), 1, 1200, false, false));
        assertEquals("499 matched properties for sale", text(dashboard, R.id.count_textview));
    }

    // The facet drawer

    @Test
    public void checkingAFacetReloadsWithItAndClearEmptiesTheSelection() throws Exception {
        DashBoardActivity dashboard = dashboard(logIn()).get();
        awaitSearch(dashboard);
        click(dashboard.findViewById(R.id.filter_button));
        // Without the drawn frames, the drawer would not finish opening, and isDrawerOpen would
        // still be false.
        frames(dashboard);
        assertTrue(dashboard.getDrawerLayout().isDrawerOpen(GravityCompat.END));
        // The depth-first search returns the first facet row in child order, which here is the
        // price band "10,000 - 20,000 THB".
        FilterItemView facet = firstFacet(dashboard.findViewById(R.id.filter_list_recyclerview));
        assertEquals("10,000 - 20,000 THB", text(facet, R.id.view_filter_item_name_textview));

        // performClick is used without idling, so the next line checks the drawer before the
        // looper has run any reload.
        facet.performClick();
        // Checked, it leaves the unchecked rows at once.
        assertNull(withText(dashboard.findViewById(R.id.view_filter_unchecked_layout), "10,000 - 20,000 THB"));
        // The reload that the checked facet started is awaited here. It narrows the results to
        // three rentals.
        awaitSearch(dashboard);
        assertEquals("3 matches", text(dashboard, R.id.filter_list_count_textview));
        assertEquals("3 matched properties for rent", text(dashboard, R.id.count_textview));
        View clear = dashboard.findViewById(R.id.filter_list_clear_textview);
        assertEquals(View.VISIBLE, clear.getVisibility());
        AppDriver.screenshot(dashboard, "propertylist-facets");

        click(clear);
        awaitSearch(dashboard);
        assertEquals("7 matches", text(dashboard, R.id.filter_list_count_textview));
        assertEquals("7 matched properties for rent", text(dashboard, R.id.count_textview));
        assertEquals(View.GONE, clear.getVisibility());
        // After Clear, the same first facet row shows its checkbox unchecked again.
        assertFalse(((android.widget.CheckBox) firstFacet(dashboard.findViewById(R.id.filter_list_recyclerview))
                .findViewById(R.id.view_filter_item_checkbox)).isChecked());
    }

    @Test
    public void facetsWithoutSelectionOrOfEqualCountStayAndAFilterCopyKeepsTheirOrder() {
        // JSON that carries only schema_name gives a Facet whose isSelected is false.
        assertFalse(new Gson().fromJson("{\"schema_name\":\"pool\"}", Facet.class).isSelected());
        Filter filter = Filter.create("Amenities");
        // The comparator sorts the items by their number, from high to low.
        filter.setItemComparator(FilterItem.SORT_HIGH_TO_LOW_NUMBER);
        for (String id : Arrays.asList("pool", "gym", "parking")) {
            FilterItem item = FilterItem.create(id);
            // Pool and parking get 5 and gym gets 2. The expected order puts parking before pool,
            // which is the reverse of the order they were added in.
            item.setNumber(id.equals("gym") ? 2 : 5);
            filter.getItems().add(item);
        }
        // The filter and the copy made by Filter.create(filter) must both list their items in that
        // same order.
        for (Filter shown : Arrays.asList(filter, Filter.create(filter))) {
            List<String> ids = new ArrayList<>();
            for (FilterItem item : shown.getItems()) {
                ids.add(item.getId());
            }
            assertEquals(Arrays.asList("parking", "pool", "gym"), ids);
        }
    }

    // The search criteria and their cache

    @Test
    public void searchCriteriaAreSavedTheListReloadsAndTheySurviveARestart() throws Exception {
        ActivityController<DashBoardActivity> controller = dashboard(logIn());
        DashBoardActivity dashboard = controller.get();
        awaitSearch(dashboard);
        SearchCriteriaActivity criteria = openCriteria(controller);
        AppDriver.screenshot(criteria, "propertylist-criteria");
        click(criteria.findViewById(R.id.sale_button));
        View bedrooms = criteria.findViewById(R.id.minimum_bedrooms);
        // Two presses on plus move the minimum bedrooms from "Any" through "1+" to "2+".
        click(bedrooms.findViewById(R.id.rooms_plus_button));
        click(bedrooms.findViewById(R.id.rooms_plus_button));
        search(criteria, controller);
        // A successful save shows the filters-updated toast and sets the result to RESULT_OK
        // before the criteria screen finishes.
        assertEquals(criteria.getString(R.string.filters_updated), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(criteria).getResultCode());
        assertEquals("2 matched properties for sale", text(dashboard, R.id.count_textview));

        // The app closes; its services start afresh and it opens on the same search.
        controller.pause().stop().destroy();
        AppDriver.idle();
        AppDriver.bindServices();
        AppDriver.launch();
        AppDriver.idleFor(1000);
        DashBoardActivity restarted = AppDriver.startNext();
        awaitSearch(restarted);
        assertEquals("2 matched properties for sale", text(restarted, R.id.count_textview));
        shadowOf(restarted).clickMenuItem(R.id.menu_item_filter);
        SearchCriteriaActivity reopened = AppDriver.startNext();
        awaitCriteria(reopened);
        assertTrue(((FysCheckButton) reopened.findViewById(R.id.sale_button)).isChecked());
        assertEquals("2+", text(reopened.findViewById(R.id.minimum_bedrooms), R.id.rooms_text));
    }

    @Test
    public void theRangeBarAndTheSortPagerShapeTheSearchAndResetRestoresTheDefaults() throws Exception {
        ActivityController<DashBoardActivity> controller = dashboard(logIn());
        DashBoardActivity dashboard = controller.get();
        awaitSearch(dashboard);
        SearchCriteriaActivity criteria = openCriteria(controller);
        // The left pin dragged two ticks, to 15,000, and the list sorted by price, lowest first.
        RangeBar rent = (RangeBar) criteria.findViewById(R.id.rent_price_range_bar);
        // The pin's size in pixels is 10 dp scaled by the display density. At density 1.0 that is
        // 10 px.
        float pin = 10 * criteria.getResources().getDisplayMetrics().density;
        // The track runs between the centres of the two end pins and is split into 9 intervals.
        // With a width of 500, no padding and a 10 px pin, one tick is (500 - 20) / 9, about 53.3
        // px.
        float tick = (rent.getWidth() - rent.getPaddingLeft() - rent.getPaddingRight() - 2 * pin) / 9;
        // The drag starts at the track's left end and moves 3 ticks to the right. That is where
        // the minimum reads ฿15,000.
        drag(rent, rent.getPaddingLeft() + pin, rent.getPaddingLeft() + pin + 3 * tick);
        assertEquals("฿15,000", text(criteria, R.id.min_price));
        click(withText(criteria.findViewById(R.id.sorting_pager), "Price: low to high"));
        search(criteria, controller);
        assertEquals("6 matched properties for rent", text(dashboard, R.id.count_textview));
        // Six rentals cost at least 15,000, and the sort option lists them from the lowest rent to
        // the highest.
        assertEquals(Arrays.asList("17,000", "18,000", "25,000", "30,000", "43,000", "98,000"), rentPrices(dashboard));

        criteria = openCriteria(controller);
        // The reset menu item finishes the criteria screen on its own. The dashboard then resumes
        // with the default criteria, where the newest listing at 17,000 comes before the one at
        // 12,000.
        shadowOf(criteria).clickMenuItem(R.id.menu_item_reset);
        AppDriver.idleUntil(criteria::isFinishing);
        controller.restart().resume();
        awaitSearch(dashboard);
        assertEquals("7 matched properties for rent", text(dashboard, R.id.count_textview));
        assertEquals("17,000", rentPrices(dashboard).get(0));
        assertEquals("12,000", rentPrices(dashboard).get(1));
    }

    @Test
    public void aCustomMinimumAboveTheMaximumRaisesTheMaximum() throws Exception {
        ActivityController<DashBoardActivity> controller = dashboard(logIn());
        DashBoardActivity dashboard = controller.get();
        awaitSearch(dashboard);
        SearchCriteriaActivity criteria = openCriteria(controller);
        click(criteria.findViewById(R.id.custom_price_range));
        // The custom range dialog is found as the latest dialog recorded by ShadowDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView min = (TextView) dialog.findViewById(R.id.min_price);
        min.setText("25000");
        // The field formats its own input as it is typed, so "25000" reads back with a thousands
        // separator.
        assertEquals("25,000", min.getText().toString());
        ((TextView) dialog.findViewById(R.id.max_price)).setText("20000");
        // The maximum entered is below the minimum, so confirming raises the maximum to 25,000.
        // Both labels then show the same price.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("฿25,000", text(criteria, R.id.min_price));
        assertEquals("฿25,000", text(criteria, R.id.max_price));
        search(criteria, controller);
        // With both bounds at 25,000, only the rental at exactly that rent matches.
        assertEquals("1 matched property for rent", text(dashboard, R.id.count_textview));
        assertEquals(Arrays.asList("25,000"), rentPrices(dashboard));
    }

    @Test
    public void withoutNetworkTheCriteriaAreNotSavedAndTheScreenStays() throws Exception {
        ActivityController<DashBoardActivity> controller = dashboard(logIn());
        awaitSearch(controller.get());
        SearchCriteriaActivity criteria = openCriteria(controller);
        // The network is removed after the criteria screen has loaded, so only the search and its
        // save fail.
        offline();
        click(criteria.findViewById(R.id.sale_button));
        click(criteria.findViewById(R.id.search_button));
        // The wait ends once the latest toast shows the error text. The screen must then still be
        // open, not finishing.
        AppDriver.idleUntil(() -> criteria.getString(R.string.error_has_occurred_try_again).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(criteria.isFinishing());
    }

    // The list of one agency

    @Test
    public void anAgencysListHasItsOwnFiltersAndCriteria() throws Exception {
        ActivityController<PropertyListFromDetailActivity> controller = agencyList();
        PropertyListFromDetailActivity agency = controller.get();
        assertEquals("Siam Prime Realty", agency.getSupportActionBar().getTitle());
        // The agency's list starts with its six published rentals.
        assertEquals("6 units available", agency.getSupportActionBar().getSubtitle());

        click(agency.findViewById(R.id.filter_button));
        frames(agency);
        // The first facet narrows the agency's own list to three. The drawer count and the
        // subtitle both follow.
        click(firstFacet(agency.findViewById(R.id.filter_list_recyclerview)));
        awaitSearch(agency);
        assertEquals("3 matches", text(agency, R.id.filter_list_count_textview));
        assertEquals("3 units available", agency.getSupportActionBar().getSubtitle());
        AppDriver.screenshot(agency, "propertylist-agency");

        // The criteria chosen from this list switch it to sales. Its four residential sales give
        // the new subtitle.
        applyCriteria(controller, R.id.sale_button);
        assertEquals("4 units available", agency.getSupportActionBar().getSubtitle());
    }

    @Test
    public void withoutNetworkTheAgencysListSaysSoAndTryAgainKeepsTheCriteria() throws Exception {
        ListingsServer server = ownServer(0);
        ActivityController<PropertyListFromDetailActivity> controller = agencyList();
        PropertyListFromDetailActivity agency = controller.get();
        applyCriteria(controller, R.id.sale_button);
        assertEquals("4 units available", agency.getSupportActionBar().getSubtitle());

        // The list is paused first, so the failed reload happens when it resumes, with both the
        // network and the server gone.
        controller.pause();
        NetworkInfo network = offline();
        server.stop();
        controller.resume();
        View error = agency.findViewById(R.id.property_from_detail_list_error_layout);
        AppDriver.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(agency.getString(R.string.no_internet_connection), text(agency, R.id.error_text));
        // The filter drawer opened and closed over the error leaves the filter button hidden.
        ((DrawerLayout) agency.findViewById(R.id.property_from_project_list_drawer_layout)).openDrawer(GravityCompat.END);
        frames(agency);
        click(agency.findViewById(R.id.close_filter_button));
        frames(agency);
        // The check is "not VISIBLE" so that either INVISIBLE or GONE passes.
        assertTrue(agency.findViewById(R.id.filter_button).getVisibility() != View.VISIBLE);

        // The NetworkInfo returned by offline() is put back, and the server is restarted on its
        // old port.
        shadowOf((ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        ownServer(Integer.parseInt(server.url().replaceAll(".*:", "")));
        click(agency.findViewById(R.id.agency_list_error_try_again_button));
        // awaitList watches the list's own loading view. After the retry the sale criteria still
        // apply, which gives 4 units.
        awaitList(agency);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("4 units available", agency.getSupportActionBar().getSubtitle());
    }

    // The user's steps

    /** A server of this test's own, so that stopping it fails the network for real. */
    private ListingsServer ownServer(int port) throws IOException {
        // Recording the server lets the After hook stop it. Setting fys.api.url gives its address
        // to the code that builds requests.
        ListingsServer server = ListingsServer.start(port);
        ownServers.add(server);
        System.setProperty("fys.api.url", server.url());
        return server;
    }

    /** Logs in as the Siam Prime agent on the log-in screen and returns the dashboard's intent. */
    private Intent logIn() throws Exception {
        // The shared server is started only when the test has none of its own, so a server started
        // before log-in keeps its hold on fys.api.url.
        if (ownServers.isEmpty()) {
            AppDriver.startServer();
        }
        AppDriver.bindServices();
        Activity login = AppDriver.start(new Intent(AppDriver.app(), LoginActivity.class));
        ((TextView) login.findViewById(R.id.login_email_edittext)).setText("somchai@siamprime.example");
        ((TextView) login.findViewById(R.id.login_password_edittext)).setText("prime123");
        login.findViewById(R.id.login_button).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity below
        // can still take it.
        AppDriver.idleUntil(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        return shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    /** The dashboard with its controller, so that it can go to the background and come back. */
    private static ActivityController<DashBoardActivity> dashboard(Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible. The
        // idle then runs whatever those steps posted.
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class, intent).setup();
        AppDriver.idle();
        return controller;
    }

    /** Waits until the filter drawer (on every list screen) has finished its search. */
    private static void awaitSearch(Activity activity) throws Exception {
        AppDriver.idle();
        // The first idle lets queued work show the loading view before the code waits for it to go
        // away.
        AppDriver.idleUntil(() -> activity.findViewById(R.id.filter_list_loading_layout).getVisibility() != View.VISIBLE);
    }

    /** Waits for the list's count; where criteria are saved first, its drawer starts loading late. */
    private static void awaitCount(DashBoardActivity dashboard) throws Exception {
        // Both loading texts must have been replaced before the count can be read.
        AppDriver.idleUntil(() -> !text(dashboard, R.id.count_textview).equals(dashboard.getString(R.string.loading_properties))
                && !text(dashboard, R.id.count_textview).equals(dashboard.getString(R.string.loading_matching_properties)));
    }

    /** Waits until the list of one agency has shown its result. */
    private static void awaitList(PropertyListFromDetailActivity list) throws Exception {
        // The agency list is the only screen that waits on this loading view rather than on the
        // filter drawer's.
        AppDriver.idleUntil(() -> list.findViewById(R.id.property_list_loading_layout).getVisibility() != View.VISIBLE);
    }

    private static SearchCriteriaActivity openCriteria(ActivityController<DashBoardActivity> dashboard) throws Exception {
        // The dashboard is paused and stopped the way it would be when the criteria screen covers
        // it. AppDriver.startNext then builds the queued activity.
        shadowOf(dashboard.get()).clickMenuItem(R.id.menu_item_filter);
        dashboard.pause().stop();
        SearchCriteriaActivity criteria = AppDriver.startNext();
        awaitCriteria(criteria);
        return criteria;
    }

    private static void awaitCriteria(SearchCriteriaActivity criteria) throws Exception {
        // The criteria layout becomes visible only once the saved criteria have loaded. Reading
        // buttons earlier could see their default states.
        AppDriver.idleUntil(() -> criteria.findViewById(R.id.all_item_search_criteria_layout).getVisibility() == View.VISIBLE);
    }

    /** Searches with the criteria and returns to the list once it has reloaded. */
    private static void search(SearchCriteriaActivity criteria, ActivityController<DashBoardActivity> dashboard) throws Exception {
        click(criteria.findViewById(R.id.search_button));
        AppDriver.idleUntil(criteria::isFinishing);
        // Restarting and resuming the dashboard after the criteria screen finishes lets it run the
        // new search, which awaitSearch then waits for.
        dashboard.restart().resume();
        awaitSearch(dashboard.get());
    }

    /** Dashboard, drawer, agency directory, then the card of Siam Prime. */
    private ActivityController<PropertyListFromDetailActivity> agencyList() throws Exception {
        ActivityController<DashBoardActivity> home = dashboard(logIn());
        DashBoardActivity dashboard = home.get();
        ((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        frames(dashboard);
        ((NavigationView) dashboard.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.navigation_drawer_item_broker, 0);
        frames(dashboard);
        RecyclerView agencies = (RecyclerView) dashboard.findViewById(R.id.agency_list_recyclerview);
        // The wait ends only when the directory adapter exists and holds at least one agency.
        AppDriver.idleUntil(() -> agencies.getAdapter() != null && agencies.getAdapter().getItemCount() > 0);
        for (int i = 0; i < agencies.getAdapter().getItemCount(); i++) {
            View card = row(agencies, i);
            // The card whose name is the agency's own is clicked, which queues the intent for its
            // property list.
            if (text(card, R.id.agency_name_agency_list_view).equals("Siam Prime Realty")) {
                click(card.findViewById(R.id.card_view_agency));
            }
        }
        home.pause().stop();
        // The home screen is stopped first, and then the agency list is built from the intent that
        // the card queued.
        ActivityController<PropertyListFromDetailActivity> controller = Robolectric.buildActivity(
                PropertyListFromDetailActivity.class, shadowOf(AppDriver.app()).getNextStartedActivity()).setup();
        awaitList(controller.get());
        return controller;
    }

    /** The agency list's filter menu, the criteria screen for its result, and back. */
    private static void applyCriteria(ActivityController<PropertyListFromDetailActivity> list, int... buttons) throws Exception {
        PropertyListFromDetailActivity activity = list.get();
        shadowOf(activity).clickMenuItem(R.id.menu_item_filter);
        // The intent of this call is handed to receiveResult later, which ties the result to the
        // request made here.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        list.pause();
        // Robolectric does not launch the started activity, so the criteria screen is built here
        // from the queued intent.
        SearchCriteriaActivity criteria = Robolectric.buildActivity(SearchCriteriaActivity.class, started.intent).setup().get();
        awaitCriteria(criteria);
        for (int button : buttons) {
            click(criteria.findViewById(button));
        }
        click(criteria.findViewById(R.id.search_button));
        AppDriver.idleUntil(criteria::isFinishing);
        // The criteria screen's result code is delivered with no data. The list must then reload
        // from the saved criteria.
        shadowOf(activity).receiveResult(started.intent, shadowOf(criteria).getResultCode(), null);
        list.resume();
        awaitList(activity);
    }

    /** The device loses its network; returns the network it had. */
    private static NetworkInfo offline() {
        ConnectivityManager connectivity = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept before it is removed, so a caller can restore it later.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return network;
    }

    /** A tap; ButterKnife ignores a second tap until the looper has run. */
    private static void click(View view) {
        view.performClick();
        // The idle after the tap lets ButterKnife accept the next tap.
        AppDriver.idle();
    }

    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // All three events share the view's vertical middle, so only the horizontal position
        // changes.
        float y = view.getHeight() / 2f;
        // DOWN, MOVE and UP arrive 50 ms apart, forming one drag. The idle afterwards lets the
        // listeners' posted updates run.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, y, 0));
        AppDriver.idle();
    }

    /** Lets frames pass: DrawerLayout moves its drawers while it is drawn. */
    private static void frames(Activity activity) {
        // Twenty passes of 50 ms move the clock forward by one second, and each pass draws the
        // window into a 480 x 800 bitmap.
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            AppDriver.idleFor(50);
            activity.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    // What the screen shows

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        // Casts to TextView, so the id must exist in the parent and name a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row at the position, laid out in a list tall enough to hold every row. */
    private static View row(RecyclerView list, int position) {
        // Every row is measured and laid out at 480 x 8000 so that it has a view holder. Without
        // this, rows outside the list's area would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> rentPrices(DashBoardActivity dashboard) {
        RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.property_list_recyclerview);
        List<String> prices = new ArrayList<>();
        // Counting starts at 1 because position 0 holds no property card.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            prices.add(text(row(list, i), R.id.property_list_rent_price_textview));
        }
        return prices;
    }

    private static FilterItemView firstFacet(View view) {
        // The search is depth-first and follows child order. It returns the first FilterItemView
        // it finds, or null if there is none.
        if (view instanceof FilterItemView) {
            return (FilterItemView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FilterItemView found = firstFacet(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches on its
        // characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
