/*
 * Drives the property map as a user would, under Robolectric with native graphics. It covers
 * opening the map from the list, the drawer or an intent with a position; tapping markers and
 * clusters; the filter and location buttons; and failed or offline searches. Helpers reach the
 * GoogleMap through the nested map fragment, turn a LatLng into screen pixels and send touch
 * events. Taps repeat while the clock runs until a condition holds. DrawerLayout animations are
 * advanced by frames(), which draws the window again and again. Results are read both from the
 * screen and from the app controller's cached search bounds and item map.
 */
package co.renmevex.android.pro.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import co.renmevex.android.pro.AppDriver;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.PropertyDetailActivity;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.fragment.InfoWindowFragment;
import co.renmevex.android.pro.fragment.MapPropertiesFragment;
import co.renmevex.android.pro.fragment.dialog.EnableGPSDialogFragment;
import co.renmevex.android.pro.intent.HomeIntent;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;
import co.renmevex.android.pro.screen.dashboard.map.TouchableMapFragment;
import co.renmevex.android.pro.screen.login.LoginActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map of properties, run as a user would against the replacement server (account of Siam
 * Prime, whose seven rentals lie in Bangkok, Jomtien and Hua Hin).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapJobTest {

    /** SIA-1003, a house in Sathorn, alone in its part of Bangkok. */
    private static final LatLng SATHORN = new LatLng(13.70477, 100.513712);
    /** GUL-1010 in Jomtien; two other rentals lie within 1.5 km of it. */
    private static final LatLng JOMTIEN = new LatLng(12.927809, 100.863218);

    /**
     * Runs after every test and waits on AppDriver's service binding before the next test begins.
     */
    @After
    public void letTheRequestThreadsBind() {
        AppDriver.awaitServiceBinding();
    }

    @Test
    public void theListsMapShowsTheListingsAndAMarkerOpensItsProperties() throws Exception {
        DashBoardActivity dashboard = openMapFromTheList();
        // The count label and the controller's item map must agree on seven listings.
        assertEquals("7 matched properties for rent", text(dashboard, R.id.map_count_textview));
        assertEquals(7, RenmeVexApplication.getAppController().getHashMapItems().size());

        View infoWindow = dashboard.findViewById(R.id.draggable_layout);
        // The page of the tapped marker is shown, with the map centred on it.
        assertEquals(SATHORN, tapMarker(dashboard, SATHORN).getCameraPosition().target);
        // page finds the info window fragment whose position equals this LatLng. It throws an
        // AssertionError if there is none.
        View page = page(dashboard, SATHORN);
        assertEquals("5-bedroom house in Sathorn", ((TextView) page.findViewById(R.id.project_title)).getText().toString());
        AppDriver.screenshot(dashboard, "map-info-window");

        // A touch above the panel closes it.
        touch(page.findViewById(R.id.dismiss_view), 10, 10);
        // Lets the close run before the visibility is read.
        AppDriver.idle();
        assertEquals(View.GONE, infoWindow.getVisibility());

        // Close in, where its marker stands alone whatever the search found around it.
        map(dashboard).moveCamera(CameraUpdateFactory.newLatLngZoom(SATHORN, 15));
        // At zoom 15 the marker is tapped again, which reopens the window for this position alone.
        tapMarker(dashboard, SATHORN);
        page = page(dashboard, SATHORN);
        RecyclerView properties = (RecyclerView) page.findViewById(R.id.recycler_view);
        // Clicks the card at adapter position 1. findViewByPosition returns null when that row is
        // not laid out, so this line would then throw.
        properties.getLayoutManager().findViewByPosition(1).findViewById(R.id.property_list_cardview).performClick();
        // Read from the application's shadow, where the started detail activity is recorded.
        Intent detail = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(PropertyDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Back closes the info window before anything else.
        dashboard.onBackPressed();
        AppDriver.idle();
        assertEquals(View.GONE, infoWindow.getVisibility());
        // The activity must not be finishing, which shows that back was consumed by closing the
        // info window.
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void theDrawerAndAPositionFromAnotherScreenOpenTheMap() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        DrawerLayout navigation = (DrawerLayout) dashboard.findViewById(R.id.drawer_layout);
        navigation.openDrawer(GravityCompat.START);
        // Drawing frames lets the drawer finish opening before its menu is used.
        frames(dashboard);
        ((NavigationView) dashboard.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.navigation_drawer_item_map, 0);
        // More frames let the drawer close and the fragment swap into the container complete.
        frames(dashboard);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MapPropertiesFragment);

        // As a property, a neighbourhood or a searched place opens it: the area around the position.
        DashBoardActivity map = AppDriver.start(new HomeIntent(dashboard, MapPropertiesFragment.TAG, "Jomtien",
                JOMTIEN.latitude, JOMTIEN.longitude));
        // Waits until the count label no longer reads the loading text.
        awaitCount(map);
        assertEquals("3 matched properties for rent", text(map, R.id.map_count_textview));
        // The bounds cached by this search must contain the given position, so the area was built
        // around it.
        assertTrue(RenmeVexApplication.getAppController().getCacheBounds().get().contains(JOMTIEN));
        assertEquals("Jomtien", ((Toolbar) map.findViewById(R.id.actionBar)).getTitle());
    }

    @Test
    public void theButtonsOpenTheFiltersAndMoveToTheDevicesLocation() throws Exception {
        DashBoardActivity dashboard = openMapFromTheList();
        View filterButton = dashboard.findViewById(R.id.map_filter_button);
        filterButton.performClick();
        // The filter button opens the end drawer and stays hidden while that drawer is open.
        frames(dashboard);
        assertTrue(dashboard.getDrawerLayout().isDrawerOpen(GravityCompat.END));
        assertEquals(View.GONE, filterButton.getVisibility());
        dashboard.getCloseButton().performClick();
        frames(dashboard);
        assertFalse(dashboard.getDrawerLayout().isDrawerOpen(GravityCompat.END));

        LocationManager locations = (LocationManager) dashboard.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the location button must show the enable-GPS dialog, which is found below
        // by its class name as tag.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        dashboard.findViewById(R.id.map_current_location_button).performClick();
        AppDriver.idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag(EnableGPSDialogFragment.class.getName()) != null);

        // With location on, the camera moves there and, once settled, the area on screen is searched.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(SATHORN.latitude);
        here.setLongitude(SATHORN.longitude);
        // Gives the shadow location manager a fix at the Sathorn house, so the camera has
        // somewhere to go.
        shadowOf(locations).simulateLocation(here);
        dashboard.findViewById(R.id.map_current_location_button).performClick();
        // First waits for a search to set the cached bounds, then for the count label to leave its
        // loading text.
        AppDriver.idleUntil(() -> RenmeVexApplication.getAppController().getCacheBounds().isPresent());
        awaitCount(dashboard);
        assertEquals("1 matched property for rent", text(dashboard, R.id.map_count_textview));
        LatLngBounds searched = RenmeVexApplication.getAppController().getCacheBounds().get();
        // The searched area holds Sathorn but not Jomtien, so it is the area around the device's
        // position.
        assertTrue(searched.contains(SATHORN));
        assertFalse(searched.contains(JOMTIEN));
    }

    @Test
    public void theMovedMapIsSearchedAndAClusterOpensItsProperties() throws Exception {
        DashBoardActivity dashboard = openMapFromTheList();
        // Zoomed out over the east coast, the rentals of Jomtien and Pattaya make one cluster.
        map(dashboard).moveCamera(CameraUpdateFactory.newLatLngZoom(JOMTIEN, 7));
        // Moving the camera out to zoom 7 searches the wider view, which then counts 16 listings.
        AppDriver.idleUntil(() -> RenmeVexApplication.getAppController().getCacheBounds().isPresent());
        awaitCount(dashboard);
        assertEquals("16 matched properties for rent", text(dashboard, R.id.map_count_textview));

        View infoWindow = dashboard.findViewById(R.id.draggable_layout);
        // The tap on Jomtien must open the info window, and the pager then holds more than one
        // page for the cluster.
        tap(dashboard, JOMTIEN, () -> infoWindow.getVisibility() == View.VISIBLE);
        assertTrue(((ViewPager) dashboard.findViewById(R.id.map_view_pager)).getAdapter().getCount() > 1);
    }

    @Test
    public void aFailedSearchShowsTheErrorAndTryAgainSearchesAgain() throws Exception {
        // Logged in, then offline with nothing cached yet.
        Activity login = logIn();
        // Saves the API URL property so the finally block can put it back for later tests.
        String server = System.getProperty("fys.api.url");
        // Points requests at an address on loopback port 1, so the map's search fails.
        System.setProperty("fys.api.url", "http://127.0.0.1:1");
        try {
            // Services are bound only after the URL has changed, so they are set up while the
            // changed URL is in force.
            AppDriver.bindServices();
            DashBoardActivity map = AppDriver.start(new HomeIntent(login, MapPropertiesFragment.TAG, JOMTIEN.latitude, JOMTIEN.longitude));
            View error = map.findViewById(R.id.map_error_layout);
            AppDriver.idleUntil(() -> error.getVisibility() == View.VISIBLE);
            // On failure the count label shows the loading-error string.
            assertEquals(map.getString(R.string.loading_properties_error), text(map, R.id.map_count_textview));

            map.findViewById(R.id.map_error_try_again_button).performClick();
            // Try again hides the error and shows the loading layout before returning, with no
            // idling in between.
            assertEquals(View.GONE, error.getVisibility());
            assertEquals(View.VISIBLE, map.findViewById(R.id.map_loading_layout).getVisibility());
            // The retried search fails again, so the error layout comes back.
            AppDriver.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            // Restored inside finally, so a failed assertion above cannot leave the URL pointing
            // at the failing address.
            System.setProperty("fys.api.url", server);
        }
    }

    @Test
    public void aMapResumedOfflineWithoutItsSavedResultSaysSo() throws Exception {
        Activity login = logIn();
        // setup() runs the activity through create, start and resume.
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class,
                new HomeIntent(login, MapPropertiesFragment.TAG, JOMTIEN.latitude, JOMTIEN.longitude)).setup();
        View loading = controller.get().findViewById(R.id.filter_list_loading_layout);
        // Waits for the first load to finish, so there is a saved result to remove.
        AppDriver.idleUntil(() -> loading.getVisibility() == View.GONE);
        // Back without network, and the saved result was cleared meanwhile.
        controller.pause();
        // Files.walk is closed by try-with-resources. Every file under the cache directory whose
        // path ends in KEY_SEARCH_RESULT_CACHE is deleted.
        try (Stream<Path> files = Files.walk(AppDriver.app().getCacheDir().toPath())) {
            files.filter(file -> file.toString().endsWith("KEY_SEARCH_RESULT_CACHE")).forEach(file -> file.toFile().delete());
        }
        // A null active network makes the device look offline to code that checks it.
        shadowOf((ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller.resume();
        View error = controller.get().findViewById(R.id.filter_list_error_layout);
        // On resume, with no network and no saved result, the list error layout must appear.
        AppDriver.idleUntil(() -> error.getVisibility() == View.VISIBLE);
    }

    /** Logs in on the log-in screen and returns it, leaving the dashboard it asked for unstarted. */
    private static Activity logIn() throws Exception {
        // Prepares the app through AppDriver.setUp before the log-in screen is started.
        AppDriver.setUp();
        Activity login = AppDriver.start(new Intent(AppDriver.app(), LoginActivity.class));
        ((TextView) login.findViewById(R.id.login_email_edittext)).setText("somchai@siamprime.example");
        ((TextView) login.findViewById(R.id.login_password_edittext)).setText("prime123");
        login.findViewById(R.id.login_button).performClick();
        // Waits until a start is recorded on the application. getNextStartedActivity also takes
        // that intent off the queue, so the dashboard it names is never started.
        AppDriver.idleUntil(() -> shadowOf(AppDriver.app()).getNextStartedActivity() != null);
        return login;
    }

    private static DashBoardActivity openMapFromTheList() throws Exception {
        DashBoardActivity dashboard = AppDriver.logIn("somchai@siamprime.example", "prime123");
        // Waits for the list's count to leave its loading text before switching to the map, so the
        // map opens on a finished search.
        AppDriver.idleUntil(() -> !text(dashboard, R.id.count_textview).equals(dashboard.getString(R.string.loading_properties)));
        shadowOf(dashboard).clickMenuItem(R.id.menu_item_map);
        AppDriver.idle();
        awaitCount(dashboard);
        return dashboard;
    }

    private static void awaitCount(Activity activity) throws Exception {
        // Any text other than the loading string ends the wait, an error text included.
        AppDriver.idleUntil(() -> !text(activity, R.id.map_count_textview).equals(activity.getString(R.string.loading_properties)));
    }

    private static String text(Activity activity, int id) {
        // Casts the view to TextView, so an id that names any other kind of view throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static GoogleMap map(DashBoardActivity dashboard) {
        // A one-element array lets the lambda store the map, since a lambda cannot assign a local
        // variable. map[0] stays null unless getMapAsync calls back before returning.
        GoogleMap[] map = new GoogleMap[1];
        mapFragment(dashboard).getMapAsync(googleMap -> map[0] = googleMap);
        return map[0];
    }

    private static TouchableMapFragment mapFragment(DashBoardActivity dashboard) {
        // The map fragment sits inside MapPropertiesFragment's child fragment manager. It is found
        // there by tag first, then by container id.
        return (TouchableMapFragment) dashboard.getSupportFragmentManager().findFragmentByTag(MapPropertiesFragment.TAG)
                .getChildFragmentManager().findFragmentById(R.id.map_container);
    }

    /** Taps the marker at the position and waits for its info window. */
    private static GoogleMap tapMarker(DashBoardActivity dashboard, LatLng position) throws Exception {
        View infoWindow = dashboard.findViewById(R.id.draggable_layout);
        tap(dashboard, position, () -> infoWindow.getVisibility() == View.VISIBLE);
        return map(dashboard);
    }

    /**
     * Taps the map where the position lies (markers stand above their point) until the tap has its
     * effect: the markers are drawn and moved into place in the background first.
     */
    private static void tap(DashBoardActivity dashboard, LatLng position, Callable<Boolean> done) throws Exception {
        // The screen point is computed once, before any tap, from the map's current projection.
        Point point = map(dashboard).getProjection().toScreenLocation(position);
        // Pauses once before tapping, so a condition that already holds needs no tap at all.
        pause(done);
        // Allows up to 60 taps, each followed by up to half a second of running, so the wait can
        // last about 30 seconds of clock.
        for (int i = 0; i < 60 && !done.call(); i++) {
            // Touches 10 px above the point, because a marker stands above its position.
            touch(mapFragment(dashboard).getView(), point.x, point.y - 10);
            pause(done);
        }
        // Fails the test if the condition never held within the taps allowed.
        assertTrue(done.call());
    }

    /** Half a second of the app running, with its clock going on as on a device, or less when done. */
    private static void pause(Callable<Boolean> done) throws Exception {
        // Runs 25 rounds of 20 ms, which is 500 ms, stopping early once done holds.
        for (int i = 0; i < 25 && !done.call(); i++) {
            // Advances the looper clock by 20 ms, and the real sleep below gives background
            // threads time too.
            AppDriver.idleFor(20);
            Thread.sleep(20);
        }
    }

    /** The info window page of the position. */
    private static View page(DashBoardActivity dashboard, LatLng position) {
        for (Fragment fragment : dashboard.getSupportFragmentManager().findFragmentByTag(MapPropertiesFragment.TAG)
                .getChildFragmentManager().getFragments()) {
            // Matches by exact LatLng equality, so the position must be the same one the fragment
            // was built with.
            if (fragment instanceof InfoWindowFragment && position.equals(((InfoWindowFragment) fragment).getPosition())) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no info window at " + position);
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down at now and up 50 ms later at the same point, with no meta state, which makes a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Lets a second of frames pass. DrawerLayout moves its drawers while it is drawn, and
     * Robolectric draws no window by itself.
     */
    private static void frames(Activity activity) {
        // One 480×800 bitmap is reused for every frame, and its size does not depend on the
        // window's.
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Runs 20 rounds of 50 ms, which is one second of frames, drawing the decor view after
        // each advance.
        for (int i = 0; i < 20; i++) {
            AppDriver.idleFor(50);
            activity.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }
}
