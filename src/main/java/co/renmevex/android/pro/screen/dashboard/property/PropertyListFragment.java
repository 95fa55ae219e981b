/*
 * Shows a grid of property search results on the dashboard, driven by bus events:
 * FilterPropertyEvent delivers lists that updatePropertyList renders. FilterChangeEvent, search
 * failures and button presses move the screen between State values through setState, which
 * switches the loading, error, empty and list layouts. A right-hand filter drawer from the hosting
 * DashBoardActivity is locked open when the content container's right margin equals the drawer
 * width. Otherwise it is unlocked and a listener shows and hides the filter button. While
 * unlocked, scroll callbacks slide the activity's toolbar, count bar and progress bar up with the
 * list and snap them back when scrolling stops. The list, total count, contract type and cache
 * flag are saved across recreation and restored in onCreateView.
 */
package co.renmevex.android.pro.screen.dashboard.property;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.core.dto.fys.v1.Property;
import co.renmevex.android.pro.core.dto.fys.v1.SearchCriteriaQuery;
import co.renmevex.android.pro.event.ClearSearchPropertyListEvent;
import co.renmevex.android.pro.event.FilterChangeEvent;
import co.renmevex.android.pro.event.FilterPropertyEvent;
import co.renmevex.android.pro.event.LogoutEvent;
import co.renmevex.android.pro.event.NavigationDrawerSelectionEvent;
import co.renmevex.android.pro.event.OnResumeEvent;
import co.renmevex.android.pro.event.PropertyListUpdateEvent;
import co.renmevex.android.pro.event.ResetFilterEvent;
import co.renmevex.android.pro.event.SearchFailureEvent;
import co.renmevex.android.pro.event.SearchPropertyAddressEvent;
import co.renmevex.android.pro.event.SearchPropertyListEvent;
import co.renmevex.android.pro.event.TryAgainEvent;
import co.renmevex.android.pro.fragment.ApiFilterListFragment;
import co.renmevex.android.pro.fragment.FysFragment;
import co.renmevex.android.pro.fragment.MapPropertiesFragment;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;
import co.renmevex.android.pro.screen.dashboard.discover.DiscoverPlace;
import co.renmevex.android.pro.screen.dashboard.discover.ListPlace;
import co.renmevex.android.pro.screen.searchcriteria.SearchCriteriaActivity;
import co.renmevex.android.pro.service.FysSpiceManager;
import co.renmevex.android.pro.util.Behavior;
import co.renmevex.android.pro.util.ColorCompat;
import co.renmevex.android.pro.util.IntentsUtil;
import co.renmevex.android.pro.util.MapUtil;
import co.renmevex.android.pro.util.ViewHelper;
import co.renmevex.android.pro.widget.AutoFitRecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

public class PropertyListFragment extends FysFragment {
  /**
   * Compared with contract to choose the rent or sale label for the count text; contract starts as
   * RENT until the cached criteria callback or a filter event sets it.
   */
  private static final int SALE = 1;
  private static final int RENT = 2;
  public static final String TAG = PropertyListFragment.class.getSimpleName();
  /**
   * Belongs to the activity, not this layout, and is looked up in onCreateView; the scroll code
   * translates it together with countLayout and progressBar.
   */
  private Toolbar toolbar;
  /**
   * Both come from DashBoardActivity in onCreateView; the drawer listener checks them for null
   * before use.
   */
  FloatingActionButton closeFilterButton;
  DrawerLayout drawerLayout;

  @BindView(R.id.property_list_no_matching_layout)
  LinearLayout noMatchingLayout;

  @BindView(R.id.property_list_no_listing_layout)
  View noListingLayout;

  @BindView(R.id.property_list_error_layout)
  LinearLayout errorLayout;

  @BindView(R.id.property_list_loading_layout)
  LinearLayout loadingLayout;

  @BindView(R.id.property_list_recyclerview)
  AutoFitRecyclerView propertyListView;

  @BindView(R.id.progress_bar)
  View progressBar;

  @BindView(R.id.count_textview)
  TextView countTextView;

  @BindView(R.id.count_layout)
  RelativeLayout countLayout;

  @BindView(R.id.filter_button)
  FloatingActionButton actionButton;

  @BindView(R.id.container_right_drawer)
  RelativeLayout container;

