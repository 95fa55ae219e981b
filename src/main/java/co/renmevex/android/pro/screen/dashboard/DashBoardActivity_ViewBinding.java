/*
 * Looks up the dashboard's two drawer layouts, navigation view and optional close button in a root
 * view, stores them in the activity's fields, and nulls them on unbind. The layout must already be
 * set on the activity, or the required lookups throw. unbind may run only once.
 */
package co.renmevex.android.pro.screen.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

/**
 * Binds the dashboard's drawers and navigation view; unbind() releases them again.
 */
public class DashBoardActivity_ViewBinding implements Unbinder {
  private DashBoardActivity target;

  @UiThread
  public DashBoardActivity_ViewBinding(DashBoardActivity target) {
    // Uses the window's decor view as the search root, since it contains the content view the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashBoardActivity_ViewBinding(DashBoardActivity target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.fragmentDrawerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_drawer_layout, "field 'fragmentDrawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    // Optional: the field stays null when the layout has no close button.
    target.closeButton = Utils.findOptionalViewAsType(source, R.id.close_filter_button, "field 'closeButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.drawerLayout = null;
    target.fragmentDrawerLayout = null;
    target.navigationView = null;
    target.closeButton = null;
  }
}
