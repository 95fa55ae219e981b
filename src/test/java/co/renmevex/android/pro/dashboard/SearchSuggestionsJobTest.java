/*
 * Checks the search-suggestion screen reached from the dashboard's search action, under
 * Robolectric. Each test logs in and opens SearchViewActivity through openSearch. It types into
 * the search field with type(), which waits until the result list's adapter is replaced, and reads
 * the rows back with rows() and card(). Picks start activities that AppDriver peeks at or starts.
 * One test points the app at its own ListingsServer and stops it to make requests fail; tearDown
 * then stops that server and starts the shared one again.
 */
package co.renmevex.android.pro.dashboard;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.renmevex.android.pro.AppDriver;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.fragment.MapPropertiesFragment;
import co.renmevex.android.pro.intent.FromDetailIntent;
import co.renmevex.android.pro.intent.HomeIntent;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;
import co.renmevex.android.pro.screen.dashboard.property.PropertyListFromDetailActivity;
import co.renmevex.android.pro.screen.searchview.SearchViewActivity;
import listingsserver.ListingsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search suggestions, opened from the property list's search action. */
@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionsJobTest {

    /**
     * Set only by the test that needs a failing server and null otherwise, so tearDown leaves the
     * shared server alone.
     */
    private ListingsServer ownServer;

    @After
    public void tearDown() throws Exception {
        // Runs what the last tap posted: ButterKnife takes taps again only after that.
        AppDriver.idle();
        if (ownServer != null) {
            ownServer.stop();
            AppDriver.startServer();
        }
    }

    @Test
    public void typingShowsTheSuggestionsByGroupAndAPickOpensItsListingsOrTheMap() throws Exception {
        SearchViewActivity search = openSearch(logIn());
        RecyclerView list = type(search, "Pat");
        // All three rows read as "heading: title", so each of them heads its own group.
        assertEquals(Arrays.asList("Place: Pattaya", "Project: Patong Bay View", "Neighborhood: Patong"), rows(list));

        // A neighborhood pick starts the listings screen at once, with its type, name, schema and
        // id.
        card(list, "Patong").performClick();
        Intent listings = shadowOf(AppDriver.app()).peekNextStartedActivity();
        assertEquals("neighborhood", listings.getStringExtra(FromDetailIntent.EXTRA_TYPE));
        assertEquals("Patong", listings.getStringExtra(FromDetailIntent.EXTRA_NAME_TITLE));
        assertEquals("PUBLIC_API", listings.getStringExtra(FromDetailIntent.EXTRA_SCHEMA_NAME));
        assertEquals("071f8090-bcdf-5c8c-b80d-322cc5d993d5", listings.getStringExtra(FromDetailIntent.EXTRA_ID));
        assertTrue(AppDriver.startNext() instanceof PropertyListFromDetailActivity);

        card(list, "Pattaya").performClick();
        // A place pick starts nothing right away, so the test waits for the map intent, which
        // carries the place's coordinates.
        AppDriver.idleUntil(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Intent map = shadowOf(AppDriver.app()).peekNextStartedActivity();
        assertEquals(MapPropertiesFragment.TAG, map.getStringExtra(HomeIntent.EXTRA_FRAGMENT_TAG));
        // Coordinates are compared within 1e-6 degrees.
        assertEquals(12.927561, map.getDoubleExtra(HomeIntent.EXTRA_LOCATION_LAT, 0), 1e-6);
        assertEquals(100.877112, map.getDoubleExtra(HomeIntent.EXTRA_LOCATION_LNG, 0), 1e-6);
        // Starting the intent shows the map fragment, titled with the place.
        DashBoardActivity dashboard = AppDriver.startNext();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MapPropertiesFragment);
        assertEquals("Pattaya", ((Toolbar) dashboard.findViewById(R.id.actionBar)).getTitle().toString());
    }

    @Test
    public void developersProjectsAndAgenciesOpenTheListingsOfTheirKind() throws Exception {
        SearchViewActivity search = openSearch(logIn());
        String[][] picks = {{"Riverside", "Developer: Riverside Development", "developer"},
                {"Skyline", "Project: Silom Skyline", "project"}, {"Siam", "Agency: Siam Prime Realty", "agency"}};
        // Each pick types a new filter into the same screen, expects a single row and taps it;
        // getNextStartedActivity consumes the intent, so each pass sees only its own.
        for (String[] pick : picks) {
            RecyclerView list = type(search, pick[0]);
            assertEquals(Arrays.asList(pick[1]), rows(list));
            list.getChildAt(0).findViewById(R.id.card_view_search_data).performClick();
            assertEquals(pick[2], shadowOf(AppDriver.app()).getNextStartedActivity().getStringExtra(FromDetailIntent.EXTRA_TYPE));
        }
    }

    @Test
    public void onlyLettersDigitsSpacesAndThaiAreSentAndNoMatchSaysSo() throws Exception {
        SearchViewActivity search = openSearch(logIn());
        TextView splashText = (TextView) search.findViewById(R.id.splash_default_text);
        // Thai text is sent, nothing matches, and the no-result text and image are shown.
        type(search, "สุขุมวิท");
        assertEquals(search.getString(R.string.no_result_search), splashText.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_result_image_as_text).getVisibility());

        // An answer is loaded first, so the return to the splash screen below can be seen.
        type(search, "Su");
        ((EditText) search.findViewById(R.id.et_search)).setText("Su-");
        // After a hyphen is added, the splash text returns and the result list is hidden.
        assertEquals(search.getString(R.string.search_screen_text), splashText.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_view_splash_screen).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_result).getVisibility());
    }

    @Test
    public void withoutASpeechRecognizerClearingTheTextLeavesTheVoiceButtonHidden() throws Exception {
        SearchViewActivity search = openSearch(logIn());
        View voice = search.findViewById(R.id.action_voice);
        // With no speech recognizer the voice button starts hidden, and it stays hidden after the
        // clear button and after emptying the field by hand.
        assertEquals(View.GONE, voice.getVisibility());
        type(search, "Su");
        search.findViewById(R.id.action_clear).performClick();
        assertEquals(View.GONE, voice.getVisibility());
        type(search, "Su");
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        assertEquals(View.GONE, voice.getVisibility());
    }

    @Test
    public void whenTheNetworkFailsAPlaceOpensNoMapAndTypingShowsAnError() throws Exception {
        DashBoardActivity dashboard = logIn();
        // Port 0 lets the system choose a port, and the app is then pointed at this server alone.
        ownServer = ListingsServer.start(0);
        System.setProperty("fys.api.url", ownServer.url());
        AppDriver.bindServices();
        SearchViewActivity search = openSearch(dashboard);
        RecyclerView list = type(search, "Pat");
        // Stopping it after the first answer leaves the later requests with nothing to reach.
        ownServer.stop();

        card(list, "Pattaya").performClick();
        // The place pick raises the app's load flag at once; once the flag drops, the failed
        // lookup has finished.
        assertTrue(RenmeVexApplication.getAppController().isSetToLoadLatLng());
        AppDriver.idleUntil(() -> !RenmeVexApplication.getAppController().isSetToLoadLatLng());
        // No map activity was started.
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.et_search)).setText("Su");
        // Typing again sends a request that fails, shown as the error_has_occurred toast.
        AppDriver.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(search.getString(R.string.error_has_occurred), ShadowToast.getTextOfLatestToast());
    }

    private static DashBoardActivity logIn() throws Exception {
        return AppDriver.logIn("somchai@siamprime.example", "prime123");
    }

    /** Taps the property list's search action. */
    private static SearchViewActivity openSearch(DashBoardActivity dashboard) throws Exception {
        // Clicks the menu item through the activity's shadow, then starts the search activity the
        // click queued.
        shadowOf(dashboard).clickMenuItem(R.id.menu_search_location);
        return AppDriver.startNext();
    }

    /** Types the text and waits for the answer's rows. */
    private static RecyclerView type(SearchViewActivity search, String text) throws Exception {
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_result);
        // The adapter in place before typing, kept to tell when the answer replaces it.
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        // Each answer installs a new adapter, so a different instance marks its arrival; 100 ms
        // more lets the rows lay out.
        AppDriver.idleUntil(() -> list.getAdapter() != before);
        AppDriver.idleFor(100);
        return list;
    }

    /** Each row as "group heading: title" for a header row, else "title". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // header_text exists only in header rows, so null marks a plain row.
            TextView header = (TextView) list.getChildAt(i).findViewById(R.id.header_text);
            String title = ((TextView) list.getChildAt(i).findViewById(R.id.search_title)).getText().toString();
            rows.add(header == null ? title : header.getText() + ": " + title);
        }
        return rows;
    }

    private static View card(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The first row whose title matches; its card view is what takes the tap.
            if (title.equals(((TextView) row.findViewById(R.id.search_title)).getText().toString())) {
                return row.findViewById(R.id.card_view_search_data);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
