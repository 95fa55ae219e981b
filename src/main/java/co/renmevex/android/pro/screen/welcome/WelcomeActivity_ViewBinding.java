/*
 * Hangs click listeners on the welcome screen's log-in and sign-up buttons, each calling the
 * matching activity method, and keeps both views so unbind can remove the listeners. The screen
 * has no bound fields, so unbind only nulls the target and the two views.
 */
package co.renmevex.android.pro.screen.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

/**
 * Connects the welcome screen's two buttons to their click methods.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View logInButtonView;

  private View signUpButtonView;

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    // One local is reused for both lookups; each view is stored in its field before its listener
    // is set.
    View view;
    view = Utils.findRequiredView(source, R.id.welcome_log_in_button, "method 'onLogInClick'");
    logInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_sign_up_button, "method 'onSignUpClick'");
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The listeners hold the activity until they are removed below, so the views are detached as
    // well as the target nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    logInButtonView.setOnClickListener(null);
    logInButtonView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
  }
}
