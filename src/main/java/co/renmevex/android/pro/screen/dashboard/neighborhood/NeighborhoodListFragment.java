/*
 * Shows the neighborhood directory as a vertical list with a toolbar search that filters it on the
 * device. onCreateView starts the directory request and wires up the adapter.
 * NeighborhoodDirectoryCallback then stores the full list and sets the toolbar subtitle to the
 * count, or shows the error layout when the list is empty, and puts back any saved query. Each
 * click on the search icon installs a fresh SearchViewListener, which filters the full list with
 * performFilter and gives the adapter the filtered copy. The count and query survive recreation
 * through the saved-state bundle.
 */
package co.renmevex.android.pro.screen.dashboard.neighborhood;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.app.FysActivity;
import co.renmevex.android.pro.core.dto.fys.v1.NeighborhoodDirectoryInfo;
import co.renmevex.android.pro.event.OnResumeEvent;
import co.renmevex.android.pro.fragment.FysFragment;
import co.renmevex.android.pro.intent.FromDetailIntent;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NeighborhoodListFragment extends FysFragment implements
    NeighborhoodListAdapter.OnNeighborhoodClick {

  /**
   * Bundle keys written in onSaveInstanceState and read back in onCreateView.
   */
  private static final String STATE_NUMBER_NEIGHBORHOOD = "numberOfNeighborhood";
  private static final String STATE_QUERY = "query";
  public static final String TAG = NeighborhoodListFragment.class.getSimpleName();
  @BindView(R.id.error_text)
  TextView errorText;
  /**
   * Full, unfiltered directory from the last successful response. While it is null, performFilter
   * leaves the adapter alone and returns 0. The adapter may hold a filtered subset of it.
   */
  private List<NeighborhoodDirectoryInfo> listOfNeighborhoodDirectoryInfo;
  private NeighborhoodListAdapter neighborhoodListAdapter;
  @BindView(R.id.neighborhood_list_error_layout)
  LinearLayout neighborhoodListErrorLayout;
  @BindView(R.id.neighborhood_list_loading_layout)
  LinearLayout neighborhoodListLoadingLayout;
  @BindView(R.id.neighborhood_list_recyclerview)
  RecyclerView neighborhoodRecyclerView;
  @BindView(R.id.neighborhood_list_progress_bar)
  View progress;
  private MenuItem searchMenu;
  private SearchView searchView;
  @BindView(R.id.search_view_no_result)
  RelativeLayout searchViewNoResult;
  /**
   * Last typed or submitted search text. It is saved with the state so onSuccess can put it back
   * into the SearchView after recreation.
   */
  private String query = "";
  /**
   * Count from the last response, used for the plural subtitle; 0 means no subtitle is set.
   */
  private int numberOfNeighborhood = 0;
  private Toolbar toolbar;

  public static NeighborhoodListFragment newInstance() {
    return new NeighborhoodListFragment();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_neighborhood_list, container, false);

    ButterKnife.bind(this, view);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    final NeighborhoodDirectoryCallback neighborhoodDirectoryCallback = new NeighborhoodDirectoryCallback();
    RequestFactory.with(getSpiceManager()).getNeighborhoodDirectory(neighborhoodDirectoryCallback);

    neighborhoodRecyclerView.setHasFixedSize(true);
    neighborhoodRecyclerView.setLayoutManager(layoutManager);
    neighborhoodRecyclerView.setItemAnimator(new DefaultItemAnimator());
    neighborhoodListAdapter = new NeighborhoodListAdapter(this);
    neighborhoodRecyclerView.setAdapter(neighborhoodListAdapter);
    getBus().post(new OnResumeEvent());
    // Looked up in the activity's view tree, not this fragment's, so onDetach can clear the
    // subtitle on that shared toolbar.
    toolbar = (Toolbar) getActivity().findViewById(R.id.actionBar);

    // On recreation the title, and the subtitle when the saved count is nonzero, come back before
    // the new request answers. For example, a saved count of 12 picks the plural string for 12.
    if (savedInstanceState != null) {
      numberOfNeighborhood = savedInstanceState.getInt(STATE_NUMBER_NEIGHBORHOOD);
      ((FysActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.title_neighborhood_directory));
      if (numberOfNeighborhood != 0) {
        ((FysActivity) getActivity()).getSupportActionBar().setSubtitle(getResources
            ().getQuantityString(R.plurals.neighborhoods,
            numberOfNeighborhood, numberOfNeighborhood));
      }
      query = savedInstanceState.getString(STATE_QUERY);
    }
    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(STATE_NUMBER_NEIGHBORHOOD, numberOfNeighborhood);
    outState.putString(STATE_QUERY, query);
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.project_list, menu);
    searchMenu = menu.findItem(R.id.menu_search_project);
    searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
    // Query and collapse handling is attached only once the search icon is clicked. Each click
    // builds a new SearchViewListener, so its querySubmitted flag starts false again.
    searchView.setOnSearchClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SearchViewListener listener = new SearchViewListener();
        MenuItemCompat.setOnActionExpandListener(searchMenu, listener);
        searchView.setOnQueryTextListener(listener);
      }
    });

  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without this, onCreateOptionsMenu is never called and the search menu never appears.
    setHasOptionsMenu(true);
  }

  @Override
  public void onDetach() {
    // Removes the count subtitle so it does not stay on the activity toolbar after this fragment
    // leaves.
    toolbar.invalidate();
    toolbar.setSubtitle("");
    super.onDetach();
  }

  @Override
  public void onAttach(Activity activity) {
    // A fresh instance holds 0 here, so the subtitle is set only when this instance has already
    // loaded a count, as when it is attached again.
    if (numberOfNeighborhood != 0) {
      ((FysActivity) getActivity()).getSupportActionBar().setSubtitle
          (getResources().getQuantityString(R.plurals.neighborhoods,
              numberOfNeighborhood, numberOfNeighborhood));
    }
    super.onAttach(activity);
  }

  @OnClick(R.id.refresh_neighborhood)
  public void refresh() {
    // Swaps the error layout for the loading state and sends the same request as onCreateView,
    // with a new callback.
    neighborhoodListErrorLayout.setVisibility(View.GONE);
    neighborhoodListLoadingLayout.setVisibility(View.VISIBLE);
    progress.setVisibility(View.VISIBLE);
    RequestFactory.with(getSpiceManager()).getNeighborhoodDirectory(new
        NeighborhoodDirectoryCallback());
  }

  /**
   * Keeps entries whose name or description contains the query, ignoring case; a null or empty
   * query keeps every entry with a non-null name or description. For example, "RIVER" keeps an
   * entry named "Riverside". Returns the match count, or 0 with the adapter untouched when no list
   * has loaded yet.
   */
  private int performFilter(final String query) {
    final String s = Strings.nullToEmpty(query);
    List<NeighborhoodDirectoryInfo> filtered = Lists.newArrayList();
    if (listOfNeighborhoodDirectoryInfo != null) {
      for (NeighborhoodDirectoryInfo neighborhoodDirectoryInfo : listOfNeighborhoodDirectoryInfo) {
        boolean matched = StringUtils.containsIgnoreCase(neighborhoodDirectoryInfo.getName(), s)
            || StringUtils.containsIgnoreCase
            (neighborhoodDirectoryInfo.getDescription(), s);
        if (matched) {
          filtered.add(neighborhoodDirectoryInfo);
        }
      }
      // Only the adapter gets the filtered list; the full list stays as it is, so each new query
      // filters all entries again.
      neighborhoodListAdapter.setListOfNeighborhoodDirectoryInfo(filtered);
    }
    return filtered.size();
  }

  @Override
  public void onClick(NeighborhoodDirectoryInfo neighborhoodDirectoryInfo) {
    // Opens the detail screen with the literal type "neighborhood", the entry's name, the source
    // "PUBLIC_API" and the entry's id.
    FromDetailIntent fromDetailIntent = new FromDetailIntent(getContext(), "neighborhood",
        neighborhoodDirectoryInfo.getName(), "PUBLIC_API", neighborhoodDirectoryInfo.getId());
    // Both flags are set on the app-wide controller before the activity is started.
    RenmeVexApplication.getAppController().setHasBounds(false);
    RenmeVexApplication.getAppController().setShouldLoad(true);
    getContext().startActivity(fromDetailIntent);
  }

  /**
   * A zero count swaps the list for the no-result view; any other count shows the list again.
   */
  private void showNoResult(int size) {
    if (size == 0) {
      neighborhoodRecyclerView.setVisibility(View.GONE);
      searchViewNoResult.setVisibility(View.VISIBLE);
    } else {
      searchViewNoResult.setVisibility(View.GONE);
      neighborhoodRecyclerView.setVisibility(View.VISIBLE);
    }
  }

  private class SearchViewListener implements MenuItemCompat
      .OnActionExpandListener, SearchView
      .OnQueryTextListener {

    /**
     * Set once a query is submitted or the search collapses; from then on this listener ignores
     * text changes.
     */
    private boolean querySubmitted = false;

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
      return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
      searchViewNoResult.setVisibility(View.GONE);
      neighborhoodRecyclerView.setVisibility(View.VISIBLE);
      // If nothing was submitted, collapsing applies the last typed text again so the list matches
      // what was searched. It does not call showNoResult, because the list was just made visible.
      if (!querySubmitted) {
        performFilter(query);
        querySubmitted = true;
      }
      return true;
    }

    @Override
    public boolean onQueryTextChange(final String s) {
      // The SearchView empties its text as it collapses; the filter kept on collapse stays.
      if (querySubmitted) {
        return false;
      }
      // Stored before filtering so a later collapse and the saved state both reuse it.
      query = s;
      int size = performFilter(s);
      showNoResult(size);
      return false;
    }

    @Override
    public boolean onQueryTextSubmit(final String s) {
      // The flag is raised before collapseActionView, so the text change fired while collapsing is
      // ignored and this submitted filter stays. The soft keyboard is hidden last.
      int size = performFilter(s);
      showNoResult(size);
      querySubmitted = true;
      query = s;
      MenuItemCompat.collapseActionView(searchMenu);
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
          Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
      return true;
    }
  }

  private final class NeighborhoodDirectoryCallback implements RequestCallback<NeighborhoodDirectoryInfo[]> {

    @Override
    public void onProgress(boolean isCompleted) {

    }

    @Override
    public void onSuccess(NeighborhoodDirectoryInfo[] response) {
      // Arrays.asList gives a fixed-size list backed by the response array; it becomes the full
      // list that every filter starts from.
      listOfNeighborhoodDirectoryInfo = Arrays.asList(response);
      numberOfNeighborhood = listOfNeighborhoodDirectoryInfo.size();
      neighborhoodListAdapter.setListOfNeighborhoodDirectoryInfo(listOfNeighborhoodDirectoryInfo);
      neighborhoodListLoadingLayout.setVisibility(View.GONE);
      progress.setVisibility(View.GONE);
      // An empty response shows the error layout, with whatever text it holds, instead of a
      // subtitle.
      if (listOfNeighborhoodDirectoryInfo.size() != 0) {
        ((FysActivity) getActivity()).getSupportActionBar().setSubtitle(getResources
            ().getQuantityString(R.plurals.neighborhoods,
            numberOfNeighborhood, numberOfNeighborhood));
      } else {
        neighborhoodListErrorLayout.setVisibility(View.VISIBLE);
      }
      // setIconified(false) opens the field, which runs the search click listener and installs a
      // SearchViewListener. setQuery then filters through onQueryTextChange without submitting.
      if (!Strings.isNullOrEmpty(query)) {
        searchView.setIconified(false);
        searchView.setQuery(query, false);
      }
    }

    @Override
    public void onError(Throwable throwable) {
      // The error text becomes the no-connection message only when no active network is connected
      // or connecting; otherwise the text it already holds stays.
      final ConnectivityManager cm = (ConnectivityManager) getActivity()
          .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
      final boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
      if (!isConnected) {
        errorText.setText(getString(R.string.no_internet_connection));
      }
      neighborhoodListLoadingLayout.setVisibility(View.GONE);
      progress.setVisibility(View.GONE);
      neighborhoodListErrorLayout.setVisibility(View.VISIBLE);
    }
  }
}
