/*
 * Drives the logged-in dashboard's navigation drawer under Robolectric and checks the three
 * directory screens, Discover, Profile and About against a listings server. Each test logs in
 * through AppDriver and opens a screen with openFromDrawer, which draws frames so the drawer
 * animation actually runs. It then waits with AppDriver.idleUntil for the screen's asynchronous
 * loads before asserting. Tests that need failing or empty answers start their own ListingsServer
 * and repoint the app with pointAt, and tearDown stops those servers and starts the shared one
 * again. The DeviceGeocoder shadow stands in for geocoding in the Discover tests, and tearDown
 * resets its static fields.
 */
package co.renmevex.android.pro.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.internal.NavigationMenuItemView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.common.util.concurrent.Uninterruptibles;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import co.renmevex.android.pro.AppDriver;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.intent.FromDetailIntent;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;
import co.renmevex.android.pro.screen.dashboard.property.PropertyListFragment;
import co.renmevex.android.pro.screen.dashboard.property.PropertyListFromDetailActivity;
import listingsserver.ListingsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's directories, Discover, Profile and About. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensJobTest {

    /**
     * Each row is one directory: its drawer item, list, error layout and try-again button, in that
     * order, read as screen[0] to screen[3] in the loops below.
     */
    private static final int[][] DIRECTORIES = {
            {R.id.navigation_drawer_item_project, R.id.project_list_recyclerview, R.id.project_list_error_layout, R.id.project_list_error_try_again_button},
            {R.id.navigation_drawer_item_neighborhood, R.id.neighborhood_list_recyclerview, R.id.neighborhood_list_error_layout, R.id.neighborhood_list_error_try_again_button},
            {R.id.navigation_drawer_item_broker, R.id.agency_list_recyclerview, R.id.agency_list_error_layout, R.id.agency_list_error_try_again_button}};

    /**
     * Gives each test a fresh directory for its data files, deleted after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Servers started by a test itself; tearDown stops each of them.
     */
    private final List<ListingsServer> ownServers = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        // Runs what the last tap posted: ButterKnife takes taps again only after that.
        AppDriver.idle();
        // Turns activity resolution checks off again after the About test turned them on.
        shadowOf(AppDriver.app()).checkActivities(false);
        // The shadow's fields are static and outlive a test, so the address line goes back to
        // null, which makes lookups fail until a test sets it.
        DeviceGeocoder.addressLine = null;
        // Releases any lookup still held by a latch a test installed; on the default zero-count
        // latch this does nothing.
        DeviceGeocoder.answer.countDown();
        // Own servers are stopped before the shared server is started again, so none of them is
        // still running when it starts.
        for (ListingsServer server : ownServers) {
            server.stop();
        }
        AppDriver.startServer();
    }

    @Test
    public void theProjectDirectoryListsFiltersAndOpensAProjectsListings() throws Exception {
        // The three directory tests share one flow in directory(): item, list, search action, row
        // card, title, subtitle, filter text, then the name, type and id the listings intent must
        // carry.
        directory(R.id.navigation_drawer_item_project, R.id.project_list_recyclerview, R.id.menu_search_project,
                R.id.card_view_project, R.string.title_project_directory, "9 projects found",
                "skyline", "Silom Skyline", "project", "980f1b80-3719-5715-9392-b509ad1da68d");
    }

    @Test
    public void theNeighborhoodDirectoryListsFiltersAndOpensANeighborhoodsListings() throws Exception {
        // The neighborhood directory is searched through the same action id as the project
        // directory.
        directory(R.id.navigation_drawer_item_neighborhood, R.id.neighborhood_list_recyclerview, R.id.menu_search_project,
                R.id.card_view_neighborhood, R.string.title_neighborhood_directory, "16 neighborhoods",
                "silom", "Silom", "neighborhood", "739a7436-cbf3-54b0-801f-73d90770d549");
    }

    @Test
    public void theBrokerDirectoryListsFiltersAndOpensAnAgencysListings() throws Exception {
        directory(R.id.navigation_drawer_item_broker, R.id.agency_list_recyclerview, R.id.menu_search_agencies,
                R.id.card_view_agency, R.string.title_broker_directory, "4 brokers found",
                "siam", "Siam Prime Realty", "agency", "39c43bad-50c9-55ab-9522-60ddbcb82efe");
    }

    @Test
    public void aTurnedNeighborhoodDirectoryKeepsItsTitleAndCount() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        openFromDrawer(dashboard, R.id.navigation_drawer_item_neighborhood);
        // Waits for a subtitle so the screen has loaded before the activity is recreated.
        AppDriver.idleUntil(() -> dashboard.getSupportActionBar().getSubtitle() != null);
        // Recreating tears the activity down and builds a new instance, as a rotation does.
        dashboard.recreate();
        AppDriver.idle();
        DashBoardActivity turned = null;
        // The recreated dashboard is a new object, so it is looked up among resumed activities;
        // the loop keeps the last DashBoardActivity it meets.
        for (Activity resumed : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            turned = resumed instanceof DashBoardActivity ? (DashBoardActivity) resumed : turned;
        }
        RecyclerView list = (RecyclerView) turned.findViewById(R.id.neighborhood_list_recyclerview);
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        ActionBar bar = turned.getSupportActionBar();
        // Title and subtitle must both be back on the new instance once its list has refilled.
        assertEquals(turned.getString(R.string.title_neighborhood_directory) + " / 16 neighborhoods",
                bar.getTitle() + " / " + bar.getSubtitle());
    }

    @Test
    public void aDirectoryOutOfReachShowsItsErrorAndTryAgainLoadsIt() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        // The current network info is kept so each pass can go back online after its offline
        // check.
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        for (int[] screen : DIRECTORIES) {
            int port;
            // Binding port 0 gets a free port from the system; closing the socket leaves nothing
            // listening there, so requests to it fail until a server is started on it.
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            pointAt("http://127.0.0.1:" + port);
            // A null active network makes the device look offline, which the error text then
            // reports.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            openFromDrawer(dashboard, screen[0]);
            View error = dashboard.findViewById(screen[2]);
            AppDriver.idleUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(dashboard.getString(R.string.no_internet_connection),
                    ((TextView) error.findViewById(R.id.error_text)).getText().toString());

            // Back online, a server now listens on the very port the app points at, so the
            // try-again tap can succeed without repointing.
            shadowOf(connectivity).setActiveNetworkInfo(online);
            ownServers.add(ListingsServer.start(port));
            dashboard.findViewById(screen[3]).performClick();
            RecyclerView list = (RecyclerView) dashboard.findViewById(screen[1]);
            AppDriver.idleUntil(() -> list.getAdapter().getItemCount() > 0);
            // The error layout is hidden once rows have arrived.
            assertEquals(View.GONE, error.getVisibility());
        }
    }

    @Test
    public void anEmptyDirectoryShowsTheErrorViewAndNoCount() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        File data = folder.newFolder();
        // Empty JSON arrays for every data set leave the server with nothing to list.
        for (String name : new String[]{"properties", "agencies", "accounts", "projects", "neighborhoods",
                "developers", "places", "amenities"}) {
            Files.write(new File(data, name + ".json").toPath(), "[]".getBytes("UTF-8"));
        }
        // The property is set only around this server's start and cleared right after, so servers
        // started later see their usual data.
        System.setProperty("listings.data", data.getPath());
        ownServers.add(ListingsServer.start(0));
        System.clearProperty("listings.data");
        pointAt(ownServers.get(0).url());
        // Each directory in turn shows its error layout, and its subtitle stays empty because
        // there is no count to show.
        for (int[] screen : DIRECTORIES) {
            openFromDrawer(dashboard, screen[0]);
            View error = dashboard.findViewById(screen[2]);
            AppDriver.idleUntil(() -> error.getVisibility() == View.VISIBLE);
            assertTrue(TextUtils.isEmpty(dashboard.getSupportActionBar().getSubtitle()));
        }
    }

    @Test
    public void discoverSearchesThePickedPlaceForSaleAndCommercialProperties() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        openFromDrawer(dashboard, R.id.navigation_drawer_item_discover);
        ((ViewPager) dashboard.findViewById(R.id.pager)).setCurrentItem(1);
        // Page index 1 is the pager's second page, whose search field starts with this place.
        assertEquals("Pattaya", ((TextView) dashboard.findViewById(R.id.discover_search_text)).getText().toString());
        // Sale and commercial are picked before searching, so the count line names for_sale.
        dashboard.findViewById(R.id.discover_sell_button).performClick();
        dashboard.findViewById(R.id.discover_commercial_button).performClick();
        dashboard.findViewById(R.id.discover_search_button).performClick();

        TextView count = searchResult(dashboard, "Pattaya");
        // The count line is the matched_properties plural for one match with the for_sale text
        // filled in, and the list shows that single property.
        assertEquals(dashboard.getResources().getQuantityString(R.plurals.matched_properties, 1, 1,
                dashboard.getString(R.string.for_sale)), count.getText().toString());
        assertEquals(Arrays.asList("139/65 Pratumnak, Pattaya"), locations(dashboard));
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void theMapIconSearchesAroundTheDevicesLastKnownLocation() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        // A last-known GPS fix for the map icon to look up; DeviceGeocoder answers any point with
        // the line set next.
        lastKnownLocation(dashboard, 12.8895, 100.8790);
        DeviceGeocoder.addressLine = "Jomtien Beach Road, Pattaya";
        openFromDrawer(dashboard, R.id.navigation_drawer_item_discover);
        dashboard.findViewById(R.id.discover_map_icon).performClick();
        TextView where = (TextView) dashboard.findViewById(R.id.discover_search_text);
        // The field is filled asynchronously, so the test waits for it to show the answered line
        // before searching.
        AppDriver.idleUntil(() -> where.getText().toString().equals("Jomtien Beach Road, Pattaya"));
        dashboard.findViewById(R.id.discover_search_button).performClick();

        TextView count = searchResult(dashboard, "Jomtien Beach Road, Pattaya");
        // Without a sale pick, the count line ends with for_rent.
        assertTrue(count.getText().toString().endsWith(dashboard.getString(R.string.for_rent)));
        // Every visible row's location must contain part of the looked-up address.
        for (String location : locations(dashboard)) {
            assertTrue(location, location.contains("Jomtien"));
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void aLookupLeftBehindByASecondTapChangesNothingOnceTheScreenIsLeft() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        lastKnownLocation(dashboard, 12.8895, 100.8790);
        DeviceGeocoder.addressLine = "Jomtien Beach Road, Pattaya";
        openFromDrawer(dashboard, R.id.navigation_drawer_item_discover);
        // From here, each lookup blocks inside the shadow until the countDown below.
        DeviceGeocoder.answer = new CountDownLatch(1);
        // Two map taps start two lookups, and the search tap then leaves Discover while both are
        // still held.
        for (int tap : new int[]{R.id.discover_map_icon, R.id.discover_map_icon, R.id.discover_search_button}) {
            dashboard.findViewById(tap).performClick();
            AppDriver.idle();
        }
        // The held lookups finish only after the screen is gone, and their answers must reach
        // neither the search title nor the app's current location.
        DeviceGeocoder.answer.countDown();
        searchResult(dashboard, "Bangkok");
        // The current location stays the one the search was made with, not the geocoded line.
        assertEquals("Bangkok", RenmeVexApplication.getAppController().getCurrentLocation().get());
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void anAddressLookupWithoutNetworkSaysSo() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        // addressLine is left null, so DeviceGeocoder throws IOException for this lookup.
        lastKnownLocation(dashboard, 12.8895, 100.8790);
        openFromDrawer(dashboard, R.id.navigation_drawer_item_discover);
        dashboard.findViewById(R.id.discover_map_icon).performClick();
        // The snackbar text view exists only once a snackbar is shown.
        AppDriver.idleUntil(() -> dashboard.findViewById(R.id.snackbar_text) != null);
        assertEquals(dashboard.getString(R.string.no_internet_connection),
                ((TextView) dashboard.findViewById(R.id.snackbar_text)).getText().toString());
        // The failed lookup leaves the search field as it was.
        assertEquals("Bangkok", ((TextView) dashboard.findViewById(R.id.discover_search_text)).getText().toString());
    }

    @Test
    public void profileShowsTheAgencyFromTheServerAndTheAccountsEmail() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        openFromDrawer(dashboard, R.id.navigation_drawer_item_profile);
        assertEquals(dashboard.getString(R.string.title_profile), dashboard.getSupportActionBar().getTitle());
        TextView name = (TextView) dashboard.findViewById(R.id.profile_agency_name);
        // The agency's details load from the server after the title is set, so the test waits for
        // the name.
        AppDriver.idleUntil(() -> name.getText().toString().equals("Siam Prime Realty"));
        // Read in this order: agency email, phone, website, then the logged-in account's email.
        assertEquals(Arrays.asList("info@siamprime.example", "+66 2 111 2233", "http://www.siamprime.example",
                "somchai@siamprime.example"), texts(dashboard, R.id.profile_email, R.id.profile_phone,
                R.id.profile_website, R.id.profile_user_mail));
    }

    @Test
    public void aboutsPhoneEmailAndWebsiteStartTheirIntents() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        openFromDrawer(dashboard, R.id.navigation_drawer_item_about_us);
        assertEquals(dashboard.getString(R.string.title_about_us), dashboard.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("RenmeVex Co., Ltd.", "+6620000000", "contact@example.com", "https://www.example.com"),
                texts(dashboard, R.id.about_name, R.id.about_phone, R.id.about_email, R.id.about_website));

        // Both the floating button and the phone row dial the same number.
        for (int phone : new int[]{R.id.about_fab_phone, R.id.about_phone_holder}) {
            assertEquals("android.intent.action.DIAL tel:+6620000000", tap(dashboard, phone));
        }
        assertEquals("android.intent.action.VIEW https://www.example.com", tap(dashboard, R.id.about_website_holder));
        dashboard.findViewById(R.id.about_email_holder).performClick();
        AppDriver.idle();
        // getNextStartedActivity removes the intent it returns, so later checks see only later
        // starts.
        Intent mail = shadowOf(AppDriver.app()).getNextStartedActivity();
        // The e-mail intent carries the address as the first item of EXTRA_EMAIL, not as its data.
        assertEquals(Intent.ACTION_SEND + " message/rfc822 contact@example.com",
                mail.getAction() + " " + mail.getType() + " " + mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // On a device without an e-mail app:
        shadowOf(AppDriver.app()).checkActivities(true);
        // With resolution checks on, starting an activity that nothing resolves throws
        // ActivityNotFoundException, and the screen answers with this toast.
        dashboard.findViewById(R.id.about_email_holder).performClick();
        AppDriver.idle();
        assertEquals("There is no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the directory from the drawer, filters it with the search action and opens the one row left. */
    private static void directory(int item, int listId, int searchItem, int cardId, int title, String subtitle,
                                  String typed, String name, String type, String id) throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        openFromDrawer(dashboard, item);
        RecyclerView list = (RecyclerView) dashboard.findViewById(listId);
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        ActionBar bar = dashboard.getSupportActionBar();
        // The action bar shows the directory title with its count as subtitle, for example the
        // project title and "9 projects found".
        assertEquals(dashboard.getString(title) + " / " + subtitle, bar.getTitle() + " / " + bar.getSubtitle());

        Toolbar toolbar = (Toolbar) dashboard.findViewById(R.id.actionBar);
        // Tapping the search item expands its search view in the toolbar, and that view holds the
        // query field.
        toolbar.findViewById(searchItem).performClick();
        EditText query = (EditText) toolbar.findViewById(R.id.search_src_text);
        // A filter that matches nothing hides the list and shows the no-result view.
        query.setText("zzz");
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.search_view_no_result).getVisibility());
        // Each test's filter text leaves exactly one row.
        query.setText(typed);
        assertEquals(1, list.getAdapter().getItemCount());
        // Submitting collapses the search view, yet the single filtered row stays.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(toolbar.getMenu().findItem(searchItem).isActionViewExpanded());
        assertEquals(1, list.getAdapter().getItemCount());

        // Draws frames so the filtered row is laid out as a child before it is clicked.
        frames(dashboard, 100);
        list.getChildAt(0).findViewById(cardId).performClick();
        // peek leaves the intent queued, so AppDriver.startNext below can launch it.
        Intent listings = shadowOf(AppDriver.app()).peekNextStartedActivity();
        // The listings intent carries the type, the name, a fixed schema name and the item's id.
        assertEquals(Arrays.asList(type, name, "PUBLIC_API", id), Arrays.asList(listings.getStringExtra(FromDetailIntent.EXTRA_TYPE),
                listings.getStringExtra(FromDetailIntent.EXTRA_NAME_TITLE),
                listings.getStringExtra(FromDetailIntent.EXTRA_SCHEMA_NAME), listings.getStringExtra(FromDetailIntent.EXTRA_ID)));
        assertTrue(AppDriver.startNext() instanceof PropertyListFromDetailActivity);
    }

    /** Opens the drawer, taps the item and lets the drawer slide shut, which is when the dashboard acts on it. */
    private static void openFromDrawer(DashBoardActivity dashboard, int itemId) {
        ((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        // Half a second of frames lets the drawer finish sliding open.
        frames(dashboard, 500);
        // The NavigationView's first child is its menu list, and only rows currently laid out are
        // children of that list.
        RecyclerView menu = (RecyclerView) ((NavigationView) dashboard.findViewById(R.id.navigation_view)).getChildAt(0);
        // Up to ten passes: each looks through the laid-out rows, and if the item is not there it
        // scrolls 100 pixels and draws so more rows come in.
        for (int scrolls = 0; scrolls < 10; scrolls++) {
            for (int i = 0; i < menu.getChildCount(); i++) {
                View row = menu.getChildAt(i);
                if (row instanceof NavigationMenuItemView && ((NavigationMenuItemView) row).getItemData().getItemId() == itemId) {
                    row.performClick();
                    // The dashboard acts on the item only once the drawer has closed, so frames
                    // run again before returning.
                    frames(dashboard, 500);
                    return;
                }
            }
            menu.scrollBy(0, 100);
            frames(dashboard, 50);
        }
        throw new AssertionError("no drawer item " + itemId);
    }

    /** Runs the screen's frames, drawing each: the drawer slides as it is drawn. */
    private static void frames(Activity activity, int millis) {
        // Drawing needs a target; a 480 by 800 bitmap canvas lets each view run its draw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // One step per 16 ms, about 60 frames a second: 100 ms gives 7 frames (0 to 96) and 500 ms
        // gives 32.
        for (int time = 0; time < millis; time += 16) {
            AppDriver.idleFor(16);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Points the app's requests at the address (the next screens bind the request services anew). */
    private static void pointAt(String url) {
        // The address is set before bindServices, so the new bindings pick it up.
        System.setProperty("fys.api.url", url);
        AppDriver.bindServices();
    }

    private static void lastKnownLocation(Activity activity, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Robolectric's LocationManager shadow returns this fix as the GPS provider's last known
        // location.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Waits for Discover's search to reach the property list and returns its count line. */
    private static TextView searchResult(DashBoardActivity dashboard, String title) throws Exception {
        // Frames let the fragment switch and the toolbar title settle before they are checked.
        frames(dashboard, 100);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PropertyListFragment);
        assertEquals(title, ((Toolbar) dashboard.findViewById(R.id.actionBar)).getTitle().toString());
        RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.property_list_recyclerview);
        // The adapter can still be unset when the fragment appears, hence the null check.
        AppDriver.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Draws again so the count text and the first rows are laid out.
        frames(dashboard, 100);
        return (TextView) dashboard.findViewById(R.id.count_textview);
    }

    private static List<String> locations(DashBoardActivity dashboard) {
        RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.property_list_recyclerview);
        List<String> locations = new ArrayList<>();
        // Only attached children are read, so just the rows laid out on screen count; rows without
        // a location view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView location = (TextView) list.getChildAt(i).findViewById(R.id.property_list_location_textview);
            if (location != null) {
                locations.add(location.getText().toString());
            }
        }
        return locations;
    }

    private static List<String> texts(Activity activity, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            // The results keep the order of the ids given.
            texts.add(((TextView) activity.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the view and returns the action and data of the intent that it started. */
    private static String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.idle();
        // Takes the intent off the queue, so a tap that starts nothing leaves null and the call on
        // it throws.
        Intent started = shadowOf(AppDriver.app()).getNextStartedActivity();
        return started.getAction() + " " + started.getDataString();
    }

    /** The device's geocoding service: the address of the point asked about, or IOException with no network. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * The line every lookup answers with; null makes lookups throw. It is static, so tests set
         * it before the lookup and tearDown clears it.
         */
        static String addressLine;
        /** While it is closed, each lookup waits, as on a slow network. */
        static CountDownLatch answer = new CountDownLatch(0);

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            // Blocks the looking-up thread until the latch is open, ignoring interrupts; the
            // default latch has a count of zero, so nothing waits unless a test swaps it.
            Uninterruptibles.awaitUninterruptibly(answer);
            if (addressLine == null) {
                throw new IOException("Service not Available");
            }
            // A single US-locale address at the asked point; maxResults is not read, so one
            // address is returned whatever is asked.
            Address address = new Address(Locale.US);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setAddressLine(0, addressLine);
            return Collections.singletonList(address);
        }
    }
}
