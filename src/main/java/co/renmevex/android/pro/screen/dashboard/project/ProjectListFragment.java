/*
 * Shows the project directory, lets the user filter it by text and opens a detail screen for a
 * tapped project. onCreateView starts the directory request and wires up the adapter.
 * ProjectDirectoryCallback then either stores the full list and sets the subtitle, or swaps the
 * loading layout for the error layout, whose try-again button reruns the request through refresh.
 * Once the search icon is tapped, a SearchViewListener filters the full list into the adapter
 * through performFilter and toggles the no-result view. The project count and last query survive
 * recreation in the saved state, and a non-empty query is put back into the search box once the
 * list arrives.
 */
package co.renmevex.android.pro.screen.dashboard.project;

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
import co.renmevex.android.pro.core.dto.fys.v1.ProjectDirectoryInfo;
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

public class ProjectListFragment extends FysFragment
        implements ProjectListAdapter.OnProjectClick {

    public static final String TAG = ProjectListFragment.class.getSimpleName();
    /**
     * Bundle keys for the count and the query kept across recreation.
     */
    private static final String STATE_NUMBER_PROJECT = "numberOfProject";
    private static final String STATE_QUERY = "query";

    @BindView(R.id.project_list_recyclerview) RecyclerView recyclerView;
    @BindView(R.id.project_list_progress_bar) View progress;
    @BindView(R.id.project_list_loading_layout) LinearLayout projectListLoadingLayout;
    @BindView(R.id.project_list_error_layout) LinearLayout projectListErrorLayout;
    @BindView(R.id.error_text) TextView errorText;
    @BindView(R.id.search_view_no_result) RelativeLayout searchViewNoResult;

    private ProjectListAdapter projectListAdapter;
    /**
     * Full, unfiltered result of the last successful request; performFilter reads from it, so the
     * adapter may show a narrower subset. Null until a request succeeds.
     */
    private List<ProjectDirectoryInfo> listOfProjectDirectoryInfo;
    private Toolbar toolbar;
    /**
     * Size of the full list, used to build a subtitle such as "12 " followed by the found-projects
     * text; zero means no subtitle is set.
     */
    private int numberOfProject = 0;
    private SearchView searchView;
    private MenuItem searchMenu;
    /**
     * Last text typed or submitted in the search box, restored from saved state and reapplied
     * after loading.
     */
    private String query = "";

    public static ProjectListFragment newInstance() {

        return new ProjectListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().setTitle(getString(R.string.title_project_directory));
        View root = inflater.inflate(R.layout.fragment_project_list, container, false);
        ButterKnife.bind(this, root);

        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        toolbar = (Toolbar) getActivity().findViewById(R.id.actionBar);

        getBus().post(new OnResumeEvent());

        projectListLoadingLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);

        ((FysActivity)getActivity()).getSupportActionBar().setTitle(
                getString(R.string.title_project_directory));
        RequestFactory.with(getSpiceManager()).getProjectDirectory(
                new ProjectDirectoryCallback());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        projectListAdapter = new ProjectListAdapter(this);
        recyclerView.setAdapter(projectListAdapter);

        // On recreation the subtitle is rebuilt from the saved count without waiting for the new
        // request, which sets it again on success.
        if (savedInstanceState != null) {
            numberOfProject = savedInstanceState.getInt(STATE_NUMBER_PROJECT);
            ((FysActivity)getActivity()).getSupportActionBar().setTitle(
                    getString(R.string.title_project_directory));
            if (numberOfProject != 0) {
                ((FysActivity)getActivity()).getSupportActionBar().setSubtitle(
                        numberOfProject + " " + getString(R.string.projects_found));
            }
            // The restored query is applied only in onSuccess, once there is a list to filter.
            query = savedInstanceState.getString(STATE_QUERY);
        }

        return root;
    }

    @Override
    public void onDetach() {
        // The activity's toolbar outlives this fragment, so its subtitle is cleared on detach.
        toolbar.invalidate();
        toolbar.setSubtitle("");
        super.onDetach();
    }

    @OnClick(R.id.project_list_error_try_again_button)
    public void refresh(){
        // Returns the screen to its loading state before reissuing the same request that
        // onCreateView makes.
        projectListErrorLayout.setVisibility(View.GONE);
        projectListLoadingLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        RequestFactory.with(getSpiceManager()).getProjectDirectory(
                new ProjectDirectoryCallback());
    }

    @Override
    public void onAttach(Activity activity) {
        // If projects were loaded before, reattaching restores the subtitle count.
        if (numberOfProject != 0) {
            ((FysActivity)getActivity()).getSupportActionBar().setSubtitle(
                    numberOfProject + " " + getString(R.string.projects_found));
        }
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call the fragment's options menu, and with it the search item, is never
        // created.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.project_list, menu);

        searchMenu = menu.findItem(R.id.menu_search_project);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);

        // Listeners are installed only when the search icon is tapped, and each tap installs a
        // fresh SearchViewListener, which resets its querySubmitted flag.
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_NUMBER_PROJECT, numberOfProject);
        outState.putString(STATE_QUERY, query);
    }

    /**
     * Puts the entries of the full list whose name or description contains the query, ignoring
     * case, into the adapter and returns how many there are; for "park", a project named
     * "Parkside" matches. A null query acts as empty, and an empty query matches each entry whose
     * name or description is non-null. With no list loaded it returns 0 and leaves the adapter
     * untouched.
     */
    private int performFilter(String query) {
        String s = Strings.nullToEmpty(query);

        List<ProjectDirectoryInfo> filtered = Lists.newArrayList();

        if (listOfProjectDirectoryInfo != null) {
            for (ProjectDirectoryInfo projectDirectoryInfo : listOfProjectDirectoryInfo) {
                boolean hasFoundInName = StringUtils.containsIgnoreCase(
                        projectDirectoryInfo.getProjectName(), s);
                boolean hasFoundDescription = StringUtils.containsIgnoreCase(
                        projectDirectoryInfo.getProjectDescription(), s);
                if (hasFoundInName || hasFoundDescription) {
                    filtered.add(projectDirectoryInfo);
                }
            }
            projectListAdapter.setListOfProjectDirectoryInfo(filtered);
        }
        return filtered.size();
    }

    private final class ProjectDirectoryCallback
            implements RequestCallback<ProjectDirectoryInfo[]> {
        @Override
        public void onProgress(boolean isCompleted) {
        }

        @Override
        public void onSuccess(ProjectDirectoryInfo[] response) {

            // Arrays.asList keeps the response order in a fixed-size list; filtering builds new
            // lists and never changes this one.
            listOfProjectDirectoryInfo = Arrays.asList(response);
            numberOfProject = listOfProjectDirectoryInfo.size();

            projectListAdapter.setListOfProjectDirectoryInfo(listOfProjectDirectoryInfo);
            projectListLoadingLayout.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            // An empty directory shows the error layout instead of an empty list and leaves the
            // subtitle unchanged.
            if (listOfProjectDirectoryInfo.size() != 0) {
                ((FysActivity)getActivity()).getSupportActionBar().setSubtitle(
                        numberOfProject + " " + getString(R.string.projects_found));
            } else {
                projectListErrorLayout.setVisibility(View.VISIBLE);
            }

            // Expands the search box and puts the kept query back; passing false sets the text
            // without submitting it.
            if (!Strings.isNullOrEmpty(query)) {
                searchView.setIconified(false);
                searchView.setQuery(query, false);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Only a missing connection sets a specific message; otherwise errorText keeps
            // whatever text it had.
            ConnectivityManager cm =
                    (ConnectivityManager)getActivity().getApplicationContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network means no connection at all.
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            if (!isConnected) {

                errorText.setText(getString(R.string.no_internet_connection));
            }
            projectListLoadingLayout.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            projectListErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    private class SearchViewListener implements
            MenuItemCompat.OnActionExpandListener, SearchView.OnQueryTextListener {

        /**
         * Becomes true once a query is submitted or the box collapses; after that, text changes no
         * longer refilter, so the kept filter stays.
         */
        private boolean querySubmitted = false;

        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            // Returning true lets the item expand.
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            // Collapsing always brings back the list; if nothing was submitted, the list is
            // refiltered once with the last typed query.
            searchViewNoResult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (!querySubmitted) {
                performFilter(query);
                querySubmitted = true;
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // The SearchView empties its text as it collapses; the filter kept on collapse stays.
            if (querySubmitted) {
                return false;
            }
            // Stored so that both a collapse without submit and a recreation can reapply it.
            query = s;
            int size = performFilter(s);
            showNoResult(size);
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            // Filtering, setting the flag and storing the query all happen before the collapse, so
            // the collapse listener sees querySubmitted already true and does not refilter.
            int size = performFilter(s);
            showNoResult(size);
            querySubmitted = true;
            query = s;
            MenuItemCompat.collapseActionView(searchMenu);
            // The keyboard is hidden through the window's root view token rather than the search
            // field's.
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(getActivity()
                    .getWindow().getDecorView().getWindowToken(), 0);
            // True marks the submit as handled.
            return true;
        }
    }

    /**
     * A size of zero swaps the list for the no-result view; any other size swaps back.
     */
    private void showNoResult(int size) {
        if (size == 0) {
            recyclerView.setVisibility(View.GONE);
            searchViewNoResult.setVisibility(View.VISIBLE);
        } else {
            searchViewNoResult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(ProjectDirectoryInfo projectDirectoryInfo) {
            // Opens the detail screen for the tapped project by its id, with fixed type and source
            // strings.
            FromDetailIntent fromDetailIntent = new FromDetailIntent(
                    getContext(),
                    "project",
                    projectDirectoryInfo.getProjectName(),
                    "PUBLIC_API",
                    projectDirectoryInfo.getId());
            // Sets two flags on the shared app controller before the detail activity starts.
            RenmeVexApplication.getAppController().setHasBounds(false);
            RenmeVexApplication.getAppController().setShouldLoad(true);
            getContext().startActivity(fromDetailIntent);
    }
}
