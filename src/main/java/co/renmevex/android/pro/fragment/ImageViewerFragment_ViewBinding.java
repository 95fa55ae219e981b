/*
 * Binds ImageViewerFragment's pager, indicator and noPhotos fields to views found by id in the
 * inflated root, and unbind sets them back to null. Each lookup fails if its view is missing or of
 * the wrong type. ButterKnife.bind creates this object in onCreateView, and the fragment calls
 * unbind in onDestroyView.
 */
package co.renmevex.android.pro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class ImageViewerFragment_ViewBinding implements Unbinder {
  private ImageViewerFragment target;

  @UiThread
  public ImageViewerFragment_ViewBinding(ImageViewerFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.fragment_image_pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.fragment_image_indicator, "field 'indicator'", TextView.class);
    target.noPhotos = Utils.findRequiredViewAsType(source, R.id.fragment_image_no_photos, "field 'noPhotos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewerFragment target = this.target;
    // A second unbind throws, so it must run exactly once per bind; the onCreateView and
    // onDestroyView pairing keeps that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
    target.noPhotos = null;
  }
}
