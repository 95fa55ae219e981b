/*
 * Robolectric tests that drive the property detail screen's photo viewer and its street view,
 * starting from the detail that PropertyDetailJobTest.openFirstCard opens. One test taps a photo
 * and reads the recorded for-result request. It starts the full-screen activity from that request,
 * pages there, and hands its result back so that the detail's pager follows. A second test taps
 * the location box and checks the street view's title and coordinates, and a third adds an
 * ImageViewerFragment by hand to a detail page. The helpers text and frame come from
 * PropertyDetailJobTest.
 */
package co.renmevex.android.pro.detail;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import co.renmevex.android.pro.AppDriver;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.adapter.PropertyDetailPagerAdapter;
import co.renmevex.android.pro.app.PropertyDetailActivity;
import co.renmevex.android.pro.fragment.ImageViewerFragment;
import co.renmevex.android.pro.intent.FullScreenPhotoIntent;
import co.renmevex.android.pro.screen.fullscreen.FullScreenPhotoActivity;
import co.renmevex.android.pro.screen.image.ImageFragment;
import co.renmevex.android.pro.screen.streetview.StreetViewActivity;

import static co.renmevex.android.pro.detail.PropertyDetailJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photos in full screen and the street view of a property. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosStreetViewJobTest {

    /**
     * Runs after each test, waiting on AppDriver's service binding before the next test begins.
     */
    @After
    public void letTheRequestThreadsBind() {
        AppDriver.awaitServiceBinding();
    }

    @Test
    public void aTappedPhotoOpensFullScreenAndTheLastOneSeenShowsOnReturn() throws Exception {
        PropertyDetailActivity detail = PropertyDetailJobTest.openFirstCard();
        View viewer = detail.findViewById(R.id.fragment_image_viewer);
        ViewPager photos = (ViewPager) viewer.findViewById(R.id.fragment_image_pager);
        // frame lets the page change play out and draws before the indicator is read; index 1 of
        // three photos reads "2/3" because the indicator counts from one.
        photos.setCurrentItem(1);
        PropertyDetailJobTest.frame(detail);
        assertEquals("2/3", text(detail, R.id.fragment_image_indicator));

        // The pager also keeps neighbouring pages as children, so the page on screen is found by
        // its scroll position rather than by child index.
        currentPage(photos).findViewById(R.id.fragment_image_imageview).performClick();
        AppDriver.idle();
        // The photo tap starts the full-screen activity for a result, and the shadow records that
        // request; its intent carries the tapped position (1) and all three photo URLs.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(FullScreenPhotoActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.intent.getIntExtra(FullScreenPhotoIntent.EXTRA_PHOTO_POSITION, -1));
        assertEquals(3, request.intent.getStringArrayListExtra(FullScreenPhotoIntent.EXTRA_PHOTO_URL_STRING_LIST).size());

        // Starting from the recorded intent itself makes the full-screen pager open on the
        // position the detail passed, checked as item 1.
        FullScreenPhotoActivity fullScreen = AppDriver.start(request.intent);
        ViewPager big = (ViewPager) fullScreen.findViewById(R.id.full_screen_photo_pager);
        assertEquals(1, big.getCurrentItem());
        AppDriver.screenshot(fullScreen, "j23-full-screen");
        big.setCurrentItem(2);
        AppDriver.idle();
        // Back finishes the full-screen activity after the test moves it to item 2.
        fullScreen.onBackPressed();
        assertTrue(fullScreen.isFinishing());

        // The result code and result intent are delivered to the detail by hand through
        // receiveResult; the detail's pager then moves to item 2, which the indicator shows as
        // "3/3".
        shadowOf(detail).receiveResult(request.intent, shadowOf(fullScreen).getResultCode(),
                shadowOf(fullScreen).getResultIntent());
        AppDriver.idle();
        assertEquals(2, photos.getCurrentItem());
        assertEquals("3/3", text(detail, R.id.fragment_image_indicator));
    }

    @Test
    public void theLocationBoxOpensTheStreetViewAtTheProperty() throws Exception {
        PropertyDetailActivity detail = PropertyDetailJobTest.openFirstCard();
        // The street_view box starts StreetViewActivity, and startNext hands that started activity
        // back.
        detail.findViewById(R.id.street_view).performClick();
        StreetViewActivity streetView = AppDriver.startNext();
        Toolbar toolbar = (Toolbar) streetView.findViewById(R.id.actionbar_street_view);
        assertEquals("1-bedroom apartment in Hua Hin Town", toolbar.getTitle());
        // The expected position is the string resource formatted with the listing's latitude and
        // longitude, so the check follows the resource's own format rather than a fixed text.
        assertEquals(streetView.getString(R.string.street_view_position, 12.555092, 99.956887),
                text(streetView, R.id.street_view_position));
        AppDriver.screenshot(streetView, "j23-street-view");
    }

    @Test
    public void aViewerGivenPhotosAndAChildBeforeItIsAddedShowsThemAndTakesItsPagesAlong() throws Exception {
        PropertyDetailActivity detail = PropertyDetailJobTest.openFirstCard();
        // The viewer gets its URLs, its config and an optional child before it is attached to any
        // fragment manager; the assertions below show that all of these take effect once it is
        // added.
        ImageViewerFragment viewer = new ImageViewerFragment();
        Fragment child = new Fragment();
        viewer.setImageUrls(Arrays.asList(detail.getPropertyDetail().getImages().get(0).getPhotoUrl(),
                detail.getPropertyDetail().getImages().get(1).getPhotoUrl()), ImageViewerFragment.ViewerConfig.create());
        viewer.setOptionalFragment(child);
        // The viewer is hosted in the child fragment manager of the detail's first page, in that
        // page's card_image_viewer container; commitNow adds it synchronously, so its view exists
        // when frame runs.
        Fragment page = ((PropertyDetailPagerAdapter) detail.getPager().getAdapter()).getFragment(0);
        page.getChildFragmentManager().beginTransaction().add(R.id.card_image_viewer, viewer).commitNow();
        PropertyDetailJobTest.frame(detail);
        // Two URLs give a two-page adapter, and the indicator starts at "1/2".
        assertEquals(2, ((ViewPager) viewer.getView().findViewById(R.id.fragment_image_pager)).getAdapter().getCount());
        assertEquals("1/2", ((TextView) viewer.getView().findViewById(R.id.fragment_image_indicator)).getText().toString());
        assertTrue(child.isAdded());

        // Removing the viewer must take the ImageFragment pages it created along with it, so none
        // of the page's remaining child fragments may be one of them.
        page.getChildFragmentManager().beginTransaction().remove(viewer).commitNow();
        for (Fragment left : page.getChildFragmentManager().getFragments()) {
            assertFalse(left instanceof ImageFragment);
        }
    }

    /** The page the pager shows: the child laid out at its scroll position. */
    private static View currentPage(ViewPager pager) {
        // A page whose left edge equals the pager's horizontal scroll is the one on screen; if no
        // child matches, the test fails with an AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page in view");
    }
}