  private Unbinder unbinder;
  private int contract = RENT;
  /**
   * Absent until a list is restored or delivered; while absent, PropertyListUpdateEvent is posted
   * with an empty list as the original.
   */
  private Optional<List<Property>> propertyList = Optional.absent();
  /**
   * Total count from the last FilterPropertyEvent; it only appears in the text when 500 or more
   * properties were returned.
   */
  private int count;
  /**
   * True when the list came from cache, which makes updatePropertyList end in CACHE (or FAILURE)
   * instead of SUCCESS.
   */
  private boolean isCache = false;
  private View header;
  private Snackbar snackBar;
  /**
   * Written only by setState; the drawer listener, onResume and onSaveInstanceState read it to
   * decide filter button visibility and whether to save.
   */
  private State state;
  /**
   * Starts true so the filter button stays hidden and lock modes are untouched until onResume
   * measures the layout.
   */
  private boolean isDrawerLocked = true;

  /**
   * Added only in onResume's unlocked branch and removed in onPause, so it never runs for the
   * locked-open layout.
   */
  DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
      // The close button follows the drawer edge: with a drawer width of 300 and offset 0.5 it
      // gets alpha 0.5 and translationX -150; at offset 0 it is gone.
      if (closeFilterButton != null) {
        closeFilterButton.setAlpha(slideOffset);
        closeFilterButton.setTranslationX(0 - getResources().getDimension(R.dimen.navigation_drawer_width) * slideOffset);
        closeFilterButton.setVisibility(slideOffset == 0 ? View.GONE : View.VISIBLE);
      }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
      // Reattaches the scroll callbacks that onFilterButtonClick removed before opening the
      // drawer.
      propertyListView.setScrollViewCallbacks(mObservableScrollViewCallbacks);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
      // Every drawer state change first resets the bars to fully shown so none is left half
      // hidden.
      showToolbar();
      if (drawerLayout != null && actionButton != null) {
        if (newState == DrawerLayout.STATE_SETTLING) { //when drawer is opening or closing
          // The button only shows outside NO_MATCHING, NO_PROPERTIES, CACHE and FAILURE, matching
          // setState, which hides it in those states; while settling it shows when isDrawerOpen
          // still reports true, and at idle only once the drawer is closed.
          if (drawerLayout.isDrawerOpen(GravityCompat.END) && state != State.NO_MATCHING && state != State.NO_PROPERTIES && state != State.CACHE && state != State.FAILURE) {
            actionButton.show();
          } else {
            actionButton.hide();
          }
        }
        if (newState == DrawerLayout.STATE_IDLE) //drawer settled
        {
          if (!drawerLayout.isDrawerOpen(GravityCompat.END) && state != State.NO_MATCHING && state != State.NO_PROPERTIES && state != State.CACHE && state != State.FAILURE) {
            actionButton.show();
          } else {
            actionButton.hide();
          }
        }
        if (newState == DrawerLayout.STATE_DRAGGING) // drawer being dragged
        {
          // While dragging it is hidden if the drawer is not open or the state forbids it;
          // otherwise its visibility is left unchanged.
          if (!drawerLayout.isDrawerOpen(GravityCompat.END) || state == State.NO_MATCHING || state == State.NO_PROPERTIES || state == State.CACHE || state == State.FAILURE) {
            actionButton.hide();
          }
        }
      }
    }
  };

  /**
   * Baseline for scroll-driven hiding: the scroll position and toolbar offset at the last
   * touch-down, or at the last time the offset reached a limit.
   */
  private int mDownY = 0;
  private int mDownTranslationY = 0;
  /**
   * True during the snap-back animation, so onScrollChanged does not set translations that would
   * fight it.
   */
  private boolean isBeingAnim = false;
  ObservableScrollViewCallbacks mObservableScrollViewCallbacks = new ObservableScrollViewCallbacks() {
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
      final boolean isDrawerOpen = drawerLayout.isDrawerOpen(GravityCompat.END);
      if (isDrawerOpen) {
        showToolbar();
      } else {
        if (!isBeingAnim) {
          // The offset moves at half the scroll speed, clamped between 0 and minus the toolbar
          // height. Example: height 56, mDownTranslationY 0, mDownY 100, scrollY 180 gives
          // (100-180)/2 = -40; scrollY 300 gives -100, clamped to -56.
          int dist = Math.min(0, Math.max(-toolbar.getHeight(), mDownTranslationY + (mDownY - scrollY) / 2));
          countLayout.setTranslationY(dist);
          progressBar.setTranslationY(dist);
          toolbar.setTranslationY(dist);
          // At either limit the baseline moves to the current scroll, so reversing direction moves
          // the bars at once instead of first working off the overshoot.
          if (dist == 0 || dist == -toolbar.getHeight()) {
            mDownY = propertyListView.getCurrentScrollY();
            mDownTranslationY = dist;
          }
        }
      }
    }


    @Override
    public void onDownMotionEvent() {
      // Each touch-down re-bases at the current scroll and the toolbar's present offset, so a new
      // drag continues from where the bars are.
      mDownY = propertyListView.getCurrentScrollY();
      mDownTranslationY = (int) toolbar.getTranslationY();
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
  };

  RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

      if (newState == RecyclerView.SCROLL_STATE_IDLE) {

        // Only a partly hidden toolbar, neither at 0 nor at minus its height, is handed to
        // ViewHelper.anim with its current offset, 0 and 200; fully shown or fully hidden bars
        // stay put.
        if (toolbar.getTranslationY() != -toolbar.getHeight() && toolbar.getTranslationY() != 0) {
          isBeingAnim = true;
          ViewHelper.anim(toolbar, (int) toolbar.getTranslationY(), 0, 200, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
              // The other two bars start from the toolbar's offset at animation start and get 210
              // instead of 200.
              ViewHelper.anim(progressBar, (int) toolbar.getTranslationY(), 0, 210);
              ViewHelper.anim(countLayout, (int) toolbar.getTranslationY(), 0, 210);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
              // The views may be unbound by the time the animation ends, so the baseline and
              // isBeingAnim are updated only while both still exist.
              if (propertyListView != null && toolbar != null) {
                mDownY = propertyListView.getCurrentScrollY();
                mDownTranslationY = (int) toolbar.getTranslationY();
                isBeingAnim = false;
              }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
          });
        }
      }
    }
  };

  /**
   * Takes no arguments; all data arrives through events, saved instance state and the app
   * controller.
   */
  public static PropertyListFragment newInstance() {
    return new PropertyListFragment();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    final View root = inflater.inflate(R.layout.fragment_property_list, container, false);
    // Binding must come before anything below touches the @BindView fields; the unbinder is
    // released in onDestroyView.
    unbinder = ButterKnife.bind(this, root);
    // Inflated with the list as parent for layout params but not attached; every
    // PropertyListAdapter built in updatePropertyList receives it.
    header = LayoutInflater.from(getActivity()).inflate(R.layout.empty_header, propertyListView, false);

    countTextView.setTextColor(ColorCompat.getSearchCountTextColor(getContext()));
    countLayout.setVisibility(View.VISIBLE);

    toolbar = (Toolbar) getActivity().findViewById(R.id.actionBar);
    // The title is cleared unless the default map flag is true, in which case it shows the current
    // location.
    if (!RenmeVexApplication.getAppController().getDefaultMap().get()) {
      toolbar.setTitle("");
    } else {
      toolbar.setTitle(RenmeVexApplication.getAppController().getCurrentLocation().get());
    }

    // These casts require the host to be DashBoardActivity; any other activity raises
    // ClassCastException.
    drawerLayout = ((DashBoardActivity) getActivity()).getDrawerLayout();
    closeFilterButton = ((DashBoardActivity) getActivity()).getCloseButton();

    MapsInitializer.initialize(getActivity());
    propertyListView.setHasFixedSize(true);
    propertyListView.setItemAnimator(new DefaultItemAnimator());

    if (closeFilterButton != null) {
      closeFilterButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          onCloseFilterButtonClick();
        }
      });
    }
    final ArrayList<Property> emptyProperties = new ArrayList<>();
    final FysSpiceManager spiceManager = getSpiceManager();

    // The key is written by onSaveInstanceState only for a non-empty list outside LOADING, so
    // every other recreation takes the fresh path.
    if (savedInstanceState != null && savedInstanceState.containsKey("propertyList")) {

      contract = savedInstanceState.getInt("contract");
      count = savedInstanceState.getInt("count");
      isCache = savedInstanceState.getBoolean("isCache");
      // The filter button is shown at once only for a non-cached list in the unlocked layout,
      // detected as a right margin different from the drawer width.
      if (!isCache && ((ViewGroup.MarginLayoutParams) this.container.getLayoutParams()).rightMargin != (int) getResources().getDimension(R.dimen.navigation_drawer_width)) {
        actionButton.show();
      }

      ArrayList<Parcelable> parcelableList = savedInstanceState.getParcelableArrayList("propertyList");
      final ArrayList<Property> propertyList = new ArrayList<>();

      // Each entry was wrapped with Parcels.wrap when saved; unwrap turns it back into a Property
      // in the same order.
      for (Parcelable parcelable : parcelableList) {
        propertyList.add(Parcels.unwrap(parcelable));
      }

      this.propertyList = Optional.of(propertyList);

      // With both flags set, onResume skips setState(LOADING), so the restored list stays on
      // screen.
      RenmeVexApplication.getAppController().setIsOrientationChange(true);
      RenmeVexApplication.getAppController().setShouldLoad(true);
      updatePropertyList(propertyList);
    } else {

      // An empty adapter must be installed before setState(LOADING), which reads the adapter's
      // item count.
      propertyListView.setAdapter(new PropertyListAdapter(getActivity(), "", spiceManager, emptyProperties));
      setState(State.LOADING);
    }

    // The callback overwrites contract, which labels the count the next time updatePropertyList
    // runs.
    RequestFactory.with(getSpiceManager()).getCachedSearchCriteria(new GetCachedSearchCriteriaCallback());
    return root;
  }

  @Override
  public void onActivityCreated(@Nullable final Bundle inState) {
    super.onActivityCreated(inState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    inflater.inflate(R.menu.property_list, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    final int id = item.getItemId();

    if (R.id.menu_search_location == id) {
      // When the drawer is locked open it is left alone, since the lock mode keeps it open.
      if (!isDrawerLocked) {
        drawerLayout.closeDrawer(GravityCompat.END);
      }
      Behavior.openSearch(getActivity());
      return super.onOptionsItemSelected(item);
    } else if (R.id.menu_item_filter == id) {
      // Opens the criteria editor with a slide-in transition instead of using the drawer.
      final Intent intent = new Intent(getActivity(), SearchCriteriaActivity.class);
      getActivity().startActivity(intent);
      getActivity().overridePendingTransition(R.anim.swipe_right, R.anim.no_anim);
      return super.onOptionsItemSelected(item);
    } else if (R.id.menu_item_map == id) {
      // The switch to the map is requested over the bus for the activity to carry out.
      getBus().post(new NavigationDrawerSelectionEvent(MapPropertiesFragment.TAG));
      return super.onOptionsItemSelected(item);
    }
    return super.onOptionsItemSelected(item);
  }

  @Subscribe
  public void onFilterEvent(final FilterPropertyEvent event) {
    // Fields are stored before updatePropertyList, which reads isCache, count and contract.
    isCache = event.isCache();
    count = event.getCount();
    propertyList = Optional.of(event.getProperties());
    contract = event.getPropertyContract();
    updatePropertyList(event.getProperties());
  }

  @Subscribe
  public void onSearchFailureEvent(final SearchFailureEvent event) {
    setState(State.FAILURE);
  }

  @OnClick(R.id.try_again_button)
  public void onTryAgainButtonClick() {
    // Both the error layout's button and the snackbar actions land here: show loading, then ask
    // listeners to repeat the search.
    setState(State.LOADING);
    getBus().post(new TryAgainEvent());
  }

  /**
   * Renders a delivered list: sets the state and count text, then builds a new adapter and swaps
   * it in. The progressBar check skips everything once views are unbound, since bus events can
   * arrive after onDestroyView.
   */
  private void updatePropertyList(final List<Property> properties) {
    if (progressBar != null) {
      // SUCCESS is set first to reveal the list; cached and empty results then overwrite it.
      setState(State.SUCCESS);
      if (isCache) {
        setState(State.CACHE);
        // A cached empty result is FAILURE only when the adapter is also empty; with earlier items
        // it stays CACHE and the count text is left as it was.
        if (propertyListView.getAdapter() != null && propertyListView.getAdapter().getItemCount() == 0 && properties.isEmpty()) {
          setState(State.FAILURE);
        } else if (!properties.isEmpty()) {
          countTextView.setText(getResources().getQuantityString(R.plurals.cached_matched_properties, properties.size(), properties.size()));
        }
      } else if (properties.isEmpty()) {
        // The app controller's filtered flag decides whether an empty result means the filter
        // excluded everything or there are no listings at all.
        if (RenmeVexApplication.getAppController().isPropertyListingFiltered()) {
          setState(State.NO_MATCHING);
        } else {
          setState(State.NO_PROPERTIES);
        }
      } else {
        // Shown only when it is not already showing, the drawer is closed and the drawer is not
        // locked open.
        if (!actionButton.isShown() && !drawerLayout.isDrawerOpen(GravityCompat.END) && !isDrawerLocked) {
          actionButton.show();
        }
        if (contract == RENT) {
          // From 500 results the text uses both the shown size and count from the event; below
          // that a plural form keyed on the size. Example: 500 shown with count 1200 takes the
          // first form, 3 shown takes the plural for 3.
          if (properties.size() >= 500) {
            countTextView.setText(getResources().getString(R.string.showing_x_matched_properties, properties.size(), count, getResources().getString(R.string.for_rent)));
          } else {
            countTextView.setText(getResources().getQuantityString(R.plurals.matched_properties, properties.size(), properties.size(), getResources().getString(R.string.for_rent)));
          }

        } else if (contract == SALE) {
          if (properties.size() >= 500) {
            countTextView.setText(getResources().getString(R.string.showing_x_matched_properties, properties.size(), count, getResources().getString(R.string.for_sale)));
          } else {
            countTextView.setText(getResources().getQuantityString(R.plurals.matched_properties, properties.size(), properties.size(), getResources().getString(R.string.for_sale)));
          }
        } else if (properties.size() >= 500) {
          countTextView.setText(getResources().getString(R.string.showing_x_matched_properties, properties.size(), count, ""));
        } else {
          countTextView.setText(getResources().getQuantityString(R.plurals.matched_properties, properties.size(), properties.size(), ""));
        }
      }


      final Activity act = getActivity();
      String agencyId = "";

      // Only the first agency of the account goes to the adapter; with no agencies the id stays
      // "".
      if (!getAuthTokenManager().getAccount().getAgencies().isEmpty()) {
        agencyId = getAuthTokenManager().getAccount().getAgencies().get(0);
      }

      final FysSpiceManager manager = getSpiceManager();

      // When the first agency id equals this fixed value, the user is logged out, LogoutEvent is
      // posted with their email, and no adapter is built.
      if (agencyId.equals("00000000-0000-0000-0000-000000000000")) {
        String email = getAuthTokenManager().getAccount().getEmail();
        getAuthTokenManager().logout();
        getBus().post(new LogoutEvent(email));
      } else {
        final PropertyListAdapter adapter = new PropertyListAdapter(act, agencyId, manager, properties, false, header);

        final GridLayoutManager gridManager = (GridLayoutManager) propertyListView.getLayoutManager();
        // The header spans a full row; the last item fills the rest of its row
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
          @Override
          public int getSpanSize(final int position) {
            // Example, if the header is at position 0: span count 3 and adapter count 6 (header
            // plus five cards); positions 1 to 4 take one cell each, (6-2)%3 = 1 cell is used in
            // the second row, so the last card spans 3-1 = 2.
            return adapter.isHeader(position) ? gridManager.getSpanCount() :
                position == (adapter.getItemCount() - 1) ? gridManager.getSpanCount() - (adapter.getItemCount() - 2) % gridManager.getSpanCount() : 1;
          }
        });

        if (propertyListView != null) {
          // Passing false keeps the current item views for reuse instead of removing and recycling
          // them all.
          propertyListView.swapAdapter(adapter, false);

          List<Property> original = Collections.emptyList();
          if (propertyList.isPresent()) {
            original = propertyList.get();
          }

          // Listeners receive the stored list, or an empty one while absent, alongside the list
          // just shown.
          getBus().post(new PropertyListUpdateEvent(original, properties));
        }
      }
    }
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);

    // Nothing is written for an absent or empty list or during LOADING, so onCreateView then
    // starts fresh in LOADING.
    if (this.propertyList.isPresent()) {
      final List<Property> propertyList = this.propertyList.get();
      if (propertyList != null && !propertyList.isEmpty() && !state.equals(State.LOADING)) {
        final ArrayList<Parcelable> parcelableList = new ArrayList<>();
        for (Property p : propertyList) {
          parcelableList.add(Parcels.wrap(p));
        }
        outState.putParcelableArrayList("propertyList", parcelableList);
        outState.putInt("count", count);
        outState.putInt("contract", contract);
        outState.putBoolean("isCache", isCache);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Analytics.logStartListView();
  }

  @Override
  public void onStop() {
    // Resetting the bars and closing the drawer on stop keeps the activity's shared toolbar from
    // staying hidden.
    showToolbar();
    drawerLayout.closeDrawer(GravityCompat.END);
    Analytics.logStopListView();
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // ButterKnife clears the bound view fields here, which is why callbacks check
    // propertyListView, progressBar or toolbar for null.
    unbinder.unbind();
  }

  @OnClick(R.id.filter_button)
  public void onFilterButtonClick() {
    // Scroll callbacks are removed while the drawer opens and reattached by onDrawerOpened.
    propertyListView.setScrollViewCallbacks(null);
    showToolbar();
    final boolean isDrawerOpen = drawerLayout.isDrawerOpen(GravityCompat.END);
    if (!isDrawerOpen) {
      drawerLayout.openDrawer(GravityCompat.END);
    }
  }

  /**
   * Wired in onCreateView to the activity's close button.
   */
  public void onCloseFilterButtonClick() {
    drawerLayout.closeDrawer(GravityCompat.END);
  }

  @Subscribe
  public void onFilterEvent(final FilterChangeEvent event) {
    // A filter change only shows loading; the new list arrives later as a FilterPropertyEvent.
    setState(State.LOADING);
  }

  @Override
  public void onResume() {
    countLayout.setVisibility(View.VISIBLE);
    super.onResume();
    // A right margin equal to the drawer width means the layout reserves room for the drawer: it
    // is locked open with no scrim, the filter button is hidden, and neither the drawer listener
    // nor the scroll callbacks are attached.
    if (((ViewGroup.MarginLayoutParams) container.getLayoutParams()).rightMargin == (int) getResources().getDimension(R.dimen.navigation_drawer_width)) {
      isDrawerLocked = true;
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
      drawerLayout.setScrimColor(Color.TRANSPARENT);
      actionButton.hide();

    } else {

      isDrawerLocked = false;
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
      drawerLayout.setDrawerShadow(R.drawable.drawer_shadow_left, GravityCompat.END);
      // Added here and removed in onPause, so each resume adds exactly one listener.
      drawerLayout.addDrawerListener(mDrawerListener);

      actionButton.hide();
      // The empty, cached and failed states keep the filter button hidden.
      if (state != State.NO_MATCHING && state != State.NO_PROPERTIES && state != State.CACHE && state != State.FAILURE) {
        actionButton.show();
      }

      propertyListView.setScrollViewCallbacks(mObservableScrollViewCallbacks);
      propertyListView.setOnScrollListener(mOnScrollListener);

    }

    // A screen already in LOADING with shouldLoad off turns shouldLoad on, so the next check keeps
    // it loading.
    if (!RenmeVexApplication.getAppController().shouldLoad()) {
      if (state == State.LOADING) {
        RenmeVexApplication.getAppController().setShouldLoad(true);
      }
    }

    // Loading is forced for every resume except one following a recreation that restored its list
    // in onCreateView.
    if (RenmeVexApplication.getAppController().shouldLoad() && !RenmeVexApplication.getAppController().isOrientationChange()) {
      setState(State.LOADING);
    }

    // Assumes the filter drawer container holds an ApiFilterListFragment; its map-search flag
    // mirrors whether it is running a discover search.
    final ApiFilterListFragment frag = (ApiFilterListFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.filter_drawer_container);

    if (frag.isDiscoverSearch()) {
      frag.setIsMapSearch(true);
    } else {
      frag.setIsMapSearch(false);
    }

    getBus().post(new OnResumeEvent());

    // A new snackbar is built on every resume; its action resets to the default location through
    // updatePropertyListDefault.
    snackBar = Snackbar.make(actionButton, R.string.property_list_reset_msg, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.property_list_reset, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            updatePropertyListDefault();
          }
        })
        .setActionTextColor(ContextCompat.getColor(getContext(), R.color.accent));

    // Both showing branches require the default map flag to be false, so the snackbar shows
    // exactly when that flag is false, whatever the current location.
    if (RenmeVexApplication.getAppController().getCurrentLocation().isSet()
        && !RenmeVexApplication.getAppController().getDefaultMap().get()) {
      snackBar.show();
    } else if (!RenmeVexApplication.getAppController().getDefaultMap().get()) {
      snackBar.show();
    } else {
      snackBar.dismiss();
    }
  }

  /**
   * Switches back to the default map and searches around the current location. A title matching a
   * known DiscoverPlace searches by that title with the place's bounds. Failing that, stored
   * coordinates give a box around them. With neither, the list is cleared.
   */
  public void updatePropertyListDefault() {
    setState(State.LOADING);
    RenmeVexApplication.getAppController().getDefaultMap().set(true);
    ListPlace listPlace = new ListPlace(getContext());
    String placeTitle = RenmeVexApplication.getAppController().getCurrentLocation().get();

    boolean found = false;

    for (DiscoverPlace place : listPlace.getPlaces()) {
      if (place.getTitle().equals(placeTitle)) {
        getBus().post(new SearchPropertyListEvent(place.getTitle()));
        // The place's bounds go into the app controller alongside the title search.
        RenmeVexApplication.getAppController().setCacheBounds(Optional.of(place.getBounds()));
        RenmeVexApplication.getAppController().setHasBounds(true);
        toolbar.setTitle(RenmeVexApplication.getAppController().getCurrentLocation().get());
        found = true;
        break;
      }
    }

    if (!found) {
      if (RenmeVexApplication.getAppController().getLongitudeCurrentLocation().isSet() &&
          RenmeVexApplication.getAppController().getLatitudeCurrentLocation().isSet()) {
        // Coordinates are stored as strings; parseDouble throws NumberFormatException on
        // non-numeric text.
        final double longitude = Double.parseDouble(RenmeVexApplication.getAppController().getLongitudeCurrentLocation().get());
        final double latitude = Double.parseDouble(RenmeVexApplication.getAppController().getLatitudeCurrentLocation().get());
        // MapUtil builds a 3000 by 3000 box centred on the point; the search event then carries a
        // freshly constructed SearchCriteriaQuery.
        LatLngBounds latLngBounds = MapUtil.boundsWithCenterAndLatLngDistance(new LatLng(latitude, longitude), 3000, 3000);
        RenmeVexApplication.getAppController().setCacheBounds(Optional.of(latLngBounds));
        RenmeVexApplication.getAppController().setHasBounds(true);
        toolbar.setTitle(RenmeVexApplication.getAppController().getCurrentLocation().get());
        getBus().post(new SearchPropertyAddressEvent(new SearchCriteriaQuery()));
      } else {
        getBus().post(new ClearSearchPropertyListEvent());
      }
    }
  }

  @Override
  public void onPause() {
    if (drawerLayout != null) {
      // Pairs with addDrawerListener in onResume.
      drawerLayout.removeDrawerListener(mDrawerListener);
    }
    super.onPause();
  }

  @OnClick(R.id.reset_filter_button)
  public void onResetFilterButtonClick() {
    // With the filtered flag cleared, a later empty result shows NO_PROPERTIES instead of
    // NO_MATCHING.
    RenmeVexApplication.getAppController().setIsPropertyListingFiltered(false);
    getActivity().setTitle("");
    getBus().post(new ResetFilterEvent());
    setState(State.LOADING);
  }

  @OnClick(R.id.add_listing_button)
  public void onAddListingClick() {
    IntentsUtil.openUrlInBrowser(getActivity(), getString(R.string.fys_website));
  }

  @Override
  public void onDetach() {
    // The indefinite snackbar would otherwise stay on screen after the fragment leaves.
    if (snackBar != null) {
      snackBar.dismiss();
    }
    super.onDetach();
  }

  /**
   * Records the state and switches the layouts. Each case touches only some views, so views it
   * leaves out keep whatever the previous state set. Every state except LOADING and SUCCESS locks
   * an unlocked drawer closed and hides the filter button.
   */
  private void setState(final State state) {
    countLayout.setVisibility(View.VISIBLE);
    this.state = state;

    switch (state) {
      case LOADING:
        errorLayout.setVisibility(View.GONE);
        noListingLayout.setVisibility(View.GONE);
        noMatchingLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        propertyListView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Requires an adapter; a count of 0 or 1 gives the plain loading text, anything larger
        // gives the matching text.
        if (propertyListView.getAdapter().getItemCount() <= 1) {
          countTextView.setText(getString(R.string.loading_properties));
        } else {
          countTextView.setText(getString(R.string.loading_matching_properties));
        }
        break;
      case SUCCESS:
        if (!isDrawerLocked) {
          drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        propertyListView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
        noMatchingLayout.setVisibility(View.GONE);
        noListingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        break;

      case NO_MATCHING:
        if (!isDrawerLocked) {
          drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        noMatchingLayout.setVisibility(View.VISIBLE);
        countTextView.setText("");
        countLayout.setVisibility(View.INVISIBLE);
        actionButton.hide();
        break;

      case NO_PROPERTIES:
        if (!isDrawerLocked) {
          drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        noListingLayout.setVisibility(View.VISIBLE);
        countTextView.setText("");
        countLayout.setVisibility(View.INVISIBLE);
        actionButton.hide();
        break;

      case CACHE:
        if (!isDrawerLocked) {
          drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // CACHE keeps the cached list visible and shows an indefinite no-network snackbar whose
        // action retries; it replaces the snackbar held in snackBar.
        snackBar = Snackbar.make(actionButton, getString(R.string.no_network), Snackbar.LENGTH_INDEFINITE)
            .setActionTextColor(ContextCompat.getColor(getContext(), R.color.accent))
            .setAction(R.string.try_again, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                onTryAgainButtonClick();
              }
            });
        snackBar.show();
        actionButton.hide();
        progressBar.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
        break;
      case FAILURE:
        if (!isDrawerLocked) {
          drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        actionButton.hide();
        progressBar.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
        // The failure snackbar anchors to the activity's content view, not to the filter button.
        View view = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        snackBar = Snackbar.make(view, getString(R.string.no_network), Snackbar.LENGTH_INDEFINITE)
            .setActionTextColor(ContextCompat.getColor(getContext(), R.color.accent))
            .setAction(R.string.try_again, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                onTryAgainButtonClick();
              }
            });
        snackBar.show();

        // The error layout appears only when nothing is listed; otherwise the existing cards stay
        // and only the count text changes.
        if (propertyListView.getAdapter().getItemCount() == 0) {
          errorLayout.setVisibility(View.VISIBLE);
          countLayout.setVisibility(View.INVISIBLE);
          countTextView.setText("");
        } else {
          countTextView.setText(getString(R.string.loading_properties_error));
        }
        break;

    }
  }

  /**
   * NO_MATCHING, NO_PROPERTIES, CACHE and FAILURE also keep the filter button hidden in the drawer
   * listener and onResume.
   */
  private enum State {
    LOADING,
    SUCCESS,
    NO_MATCHING,
    NO_PROPERTIES,
    CACHE,
    FAILURE
  }

  /**
   * Not an override, so the host must forward key events. On key-down the volume keys page through
   * the grid and are consumed by returning true; other keys return false.
   */
  public boolean dispatchKeyEvent(final KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      final int keyCode = event.getKeyCode();
      final GridLayoutManager layoutManager = (GridLayoutManager) propertyListView.getLayoutManager();
      switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
          showToolbar();
          // Volume up shows the bars and steps back one position, never below 0.
          layoutManager.scrollToPositionWithOffset(Math.max(0, layoutManager.findFirstVisibleItemPosition() - 1), 0);
          return true;

        case KeyEvent.KEYCODE_VOLUME_DOWN: {
          // Volume down jumps ahead by the span count, about one row: span 2 with first visible 5
          // goes to 7, clamped to the last item.
          layoutManager.scrollToPositionWithOffset(Math.min(layoutManager.getItemCount() - 1, layoutManager.findFirstVisibleItemPosition() + layoutManager.getSpanCount()), 0);
          return true;
        }
        default:
          break;
      }
    }
    return false;
  }

  /**
   * Callback for the request made in onCreateView; only success acts, copying the cached contract
   * type into contract, while progress and errors are ignored.
   */
  private final class GetCachedSearchCriteriaCallback implements RequestCallback<SearchCriteriaQuery> {

    @Override
    public void onProgress(final boolean isCompleted) {
    }

    @Override
    public void onSuccess(final SearchCriteriaQuery response) {
      contract = response.getContractType();
    }

    @Override
    public void onError(final Throwable throwable) {
    }
  }

  /**
   * Puts all three bars back at offset 0; used on drawer changes, on stop, before opening the
   * drawer and on volume up.
   */
  private void showToolbar() {
    toolbar.setTranslationY(0);
    countLayout.setTranslationY(0);
    progressBar.setTranslationY(0);
  }
}
