/*
 * Binds nine required views of the profile layout to ProfileFragment's fields by id and clears
 * them again in unbind. There are no click bindings, so nothing else needs to be held here. Each
 * lookup throws if its id is missing from the view tree or the view found is not of the stated
 * class. The quoted text names the field in that error message.
 */
package co.renmevex.android.pro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which makes a repeated unbind throw IllegalStateException.
   */
  private ProfileFragment target;

  /**
   * Runs on the main thread. It must complete before unbind is called.
   */
  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.headerBackground = Utils.findRequiredViewAsType(source, R.id.profile_header_background, "field 'headerBackground'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.profile_agency_name, "field 'nameTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'emailTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.profile_phone, "field 'phoneTextView'", TextView.class);
    target.urlTextView = Utils.findRequiredViewAsType(source, R.id.profile_website, "field 'urlTextView'", TextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.profile_user_mail, "field 'userEmail'", TextView.class);
    target.phoneImage = Utils.findRequiredViewAsType(source, R.id.profile_phone_image, "field 'phoneImage'", ImageView.class);
    target.emailImage = Utils.findRequiredViewAsType(source, R.id.profile_email_image, "field 'emailImage'", ImageView.class);
    target.webImage = Utils.findRequiredViewAsType(source, R.id.profile_website_image, "field 'webImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view tree be collected while the fragment instance outlives
    // its view. A field added to the constructor needs a matching line here.
    target.headerBackground = null;
    target.nameTextView = null;
    target.emailTextView = null;
    target.phoneTextView = null;
    target.urlTextView = null;
    target.userEmail = null;
    target.phoneImage = null;
    target.emailImage = null;
    target.webImage = null;
  }
}
