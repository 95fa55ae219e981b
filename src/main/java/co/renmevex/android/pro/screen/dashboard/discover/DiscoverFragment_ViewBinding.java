/*
 * Connects the discover fragment to its layout. Each required view is found by id and stored in
 * the fragment's fields. The search and map buttons get click listeners that call onClickSearch
 * and onClickMapIcon. unbind undoes all of this, nulling the fields and removing both listeners,
 * and it may run only once.
 */
package co.renmevex.android.pro.screen.dashboard.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.widget.DiscoverButton;

import com.viewpagerindicator.LinePageIndicator;

public class DiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private DiscoverFragment target;

  /**
   * Holds the search button so that unbind can remove its listener.
   */
  private View view2131296427;

  /**
   * Holds the map icon so that unbind can remove its listener.
   */
  private View view2131296424;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinePageIndicator.class);
    target.commercialTextView = Utils.findRequiredViewAsType(source, R.id.discover_commercial_button, "field 'commercialTextView'", DiscoverButton.class);
    target.residentialTextView = Utils.findRequiredViewAsType(source, R.id.discover_residential_button, "field 'residentialTextView'", DiscoverButton.class);
    target.rentTextView = Utils.findRequiredViewAsType(source, R.id.discover_rent_button, "field 'rentTextView'", DiscoverButton.class);
    target.sellTextView = Utils.findRequiredViewAsType(source, R.id.discover_sell_button, "field 'sellTextView'", DiscoverButton.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.discover_search_text, "field 'searchEditText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discover_search_button, "method 'onClickSearch'");
    view2131296427 = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap starts a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_map_icon, "method 'onClickMapIcon'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMapIcon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // The first unbind nulls the target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
    target.commercialTextView = null;
    target.residentialTextView = null;
    target.rentTextView = null;
    target.sellTextView = null;
    target.searchEditText = null;

    // Removing the listeners before dropping the references stops the buttons from calling into
    // the fragment once it is unbound.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
