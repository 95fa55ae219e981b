/*
 * Connects RegisterActivity's fifteen bound fields and its sign-up handler to views in a layout,
 * and disconnects them again. The constructor looks up each view by id, cast to the field's type,
 * and stores it in the activity. It then attaches a debouncing click listener that calls
 * onClickSignUp. unbind nulls every one of those fields and removes that listener. It can run only
 * once per binding, since it clears target and throws when called again.
 */
package co.renmevex.android.pro.screen.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.widget.FysRegisterCheckButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second call is detected.
   */
  private RegisterActivity target;

  /**
   * Held only so unbind can take the listener off the sign-up control.
   */
  private View view2131296500;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or the view is not of the expected class,
    // naming the field. A layout that drops one of these ids therefore fails at bind time rather
    // than later.
    target.background = Utils.findRequiredViewAsType(source, R.id.register_background, "field 'background'", ImageView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_register_name_edittext, "field 'nameEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.fragment_register_phone_edittext, "field 'phoneEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_register_email_edittext, "field 'emailEditText'", EditText.class);
    target.companyEditText = Utils.findRequiredViewAsType(source, R.id.fragment_register_company_edittext, "field 'companyEditText'", EditText.class);
    target.ownerButton = Utils.findRequiredViewAsType(source, R.id.fragment_register_owner_button, "field 'ownerButton'", FysRegisterCheckButton.class);
    target.agentButton = Utils.findRequiredViewAsType(source, R.id.fragment_register_agent_button, "field 'agentButton'", FysRegisterCheckButton.class);
    target.brokerButton = Utils.findRequiredViewAsType(source, R.id.fragment_register_broker_button, "field 'brokerButton'", FysRegisterCheckButton.class);
    target.developerButton = Utils.findRequiredViewAsType(source, R.id.fragment_register_developer_button, "field 'developerButton'", FysRegisterCheckButton.class);
    target.subscribeSwitch = Utils.findRequiredViewAsType(source, R.id.fragment_register_switch, "field 'subscribeSwitch'", SwitchCompat.class);
    target.companyBox = Utils.findRequiredViewAsType(source, R.id.fragment_register_company_box, "field 'companyBox'", LinearLayout.class);
    target.nameIcon = Utils.findRequiredViewAsType(source, R.id.fragment_register_nameIcon, "field 'nameIcon'", ImageView.class);
    target.phoneIcon = Utils.findRequiredViewAsType(source, R.id.fragment_register_phoneIcon, "field 'phoneIcon'", ImageView.class);
    target.companyIcon = Utils.findRequiredViewAsType(source, R.id.fragment_register_companyIcon, "field 'companyIcon'", ImageView.class);
    target.emailIcon = Utils.findRequiredViewAsType(source, R.id.fragment_register_emailIcon, "field 'emailIcon'", ImageView.class);
    // Looked up only as a View, because it is used just for its click listener.
    view = Utils.findRequiredView(source, R.id.fragment_register_sign_up_pro_textview, "method 'onClickSignUp'");
    view2131296500 = view;
    // Clicks that arrive in quick succession are ignored, which keeps a fast double tap from
    // calling onClickSignUp twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against unbinding twice; the fields were already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its views, and the fields are null just as they were
    // before binding.
    target.background = null;
    target.nameEditText = null;
    target.phoneEditText = null;
    target.emailEditText = null;
    target.companyEditText = null;
    target.ownerButton = null;
    target.agentButton = null;
    target.brokerButton = null;
    target.developerButton = null;
    target.subscribeSwitch = null;
    target.companyBox = null;
    target.nameIcon = null;
    target.phoneIcon = null;
    target.companyIcon = null;
    target.emailIcon = null;

    // Removes the click handler so the sign-up control no longer calls into the activity.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
  }
}
