/*
 * Binds InfoWindowFragment's recycler view, header clone views, shadow and arrow to views located
 * by id in the given root, and unbind sets each one back to null. Every lookup is required: a
 * missing id, or a view of another type, fails at bind time with the field name in the message.
 * The target reference is dropped on unbind, so the object cannot reach the fragment afterwards.
 */
package co.renmevex.android.pro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.widget.AutoFitRecyclerView;

public class InfoWindowFragment_ViewBinding implements Unbinder {
  private InfoWindowFragment target;

  @UiThread
  public InfoWindowFragment_ViewBinding(InfoWindowFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutoFitRecyclerView.class);
    target.headerLayoutClone = Utils.findRequiredViewAsType(source, R.id.layout_header_clone, "field 'headerLayoutClone'", RelativeLayout.class);
    target.projectImageClone = Utils.findRequiredViewAsType(source, R.id.project_image_clone, "field 'projectImageClone'", ImageView.class);
    target.circleCountClone = Utils.findRequiredViewAsType(source, R.id.circle_count_clone, "field 'circleCountClone'", TextView.class);
    target.projectTitleClone = Utils.findRequiredViewAsType(source, R.id.project_title_clone, "field 'projectTitleClone'", TextView.class);
    target.projectTypeClone = Utils.findRequiredViewAsType(source, R.id.project_type_clone, "field 'projectTypeClone'", TextView.class);
    target.projectLocationClone = Utils.findRequiredViewAsType(source, R.id.project_location_clone, "field 'projectLocationClone'", TextView.class);
    // This is the only lookup without a type check, because shadowView is declared as a plain
    // View.
    target.shadowView = Utils.findRequiredView(source, R.id.store_info_top_shadow, "field 'shadowView'");
    target.arrowDown = Utils.findRequiredViewAsType(source, R.id.arrow_down, "field 'arrowDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoWindowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a repeated unbind fails on the null check
    // instead of clearing the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.headerLayoutClone = null;
    target.projectImageClone = null;
    target.circleCountClone = null;
    target.projectTitleClone = null;
    target.projectTypeClone = null;
    target.projectLocationClone = null;
    target.shadowView = null;
    target.arrowDown = null;
  }
}
