package co.renmevex.android.pro.view;

import android.support.v4.view.ViewPager;

/**
 * A page change listener whose methods do nothing, so a subclass overrides only what it needs.
 */
public abstract class OnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
