/*
 * Reads photo URLs, titles, descriptions, an id and a start position from the launching intent and
 * pages through the photos with a view pager. showPhoto keeps the caption and the activity result
 * in step with the page shown. It runs once in onCreate for the start page, then from the
 * page-change listener for each later page. The title and description lists are kept in fields
 * because showPhoto reads them after onCreate returns.
 */
package co.renmevex.android.pro.screen.fullscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.adapter.ImagePagerAdapter;
import co.renmevex.android.pro.app.FysAnalyticsActivity;
import co.renmevex.android.pro.fragment.ImageViewerFragment;
import co.renmevex.android.pro.intent.FullScreenPhotoIntent;
import co.renmevex.android.pro.util.ViewHelper;
import co.renmevex.android.pro.view.OnPageChangeListener;

import com.google.common.base.Strings;

import java.util.List;

/**
 * Shows the photos of a FullScreenPhotoIntent in a pager, from the given position, with the title
 * and description of the photo shown. The result carries the position last shown, so the viewer
 * that opened this screen can return to it.
 */
public class FullScreenPhotoActivity extends FysAnalyticsActivity {

    @BindView(R.id.full_screen_photo_pager)
    ViewPager pager;
    @BindView(R.id.full_screen_photo_title)
    TextView titleTextView;
    @BindView(R.id.full_screen_photo_description)
    TextView descriptionTextView;

    private List<String> titles;
    private List<String> descriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_photo);
        ButterKnife.bind(this);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.actionbar_full_screen_photo);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Intent intent = getIntent();
        final List<String> urls = intent.getStringArrayListExtra(FullScreenPhotoIntent.EXTRA_PHOTO_URL_STRING_LIST);
        titles = intent.getStringArrayListExtra(FullScreenPhotoIntent.EXTRA_PHOTO_TITLE);
        descriptions = intent.getStringArrayListExtra(FullScreenPhotoIntent.EXTRA_PHOTO_DESCRIPTION);
        // Missing extras default to 0, so without a position the pager opens on the first photo.
        final int id = intent.getIntExtra(FullScreenPhotoIntent.EXTRA_PHOTO_ID, 0);
        final int position = intent.getIntExtra(FullScreenPhotoIntent.EXTRA_PHOTO_POSITION, 0);

        // The whole photo is shown, and a tap here opens nothing further.
        final ImageViewerFragment.ViewerConfig config = ImageViewerFragment.ViewerConfig.create()
                .setScaleType(ImageView.ScaleType.FIT_CENTER)
                .setAllowFullscreen(false)
                .setShowPlaceholder(true);
        pager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls, config, id));
        pager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPhoto(position);
            }
        });
        // When position is 0 the pager is already on that page and fires no page-change event. The
        // explicit showPhoto call below is what sets the first caption and result.
        pager.setCurrentItem(position, false);
        showPhoto(position);
    }

    private void showPhoto(int position) {
        // A position past the end of either list gives null. For example, with three URLs but two
        // titles, page 2 gets no title.
        final String title = position < titles.size() ? titles.get(position) : null;
        final String description = position < descriptions.size() ? descriptions.get(position) : null;
        // The third argument is true only for a non-empty text, so an empty string is treated like
        // a missing one.
        ViewHelper.setText(titleTextView, title, !Strings.isNullOrEmpty(title));
        ViewHelper.setText(descriptionTextView, description, !Strings.isNullOrEmpty(description));
        // Replaced on each page change, so when the screen finishes the caller gets the last page
        // viewed, e.g. 4 after swiping from 2 to 4.
        setResult(RESULT_OK, new Intent().putExtra(FullScreenPhotoIntent.EXTRA_PHOTO_POSITION, position));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
