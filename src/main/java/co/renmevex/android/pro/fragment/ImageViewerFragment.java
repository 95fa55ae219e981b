/*
 * Shows a swipeable gallery of image URLs in a ViewPager, with an "n/total" indicator, a no-photos
 * label and an optional child fragment overlay. Callers configure it through setImageUrls and a
 * ViewerConfig. A call that arrives before the views are bound is stored and replayed in
 * onCreateView, and setCurrentItem and setOptionalFragment likewise wait until the fragment is
 * added. Until real URLs arrive, the pager shows a single loading-image page. Full-screen viewing
 * goes through the Bus: a ViewFullscreenPhotoEvent carrying this fragment's id opens a full-screen
 * activity, and its result moves the pager.
 */
package co.renmevex.android.pro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.renmevex.android.pro.BuildConfig;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.adapter.ImagePagerAdapter;
import co.renmevex.android.pro.event.ImageViewerReadyEvent;
import co.renmevex.android.pro.event.ViewFullscreenPhotoEvent;
import co.renmevex.android.pro.intent.FullScreenPhotoIntent;
import co.renmevex.android.pro.screen.image.ImageFragment;
import co.renmevex.android.pro.util.IntentsUtil;
import co.renmevex.android.pro.util.Logger;
import co.renmevex.android.pro.util.PhotoUtil;
import co.renmevex.android.pro.util.ResHelper;
import co.renmevex.android.pro.util.ViewHelper;
import co.renmevex.android.pro.view.OnPageChangeListener;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.List;

public class ImageViewerFragment extends FysFragment {
    /*
     * Key for current scale type
     */
    private static final String SCALE_TYPE_KEY = "scale.type";
    /*
     * Key for allow fullscreen
     */
    private static final String ALLOW_FULLSCREEN_KEY = "allow.fullscreen";
    /*
     * Key for show placeholder image.
     */
    private static final String SHOW_PLACEHOLDER_KEY = "show.placeholder";

    private static final String TAG = ImageViewerFragment.class.getSimpleName();

    private final static String CURRENT_PAGE_KEY = "current.page";
    private final static String IMAGE_URLS_KEY = "image.urls";

    /**
     * Derived from the full-screen layout id; onActivityResult compares against this same value.
     */
    public static final int FULL_SCREEN_PHOTO_REQ = IntentsUtil
            .getRequestCode(R.layout.activity_full_screen_photo);

    @BindView(R.id.fragment_image_pager)
    ViewPager pager;

    @BindView(R.id.fragment_image_indicator)
    TextView indicator;

    @BindView(R.id.fragment_image_no_photos)
    TextView noPhotos;

    private Unbinder unbinder;
    private boolean allowFullscreen;
    /**
     * Empty until setImageUrls or a restore, so getCurrentImageUrl on a fresh fragment returns
     * absent instead of indexing a missing list.
     */
    private List<String> imageUrls = Collections.emptyList();
    private List<String> imageTitles = Collections.emptyList();
    private List<String> imageDescription = Collections.emptyList();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private boolean showPlaceholder = true;
    private int currentPage;
    /**
     * Absent until URLs are set or state is restored; onCreateView then falls back to the loading
     * adapter.
     */
    private Optional<PagerAdapter> adapter = Optional.absent();
    private Optional<Fragment> optionalChildFragment = Optional.absent();
    private Optional<ViewPager.OnPageChangeListener> optionalPageChangeListener = Optional.absent();

    /**
     * Copied from getId() in onCreateView and passed to each ImagePagerAdapter and
     * ImageViewerReadyEvent, so Bus events from several viewers can be told apart.
     */
    private int id;
    /**
     * Page requested through setCurrentItem before the fragment was added; onCreateView applies
     * it, or page 0 if absent.
     */
    private Optional<Integer> optionalInitialPage = Optional.absent();
    /**
     * A setImageUrls call made while the views are not bound, kept for onCreateView.
     */
    private List<String> pendingUrls;
    /**
     * Present only while a deferred setImageUrls call waits; it is cleared before the call is
     * replayed so the replay does not defer again.
     */
    private Optional<ViewerConfig> pendingConfig = Optional.absent();

    // Listening to pager's page changes
    private final OnPageChangeListener mPageListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Position is zero-based, so the first of five pages shows "1/5".
            indicator.setText((position + 1) + "/" + adapter.get().getCount());
            currentPage = position;

