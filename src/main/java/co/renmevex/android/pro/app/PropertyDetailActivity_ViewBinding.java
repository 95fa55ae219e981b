/*
 * Binds PropertyDetailActivity's view fields by id from a root view and wires two click handlers,
 * keeping the two clickable views so unbind can detach their listeners. Binding is one-shot:
 * unbind clears the target first and throws if called again, and it nulls every bound field so the
 * activity must not touch them afterwards.
 */
package co.renmevex.android.pro.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.widget.PropertyDetailViewPager;

public class PropertyDetailActivity_ViewBinding implements Unbinder {
  private PropertyDetailActivity target;

  private View contactButtonView;

  private View tryAgainButtonView;

  @UiThread
  public PropertyDetailActivity_ViewBinding(PropertyDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyDetailActivity_ViewBinding(final PropertyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is missing or
    // the view has another type.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", PropertyDetailViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.property_details_loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.property_details_error_layout, "field 'errorLayout'", LinearLayout.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", RelativeLayout.class);
    target.shadowView = Utils.findRequiredView(source, R.id.tabs_top_shadow, "field 'shadowView'");
    // The contact button is both a field and a click target, so it is found once, then cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.contact_button, "field 'contactButton' and method 'onContactButtonClick'");
    target.contactButton = Utils.castView(view, R.id.contact_button, "field 'contactButton'", FloatingActionButton.class);
    contactButtonView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap
    // calls onContactButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactButtonClick();
      }
    });
    target.loadingTabs = Utils.findRequiredViewAsType(source, R.id.property_details_loading_tabs, "field 'loadingTabs'", TabLayout.class);
    // The try-again button has no field; it is bound only for its click and kept so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.property_details_error_try_again_button, "method 'onTryAgainClick'");
    tryAgainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyDetailActivity target = this.target;
    // A second unbind hits this check because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.activityLayout = null;
    target.shadowView = null;
    target.contactButton = null;
    target.loadingTabs = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners after unbinding.
    contactButtonView.setOnClickListener(null);
    contactButtonView = null;
    tryAgainButtonView.setOnClickListener(null);
    tryAgainButtonView = null;
  }
}
