/*
 * Shows a searchable list of agency directory entries with loading, error and no-result panels
 * toggled around the list. onCreateView builds the list and starts the directory request.
 * AgencyDirectoryCallback then fills the adapter, sets the action-bar subtitle to the agency count
 * and, if a query was restored, puts it back into the search view. Search listeners are attached
 * only after the search icon is tapped, and they filter the cached full list in memory rather than
 * fetching again. The agency count and query survive recreation through the saved-instance bundle,
 * and tapping an entry opens a detail screen.
 */
package co.renmevex.android.pro.screen.dashboard.agencylist;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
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
import co.renmevex.android.pro.core.dto.fys.v1.AgencyDirectoryInfo;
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

/**
 * This fragment displays a list of Agencies that can be clicked to show detail.
 */
public class AgencyListFragment extends FysFragment implements AgencyListAdapter.OnAgencyClick {

    @BindView(R.id.agency_list_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.agency_list_progress_bar)
    View progress;
    @BindView(R.id.agency_list_loading_layout)
    LinearLayout agencyListLoadingLayout;
    @BindView(R.id.agency_list_error_layout)
    LinearLayout agencyListErrorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.search_view_no_result)
    RelativeLayout searchViewNoResult;

    private AgencyListAdapter agencyListAdapter;
    /**
     * Full result of the last successful request, and the source performFilter always reads, so
     * each search starts from every agency rather than narrowing the previous result; null until
     * the first success.
     */
    private List<AgencyDirectoryInfo> agencyList;
    private SearchView searchView;
    private MenuItem searchMenu;
    private Toolbar toolbar;
    /**
     * Size of the full list, not of any filtered view; zero means no count subtitle is shown.
     */
    private int numberOfAgency = 0;
    /**
     * Last search text, saved across recreation; empty means there is no search to put back after
     * loading.
     */
    private String query = "";

    /**
     * Bundle keys shared by onSaveInstanceState and the restore step in onCreateView.
     */
    private static final String STATE_QUERY = "query";
    private static final String STATE_NUMBER_AGENCY = "numberOfAgency";

    public static final String TAG = AgencyListFragment.class.getSimpleName();

    public static AgencyListFragment newInstance() {
        return new AgencyListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().setTitle(getString(R.string.title_broker_directory));
        View view = inflater.inflate(R.layout.fragment_agency_list, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //Toolbar of the hosting activity
        toolbar = (Toolbar) getActivity().findViewById(R.id.actionBar);
        getBus().post(new OnResumeEvent());

        // Loading panel is shown before the request starts; only the callback's onSuccess or
        // onError hides it again.
        agencyListLoadingLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);

        ((FysActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.title_broker_directory));
        RequestFactory.with(getSpiceManager()).getAgencyDirectory(new AgencyDirectoryCallback());
        toolbar.setTitle(getString(R.string.title_broker_directory));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        agencyListAdapter = new AgencyListAdapter(this);
        recyclerView.setAdapter(agencyListAdapter);

        // Restores the count subtitle at once, but the query is only stored here; onSuccess puts
        // it back into the search view once the list exists to be filtered.
        if (savedInstanceState != null) {
            numberOfAgency = savedInstanceState.getInt(STATE_NUMBER_AGENCY);
            ((FysActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.title_broker_directory));
            if (numberOfAgency != 0) {
                ((FysActivity) getActivity()).getSupportActionBar().setSubtitle(numberOfAgency + " " + getString(R.string.brokers_found));
            }
            query = savedInstanceState.getString(STATE_QUERY);
        }

        return view;
    }

    @Override
    public void onDetach() {
        // Clears the count subtitle so it does not remain on the hosting activity's toolbar once
        // this fragment leaves.
        toolbar.invalidate();
        toolbar.setSubtitle("");
        super.onDetach();
    }

    /**
     * Bound to the error panel's retry button: swaps the error panel for the loading panel and
     * repeats the same request with a new callback.
     */
    @OnClick(R.id.agency_list_error_try_again_button)
    public void refresh() {
        agencyListErrorLayout.setVisibility(View.GONE);
        agencyListLoadingLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        RequestFactory.with(getSpiceManager()).getAgencyDirectory(new AgencyDirectoryCallback());
    }

    @Override
    public void onAttach(Activity activity) {
        // On reattach with a count already known from an earlier load, the count subtitle is shown
        // again.
        if (numberOfAgency != 0) {
            ((FysActivity) getActivity()).getSupportActionBar().setSubtitle(numberOfAgency + " " + getString(R.string.brokers_found));
        }
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opts in to onCreateOptionsMenu, which adds the search item to the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.agency_list, menu);
        searchMenu = menu.findItem(R.id.menu_search_agencies);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);

        // Expand and query listeners are installed only when the search icon is tapped; each tap
        // makes a new SearchViewListener whose querySubmitted flag starts false.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchViewListener searchViewListener = new SearchViewListener();
                MenuItemCompat.setOnActionExpandListener(searchMenu, searchViewListener);
                searchView.setOnQueryTextListener(searchViewListener);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_NUMBER_AGENCY, numberOfAgency);
        outState.putString(STATE_QUERY, query);
    }

    /**
     * Receives the result of getAgencyDirectory; onProgress does nothing because the fragment
     * shows and hides its own loading panel.
     */
    private final class AgencyDirectoryCallback implements RequestCallback<AgencyDirectoryInfo[]> {

        @Override
        public void onProgress(boolean loading) {
        }

        @Override
        public void onSuccess(AgencyDirectoryInfo[] result) {
            // Arrays.asList gives a fixed-size view of the array; it is only read afterwards, and
            // filtering copies matches into new lists.
            agencyList = Arrays.asList(result);
            numberOfAgency = result.length;
            agencyListAdapter.setAgencyList(agencyList);
            agencyListLoadingLayout.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            // An empty directory is handled like a failure: no subtitle, and the error panel with
            // its retry button is shown.
            if (result.length != 0) {
                ((FysActivity) getActivity()).getSupportActionBar().setSubtitle(numberOfAgency + " " + getString(R.string.brokers_found));
            } else {
                agencyListErrorLayout.setVisibility(View.VISIBLE);
            }

            // Reopens the search view with the restored query; false sets the text without
            // submitting it.
            if (!Strings.isNullOrEmpty(query)) {
                searchView.setIconified(false);
                searchView.setQuery(query, false);
            }
        }

        @Override
        public void onError(Throwable error) {
            // When no active network is connected or connecting, the error text becomes the
            // no-connection message; otherwise the error panel keeps whatever text it already
            // holds.
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().
                    getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isConnected = connectivityManager != null
                    && connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
            if (!isConnected) {
                errorText.setText(getString(R.string.no_internet_connection));
            }
            agencyListLoadingLayout.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            agencyListErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Once querySubmitted is true, after a submit or the first collapse, text changes stop
     * filtering, so the filtered list stays as the SearchView clears its text.
     */
    private class SearchViewListener implements MenuItemCompat.OnActionExpandListener, SearchView.OnQueryTextListener {
        private boolean querySubmitted = false;

        @Override
        public boolean onMenuItemActionExpand(MenuItem menuItem) {
            // Returning true lets the search item expand.
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem menuItem) {
            searchViewNoResult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Collapsing without a submit applies the last typed query once and then freezes it;
            // typing "ab" and collapsing leaves the list filtered by "ab".
            if (!querySubmitted) {
                performFilter(AgencyListFragment.this.query);
                querySubmitted = true;
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // The SearchView empties its text as it collapses; the filter kept on collapse stays.
            if (querySubmitted) {
                return false;
            }
            // The query is stored before filtering so that recreation restores exactly the text
            // that was typed.
            AgencyListFragment.this.query = query;
            int agenciesFound = performFilter(query);
            showNoResult(agenciesFound);
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String string) {
            // querySubmitted is set before collapseActionView, so the collapse handler and the
            // text-cleared change event both skip filtering again and the submitted result stays.
            int agenciesFound = performFilter(string);
            showNoResult(agenciesFound);
            querySubmitted = true;
            AgencyListFragment.this.query = string;
            MenuItemCompat.collapseActionView(searchMenu);
            // Hides the soft keyboard using the token of the activity window's decor view.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            return true;
        }
    }

    /**
     * Matches agencies whose name or description contains the text, ignoring case; a null query
     * counts as empty, which matches every agency with a non-null name or description. For
     * example, "rent" matches "Renters Co". When agencyList is null the adapter is left unchanged
     * and 0 is returned.
     */
    private int performFilter(String query) {
        String searchText = Strings.nullToEmpty(query);
        List<AgencyDirectoryInfo> filtered = Lists.newArrayList();
        if (agencyList != null) {
            for (AgencyDirectoryInfo agency : agencyList) {
                boolean match = StringUtils.containsIgnoreCase(agency.getAgencyName(), searchText)
                        || StringUtils.containsIgnoreCase(agency.getAgencyDescription(), searchText);

                if (match) {
                    filtered.add(agency);
                }
            }
            agencyListAdapter.setAgencyList(filtered);
        }

        return filtered.size();
    }

    @Override
    public void onClick(AgencyDirectoryInfo agencyDirectoryInfo) {
        // Opens the detail screen for the tapped agency using its name and id; both application
        // flags are set before the activity starts.
        FromDetailIntent fromDetailIntent = new FromDetailIntent(getContext(), "agency", agencyDirectoryInfo.getAgencyName(), "PUBLIC_API", agencyDirectoryInfo.getAgencyId());
        RenmeVexApplication.getAppController().setHasBounds(false);
        RenmeVexApplication.getAppController().setShouldLoad(true);
        getContext().startActivity(fromDetailIntent);
    }

    private void showNoResult(int numberOfAgencyFound) {
        // Zero matches hides the list and shows the no-result panel; any match brings the list
        // back.
        if (numberOfAgencyFound == 0) {
            recyclerView.setVisibility(View.GONE);
            searchViewNoResult.setVisibility(View.VISIBLE);
        } else {
            searchViewNoResult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
