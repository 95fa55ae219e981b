/*
 * Shows the discover screen: a pager of preset places, two toggle pairs for deal kind (rent or
 * sell) and property kind (residential or commercial), and buttons that search or fill the field
 * from the device location. The fragment binds its views and then builds a presenter, which pushes
 * the place list back through updateViewPager. Clicks go to the presenter along with the current
 * toggle states. While this view exists the toolbar background is fully transparent, and it is
 * made opaque again when the view is destroyed.
 */
package co.renmevex.android.pro.screen.dashboard.discover;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.fragment.FysFragment;
import co.renmevex.android.pro.util.Behavior;
import co.renmevex.android.pro.widget.DiscoverButton;

import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

public class DiscoverFragment extends FysFragment implements DiscoverPresenter.ViewDiscover, View.OnClickListener {

    public static final String TAG = DiscoverFragment.class.getSimpleName();

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.indicator)
    LinePageIndicator indicator;

    @BindView(R.id.discover_commercial_button)
    DiscoverButton commercialTextView;

    @BindView(R.id.discover_residential_button)
    DiscoverButton residentialTextView;

    @BindView(R.id.discover_rent_button)
    DiscoverButton rentTextView;

    @BindView(R.id.discover_sell_button)
    DiscoverButton sellTextView;

    @BindView(R.id.discover_search_text)
    TextView searchEditText;

    private int baseColor;
    private Toolbar toolbar;
    /**
     * A new presenter is made on each onCreateView; onPause disposes of its pending location
     * lookup.
     */
    DiscoverPresenter discoverPresenter;
    private Unbinder unbinder;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        // Binding has to happen before the presenter is built, because setListDiscoverPlace calls
        // straight back into updateViewPager, which uses pager, indicator and searchEditText.
        unbinder = ButterKnife.bind(this, view);
        discoverPresenter = new DiscoverPresenter(getContext(), this);
        discoverPresenter.setListDiscoverPlace();
        // The toolbar belongs to the host activity, so it is looked up there rather than in this
        // fragment's view.
        toolbar = (Toolbar) getActivity().findViewById(R.id.actionBar);
        getActivity().setTitle("");
        baseColor = getResources().getColor(R.color.primary);
        // Alpha 0 makes the toolbar's primary-color background fully transparent while this screen
        // shows.
        toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(0.0f, baseColor));
        // After wiring, each pair can have at most one button checked; the two check calls below
        // start the screen with rent and residential selected.
        setEventDiscoverButton(rentTextView, sellTextView);
        setEventDiscoverButton(residentialTextView, commercialTextView);
        rentTextView.check();
        residentialTextView.check();
        searchEditText.setOnClickListener(this);
        return view;
    }

    @Override
    public void updateViewPager(final List<DiscoverPlace> places) {
        DiscoversPagerAdapter discoversPagerAdapter = new DiscoversPagerAdapter(getContext(), places);
        pager.setAdapter(discoversPagerAdapter);
        indicator.setViewPager(pager);
        searchEditText.setText(places.get(0).getTitle());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                searchEditText.setText(places.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setSearchEditText(String address) {
        searchEditText.setText(address);
    }

    @Override
    public void showMessageRequestAddressError() {
        // The Snackbar is anchored on the pager, and a failed address lookup is shown as the
        // no-connection message.
        Snackbar.make(pager, getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        // Only the search text view is registered with this listener; the id check keeps other
        // views out.
        if (v.getId() == R.id.discover_search_text) {
            Behavior.openSearch(getActivity());
        }
    }

    /**
     * Supplies one page per place. Each page is inflated from the item layout, bound into this
     * adapter's itemName and itemImage fields, and filled with the place's title and image. The
     * page's root view is also the key object the pager tracks.
     */
    public class DiscoversPagerAdapter extends PagerAdapter {

        @BindView(R.id.discover_item_name)
        TextView itemName;

        @BindView(R.id.discover_item_image)
        ImageView itemImage;

        LayoutInflater layoutInflater;
        Context mContext;
        private List<DiscoverPlace> listDiscoverPlace;

        public DiscoversPagerAdapter(Context mContext, List<DiscoverPlace> listDiscoverPlace) {
            this.mContext = mContext;
            this.layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.listDiscoverPlace = listDiscoverPlace;
        }

        @Override
        public int getCount() {
            return listDiscoverPlace.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the key, so a page matches only
            // its own view. The cast expects the item layout's root to be a RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = layoutInflater.inflate(R.layout.dicovers_viewpager_item, container, false);
            // Binding points itemName and itemImage at this newly inflated page before they are
            // filled, so each call writes into its own page's views.
            ButterKnife.bind(this, itemView);
            DiscoverPlace discoverPlace = listDiscoverPlace.get(position);
            String title = discoverPlace.getTitle();
            itemName.setText(title);
            itemImage.setImageResource(discoverPlace.getImageRes());
            // Under the PagerAdapter contract the adapter adds the page to the container itself
            // and returns the key.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, found through its key object.
            container.removeView((RelativeLayout) object);
        }
    }

    @OnClick(R.id.discover_search_button)
    public void onClickSearch() {
        // The field text drives the search: the presenter compares it with the place titles, and
        // the four toggle states choose the deal kind and property kind.
        String textSearch = searchEditText.getText().toString();
        discoverPresenter.onClickSearch(getBus(), textSearch, rentTextView.isCheck(), sellTextView.isCheck(),
                commercialTextView.isCheck(), residentialTextView.isCheck());
    }

    /**
     * Makes two buttons mutually exclusive, though both may be off. Clicking a checked button
     * unchecks it; clicking an unchecked one first unchecks its partner and then checks itself.
     * For example, with rent checked, tapping sell leaves sell checked and rent unchecked, and
     * tapping sell again leaves neither checked.
     */
    public void setEventDiscoverButton(final DiscoverButton first, final DiscoverButton second) {
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (first.isCheck()) {
                    first.unCheck();
                } else {
                    second.unCheck();
                    first.check();
                }
            }
        });

        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (second.isCheck()) {
                    second.unCheck();
                } else {
                    first.unCheck();
                    second.check();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields and removes the click listeners the binding set.
        unbinder.unbind();
        toolbar = (Toolbar) getActivity().findViewById(R.id.actionBar);
        baseColor = getResources().getColor(R.color.primary);
        // Alpha 1 restores the opaque primary color that onCreateView made transparent, so later
        // screens get a solid toolbar.
        toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(1.0f, baseColor));
    }

    @OnClick(R.id.discover_map_icon)
    public void onClickMapIcon() {
        discoverPresenter.onClickIconMap();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing here stops a pending address lookup from delivering its result to a paused
        // screen.
        discoverPresenter.unSubscribeMainThread();
    }
}
