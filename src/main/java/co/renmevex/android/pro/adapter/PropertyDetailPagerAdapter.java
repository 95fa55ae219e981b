/*
 * Drives the property detail pager, with one to three tabs: Property always, then Project and/or
 * Neighborhood according to which ids are valid. The constructor injects three fragments from the
 * app's object graph and builds the titles. getItem maps a position to one of those fragments,
 * stores its page position and, on page 0, whether it is the only page, then attaches the scroll
 * listener. pageReferenceMap tracks the fragment shown at each position so getFragment can return
 * it; getItem and instantiateItem add entries, destroyItem removes them.
 */
package co.renmevex.android.pro.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.fragment.FysFragment;
import co.renmevex.android.pro.fragment.PropertyDetailFragment;
import co.renmevex.android.pro.fragment.ScrollFragment;
import co.renmevex.android.pro.fragment.ScrollListener;
import co.renmevex.android.pro.screen.dashboard.project.ProjectFragment;
import co.renmevex.android.pro.screen.neighborhood.NeighborhoodFragment;
import co.renmevex.android.pro.util.BundleUtil;
import co.renmevex.android.pro.util.ValidatorUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class PropertyDetailPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private ScrollListener listener;
    /**
     * Holds a fragment only between its instantiation and destruction; getFragment returns null
     * for any other position.
     */
    private HashMap<Integer, ScrollFragment> pageReferenceMap = new HashMap<Integer, ScrollFragment>();
    private Context context;
    @Inject
    PropertyDetailFragment mPropertyDetailFragment;
    @Inject
    ProjectFragment mProjectFragment;
    @Inject
    NeighborhoodFragment mNeighborhoodFragment;

    public PropertyDetailPagerAdapter(FragmentManager fm, String projectId, String neighborhoodId, Context context) {
        super(fm);
        // Injection must happen before getItem, which uses the injected fields; the ids are used
        // here only to pick the titles.
        RenmeVexApplication.getObjectGraph().inject(this);
        this.context = context;
        // Example: a valid project id with an invalid neighborhood id gives titles Property and
        // Project, so getCount is 2.
        if (ValidatorUtil.isIdValid(projectId) && ValidatorUtil.isIdValid(neighborhoodId)) {
            titles = new String[]{
                    context.getString(R.string.property),
                    context.getString(R.string.project),
                    context.getString(R.string.neighborhood),
            };
        } else if (ValidatorUtil.isIdValid(projectId) && !ValidatorUtil.isIdValid(neighborhoodId)) {
            titles = new String[]{
                    context.getString(R.string.property),
                    context.getString(R.string.project),
            };
        } else if (!ValidatorUtil.isIdValid(projectId) && ValidatorUtil.isIdValid(neighborhoodId)) {
            titles = new String[]{
                    context.getString(R.string.property),
                    context.getString(R.string.neighborhood),
            };
        } else {
            titles = new String[]{
                    context.getString(R.string.property),};
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position must be below titles.length.
        return titles[position];
    }


    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(final int position) {
        ScrollFragment frag = null;
        switch (position) {
            case 0:
                frag = BundleUtil.putInt(mPropertyDetailFragment, PropertyDetailFragment.EXTRA_PAGE_POSITION, 0);
                // The one-page flag is true only when both ids are invalid and the title array has
                // a single entry.
                frag = BundleUtil.putBoolean(frag, PropertyDetailFragment.EXTRA_ONE_PAGE, (getCount() == 1));
                break;
            case 1:
                // Position 1 is identified by its title text: with only a neighborhood id it is
                // Neighborhood, otherwise Project, so the two localized strings must differ.
                if (titles[1].equals(context.getString(R.string.neighborhood))) {
                    frag = BundleUtil.putInt(mNeighborhoodFragment, NeighborhoodFragment.EXTRA_PAGE_POSITION, 1);
                } else {
                    frag = BundleUtil.putInt(mProjectFragment, ProjectFragment.EXTRA_PAGE_POSITION, 1);
                }
                break;
            case 2:
                // Position 2 exists only when both ids are valid, and it is always Neighborhood.
                frag = BundleUtil.putInt(mNeighborhoodFragment, NeighborhoodFragment.EXTRA_PAGE_POSITION, 2);
                break;
        }

        // A listener set later reaches only fragments created or instantiated after that.
        if (listener != null) {
            frag.setScrollListener(listener);
        }
        pageReferenceMap.put(position, frag);
        return frag;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Keeps the map in step with live pages so getFragment does not return a destroyed
        // fragment.
        pageReferenceMap.remove(position);
        super.destroyItem(container, position, object);
    }

    public FysFragment getFragment(int position) {
        return pageReferenceMap.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a restore, the pager can return a saved fragment without calling getItem, so the
        // map and listener are refreshed here too.
        ScrollFragment fragment = (ScrollFragment) super.instantiateItem(container, position);
        pageReferenceMap.put(position, fragment);
        if (listener != null) {
            fragment.setScrollListener(listener);
        }
        return fragment;
    }

    public void setScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

}
