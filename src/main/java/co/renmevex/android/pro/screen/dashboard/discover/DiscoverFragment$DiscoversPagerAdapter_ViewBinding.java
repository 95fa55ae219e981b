/*
 * Finds the page item's name text and image inside a given view and writes them into the adapter's
 * fields; unbind clears them again. Both lookups are required, so a view that lacks either id
 * fails at bind time instead of leaving a field null.
 */
package co.renmevex.android.pro.screen.dashboard.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class DiscoverFragment$DiscoversPagerAdapter_ViewBinding implements Unbinder {
  private DiscoverFragment.DiscoversPagerAdapter target;

  @UiThread
  public DiscoverFragment$DiscoversPagerAdapter_ViewBinding(
      DiscoverFragment.DiscoversPagerAdapter target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.discover_item_name, "field 'itemName'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.discover_item_image, "field 'itemImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment.DiscoversPagerAdapter target = this.target;
    // The target is nulled below, so a second unbind on the same binding throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemImage = null;
  }
}
