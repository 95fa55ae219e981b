/*
 * Binds the agency card's views and its two buttons onto the fragment, after the superclass has
 * bound the shared detail views. unbind undoes this in reverse and then calls the superclass.
 */
package co.renmevex.android.pro.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class AgentPropertyDetailFragment_ViewBinding extends PropertyDetailFragment_ViewBinding {
  private AgentPropertyDetailFragment target;

  /**
   * Keeps the button views so that unbind can detach their listeners.
   */
  private View view2131296313;

  private View view2131296315;

  @UiThread
  public AgentPropertyDetailFragment_ViewBinding(final AgentPropertyDetailFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in the error.
    target.agencyLayout = Utils.findRequiredView(source, R.id.agency_card_layout, "field 'agencyLayout'");
    target.agencyLogo = Utils.findRequiredViewAsType(source, R.id.agency_card_agency_image, "field 'agencyLogo'", ImageView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency_card_agency_name, "field 'agencyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agency_card_call_button, "method 'onCallButtonClick'");
    view2131296313 = view;
    // A debouncing listener drops clicks that come too soon after another, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.agency_card_view_all_button, "method 'onViewAllButtonClick'");
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AgentPropertyDetailFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agencyLayout = null;
    target.agencyLogo = null;
    target.agencyName = null;

    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;

    // The superclass is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
