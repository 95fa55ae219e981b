/*
 * Shows one property's details as a three-tab pager (property, project, neighborhood) beneath a
 * parallax header, and shares it to other apps. onCreate reads the property id from the intent and
 * requests the detail through the spice manager. PropertyDetailCallback stores the response,
 * builds the pager and its scroll listener, then requests the account's first agency. The agency
 * reply builds per-medium Firebase dynamic links that the share methods prefer over the plain URL.
 * The view leaves its loading state only when the image viewer posts ImageViewerReadyEvent on the
 * bus. The scroll listener and that event share translationY and toolbarAlpha.
 */
package co.renmevex.android.pro.app;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.renmevex.android.pro.BuildConfig;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.adapter.DummyLoadingTabsAdapter;
import co.renmevex.android.pro.adapter.PropertyDetailPagerAdapter;
import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.analytics.FacebookAnalytics;
import co.renmevex.android.pro.core.dto.fys.v1.Account;
import co.renmevex.android.pro.core.dto.fys.v1.Agency;
import co.renmevex.android.pro.core.dto.fys.v1.Image;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyState;
import co.renmevex.android.pro.core.dto.fys.v1.defvalue.DefImage;
import co.renmevex.android.pro.event.ImageViewerReadyEvent;
import co.renmevex.android.pro.event.LogoutEvent;
import co.renmevex.android.pro.fragment.ScrollFragment;
import co.renmevex.android.pro.fragment.ScrollListener;
import co.renmevex.android.pro.intent.EnquiryIntent;
import co.renmevex.android.pro.intent.PropertyDetailIntent;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.service.FysSpiceManager;
import co.renmevex.android.pro.service.ShortenUrlSpiceService;
import co.renmevex.android.pro.util.Logger;
import co.renmevex.android.pro.util.ResHelper;
import co.renmevex.android.pro.util.ViewHelper;
import co.renmevex.android.pro.view.AlphaForegroundColorSpan;
import co.renmevex.android.pro.view.OnPageChangeListener;
import co.renmevex.android.pro.widget.PropertyDetailViewPager;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class PropertyDetailActivity extends FysAnalyticsActivity {

    /**
     * Tag passed to Logger when an error arrives after a successful load.
     */
    private static final String TAG = PropertyDetailActivity.class.getSimpleName();

    /**
     * Prefix for the share link when the detail has no sharing URL of its own; the property id is
     * appended to it.
     */
    private static final String SHARING_BASE_URL = "http://www.listing-share.example/Property/";

    /**
     * Separate spice manager bound to ShortenUrlSpiceService; onStart starts it and onStop stops
     * it, apart from the manager that getSpiceManager returns.
     */
    private final FysSpiceManager shortenUrlSpiceManager = new FysSpiceManager(
            ShortenUrlSpiceService.class);

    @BindView(R.id.activity_layout)
    RelativeLayout activityLayout;
    @BindView(R.id.contact_button)
    FloatingActionButton contactButton;
    @BindView(R.id.pager)
    PropertyDetailViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tabs_top_shadow)
    View shadowView;
    @BindView(R.id.property_details_loading_tabs)
    TabLayout loadingTabs;
    @BindView(R.id.property_details_error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.property_details_loading_layout)
    LinearLayout loadingLayout;
    /**
     * Found by id rather than bound, and made the support action bar in onCreate.
     */
    private Toolbar toolbar;
    /**
     * Current vertical offset of the tab bar. It starts at the header height and the scroll
     * listener lowers it to 0 as the page scrolls up.
     */
    private int translationY;
    /**
     * Opaque toolbar color; its alpha is varied to fade the toolbar in over the header image.
     */
    private int baseColor;
    /**
     * First agency id of the logged-in account, set only in onCreate; stays null for a logged-out
     * user, which keeps the contact button hidden.
     */
    private String agencyId;
    /**
     * Absent when the launching intent has no property id extra, in which case no detail request
     * is sent.
     */
    private Optional<String> propertyId;
    /**
     * Each dynamic link stays null until the agency request succeeds; share code then falls back
     * to the plain sharing URL.
     */
    private DynamicLink dynamicLinkFacebook;
    private DynamicLink dynamicLinkEmail;
    private DynamicLink dynamicLinkOther;
    private DynamicLink dynamicLinkInstagram;
    private DynamicLink dynamicLinkTwitter;

    /**
     * One callback instance, used by both the first request and the retry, so both feed the same
     * success and error handling.
     */
    RequestCallback<PropertyDetail> mPropertyDetailCallback = new PropertyDetailCallback();
    private PropertyDetail propertyDetail;
    /**
     * Stays 0 below KitKat, so the header math then subtracts nothing for the status bar.
     */
    private int statusBarHeight;
    /**
     * Index of the selected tab; saved with the instance state and used to choose the first
     * fragment id when the pager is rebuilt.
     */
    private int currentPage = 0;
    /**
     * Toolbar background and title alpha, from 0 (transparent over the image) to 1 (fully opaque).
     */
    private float toolbarAlpha = 0;
    /**
     * Set once any detail response succeeds; later errors then only log instead of showing the
     * error layout.
     */
    private boolean success = false;
    private String projectId;
    private String neighborhoodId;
    /**
     * True when the adapter has a single page; hides the tab bar in the success state.
     */
    private boolean isOnePage = false;
    /**
     * Starts true so the first hideShadow call actually runs its fade-out.
     */
    private boolean isShadowVisible = true;
    /**
     * When true the detail request is sent with a null agency id.
     */
    private boolean publicApi;
    /**
     * A single span reused for every title update; setActionBarTitle changes its alpha before each
     * use.
     */
    private AlphaForegroundColorSpan alphaForegroundColorSpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_property_detail);

        ButterKnife.bind(this);

        // Built once with the toolbar title color; only its alpha changes after this.
        alphaForegroundColorSpan = new AlphaForegroundColorSpan(
                getResources().getColor(R.color.fys_search_toolbar_color));

        activityLayout.requestTransparentRegion(activityLayout);

        // Restores the detail, tab index and single-page flag written by onSaveInstanceState under
        // the same keys; a fresh request is still sent below.
        if (savedInstanceState != null && savedInstanceState.containsKey("PropertyDetail")) {
            Parcelable p = savedInstanceState.getParcelable("PropertyDetail");
            propertyDetail = Parcels.unwrap(p);
            currentPage = savedInstanceState.getInt("currentPage");
            isOnePage = savedInstanceState.getBoolean("isOnePage");
        }

        // Tints the placeholder header with the primary color and sizes it like the real header
        // image.
        ImageView loadingImage = (ImageView) loadingLayout
                .findViewById(R.id.property_details_loading_header);
        loadingImage.setColorFilter(getResources().getColor(R.color.primary),
                PorterDuff.Mode.MULTIPLY);
        ViewHelper.setImageHeight(this, loadingImage);

        // Hides the error layout, tabs and contact button until the image viewer reports it is
        // ready.
        setState(State.LOADING);

        toolbar = (Toolbar) findViewById(R.id.actionBar);

        baseColor = getResources().getColor(R.color.fys_white);

        toolbar.setTitleTextColor(getResources().getColor(R.color.fys_dark_text));
        // Toolbar begins fully transparent over the header image.
        toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, baseColor));

        setSupportActionBar(toolbar);

        // Loading tabs
        ViewPager dummyViewpager = new ViewPager(this);
        // Gives the loading tab bar three placeholder tabs through a throwaway ViewPager, since
        // setupWithViewPager takes its titles from an adapter.
        DummyLoadingTabsAdapter loadingTabsAdapter = new DummyLoadingTabsAdapter(
                getSupportFragmentManager(),
                new String[] {
                        getString(R.string.property), getString(R.string.project),
                        getString(R.string.neighborhood)
                });
        dummyViewpager.setAdapter(loadingTabsAdapter);
        loadingTabs.setupWithViewPager(dummyViewpager);

        // Add paddings to toolbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ResHelper.getStatusBarHeight(this);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        // Distance from the top to the tab bar's resting place below the header. Example: header
        // 1080, action bar 168, status bar 72 gives 840.
        translationY = getImageHeight() -
                ResHelper.getActionBarHeight(PropertyDetailActivity.this) - statusBarHeight;

        toolbarAlpha = 0;

        Intent intent = getIntent();
        propertyId = Optional.fromNullable(intent.getStringExtra(PropertyDetailIntent.EXTRA_PROPERTY_ID));
        projectId = intent.getStringExtra(PropertyDetailIntent.EXTRA_PROJECT_ID);
        publicApi = intent.getBooleanExtra(PropertyDetailIntent.PUBLIC_API, false);

        AuthTokenManager atm = getAuthTokenManager();

        Account acc = atm.getAccount();

        // Needs a property id, a logged-in account and at least one agency; otherwise nothing is
        // requested and the loading state remains.
        if (propertyId.isPresent() && atm.isLoggedIn() && !acc.getAgencies().isEmpty()) {
            agencyId = getAuthTokenManager().getAccount().getAgencies().get(0);

            // If the first agency id matches this constant, the account is logged out and a
            // LogoutEvent carrying its email is posted instead of loading.
            if (agencyId.equals("00000000-0000-0000-0000-000000000000")) {
                String email = getAuthTokenManager().getAccount().getEmail();
                getAuthTokenManager().logout();
                getBus().post(new LogoutEvent(email));
            } else {
                String propId = propertyId.get();
                if (publicApi) {
                    RequestFactory.with(getSpiceManager())
                            .getPropertyDetail(null, propId, mPropertyDetailCallback);
                } else {
                    RequestFactory.with(getSpiceManager())
                            .getPropertyDetail(agencyId, propId, mPropertyDetailCallback);
                }
            }
        }
    }

    /**
     * Starts the URL-shortening spice manager with the activity's visible lifetime.
     */
    @Override
    protected void onStart() {
        super.onStart();
        shortenUrlSpiceManager.start(this);
    }

    @Override
    public void onStop() {
        // Stops the manager only if onStart got as far as starting it.
        if (shortenUrlSpiceManager.isStarted()) {
            shortenUrlSpiceManager.shouldStop();
        }
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.property_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Up navigation goes through onBackPressed so it gets the same flag reset and exit animation.
     * The share items fall through to the superclass after sharing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (android.R.id.home == itemId) {
            onBackPressed();
            return true;
        } else if (R.id.menu_item_share_facebook == itemId) {
            shareToFacebook(false);
        } else if (R.id.menu_item_share_messenger == itemId) {
            shareToFacebook(true);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes the share item as the first item of the inflated menu. It is shown and enabled only
     * once a detail is loaded and its state is PUBLISHED; invalidateOptionsMenu in onSuccess
     * re-runs this check.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuShare = menu.getItem(0);
        menuShare.setEnabled(propertyDetail != null &&
                propertyDetail.getPropertyState().getCurrentState() ==
                PropertyState.State.PUBLISHED);
        menuShare.setVisible(propertyDetail != null &&
                propertyDetail.getPropertyState().getCurrentState() ==
                PropertyState.State.PUBLISHED);

        return true;
    }

    /**
     * Shares to Facebook or Messenger. It needs propertyDetail to be non-null, which the menu
     * check ensures. The Facebook dynamic link is preferred over the sharing URL. Nothing is shown
     * or logged when the chosen dialog reports it cannot show link content.
     */
    private void shareToFacebook(boolean isMessenger) {

        String shareUrl;
        if(Strings.isNullOrEmpty(propertyDetail.getSharingUrl())){
            shareUrl = SHARING_BASE_URL + propertyDetail.getId();
        } else {
            shareUrl = propertyDetail.getSharingUrl();
        }

        ShareLinkContent shareContent  = new ShareLinkContent.Builder()
                .setContentUrl(dynamicLinkFacebook == null?  Uri.parse(shareUrl): dynamicLinkFacebook.getUri())
                .build();

        if (isMessenger) {
            if (MessageDialog.canShow(ShareLinkContent.class)) {
                MessageDialog.show(this, shareContent);
                Analytics.logShare(propertyDetail.getId(), "Messenger");
            }
        } else {
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareDialog.show(this, shareContent);
                Analytics.logShare(propertyDetail.getId(), "Facebook");
            }
        }
    }

    /**
     * Builds a chooser whose main target is an email intent and adds one labeled intent per other
     * app that handles text/plain sends. Each app gets text with the dynamic link for its medium,
     * or the plain sharing URL when that link is not built yet. The agency's name, email and phone
     * fill the message template.
     */
    public void sharePropertyDetail(Agency agency) {
        Analytics.logOtherShare(propertyDetail.getId());
        Intent emlIntent = new Intent();
        emlIntent.setAction(Intent.ACTION_SEND);
        String sharingUrl;
        if(Strings.isNullOrEmpty(propertyDetail.getSharingUrl())){
            sharingUrl = SHARING_BASE_URL + propertyDetail.getId();
        } else {
            sharingUrl = propertyDetail.getSharingUrl();
        }
       emlIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_others, propertyDetail.getTitle(),
               dynamicLinkEmail == null? sharingUrl : dynamicLinkEmail.getUri().toString(),
               agency.getName(), agency.getEmail(), agency.getPhoneNumber()));
        emlIntent.putExtra(Intent.EXTRA_SUBJECT, propertyDetail.getTitle());
       emlIntent.setType("message/rfc822");

        PackageManager pm = getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        Intent openInChooser = Intent.createChooser(emlIntent, getString(R.string.share));

        // Lists every activity able to receive a plain-text send; each becomes an extra chooser
        // entry unless it is the stock email app.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;

            // A package containing this text becomes the package of the main email intent rather
            // than a separate entry.
            if(packageName.contains("android.email")) {
                emlIntent.setPackage(packageName);
            } else {
                 Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, propertyDetail.getTitle());

                // Checks run in order and the first matching substring picks the text, so a
                // package matching several patterns gets the earliest branch.
                if(packageName.contains("twitter")) {
                    String dynamicLink = (dynamicLinkTwitter == null ? sharingUrl : dynamicLinkTwitter.getUri().toString());
                    // Picks the lead text from the remaining length. Example: link 30 and title
                    // 120 gives 140-30-120 = -10, so the fixed phrase is used; link 30 and title
                    // 50 gives 60, so the title is used.
                    if (140 - dynamicLink.length() - propertyDetail.getTitle().length()< 0) {
                        dynamicLink = "Check this property : ";
                    } else {
                        dynamicLink = propertyDetail.getTitle();
                    }

                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_twitter, dynamicLink,
                            (dynamicLinkTwitter == null ? sharingUrl : dynamicLinkTwitter.getUri().toString())));
                } else if(packageName.contains("facebook")) {
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_others, propertyDetail.getTitle(),
                            (dynamicLinkFacebook == null ? sharingUrl : dynamicLinkFacebook.getUri().toString()),
                            agency.getName(), agency.getEmail(), agency.getPhoneNumber()));
                    intent.putExtra(Intent.EXTRA_SUBJECT, propertyDetail.getTitle());
                }
                else if (packageName.contains("mms")) {
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_others, propertyDetail.getTitle(),
                            (dynamicLinkOther == null? sharingUrl : dynamicLinkOther.getUri().toString()),
                            agency.getName(), agency.getEmail(), agency.getPhoneNumber()));
                }
                else if(packageName.contains("android.gm")) {
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_others, propertyDetail.getTitle(),
                            (dynamicLinkEmail == null? sharingUrl : dynamicLinkEmail.getUri().toString()),
                            agency.getName(), agency.getEmail(), agency.getPhoneNumber()));
                    intent.putExtra(Intent.EXTRA_SUBJECT, propertyDetail.getTitle());
                    intent.setType("message/rfc822");
                } else if(packageName.contains("com.instagram.android")) {
                    // Uses the Instagram link and fills the three agency slots of the template
                    // with empty strings.
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_others, propertyDetail.getTitle(),
                            (dynamicLinkInstagram == null? sharingUrl : dynamicLinkInstagram.getUri().toString()), "", "", ""));
                    intent.putExtra(Intent.EXTRA_SUBJECT, propertyDetail.getTitle());
                    intent.setType("message/rfc822");
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_others, propertyDetail.getTitle(),
                            (dynamicLinkOther == null? sharingUrl : dynamicLinkOther.getUri().toString()),
                            agency.getName(), agency.getEmail(), agency.getPhoneNumber()));
                    intent.putExtra(Intent.EXTRA_SUBJECT, propertyDetail.getTitle());
                 }

                // Label and icon come from the resolved activity, so the chooser lists each app
                // under its own name.
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }
        LabeledIntent[] extraIntents = intentList.toArray(
                new LabeledIntent[intentList.size()]);
        // Adds the per-app intents next to the email target in one chooser.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);
    }

    @Override
    public void onBackPressed() {
        // Clears the application's load flag before leaving, then plays the swipe-back exit
        // animation.
        RenmeVexApplication.getAppController().setShouldLoad(false);

        super.onBackPressed();
        overridePendingTransition(0, R.anim.swipe_back_left);
    }

    /**
     * Repeats the request logic of onCreate after returning to the loading state. Its local
     * agencyId hides the field, so the field keeps its onCreate value.
     */
    @OnClick(R.id.property_details_error_try_again)
    public void onTryAgainClick() {
        setState(PropertyDetailActivity.State.LOADING);

        AuthTokenManager atm = getAuthTokenManager();

        Account acc = atm.getAccount();

        if (propertyId.isPresent() && atm.isLoggedIn() && !acc.getAgencies().isEmpty()) {
            String agencyId = getAuthTokenManager().getAccount().getAgencies().get(0);

            if (agencyId.equals("00000000-0000-0000-0000-000000000000")) {
                String email = getAuthTokenManager().getAccount().getEmail();
                getAuthTokenManager().logout();
                getBus().post(new LogoutEvent(email));
            } else {
                String propId = propertyId.get();
                if (publicApi) {
                    RequestFactory.with(getSpiceManager())
                            .getPropertyDetail(null, propId, mPropertyDetailCallback);
                } else {
                    RequestFactory.with(getSpiceManager())
                            .getPropertyDetail(agencyId, propId, mPropertyDetailCallback);
                }
            }
        }
    }

    /**
     * Moves the screen between its three view states. SUCCESS reads propertyDetail, so it is
     * entered only after a response is stored, through onImageViewerReadyEvent.
     */
    private void setState(State state) {
        switch (state) {
            case LOADING:
                errorLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                tabs.setVisibility(View.GONE);
                contactButton.setVisibility(View.GONE);

                break;
            case SUCCESS:
                errorLayout.setVisibility(View.GONE);
                tabs.setVisibility(isOnePage ? View.GONE : View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);

                // The contact button appears only for a logged-in agency that is not the
                // property's representant; other cases leave it hidden as LOADING left it.
                if (agencyId != null && !agencyId.equals(propertyDetail.getRepresentant().getId())) {
                    contactButton.setVisibility(View.VISIBLE);
                }
                break;
            case FAILURE:
                contactButton.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens the enquiry screen with the representant, ids, title and one photo. A property without
     * images uses the default image, so get(0) always has an element.
     */
    @OnClick(R.id.contact_button)
    public void onContactButtonClick() {
        // Lists.transform returns a lazy view, so PHOTO_TO_URL runs only as elements are read.
        List<String> photoUrls = Lists.transform(propertyDetail.getImages(), PHOTO_TO_URL);

        if (photoUrls.isEmpty()) {
            photoUrls = ImmutableList.of(DefImage.get());
        }

        EnquiryIntent enquiryIntent = new EnquiryIntent(
                this,
                propertyDetail.getRepresentant(),
                propertyId.get(),
                propertyDetail.getTitle(),
                propertyDetail.getExternalPropertyId(),
                photoUrls.get(0));

        startActivity(enquiryIntent);
        overridePendingTransition(R.anim.swipe_right, R.anim.no_anim);
    }

    public PropertyDetail getPropertyDetail() {
        return propertyDetail;
    }

    /**
     * Writes state only once a detail has loaded, so a rotation during loading restores nothing
     * and simply requests again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(propertyDetail != null) {
            Parcelable wrapped = Parcels.wrap(propertyDetail);
            outState.putParcelable("PropertyDetail", wrapped);
            outState.putInt("currentPage", currentPage);
            outState.putBoolean("isOnePage", isOnePage);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public ViewPager getPager() {
        return pager;
    }

    /**
     * Height of the square-ish header image in pixels. Portrait uses the screen width (1080x1920
     * gives 1080). Landscape uses the screen height minus the status bar (1920x1080 with a 72
     * status bar gives 1008).
     */
    public int getImageHeight() {
        int height = (int) ResHelper.getDisplayHeightInPixel(this);
        int width = (int) ResHelper.getDisplayWidthInPixel(this);

        int imageHeight = height;

        int statusBarH = ResHelper.getStatusBarHeight(this);
        boolean isLandscape = width > height;

        if (isLandscape) {
            imageHeight = height - statusBarH;
        } else {
            imageHeight = width;
        }
        return imageHeight;
    }

    /**
     * Called on the bus when a fragment's image viewer is ready. Only the viewer with this id
     * places the tabs at the current offset, applies the current toolbar alpha and shows the
     * loaded content.
     */
    @Subscribe
    public void onImageViewerReadyEvent(ImageViewerReadyEvent event) {
        if (event.getId() == R.id.fragment_image_viewer) {
            tabs.setTranslationY(translationY);
            toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(toolbarAlpha, baseColor));
            setState(State.SUCCESS);
        }
    }

    /**
     * Fades the title by setting the shared span's alpha and spanning the whole text with it, so
     * title and toolbar background fade together.
     */
    private void setActionBarTitle(float alpha, String title) {
        SpannableString spannableString = new SpannableString(title);
        alphaForegroundColorSpan.setAlpha(alpha);
        spannableString.setSpan(alphaForegroundColorSpan, 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
    }

    /**
     * The visibility flag makes repeated scroll calls start at most one 500 ms fade-in until
     * hideShadow runs. The view becomes visible when the animation starts.
     */
    private void showShadow() {
        if (!isShadowVisible) {
            isShadowVisible = true;
            AlphaAnimation fade_in = new AlphaAnimation(0.0f, 1.0f);
            fade_in.setDuration(500);
            fade_in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    shadowView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
            shadowView.startAnimation(fade_in);
        }
    }

    /**
     * Counterpart of showShadow: starts one 500 ms fade-out and sets the view GONE only when it
     * ends, so the fade stays visible.
     */
    private void hideShadow() {
        if (isShadowVisible) {
            isShadowVisible = false;
            AlphaAnimation fade_out = new AlphaAnimation(1.0f, 0.0f);
            fade_out.setDuration(500);
            fade_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    shadowView.setVisibility(View.GONE);
                }
            });
            shadowView.startAnimation(fade_out);
        }
    }

    /**
     * Builds one link per share medium. They differ only in the analytics medium, and all use the
     * agency name as the campaign.
     */
    private void createDynamicLinks(final String sharingUrl, String agencyName) {
            dynamicLinkFacebook = createDynamicLink(sharingUrl, "facebook", agencyName);
            dynamicLinkEmail = createDynamicLink(sharingUrl, "email", agencyName);
            dynamicLinkInstagram = createDynamicLink(sharingUrl, "instagram", agencyName);
            dynamicLinkTwitter = createDynamicLink(sharingUrl, "twitter", agencyName);
            dynamicLinkOther = createDynamicLink(sharingUrl, "other", agencyName);
    }

    /**
     * Builds the link from the loaded detail and needs propertyDetail and a present propertyId.
     * Title and description go through Html.fromHtml to drop markup from the social preview. The
     * first image is used if one exists, else none. Analytics parameters record the medium, the
     * build version name and the campaign.
     */
    private DynamicLink createDynamicLink(final String sharingUrl, String medium, String agencyName) {
        String deepLink = "http://www.listing-share.example/property/" + propertyId.get();
        return FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(sharingUrl))
                .setDynamicLinkDomain(getString(R.string.firebase_dynamic_link))
                .setSocialMetaTagParameters( new DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(android.text.Html.fromHtml(propertyDetail.getTitle()).toString())
                        .setDescription(android.text.Html.fromHtml(propertyDetail.getDescription()).toString())
                        .setImageUrl(propertyDetail.getImages() != null && !propertyDetail.getImages().isEmpty() ?
                                Uri.parse(propertyDetail.getImages().get(0).getPhotoUrl()) :
                                null)
                        .build())
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(getPackageName())
                        .setFallbackUrl(Uri.parse(deepLink)).build())
                .setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder()
                        .setSource("Property Flow Android")
                        .setMedium(medium)
                        .setTerm(BuildConfig.VERSION_NAME)
                        .setContent("com.example.agent")
                        .setCampaign(agencyName)
                        .build())
                            .buildDynamicLink();
    }

    /**
     * Maps each image to its photo URL, passing a null image through as null.
     */
    private static final Function<Image, String> PHOTO_TO_URL = new Function<Image, String>() {
        @Nullable
        @Override
        public String apply(@Nullable Image image) {
            return image == null ? null : image.getPhotoUrl();
        }
    };

    /**
     * Handles the property detail response: stores it, builds the three-page pager and wires
     * scroll syncing, then requests the agency for sharing. The view switches from loading to
     * success later, on ImageViewerReadyEvent.
     */
    private final class PropertyDetailCallback implements RequestCallback<PropertyDetail> {

        @Override
        public void onProgress(boolean progress) {
            // Ignored
        }

        @Override
        public void onSuccess(final PropertyDetail response) {

            FacebookAnalytics.logPropertyDetailsViewed(response);

            success = true;

            propertyDetail = response;

            // Re-runs onPrepareOptionsMenu so the share item reflects the loaded state.
            invalidateOptionsMenu();

            // Replaces the project id taken from the intent with the one in the response; the
            // adapter uses both ids to build its pages.
            projectId = response.getProject().getId();
            neighborhoodId = response.getNeighborhood().getId();

            final PropertyDetailPagerAdapter pagerAdapter = new PropertyDetailPagerAdapter(
                    getSupportFragmentManager(),
                    projectId,
                    neighborhoodId,
                    getApplicationContext());

            // Only the selected page's scroll events act. They drive every other page to the same
            // offset, the tab bar position, the toolbar alpha and the shadow.
            pagerAdapter.setScrollListener(new ScrollListener() {
                @Override
                public void onUp() {

                }

                @Override
                public void onDown() {

                }

                @Override
                public void onScroll(int yPosition, int tabPosition, String title) {
                    if (getCurrentPage() == tabPosition) {
                        // Keep the other pages at the same scroll position
                        int parallaxImageHeight = getImageHeight() -
                                ResHelper.getActionBarHeight(PropertyDetailActivity.this) -
                                statusBarHeight;
                        // All pages exist while the listener runs because the offscreen limit of 2
                        // keeps all three attached.
                        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                            if (i != tabPosition) {
                                ScrollFragment frag = (ScrollFragment) ((PropertyDetailPagerAdapter) pager.getAdapter()).getFragment(i);
                                frag.scrollVerticallyTo(yPosition);
                            }
                        }

                        // Translate tabs
                        translationY = Math.max(0, parallaxImageHeight - yPosition);
                        tabs.setTranslationY(translationY);
                        shadowView.setTranslationY(translationY);

                        toolbarAlpha = Math.min(1, Math.max(0, 1 - (float) (parallaxImageHeight - yPosition) / parallaxImageHeight));
                        toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(toolbarAlpha, baseColor));
                        setActionBarTitle(toolbarAlpha, title);

                        // The shadow appears once the tabs reach the top, where translationY is 0.
                        if (yPosition >= parallaxImageHeight) {
                            showShadow();
                        } else {
                            hideShadow();
                        }
                    }
                }
            });

            // Ids the custom pager gives its three child scroll views, in tab order.
            ArrayList<Integer> fragmentIds = new ArrayList<Integer>();
            fragmentIds.add(R.id.property_detail_scroll_view);
            fragmentIds.add(R.id.property_detail_project_scroll_view);
            fragmentIds.add(R.id.property_detail_neighborhood_scroll_view);

            pager.setChildId(fragmentIds);
            int firstFragmentId = -1;
            // Turns a restored tab index into the first child id. Page 1 is the neighborhood when
            // the adapter titles it so, which means no project tab is present. Any other index
            // leaves -1.
            switch (currentPage) {
                case 0:
                    firstFragmentId = R.id.property_detail_scroll_view;
                    break;
                case 1:
                    if (pagerAdapter.getPageTitle(1)
                            .equals(getString(R.string.neighborhood)))
                        firstFragmentId = R.id.property_detail_neighborhood_scroll_view;
                    else {
                        firstFragmentId = R.id.property_detail_project_scroll_view;
                    }
                    break;
                case 2:
                    firstFragmentId = R.id.property_detail_neighborhood_scroll_view;
                    break;
            }

            pager.setFirstId(firstFragmentId);
            pager.setAdapter(pagerAdapter);
            pager.setOffscreenPageLimit(2);
            tabs.setupWithViewPager(pager);

            // Keeps currentPage in step for the scroll listener and saved state, and shows the new
            // page's title at the current alpha.
            pager.setOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                    setActionBarTitle(toolbarAlpha,
                            ((ScrollFragment) ((PropertyDetailPagerAdapter) pager.getAdapter())
                                    .getFragment(position)).getTitle());
                }
            });

            // With a single page the tab bar is hidden now, and the flag keeps SUCCESS from
            // showing it again.
            if (pagerAdapter.getCount() == 1) {
                isOnePage = true;
                tabs.setVisibility(View.GONE);
            }

        // Asks for the account's first agency; its reply builds the dynamic links used for
        // sharing.
        if (getAuthTokenManager().getAccount() != null && !getAuthTokenManager().getAccount().getAgencies().isEmpty()) {
            RequestFactory
                    .with(getSpiceManager())
                    .getAgency(
                            getAuthTokenManager().getAccount().getAgencies().get(0),
                            new AgencyRetrievalCallback());
        }

        }

        @Override
        public void onError(Throwable error) {

            // Before any success the error layout with its retry button is shown; after one, the
            // loaded content stays and the error is only logged.
            if (!success) {
                setState(State.FAILURE);
            } else {
                Logger.i(TAG, "backend unavailable and dirty cache");
            }
        }
    }

    /**
     * View states applied by setState.
     */
    private enum State {
        LOADING, FAILURE, SUCCESS
    }

    /**
     * Receives the agency and builds the share dynamic links from the current sharing URL, or the
     * base URL plus id. Errors are ignored, leaving share code on the plain URL.
     */
    private class AgencyRetrievalCallback implements RequestCallback<Agency> {


        @Override public void onProgress(boolean progress) {

        }

        @Override public void onSuccess(Agency response) {
            String shareUrl;
            if (Strings.isNullOrEmpty(PropertyDetailActivity.this.propertyDetail.getSharingUrl())) {
                shareUrl =
                        SHARING_BASE_URL + PropertyDetailActivity.this.propertyDetail.getId();
            } else {
                shareUrl = PropertyDetailActivity.this.propertyDetail.getSharingUrl();
            }
            createDynamicLinks(shareUrl, response.getName());
        }

        @Override public void onError(Throwable throwable) {

        }
    }
}
