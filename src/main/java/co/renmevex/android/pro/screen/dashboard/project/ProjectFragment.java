/*
 * Shows the project section of a property detail screen on a scrollable page. On start it reads
 * the PropertyDetail held by the host PropertyDetailActivity and fills the title, type summary,
 * description, fee and ownership rows and a child image viewer, hiding empty sections. Each scroll
 * is reported to the inherited scrollListener with this page's position and title, and it moves
 * the image pager at half speed. On resume a layout listener pads an empty view so the content is
 * always tall enough to scroll. The share item fetches the user's first agency before asking the
 * activity to share, and the view-properties link opens a listing for the project.
 */
package co.renmevex.android.pro.screen.dashboard.project;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.adapter.PropertyDetailPagerAdapter;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.app.PropertyDetailActivity;
import co.renmevex.android.pro.core.dto.fys.v1.Agency;
import co.renmevex.android.pro.core.dto.fys.v1.Image;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail;
import co.renmevex.android.pro.fragment.ImageViewerFragment;
import co.renmevex.android.pro.fragment.ScrollFragment;
import co.renmevex.android.pro.intent.FromDetailIntent;
import co.renmevex.android.pro.intent.PropertyDetailIntent;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.util.Logger;
import co.renmevex.android.pro.util.ResHelper;
import co.renmevex.android.pro.util.ViewHelper;
import co.renmevex.android.pro.view.OnPageChangeListener;
import co.renmevex.android.pro.widget.ExpandableTextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

public class ProjectFragment extends ScrollFragment {

