/*
 * Hosts the signed-in dashboard: a navigation drawer whose choices swap fragments into a single
 * container, with a second inner drawer that the shown screen may use. A drawer tap only records
 * the chosen item, and the swap happens once the drawer has slid almost fully closed, so the
 * choice and the screen change are split across two callbacks that share the pending menu id.
 * Screens can also be picked by launch intent extras or by bus events, and every path goes through
 * showFragment, which sets the toolbar title and status bar colour before replacing the fragment.
 * The account header is filled in asynchronously from the first agency of the logged-in account.
 */
package co.renmevex.android.pro.screen.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.renmevex.android.pro.BuildConfig;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.app.FysAnalyticsActivity;
import co.renmevex.android.pro.core.dto.fys.v1.Agency;
import co.renmevex.android.pro.event.LogoutEvent;
import co.renmevex.android.pro.event.NavigationDrawerSelectionEvent;
import co.renmevex.android.pro.fragment.MapPropertiesFragment;
import co.renmevex.android.pro.fragment.ProfileFragment;
import co.renmevex.android.pro.gms.FysGoogleApiClient;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.screen.dashboard.about.AboutFragment;
import co.renmevex.android.pro.screen.dashboard.agencylist.AgencyListFragment;
import co.renmevex.android.pro.screen.dashboard.discover.DiscoverFragment;
import co.renmevex.android.pro.screen.dashboard.neighborhood.NeighborhoodListFragment;
import co.renmevex.android.pro.screen.dashboard.project.ProjectListFragment;
import co.renmevex.android.pro.screen.dashboard.property.PropertyListFragment;
import co.renmevex.android.pro.screen.welcome.WelcomeActivity;
import co.renmevex.android.pro.util.IntentsUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.common.base.Strings;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.otto.Subscribe;

