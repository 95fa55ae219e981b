/*
 * Looks up the photo pager and the title and description text views in the given root view,
 * assigns them to the activity's fields, and nulls them on unbind. Every lookup is required, so a
 * layout missing any of them makes the constructor throw. unbind may run once; a second call finds
 * no target and throws.
 */
package co.renmevex.android.pro.screen.fullscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

/**
 * Binds the full-screen photo pager and its caption views.
 */
public class FullScreenPhotoActivity_ViewBinding implements Unbinder {
  private FullScreenPhotoActivity target;

  @UiThread
  public FullScreenPhotoActivity_ViewBinding(FullScreenPhotoActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.full_screen_photo_pager, "field 'pager'", ViewPager.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.full_screen_photo_title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.full_screen_photo_description, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches repeated calls.
    this.target = null;

    target.pager = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
  }
}
