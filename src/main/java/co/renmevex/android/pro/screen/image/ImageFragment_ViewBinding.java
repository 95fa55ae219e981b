/*
 * Finds the fragment's image view in the page's root view, assigns it to the fragment's field, and
 * attaches a click listener that calls onImageClick. The view is also kept in its own field, so
 * unbind can remove the listener after the fragment's field is nulled.
 */
package co.renmevex.android.pro.screen.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

/**
 * Binds ImageFragment's picture and its tap handler to the page layout.
 */
public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  private View imageViewView;

  @UiThread
  public ImageFragment_ViewBinding(final ImageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_image_imageview, "field 'imageView' and method 'onImageClick'");
    target.imageView = Utils.castView(view, R.id.fragment_image_imageview, "field 'imageView'", ImageView.class);
    imageViewView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    imageViewView.setOnClickListener(null);
    imageViewView = null;
  }
}
