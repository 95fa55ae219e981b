/*
 * Connects AboutFragment's annotated fields and click methods to the views of its inflated layout.
 * The constructor looks up each required view and installs debounced click listeners. unbind
 * undoes all of this and may run only once, matching the fragment's call in onDestroyView. Both
 * the floating phone button and the phone row route to dialPhone.
 */
package co.renmevex.android.pro.screen.dashboard.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private AboutFragment target;

  /**
   * Each of these four fields keeps one clickable view so that unbind can remove its listener
   * later.
   */
  private View view2131296265;

  private View view2131296269;

  private View view2131296263;

  private View view2131296274;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message built from the quoted description when the id is
    // missing or the view has another type, so a layout change shows up as soon as the fragment
    // binds.
    target.headerBackground = Utils.findRequiredViewAsType(source, R.id.about_header_background, "field 'headerBackground'", ImageView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.about_email, "field 'emailTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.about_phone, "field 'phoneTextView'", TextView.class);
    target.websiteTextView = Utils.findRequiredViewAsType(source, R.id.about_website, "field 'websiteTextView'", TextView.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'versionTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.about_name, "field 'nameTextView'", TextView.class);
    target.phoneImage = Utils.findRequiredViewAsType(source, R.id.about_phone_image, "field 'phoneImage'", ImageView.class);
    target.emailImage = Utils.findRequiredViewAsType(source, R.id.about_email_image, "field 'emailImage'", ImageView.class);
    target.webImage = Utils.findRequiredViewAsType(source, R.id.about_website_image, "field 'webImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.about_fab_phone, "method 'dialPhone'");
    view2131296265 = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap does not start the intent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_phone_holder, "method 'dialPhone'");
    view2131296269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_email_holder, "method 'sendEmail'");
    view2131296263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_website_holder, "method 'openSite'");
    view2131296274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws instead of passing silently. target is cleared first, so no later
    // call can work on the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views after onDestroyView while the fragment
    // itself lives on.
    target.headerBackground = null;
    target.emailTextView = null;
    target.phoneTextView = null;
    target.websiteTextView = null;
    target.versionTextView = null;
    target.nameTextView = null;
    target.phoneImage = null;
    target.emailImage = null;
    target.webImage = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // anonymous listener.
    view2131296265.setOnClickListener(null);
    view2131296265 = null;
    view2131296269.setOnClickListener(null);
    view2131296269 = null;
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
    view2131296274.setOnClickListener(null);
    view2131296274 = null;
  }
}
