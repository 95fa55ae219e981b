package co.renmevex.android.pro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Gives the loading tabs of the property detail their titles while the detail is requested. Its
 * pages are empty fragments, since the pager it feeds is never shown.
 */
public class DummyLoadingTabsAdapter extends FragmentPagerAdapter {

    private final String[] titles;

    public DummyLoadingTabsAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return new Fragment();
    }
}
