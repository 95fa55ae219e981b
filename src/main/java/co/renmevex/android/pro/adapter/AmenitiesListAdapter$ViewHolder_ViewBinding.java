/*
 * Butter Knife binding for an amenity row holder. The constructor finds the icon, name and
 * container views by id in the row and assigns them to the holder, failing if a view is missing or
 * of another type. unbind nulls those fields and the stored target, so a second call throws.
 */
package co.renmevex.android.pro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class AmenitiesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AmenitiesListAdapter.ViewHolder target;

  @UiThread
  public AmenitiesListAdapter$ViewHolder_ViewBinding(AmenitiesListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.picture = Utils.findRequiredViewAsType(source, R.id.dialog_amenities_icon, "field 'picture'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.dialog_amenities_name, "field 'name'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_amenities_item, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmenitiesListAdapter.ViewHolder target = this.target;
    // The target is nulled at the end, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picture = null;
    target.name = null;
    target.layout = null;

    this.target = null;
  }
}
