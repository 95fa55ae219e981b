/*
 * Connects EnquiryActivity's annotated view fields to the views in its layout and routes clicks on
 * the send button to onSendButtonClick. The one-argument constructor uses the window's decor view
 * as the lookup root. Each lookup fails if a view is missing or has the wrong type. unbind clears
 * every field and the click listener, and it may run only once.
 */
package co.renmevex.android.pro.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class EnquiryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private EnquiryActivity target;

  /**
   * The send button, kept only so unbind can remove its click listener.
   */
  private View view2131296441;

  @UiThread
  public EnquiryActivity_ViewBinding(EnquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnquiryActivity_ViewBinding(final EnquiryActivity target, View source) {
    this.target = target;

    View view;
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.property_detail_name_edittext, "field 'nameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.property_detail_email_edittext, "field 'emailEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.property_detail_phone_edittext, "field 'phoneEditText'", EditText.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.property_detail_message_edittext, "field 'messageEditText'", EditText.class);
    target.agencyLogo = Utils.findRequiredViewAsType(source, R.id.property_detail_agency_image, "field 'agencyLogo'", RoundedImageView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.property_detail_agency_name, "field 'agencyName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.property_detail_enquiry_title, "field 'title'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.enquiry_background, "field 'background'", ImageView.class);
    // The send button is found once and then both cast into its field and given the listener,
    // which is why its error text names the field and the method.
    view = Utils.findRequiredView(source, R.id.enquiry_send_button, "field 'sendButton' and method 'onSendButtonClick'");
    target.sendButton = Utils.castView(view, R.id.enquiry_send_button, "field 'sendButton'", TextView.class);
    view2131296441 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap normally reaches
    // onSendButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'messageIcon'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.phoneIcon = Utils.findRequiredViewAsType(source, R.id.phone_icon, "field 'phoneIcon'", ImageView.class);
    target.emailIcon = Utils.findRequiredViewAsType(source, R.id.email_icon, "field 'emailIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryActivity target = this.target;
    // Clearing target first makes any later unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditText = null;
    target.emailEditText = null;
    target.phoneEditText = null;
    target.messageEditText = null;
    target.agencyLogo = null;
    target.agencyName = null;
    target.title = null;
    target.background = null;
    target.sendButton = null;
    target.messageIcon = null;
    target.userIcon = null;
    target.phoneIcon = null;
    target.emailIcon = null;

    // Removing the listener stops the view from keeping the captured activity reachable after
    // unbinding.
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
