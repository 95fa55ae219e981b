/*
 * Robolectric tests for the project and neighbourhood tabs of the property detail, reached from
 * the first card through PropertyDetailJobTest.openFirstCard. Selecting a tab moves the detail's
 * pager to the same index. The tests then read that tab's texts and its photo indicator through
 * photoIndicator, and open its view-properties list through viewProperties to check the extras the
 * list was started with. One test appends a null image to the neighbourhood and redraws that tab,
 * and another parses a project's ownership code with Gson.
 */
package co.renmevex.android.pro.detail;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import co.renmevex.android.pro.AppDriver;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.adapter.PropertyDetailPagerAdapter;
import co.renmevex.android.pro.app.PropertyDetailActivity;
import co.renmevex.android.pro.core.dto.fys.v1.Image;
import co.renmevex.android.pro.core.dto.fys.v1.Neighborhood;
import co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail;
import co.renmevex.android.pro.intent.FullScreenPhotoIntent;
import co.renmevex.android.pro.screen.dashboard.property.PropertyListFromDetailActivity;
import co.renmevex.android.pro.screen.neighborhood.NeighborhoodFragment;
import co.renmevex.android.pro.widget.ExpandableTextView;

import com.google.gson.Gson;

import static co.renmevex.android.pro.detail.PropertyDetailJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The project and neighbourhood tabs of the property detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectNeighbourhoodTabsJobTest {

    /**
     * Runs after each test, waiting on AppDriver's service binding before the next test begins.
     */
    @After
    public void letTheRequestThreadsBind() {
        AppDriver.awaitServiceBinding();
    }

    @Test
    public void theProjectAndNeighbourhoodTabsShowTheirFactsPhotosAndProperties() throws Exception {
        PropertyDetailActivity detail = PropertyDetailJobTest.openFirstCard();
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabs);
        ViewPager pages = (ViewPager) detail.findViewById(R.id.pager);

        // Tab 1 is the project tab for this listing, and selecting it must move the pager to item
        // 1 as well.
        tabs.getTabAt(1).select();
        AppDriver.idle();
        assertEquals(1, pages.getCurrentItem());
        assertEquals("Hua Hin Sea Breeze", text(detail, R.id.project_title));
        // Only the end of the type line is fixed, so endsWith is enough for the unit count.
        assertTrue(text(detail, R.id.project_type_textview).endsWith("350 units"));
        assertEquals("38", text(detail, R.id.project_common_fee_price));
        assertEquals("420", text(detail, R.id.project_sinking_fund_price));
        assertEquals("1/3", photoIndicator(detail, R.id.project_fragment_image_viewer));
        // The project list is started with type "project" and the project's id, and viewProperties
        // returns only once that list shows a card.
        PropertyListFromDetailActivity projectList = viewProperties(detail, R.id.project_view_properties);
        assertEquals("project", projectList.getIntent().getStringExtra("type"));
        assertEquals("71bc512f-9169-58e7-85e3-32968540a863", projectList.getIntent().getStringExtra("id"));
        AppDriver.screenshot(detail, "j13-project-tab");

        // Tab 2 is the neighbourhood tab; its map card must be visible, and its photo viewer holds
        // two photos.
        tabs.getTabAt(2).select();
        AppDriver.idle();
        assertEquals(2, pages.getCurrentItem());
        assertEquals("Hua Hin Town", text(detail, R.id.neighborhood_title));
        assertEquals("Hua Hin Town is a popular neighbourhood of Hua Hin.",
                ((ExpandableTextView) detail.findViewById(R.id.neighborhood_description_expandable_textview)).getText());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.neighborhood_map_card).getVisibility());
        assertEquals("1/2", photoIndicator(detail, R.id.neighborhood_fragment_image_viewer));
        // The neighbourhood list is keyed by a schemaName extra instead of an id.
        PropertyListFromDetailActivity neighbourhoodList = viewProperties(detail, R.id.neighborhood_view_properties);
        assertEquals("neighborhood", neighbourhoodList.getIntent().getStringExtra("type"));
        assertEquals("hua-hin-town", neighbourhoodList.getIntent().getStringExtra("schemaName"));
    }

    @Test
    public void aMissingNeighbourhoodPhotoLeavesTheOthersToOpenFullScreen() throws Exception {
        PropertyDetailActivity detail = PropertyDetailJobTest.openFirstCard();
        // The detail as if its neighbourhood's image list had come with an empty entry last.
        Neighborhood neighbourhood = detail.getPropertyDetail().getNeighborhood();
        // The list from getImages is written back through reflection into the private user_images
        // field. This way the null entry stays in the field whether getImages returned the field
        // itself or a copy.
        List<Image> images = neighbourhood.getImages();
        images.add(null);
        Field field = Neighborhood.class.getDeclaredField("user_images");
        field.setAccessible(true);
        field.set(neighbourhood, images);
        ((NeighborhoodFragment) ((PropertyDetailPagerAdapter) ((ViewPager) detail.findViewById(R.id.pager)).getAdapter()).getFragment(2)).updateUI();
        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(2).select();
        // updateUI redraws the neighbourhood tab from the changed data before the tab is selected;
        // two photos plus the null entry make the indicator read "1/3".
        AppDriver.idle();
        assertEquals("1/3", photoIndicator(detail, R.id.neighborhood_fragment_image_viewer));

        // Tapping the first photo starts full screen for a result; titles follow the image list,
        // so the null entry gives a null title in third place while the first two keep the
        // neighbourhood's name.
        detail.findViewById(R.id.neighborhood_fragment_image_viewer).findViewById(R.id.fragment_image_imageview).performClick();
        AppDriver.idle();
        Intent fullScreen = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList("Hua Hin Town", "Hua Hin Town", null),
                fullScreen.getStringArrayListExtra(FullScreenPhotoIntent.EXTRA_PHOTO_TITLE));
        ((ViewPager) detail.findViewById(R.id.neighborhood_fragment_image_viewer).findViewById(R.id.fragment_image_pager)).setCurrentItem(2);
        // Paging onto index 2, the null entry, still moves the indicator to "3/3".
        AppDriver.idle();
        assertEquals("3/3", photoIndicator(detail, R.id.neighborhood_fragment_image_viewer));
    }

    @Test
    public void aProjectsOwnershipCodeGivesItsName() {
        // Gson fills the ownership field from the number 2 under ownership_type, and
        // getOwnershipType turns that code into the name "Freehold".
        assertEquals("Freehold", new Gson().fromJson("{\"ownership_type\":2}", ProjectDetail.class).getOwnershipType());
    }

    /**
     * Both tabs host an image viewer with the same inner view ids, so the indicator is looked up
     * inside the given viewer's view.
     */
    private static String photoIndicator(PropertyDetailActivity detail, int viewer) {
        return String.valueOf(((TextView) detail.findViewById(viewer).findViewById(R.id.fragment_image_indicator)).getText());
    }

    /** Taps "view properties" and waits for the list it opens to show properties. */
    private static PropertyListFromDetailActivity viewProperties(PropertyDetailActivity detail, int button) throws Exception {
        // startNext hands back the list activity that the tap started. The method returns only
        // after card finds a first property card in that list.
        detail.findViewById(button).performClick();
        PropertyListFromDetailActivity list = AppDriver.startNext();
        final RecyclerView properties = (RecyclerView) list.findViewById(R.id.container_property_project);
        AppDriver.idleUntil(() -> PropertyDetailJobTest.card(properties, 0) != null);
        return list;
    }
}