    /**
     * Argument key for the page position, written by newInstance and read back in onCreateView.
     */
    public static final String EXTRA_PAGE_POSITION =
            "co.renmevex.intent.extra.page.position";
    public static final String TAG = ProjectFragment.class.getSimpleName();
    /**
     * Each of these Guava functions maps an Image to one string; updateUI uses them with
     * Lists.transform to give the image viewer three parallel lists in the same order.
     */
    private static final Function<Image, String> PHOTO_TO_URL = new Function<Image, String>() {
        @Override
        public
        @Nullable
        String apply(@Nullable final Image image) {
            return image.getPhotoUrl();
        }
    };
    private static final Function<Image, String> PHOTO_TO_TITLE = new Function<Image, String>() {
        @Override
        public
        @android.support.annotation.Nullable
        String apply(@android.support.annotation.Nullable final Image image) {
            return image.getTitle();
        }
    };
    private static final Function<Image, String> PHOTO_TO_DESCRIPTION =
            new Function<Image, String>() {
                @Override
                public
                @android.support.annotation.Nullable
                String apply(@android.support.annotation.Nullable final Image image) {
                    return image.getDescription();
                }
            };
    @BindView(R.id.card_image_viewer)
    LinearLayout cardImageViewer;
    @BindView(R.id.project_common_fee_currency)
    TextView commonFeeCurrency;
    @BindView(R.id.project_layout_common_fee)
    LinearLayout commonFeeLayout;
    @BindView(R.id.project_common_fee_price)
    TextView commonFeePrice;
    @BindView(R.id.project_description_expandable_textview)
    ExpandableTextView description;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.project_expenses_card)
    CardView expensesCard;
    /**
     * Child fragment looked up from the layout in onCreateView; updateUI relies on it being set.
     */
    private ImageViewerFragment imageViewer;
    @BindView(R.id.layout_no_description)
    LinearLayout noProjectLayout;
    @BindView(R.id.project_ownership_text)
    TextView ownership;
    @BindView(R.id.project_layout_ownership)
    LinearLayout ownershipLayout;
    /**
     * Zero unless the arguments carry a position; it is passed with each scroll event so the
     * listener knows which page scrolled.
     */
    private int pagePosition;

    @BindView(R.id.card_project_description)
    CardView projectCard;
    @BindView(R.id.project_title)
    TextView projectTitle;
    @BindView(R.id.property_detail_project_scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.project_sinking_fund_currency)
    TextView sinkingFundCurrency;
    @BindView(R.id.project_layout_sinking_fund)
    LinearLayout sinkingFundLayout;
    @BindView(R.id.project_sinking_fund_price)
    TextView sinkingFundPrice;
    @BindView(R.id.project_type_textview)
    TextView type;
    private Unbinder unbinder;
    /**
     * Held so that the next setEmptyViewHeight can remove the listener it replaces.
     */
    private View.OnLayoutChangeListener emptyViewLayoutListener;
    @BindView(R.id.project_view_properties)
    TextView viewProperties;
    /**
     * Absent until updateUI runs with an attached activity; sharing and the view-properties click
     * read it.
     */
    private Optional<PropertyDetail> propertyDetail = Optional.absent();
    private Optional<String> propertyId = Optional.absent();
    /**
     * Logs the project thumbnail on every page change; the selected position itself is not used.
     */
    private final OnPageChangeListener mOnImagePageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {
            if (propertyDetail.isPresent()) {
                PropertyDetail pd = propertyDetail.get();
                Logger.i(TAG, "Viewing: " + pd.getProject().getThumbnailUrl());
            }
        }
    };

    /**
     * The position travels in the arguments bundle, which the system keeps when it recreates the
     * fragment.
     */
    public static ProjectFragment newInstance(int position) {
        ProjectFragment fragmentProject = new ProjectFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PAGE_POSITION, position);
        fragmentProject.setArguments(args);
        return fragmentProject;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_project, container, false);

        // Binding must come before any use of the annotated fields below, and the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(EXTRA_PAGE_POSITION)) {
            pagePosition = bundle.getInt(EXTRA_PAGE_POSITION);
        }

        // On Ice Cream Sandwich MR1 and older, overscroll is turned off for the scroll view.
        if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) || (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)) {
            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // With saving off, the scroll view does not restore its own scroll offset after
        // recreation.
        scrollView.setSaveEnabled(false);

        // The cast and the listener call assume the layout defines this child fragment; a null
        // result fails here.
        imageViewer = (ImageViewerFragment) getChildFragmentManager().findFragmentById(
                R.id.project_fragment_image_viewer);
        imageViewer.setOnPageChangeListener(mOnImagePageChangeListener);

        Intent intent = getActivity().getIntent();
        // Property id and title come from the host activity's launching intent; title is an
        // inherited field that updateUI may later replace with the project title.
        propertyId = Optional.fromNullable(intent.getStringExtra(PropertyDetailIntent.EXTRA_PROPERTY_ID));
        title = intent.getStringExtra(PropertyDetailIntent.EXTRA_TITLE);

        final View parallaxView = cardImageViewer.findViewById(R.id.fragment_image_pager);

        // Scroll callbacks forward to the inherited scrollListener, which must be set before the
        // user scrolls.
        scrollView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {

            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                scrollListener.onScroll(scrollY, pagePosition, title);

                // Integer halving moves the pager at half the scroll speed; for example, scrollY
                // 101 gives a translation of 50.
                parallaxView.setTranslationY(scrollY / 2);
            }

            @Override
            public void onDownMotionEvent() {
                scrollListener.onDown();
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                scrollListener.onUp();
            }
        });

        return view;
    }

    public PropertyDetailPagerAdapter getAdapter() {
        // Works only while hosted by a PropertyDetailActivity; any other host causes a
        // ClassCastException.
        return (PropertyDetailPagerAdapter) ((PropertyDetailActivity) getActivity()).getPager().getAdapter();
    }

    public Toolbar getActionBar() {
        return (Toolbar) getActivity().findViewById(R.id.actionBar);
    }

    @Override
    public void onDestroyView() {
        // Unbinding first nulls the bound views, and the posted runnables in setEmptyViewHeight
        // test for that before touching them.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // True means the item was handled here; only other ids go to the superclass.
        boolean result = true;

        if (android.R.id.home == id) {
            getActivity().onBackPressed();
        } else if (R.id.menu_item_share == id) {
            sharePropertyDetail();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing in onStart redraws the page from the activity's current detail each time the
        // fragment becomes visible.
        updateUI();
    }

    protected void sharePropertyDetail() {
        // Does nothing until updateUI has stored a detail, and also nothing when the user is
        // logged out or the account lists no agency.
        if (propertyDetail.isPresent()) {
            AuthTokenManager auth = getAuthTokenManager();

            if (auth.isLoggedIn() && !auth.getAccount().getAgencies().isEmpty()) {
                String agencyId = auth.getAccount().getAgencies().get(0);

                // The request is asynchronous; AgencyRetrievalCallback finishes the share once the
                // first agency's data arrives.
                RequestFactory.with(getSpiceManager()).getAgency(agencyId, new AgencyRetrievalCallback());
            }
        }
    }

    public void anim(View v, int from, int to) {
        // Animates translationY from from to to over 200 ms, after clearing any view animation
        // still attached.
        v.clearAnimation();
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationY", from, to);
        anim.setDuration(200);
        anim.start();
    }

    /**
     * Portrait gives a square image as wide as the screen, and landscape gives the screen height
     * less the status bar. A 1080 by 1920 display gives 1080; 1920 by 1080 with a 63 pixel status
     * bar gives 1017.
     */
    public int getImageHeight() {
        Activity activity = getActivity();
        int displayHeight = (int) ResHelper.getDisplayHeightInPixel(activity);
        int displayWidth = (int) ResHelper.getDisplayWidthInPixel(activity);
        int statusBarHeight = ResHelper.getStatusBarHeight(activity);

        boolean isLandscape = (displayWidth > displayHeight);

        return !isLandscape ? displayWidth : (displayHeight - statusBarHeight);
    }

    public void updateUI() {
        // Skipped while detached, since every step needs the activity.
        if (getActivity() != null) {

            // The detail and its project are dereferenced at once, so the activity must already
            // hold both.
            PropertyDetail pd = ((PropertyDetailActivity) getActivity()).getPropertyDetail();

            ViewHelper.setText(projectTitle, pd.getProject().getTitle(),
                    !Strings.isNullOrEmpty(pd.getProject().getTitle()));
            ViewHelper.setText(viewProperties, getString(R.string.view_properties) + pd.getProject().getTitle(),
                    !Strings.isNullOrEmpty(pd.getProject().getTitle()));

            propertyDetail = Optional.fromNullable(pd);

            // The inherited title changes only when the project title is non-empty; otherwise the
            // intent title stays.
            if (!Strings.isNullOrEmpty(pd.getProject().getTitle())) {
                title = pd.getProject().getTitle();
            }

            // Builds the type line from up to three parts joined by a bullet, each added only when
            // set; a bullet goes in only when text already precedes it.
            StringBuilder unit = new StringBuilder("");

            unit.append(pd.getTypeName().isEmpty() ? "" : pd.getTypeName());
            // Land size is truncated to whole units. Type Condo with size 120.7 gives Condo • 120
            // followed by the sqm string.
            unit.append(pd.getProject().getLandSize() == 0 ? "" : unit.toString().isEmpty() ? (int) pd.getProject().getLandSize() + getString(R.string.sqm) : " • " + (int) pd.getProject().getLandSize() + getString(R.string.sqm));
            // Zero or fewer units add nothing. With no type and no size, the units text stands
            // alone without a leading bullet.
            unit.append(pd.getProject().getUnits() <= 0 ? "" : unit.toString().isEmpty() ? getString(R.string.x_units, pd.getProject().getUnits()) : " • " + getString(R.string.x_units, pd.getProject().getUnits()));

            // In each ViewHelper.setText call, the third argument is whether the text is
            // non-empty.
            ViewHelper.setText(type, unit.toString(), !unit.toString().isEmpty());

            description.setText(pd.getProject().getShortDescription());

            // The result of updatePrice decides whether each fee row shows, and the currency is
            // read only for a shown row.
            if (!ViewHelper.updatePrice(commonFeePrice, pd.getProject().getCommonFee())) {
                commonFeeLayout.setVisibility(View.GONE);
            } else {
                commonFeeLayout.setVisibility(View.VISIBLE);
                commonFeeCurrency.setText(pd.getProject().getCommonFee().getCurrency());
            }

            if (!ViewHelper.updatePrice(sinkingFundPrice, pd.getProject().getSinkingFund())) {
                sinkingFundLayout.setVisibility(View.GONE);
            } else {
                sinkingFundLayout.setVisibility(View.VISIBLE);
                sinkingFundCurrency.setText(pd.getProject().getSinkingFund().getCurrency());
            }

            if (!Strings.isNullOrEmpty(pd.getOwnershipType())) {
                ownership.setText(pd.getOwnershipType());
                ownershipLayout.setVisibility(View.VISIBLE);
            } else {
                ownershipLayout.setVisibility(View.GONE);
            }

            // The expenses card hides only when all three of its rows are hidden, so the rows must
            // be settled before this check.
            if (sinkingFundLayout.getVisibility() == View.GONE
                    && commonFeeLayout.getVisibility() == View.GONE
                    && ownershipLayout.getVisibility() == View.GONE) {
                expensesCard.setVisibility(View.GONE);
            } else {
                expensesCard.setVisibility(View.VISIBLE);
            }

            // With no visible description and no expenses, the placeholder replaces the project
            // card; the description's visibility is whatever its setText left.
            if (description.getVisibility() == View.GONE
                    && expensesCard.getVisibility() == View.GONE) {
                noProjectLayout.setVisibility(View.VISIBLE);
                projectCard.setVisibility(View.GONE);
            } else {
                noProjectLayout.setVisibility(View.GONE);
                projectCard.setVisibility(View.VISIBLE);
            }

            // Images are cropped to fill and may be opened full screen.
            final ImageViewerFragment.ViewerConfig config = ImageViewerFragment.ViewerConfig.create()
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setAllowFullscreen(true);

            // Lists.transform returns views over the image list that apply the function on each
            // read, so the three lists stay aligned by index.
            List<String> urls = Lists.transform(pd.getProject().getImages(), PHOTO_TO_URL);
            List<String> titles = Lists.transform(pd.getProject().getImages(), PHOTO_TO_TITLE);
            List<String> descriptions = Lists.transform(pd.getProject().getImages(), PHOTO_TO_DESCRIPTION);

            imageViewer.setPhotosDescription(descriptions);
            imageViewer.setPhotosTitle(titles);
            // Descriptions and titles are set before the URLs, which carry the config.
            imageViewer.setImageUrls(urls, config);
        }
    }

    // Pads the empty view so the scroll content stays tall enough to scroll past the image
    public void setEmptyViewHeight() {
        // Posting defers the work until the scroll view is laid out; the null check covers views
        // cleared by onDestroyView in the meantime.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    // The first child is the content column whose height is measured.
                    final LinearLayout layout = (LinearLayout) scrollView.getChildAt(0);

                    // The listener of an earlier resume is replaced, not added to.
                    layout.removeOnLayoutChangeListener(emptyViewLayoutListener);
                    emptyViewLayoutListener = new View.OnLayoutChangeListener() {
                        // Remembers the last content height so that the resize below, which
                        // triggers another layout, does not loop.
                        int previousScrollHeight = -1;

                        @Override
                        public void onLayoutChange(final View v, final int left, final int top,
                                                   final int right, final int bottom,
                                                   final int oldLeft, final int oldTop,
                                                   final int oldRight, final int oldBottom) {
                            // The resize is posted rather than done inside the layout callback, so
                            // the layout params change after the current pass.
                            Handler handler = new Handler();

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (emptyView != null) {
                                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyView.getLayoutParams();

                                        int scrollHeight = v.getHeight();
                                        int statusBarHeight = ResHelper.getStatusBarHeight(getActivity());
                                        int toolbarHeight = ResHelper.getActionBarHeight(getActivity());
                                        // Minimum content height is screen height plus image
                                        // height less status bar and toolbar; for example, 1920 +
                                        // 1080 - 63 - 168 = 2769.
                                        int minHeight = (int) ResHelper.getDisplayHeightInPixel(getActivity()) + getImageHeight() - statusBarHeight - toolbarHeight;

                                        // Subtracting the current padding leaves the content's own
                                        // height, so padding added earlier is not counted.
                                        scrollHeight -= params.height;

                                        if (previousScrollHeight != scrollHeight) {
                                            previousScrollHeight = scrollHeight;

                                            // Short content is padded up to the minimum: 2000
                                            // pixels of content gets 769 of padding, and the next
                                            // layout again measures 2000 and stops at the guard.
                                            // Taller content drops the padding to zero.
                                            if (scrollHeight < minHeight) {
                                                params.height = minHeight - scrollHeight;
                                                emptyView.setLayoutParams(params);
                                            } else {
                                                params.height = 0;
                                                emptyView.setLayoutParams(params);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    };
                    layout.addOnLayoutChangeListener(emptyViewLayoutListener);
                }
            }
        });
    }

    public ObservableScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Delegates to the scroll view, which is bound only between onCreateView and onDestroyView.
     */
    @Override
    public void scrollVerticallyTo(int y) {
        scrollView.scrollVerticallyTo(y);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume swaps in a fresh layout listener for the old one.
        setEmptyViewHeight();
    }

    @OnClick(R.id.project_view_properties)
    public void onViewPropertiesClick() {
        // Assumes updateUI has already stored a detail, since get on an absent Optional throws.
        final String schemaName = propertyDetail.get().getProject().getSchemaName();
        final String name = propertyDetail.get().getProject().getTitle();
        final String projectId = propertyDetail.get().getProject().getId();
        final String type = "project";

        RenmeVexApplication.getAppController().setHasBounds(false);

        // Opens a listing for this project, identified by type, name, schema name and id.
        Intent intent = new FromDetailIntent(getActivity(), type, name, schemaName, projectId);
        startActivity(intent);
        // The new screen slides in with swipe_right while this one stays still.
        getActivity().overridePendingTransition(R.anim.swipe_right, R.anim.no_anim);
    }

    /**
     * Success shares; a failed agency request says so in a toast. Progress is ignored.
     */
    private final class AgencyRetrievalCallback implements RequestCallback<Agency> {

        @Override
        public void onProgress(final boolean progress) {
        }

        /**
         * Passes the agency to the host activity, which performs the share; the cast assumes a
         * PropertyDetailActivity host.
         */
        @Override
        public void onSuccess(final Agency response) {
            ((PropertyDetailActivity) getActivity()).sharePropertyDetail(response);
        }

        /**
         * Any failure shows a short retry toast, and nothing is retried automatically.
         */
        @Override
        public void onError(final Throwable error) {
            Toast.makeText(getActivity(), getString(R.string.error_has_occurred_try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