            if (optionalPageChangeListener.isPresent()) {
                optionalPageChangeListener.get().onPageSelected(position);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(
                R.layout.fragment_image_viewer, container, false);
        unbinder = ButterKnife.bind(this, root);

        ViewHelper.setImageHeight(getActivity(), root);

        // getPagerAdapter runs even when an adapter is present, since its result is the argument
        // to or; the stored adapter wins if there is one.
        pager.setAdapter(adapter.or(getPagerAdapter()));
        // Keeps two pages on each side of the current one alive; setOffscreenPageLimit can change
        // this once the fragment is added.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(mPageListener);
        pager.setCurrentItem(optionalInitialPage.or(0));
        // Shows a child given through setOptionalFragment before the view was created.
        initOptionalChildFragment();

        // Must be read before the replayed setImageUrls below, because that call passes id into
        // the new ImagePagerAdapter.
        id = getId();
        // Repeats a setImageUrls call made before the view was created.
        if (pendingConfig.isPresent()) {
            ViewerConfig config = pendingConfig.get();
            pendingConfig = Optional.absent();
            setImageUrls(pendingUrls, config);
        }
        // Posted so it runs after the first layout pass. The activity check skips the work if the
        // fragment was detached before the message ran. The image height is applied a second time
        // here.
        root.post(new Runnable() {
            @Override
            public void run() {
                Activity a = getActivity();
                if (a != null) {
                    ViewHelper.setImageHeight(a, root);
                    getBus().post(new ImageViewerReadyEvent(id));
                }
            }
        });

        return root;
    }