public class DashBoardActivity extends FysAnalyticsActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Bundle key under which currentTag survives recreation; read back in onCreate only when there
     * is saved state.
     */
    private static final String STATE_TAG = "STATE_TAG";
    /**
     * Intent extra that handleIntent reads to open the property list or the map directly; any
     * other value is ignored.
     */
    private static final String EXTRA_FRAGMENT_TAG = "co.renmevex.intent.extra.fragment.tag";
    private static final int PLAY_SERVICES_REQUEST = IntentsUtil.getRequestCode(R.string.common_google_play_services_unknown_issue);

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.fragment_drawer_layout)
    DrawerLayout fragmentDrawerLayout;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @Nullable
    @BindView(R.id.close_filter_button)
    FloatingActionButton closeButton;

    private String currentTag;
    /**
     * Item chosen in the navigation drawer but not yet shown; null means nothing is pending, and
     * handleMenuClick resets it to null after acting on it.
     */
    private Integer menuId = null;
    private ActionBarDrawerToggle drawerToggle;

    private static final int GOOGLE_INVITE_REQUEST = 5;
    private static final int SIGN_UP_REQUEST = 2;

    /**
     * Client used when Play Services are available, registering the Places geo data and location
     * APIs; connection callbacks only defer to the base class.
     */
    private final FysGoogleApiClient mGoogleApiClient = new FysGoogleApiClient() {
        @Override
        protected void onConfigGoogleApiClientBuilder(@NonNull GoogleApiClient.Builder builder) {
            builder.addApi(Places.GEO_DATA_API);
            builder.addApi(LocationServices.API);
        }

        @Override
        public void onConnected(GoogleApiClient googleApiClient, Bundle bundle) {
            // No op
        }

        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            super.onConnectionFailed(connectionResult);
        }

        @Override
        public void disconnect() {
            super.disconnect();
        }

        @Override
        public void onConnectionSuspended(int cause) {
            super.onConnectionSuspended(cause);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_property_list);
        ButterKnife.bind(this);

        // The toolbar becomes the support action bar, which showTitle and updateUI later rely on
        // through getSupportActionBar().
        final Toolbar toolbar = ((Toolbar) findViewById(R.id.actionBar));
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        final View header = LayoutInflater.from(this)
                .inflate(R.layout.view_navigation_drawer_header, navigationView, false);
        // Normal or agent builds keep the default header image tinted with the primary colour;
        // other builds hide the title, show the logo and use the splash background instead.
        // mutate() keeps the tint from reaching other users of the same drawable.
        if (BuildConfig.FLAVOR_type.equals("normal") || BuildConfig.FLAVOR_version.equals("agent")) {
            ((ImageView) header.findViewById(R.id.view_navigation_drawer_header_background_imageview))
                    .getDrawable()
                    .mutate()
                    .setColorFilter(ContextCompat.getColor(this, R.color.primary),
                            PorterDuff.Mode.MULTIPLY);
        } else {
            header.findViewById(R.id.title).setVisibility(View.GONE);
            header.findViewById(R.id.logo).setVisibility(View.VISIBLE);
            ((ImageView) header.findViewById(R.id.view_navigation_drawer_header_background_imageview))
                    .setImageResource(R.drawable.splash_background);
        }

        // Added before any account data arrives; AgencyRetrievalCallback later finds this view as
        // header index 0.
        navigationView.addHeaderView(header);
        navigationView.inflateMenu(R.menu.menu_navigation_drawer);
        // A null tint list lets menu icons keep their own colours instead of the default tint.
        navigationView.setItemIconTintList(null);

        drawerToggle = new ActionBarDrawerToggle(
                this,                    /* host Activity */
                drawerLayout,            /* DrawerLayout object */
                toolbar,                 /* Toolbar hosting the drawer indicator */
                R.string.navigation_drawer_open,    /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close    /* "close drawer" description for accessibility */
        ) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            // Hides the soft keyboard when the drawer opens so it does not cover the menu; with no
            // focused view there is nothing to hide.
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Hide keyboard
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                final View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }

            // Navigation is deferred to here: once the offset drops below 0.02 (for example 0.015
            // while the drawer closes), the pending menuId is acted on. The offset also passes
            // below 0.02 at the start of an opening slide, but then menuId is null and
            // handleMenuClick does nothing.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                if(slideOffset < 0.02) {
                    handleMenuClick();
                }
            }
        };

        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout.addDrawerListener(drawerToggle);

        // On recreation the fragment manager brings back the shown fragment, so only the account
        // header and title are refreshed; the title is skipped if no screen was ever picked from
        // the drawer.
        if (savedInstanceState != null) {
            currentTag = savedInstanceState.getString(STATE_TAG);
            updateAccountUI();

            if (currentTag != null) {
                showTitle(currentTag);
            }
        } else {
            // A fresh start shows the property list for a logged-in user, or runs the logout path,
            // with an empty email, to send the user to the welcome screen.
            if (getAuthTokenManager().isLoggedIn()) {
                updateUI();
                setTitle("");
            } else {
                onLogout(new LogoutEvent(""));
            }
        }

        // Runs after the default screen is chosen, so a fragment extra on the launch intent
        // replaces the property list that updateUI just showed.
        handleIntent(getIntent());
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with the drawer's restored open or closed state once the view
        // hierarchy is ready.
        drawerToggle.syncState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored as the current intent so getIntent() matches what was just handled.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        drawerLayout.removeDrawerListener(drawerToggle);
        super.onDestroy();
    }

    /**
     * Black is used only for the discover screen; on devices older than Lollipop the call is
     * skipped and the status bar keeps its theme colour.
     */
    private void updateStatusBar(final boolean black) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(this, black ? android.R.color.black : R.color.primary_dark));
        }
    }

    /**
     * Only the property list and map tags are acted on. The extra is removed before showing the
     * screen, so a later pass over the same Intent object does not switch screens again.
     */
    private void handleIntent(final Intent intent) {
        if (!Strings.isNullOrEmpty(intent.getStringExtra(EXTRA_FRAGMENT_TAG))) {
            if (intent.getStringExtra(EXTRA_FRAGMENT_TAG).equals(PropertyListFragment.TAG)) {
                intent.removeExtra(EXTRA_FRAGMENT_TAG);
                final Fragment fragment = PropertyListFragment.newInstance();
                final String TAG = PropertyListFragment.TAG;

                navigationView.setCheckedItem(R.id.navigation_drawer_item_properties);
                showFragment(fragment, TAG);
            } else if (intent.getStringExtra(EXTRA_FRAGMENT_TAG)
                    .equals(MapPropertiesFragment.TAG)) {
                intent.removeExtra(EXTRA_FRAGMENT_TAG);
                final Fragment fragment = MapPropertiesFragment.newInstance();
                final String TAG = MapPropertiesFragment.TAG;

                navigationView.setCheckedItem(R.id.navigation_drawer_item_map);
                showFragment(fragment, TAG);
            }
        }
    }

    /**
     * Bus entry point for other components to request the property list or the map; any other tag
     * only hides the close button.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onNavigationDrawerItemSelected(NavigationDrawerSelectionEvent event) {
        final String TAG = event.getTag();
        Fragment fragment = null;

        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }

        if (TAG.equals(PropertyListFragment.TAG)) {
            // Both list and map screens set the bounds flag on the app controller and unlock the
            // inner drawer, unlike the directory screens, which lock it.
            RenmeVexApplication.getAppController().setHasBounds(true);
            navigationView.setCheckedItem(R.id.navigation_drawer_item_properties);
            fragmentDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            fragment = new PropertyListFragment();
        } else if (TAG.equals(MapPropertiesFragment.TAG)) {
            RenmeVexApplication.getAppController().setHasBounds(true);
            navigationView.setCheckedItem(R.id.navigation_drawer_item_map);
            fragmentDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            fragment = new MapPropertiesFragment();
        }

        if (fragment != null) {
            showFragment(fragment, TAG);
        }
    }

    private boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    private void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Locks the navigation drawer, hides the account email and picture, and opens the welcome
     * screen. NEW_TASK with CLEAR_TASK clears the current task, this activity included, so back
     * cannot return to the dashboard.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onLogout(LogoutEvent event) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        TextView email = ((TextView) findViewById(R.id.view_navigation_drawer_user_email));
        if (email != null) {
            email.setVisibility(View.GONE);
        }

        ImageView userImageView = ((ImageView) findViewById(R.id.view_navigation_drawer_user_image));
        if (userImageView != null) {
            userImageView.setVisibility(View.GONE);
        }
        setTitle(R.string.app_name);

        final Intent loginIntent = new Intent(this, WelcomeActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        setTitle("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // While the navigation drawer is open the superclass is not asked for its menu, yet true
        // is still returned.
        return isDrawerOpen() || super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the home button first; other items fall through to the
        // superclass.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSearchRequested() {
        // Closes the drawer so it does not stay over the search UI.
        drawerLayout.closeDrawer(GravityCompat.START);
        return super.onSearchRequested();
    }

    /**
     * Back is offered in order to the visible map fragment, then the open drawer, then the
     * discover redirect, and only then to the default handling.
     */
    @Override
    public void onBackPressed() {
        Fragment mapFragment = getSupportFragmentManager().findFragmentByTag(MapPropertiesFragment.TAG);
        // The map fragment's onBackPressed returning true means it consumed the press, so nothing
        // else happens.
        if (mapFragment != null && mapFragment.isVisible() && ((MapPropertiesFragment) mapFragment).onBackPressed()) {
            // Do nothing
        } else {
            Fragment discoverFragment = getSupportFragmentManager().findFragmentByTag(DiscoverFragment.TAG);
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if (getString(R.string.first_view).equals(getString(R.string.title_discover))
                    && (discoverFragment == null || !discoverFragment.isVisible())
                    && isTaskRoot()) {
                fragmentDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                final Fragment fragment = new DiscoverFragment();
                final String TAG = DiscoverFragment.TAG;

                navigationView.setCheckedItem(R.id.navigation_drawer_item_discover);
                showFragment(fragment, TAG);
            } else {
                if (discoverFragment != null) {
                    // Set just before default back handling so discover's enter transition can
                    // overlap the outgoing one.
                    discoverFragment.setAllowEnterTransitionOverlap(true);
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * A visible property list gets the key event first; if it does not consume it, normal dispatch
     * runs.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(PropertyListFragment.TAG);
        return ((fragment != null && fragment.isVisible()) && ((PropertyListFragment) fragment).dispatchKeyEvent(event))
                || super.dispatchKeyEvent(event);
    }

    /**
     * Returns the shared client only when Play Services report success; otherwise it shows the
     * platform's error dialog, whose cancel does nothing, and returns null.
     */
    @Override
    protected FysGoogleApiClient onCreateGoogleApiClient() {
        FysGoogleApiClient client = null;
        final int response = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (ConnectionResult.SUCCESS == response) {
            client = mGoogleApiClient;
        } else {
            GooglePlayServicesUtil.getErrorDialog(response, this, PLAY_SERVICES_REQUEST, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // DO NOTHING
                }
            }).show();
        }

        return client;
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient.getClient();
    }

    /**
     * Hands fragments the inner drawer, whose lock mode the navigation code sets per screen, not
     * the navigation drawer.
     */
    public DrawerLayout getDrawerLayout() {
        return fragmentDrawerLayout;
    }

    /**
     * Null when the layout has no close filter button.
     */
    @Nullable
    public FloatingActionButton getCloseButton() {
        return closeButton;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentTag changes only in handleMenuClick, so screens reached by intent or bus event
        // are not saved here.
        outState.putString(STATE_TAG, currentTag);
    }

    private void inviteFriends() {
        openGoogleInvite();
        Analytics.logInviteGoogle();
    }

    /**
     * Does nothing when IntentsUtil.servicesOK reports that services are not usable; otherwise
     * opens the invite flow with the app's scheme as deep link.
     */
    private void openGoogleInvite() {
        if (IntentsUtil.servicesOK(this)) {
            final Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.app_invite))
                    .setDeepLink(Uri.parse(getString(R.string.fys_scheme)))
                    .setMessage(getString(R.string.app_invite_message))
                    .build();
            startActivityForResult(intent, GOOGLE_INVITE_REQUEST);
        }
    }

    /**
     * Only the first agency id of the account is fetched; an account without agencies leaves the
     * header email and picture as they are.
     */
    private void updateAccountUI() {
        if (!getAuthTokenManager().getAccount().getAgencies().isEmpty()) {
            final String agencyId = getAuthTokenManager().getAccount().getAgencies().get(0);
            RequestFactory.with(getSpiceManager()).getAgency(agencyId, new AgencyRetrievalCallback());
        }
    }

    /**
     * Only a change of screen is recorded: re-selecting the checked item leaves menuId unchanged.
     * The drawer then closes, and its slide callback performs the change.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        if (!menuItem.isChecked()) {
            menuId = menuItem.getItemId();
        }
        closeDrawer();
        return true;
    }

    /**
     * Default screen for a logged-in start: shows the action bar, checks and shows the property
     * list, unlocks the navigation drawer and starts the agency lookup for the header.
     */
    private void updateUI() {
        getSupportActionBar().show();
        navigationView.setCheckedItem(R.id.navigation_drawer_item_properties);
        final Fragment fragment = new PropertyListFragment();
        final String TAG = PropertyListFragment.TAG;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        showFragment(fragment, TAG);
        updateAccountUI();
    }

    /**
     * The title is set first, then the container's fragment is replaced under the same tag, which
     * is how onBackPressed and dispatchKeyEvent find fragments later.
     */
    private void showFragment(final Fragment fragment, final String TAG) {
        showTitle(TAG);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, TAG).commit();
    }

    /**
     * Tags without a title here, such as the property list and map, get an empty title. Comparing
     * the resolved title with the discover string gives the black status bar only for discover.
     */
    private void showTitle(final String TAG) {
        String title = "";
        if (TAG.equals(DiscoverFragment.TAG)) {
            title = getString(R.string.title_discover);
        } else if (TAG.equals(ProjectListFragment.TAG)) {
            title = getString(R.string.title_project_directory);
        } else if (TAG.equals(AgencyListFragment.TAG)) {
            title = getString(R.string.title_broker_directory);
        } else if (TAG.equals(ProfileFragment.TAG)) {
            title = getString(R.string.title_profile);
        } else if (TAG.equals(NeighborhoodListFragment.TAG)) {
            title = getString(R.string.title_neighborhood_directory);
        } else if (TAG.equals(AboutFragment.TAG)) {
            title = getString(R.string.title_about_us);
        }

        updateStatusBar(title.equals(getString(R.string.title_discover)));

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    /**
     * Consumes the pending menu choice. Directory, profile, about and discover screens lock the
     * inner drawer closed; the property list and map unlock it and set the bounds flag.
     */
    private void handleMenuClick() {
        Fragment fragment = null;
        String TAG = "";

        if (menuId != null) {
            switch (menuId) {
                case R.id.navigation_drawer_item_about_us:
                    fragmentDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    fragment = AboutFragment.newInstance();
                    TAG = AboutFragment.TAG;
                    break;

                case R.id.navigation_drawer_item_broker:
                    fragmentDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    fragment = AgencyListFragment.newInstance();
                    TAG = AgencyListFragment.TAG;
                    break;

                case R.id.navigation_drawer_item_discover:
                    fragmentDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    fragment = DiscoverFragment.newInstance();
                    TAG = DiscoverFragment.TAG;
                    break;

                // Invite and logout start actions without picking a fragment, so the current
                // screen and currentTag stay as they are.
                case R.id.navigation_drawer_item_invite:
                    inviteFriends();
                    break;

                case R.id.navigation_drawer_item_logout:
                    // The email is read before logout() so the LogoutEvent carries the address of
                    // the account being signed out; onLogout then leaves the dashboard.
                    final String email = getAuthTokenManager().getAccount().getEmail();
                    getAuthTokenManager().logout();
                    getBus().post(new LogoutEvent(email));

                    break;

                case R.id.navigation_drawer_item_map:
                    fragmentDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    fragment = MapPropertiesFragment.newInstance();
                    TAG = MapPropertiesFragment.TAG;
                    RenmeVexApplication.getAppController().setHasBounds(true);
                    break;

                case R.id.navigation_drawer_item_neighborhood:
                    fragmentDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    fragment = NeighborhoodListFragment.newInstance();
                    TAG = NeighborhoodListFragment.TAG;
                    break;

                case R.id.navigation_drawer_item_profile:
                    fragmentDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    fragment = ProfileFragment.newInstance();
                    TAG = ProfileFragment.TAG;
                    break;

                case R.id.navigation_drawer_item_project:
                    fragmentDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    fragment = ProjectListFragment.newInstance();
                    TAG = ProjectListFragment.TAG;
                    break;

                case R.id.navigation_drawer_item_properties:
                    fragmentDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    fragment = PropertyListFragment.newInstance();
                    TAG = PropertyListFragment.TAG;
                    RenmeVexApplication.getAppController().setHasBounds(true);
                    break;

                // Opens the welcome screen for sign-up; its RESULT_OK reply is handled in
                // onActivityResult.
                case R.id.navigation_drawer_item_sign_up_for_pro:
                    final Intent intent = new Intent(this, WelcomeActivity.class);
                    startActivityForResult(intent, SIGN_UP_REQUEST);
                default:
                    break;
            }

            // currentTag is updated only when a screen is actually shown, keeping the saved state
            // in line with the visible fragment.
            if (fragment != null) {
                showFragment(fragment, TAG);
                currentTag = TAG;
            }
            // Cleared even when no fragment was chosen, so later slide callbacks do not repeat the
            // action.
            menuId = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a successful sign-up shows the confirmation; three lines are allowed so a longer
        // message is not cut at the Snackbar's default line limit.
        if (requestCode == SIGN_UP_REQUEST && resultCode == Activity.RESULT_OK) {
            final Snackbar snackbar = Snackbar.make(drawerLayout, getString(R.string.register_success_msg), Snackbar.LENGTH_LONG);
            ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(3);
            snackbar.show();
        }
    }

    /**
     * Receives the agency fetched in updateAccountUI and shows the account email and the agency
     * thumbnail in the drawer header; progress and errors are ignored, so a failed lookup leaves
     * both hidden.
     */
    private final class AgencyRetrievalCallback implements RequestCallback<Agency> {

        @Override
        public void onProgress(boolean inProgress) {
            // No op
        }

        @Override
        public void onSuccess(Agency agency) {
            // Looked up through the header, which is attached to the window only once the drawer
            // menu has been laid out; the agency can arrive before that.
            final View header = navigationView.getHeaderView(0);
            final TextView email = (TextView) header.findViewById(R.id.view_navigation_drawer_user_email);
            if (email != null) {
                email.setVisibility(View.VISIBLE);
                email.setText(getAuthTokenManager().getAccount().getEmail());
            }

            final RoundedImageView userImageView = (RoundedImageView) header.findViewById(R.id.view_navigation_drawer_user_image);
            if (userImageView != null) {
                userImageView.setVisibility(View.VISIBLE);
                // Glide loads the thumbnail into the rounded view; DiskCacheStrategy.ALL caches
                // both the source and the resized image on disk.
                Glide.with(DashBoardActivity.this)
                        .load(agency.getThumbnailUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(userImageView);
            }
        }

        @Override
        public void onError(Throwable cause) {
            // No op
        }
    }
}
