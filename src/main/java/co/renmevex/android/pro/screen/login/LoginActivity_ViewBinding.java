/*
 * Wires the log-in screen's layout into its activity. The constructor looks up both text fields
 * and stores them on the target. It also hangs click listeners on the log-in and forgot-password
 * views that call the activity's handlers. Both views are kept in fields so unbind can detach
 * their listeners, and unbind nulls the target first, so a second call fails.
 */
package co.renmevex.android.pro.screen.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

/**
 * Connects the log-in screen's fields and its two clicks to the layout.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is caught.
   */
  private LoginActivity target;

  private View loginButtonView;

  private View forgotPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.login_email_edittext, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.login_password_edittext, "field 'passwordEditText'", EditText.class);
    // Throws if the layout has no such view; the quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onClickLogin'");
    loginButtonView = view;
    // ButterKnife's debouncing listener forwards a click to doClick and drops further clicks until
    // it re-enables itself, so a quick double tap calls onClickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgot_password, "method 'onClickForgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.passwordEditText = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
