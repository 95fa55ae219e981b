/*
 * Connects the dialog fragment's recycler view field to its layout when constructed and clears it
 * on unbind. The constructor must run before unbind, and unbind works only once: a second call
 * finds the target already cleared and throws.
 */
package co.renmevex.android.pro.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * Binds the amenities list of the dialog's view; unbind() releases it again.
 */
public class AmenitiesDialogFragment_ViewBinding implements Unbinder {
  private AmenitiesDialogFragment target;

  @UiThread
  public AmenitiesDialogFragment_ViewBinding(AmenitiesDialogFragment target, View source) {
    this.target = target;

    // Throws when source holds no view with this id of the expected class, and the message names
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.amenities_recyclerview, "field 'recyclerView'", ObservableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmenitiesDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
