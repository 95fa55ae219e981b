/*
 * Connects RecoverPasswordActivity's bound fields and its click handler to views in a layout, and
 * disconnects them again. The constructor stores the background image and the e-mail field in the
 * activity. It then wires the send control to onClickRecoverPassword through a debouncing
 * listener. unbind clears those fields and the listener and may run only once.
 */
package co.renmevex.android.pro.screen.recoverpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class RecoverPasswordActivity_ViewBinding implements Unbinder {
  private RecoverPasswordActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View view2131296485;

  @UiThread
  public RecoverPasswordActivity_ViewBinding(RecoverPasswordActivity target) {
    // Uses the window's decor view as the root to search, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoverPasswordActivity_ViewBinding(final RecoverPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.background = Utils.findRequiredViewAsType(source, R.id.recover_background, "field 'background'", ImageView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.fragment_recoverpassword_email_edittext, "field 'emailTextView'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // handler method.
    view = Utils.findRequiredView(source, R.id.fragment_recover_password_textview, "method 'onClickRecoverPassword'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecoverPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoverPasswordActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.emailTextView = null;

    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