    private void initOptionalChildFragment() {
        if (optionalChildFragment.isPresent()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_image_optinal_framelayout, optionalChildFragment.get());
            ft.commit();
            Logger.d(TAG, "Set fragment: " + optionalChildFragment.get());
        }
    }

    protected PagerAdapter getPagerAdapter() {
        return new DefaultPagerAdapter(getChildFragmentManager());
    }

    public int getCurrentItem() {
        return currentPage;
    }

    public Optional<String> getCurrentImageUrl() {
        final int current = pager.getCurrentItem();
        // Reads the pager's item rather than currentPage; with only the loading page shown and no
        // URLs, index 0 is not below size 0, so absent is returned.
        return current < imageUrls.size() ? Optional.fromNullable(imageUrls.get(current)) : Optional.<String>absent();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        // Called from onViewCreated, after onCreateView has bound pager and set id, so both are
        // usable here.
        currentPage = savedState.getInt(CURRENT_PAGE_KEY);
        imageUrls = savedState.getStringArrayList(IMAGE_URLS_KEY);
        scaleType = ImageView.ScaleType.valueOf(savedState.getString(SCALE_TYPE_KEY));
        allowFullscreen = savedState.getBoolean(ALLOW_FULLSCREEN_KEY);
        showPlaceholder = savedState.getBoolean(SHOW_PLACEHOLDER_KEY);

        // Rebuilds the config from the three saved flags so the restored adapter shows images the
        // way it did before recreation.
        ViewerConfig config = ViewerConfig.create().setScaleType(scaleType).setAllowFullscreen(allowFullscreen).
                setShowPlaceholder(showPlaceholder);

        FragmentManager fm = getChildFragmentManager();
        adapter = Optional.fromNullable(new ImagePagerAdapter(fm, imageUrls, config, id));

        pager.setAdapter(adapter.get());
        pager.setCurrentItem(currentPage);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putStringArrayList needs an ArrayList, and imageUrls may still be the immutable empty
        // list.
        outState.putStringArrayList(IMAGE_URLS_KEY, Lists.newArrayList(imageUrls));
        outState.putInt(CURRENT_PAGE_KEY, pager.getCurrentItem());
        outState.putString(SCALE_TYPE_KEY, scaleType.name());
        outState.putBoolean(ALLOW_FULLSCREEN_KEY, allowFullscreen);
        outState.putBoolean(SHOW_PLACEHOLDER_KEY, showPlaceholder);
    }

    public void setImageUrls(List<String> urls, ViewerConfig config) {
        // indicator is null until ButterKnife binds in onCreateView and again after onDestroyView
        // unbinds, so the call is stored; a later call replaces an earlier pending one.
        if (indicator == null) {
            pendingUrls = urls;
            pendingConfig = Optional.fromNullable(config);
            return;
        }
        if (urls != null) {
            // An empty list becomes a one-image list of the background drawable, with the
            // no-photos label shown. Fullscreen is turned off by changing the caller's own config
            // object.
            if (urls.isEmpty()) {
                urls = ImmutableList.of(PhotoUtil.getFromDrawableResId(R.drawable.property_detail_background));

                indicator.setVisibility(View.GONE);
                noPhotos.setVisibility(View.VISIBLE);

                config.setAllowFullscreen(false);
                // From KitKat on, the label is pushed down by the status bar height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    noPhotos.setPadding(0, ResHelper.getStatusBarHeight(getActivity()), 0, 0);
                }
            } else {
                // Uses the page already shown, so with currentPage 2 and six URLs the label reads
                // "3/6".
                indicator.setText((currentPage + 1) + "/" + urls.size());
                indicator.setVisibility(View.VISIBLE);
                noPhotos.setVisibility(View.GONE);
            }

            scaleType = config.getScaleType();
            allowFullscreen = config.allowFullscreen();
            showPlaceholder = config.showPlaceholder();
            // Copies the list, so later changes to the caller's list do not alter what the pager
            // shows.
            imageUrls = Lists.newArrayList(urls);

            adapter = Optional.fromNullable(new ImagePagerAdapter(getChildFragmentManager(), imageUrls, config, id));
        }

        // Before the view is created, the call is kept and onCreateView repeats it. With null
        // urls, any existing adapter is reapplied.
        if (isAdded() && adapter.isPresent()) {
            // The current index is saved before setAdapter and set again after it, so swapping
            // adapters keeps the user on the same page.
            final int currentItem = pager.getCurrentItem();
            pager.setAdapter(adapter.get());
            pager.setCurrentItem(currentItem);
        }
    }

    public void setPhotosTitle(final List<String> titles) {
        // Stored by reference and only read when the full-screen activity is opened.
        imageTitles = titles;
    }

    public void setPhotosDescription(final List<String> descriptions) {
        imageDescription = descriptions;
    }

    public void setCurrentItem(int item) {
        // Before the fragment is added, the pager is not bound, so the page is kept for
        // onCreateView.
        if (isAdded()) {
            pager.setCurrentItem(item);
        } else {
            optionalInitialPage = Optional.of(item);
        }
    }

    public void setOptionalFragment(Fragment child) {
        // Passing null clears the stored child but leaves any child already shown in place.
        optionalChildFragment = Optional.fromNullable(child);
        if (isAdded()) {
            initOptionalChildFragment();
        }
    }

    public void setOffscreenPageLimit(int limit) {
        // Before the fragment is added, the value is dropped and onCreateView's limit of 2
        // applies.
        if (isAdded()) {
            pager.setOffscreenPageLimit(limit);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        // Called after the internal listener has updated the indicator and currentPage.
        optionalPageChangeListener = Optional.fromNullable(l);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The full-screen activity returns the last viewed position, and the pager jumps there
        // without animation; a missing extra moves it to page 0.
        if (FULL_SCREEN_PHOTO_REQ == requestCode && data != null) {
            int position = data.getIntExtra(EXTRA + "photo.position", 0);
            pager.setCurrentItem(position, false);
        }
    }

    @Subscribe
    public void onViewFullscreenPhoto(ViewFullscreenPhotoEvent event) {
        FullScreenPhotoIntent intent = new FullScreenPhotoIntent(getActivity(), imageUrls, event.getPosition(), event.getId(), imageTitles, imageDescription);
        // Every registered viewer receives the event, and only the one whose id matches opens the
        // activity.
        if (this.id == event.getId()) {
            startActivityForResult(intent, FULL_SCREEN_PHOTO_REQ);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so a setImageUrls after this is stored instead of touching them.
        unbinder.unbind();
    }

    /**
     * Chained options passed to ImagePagerAdapter; each setter returns this. Its defaults differ
     * from the fragment's own starting flags: showPlaceholder is false here but true in the
     * fragment.
     */
    public static class ViewerConfig {
        private int mIndicatorVisibility = View.VISIBLE;
        private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;
        private boolean mAllowFullscreen = false;
        private boolean mShowPlaceholder = false;


        public ImageView.ScaleType getScaleType() {
            return mScaleType;
        }

        /**
         * Default: {@link android.widget.ImageView.ScaleType#FIT_CENTER}
         */
        public ViewerConfig setScaleType(ImageView.ScaleType scaleType) {
            mScaleType = scaleType;

            return this;
        }

        public boolean allowFullscreen() {
            return mAllowFullscreen;
        }

        /**
         * Default: false
         */
        public ViewerConfig setAllowFullscreen(boolean allowFullscreen) {
            mAllowFullscreen = allowFullscreen;

            return this;
        }

        /**
         * Default: false
         */
        public boolean showPlaceholder() {
            return mShowPlaceholder;
        }

        public ViewerConfig setShowPlaceholder(boolean showPlaceholder) {
            mShowPlaceholder = showPlaceholder;

            return this;
        }

        public static ViewerConfig create() {
            return new ViewerConfig();
        }
    }

    /**
     * Placeholder adapter with one page, an ImageFragment showing the loading drawable through an
     * android.resource URI built from the application id and the drawable id.
     */
    private static class DefaultPagerAdapter extends FragmentPagerAdapter {

        private final Fragment mLoadingFragment = new ImageFragment();

        public DefaultPagerAdapter(FragmentManager fm) {
            super(fm);
            StringBuilder url = new StringBuilder();
            url
                    .append("android.resource://")
                    .append(BuildConfig.APPLICATION_ID)
                    .append("/")
                    .append(R.drawable.loading_photo);

            Bundle b = new Bundle();
            b.putString(EXTRA + "image.url", url.toString());
            b.putBoolean(EXTRA + "allow.view.fullscreen", true);

            mLoadingFragment.setArguments(b);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(final int position) {
            // The single fragment instance is returned for the only position; FragmentPagerAdapter
            // asks for it only when no fragment with that position's tag is attached.
            return mLoadingFragment;
        }
    }
}
