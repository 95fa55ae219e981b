/*
 * Binds ProjectFragment to its inflated layout. The constructor looks up every required view by id
 * in source, casts it to the field's type and stores it in the fragment, and it wires the
 * view-properties text to onViewPropertiesClick. unbind runs once, clearing every bound field and
 * removing that click listener; a second call throws IllegalStateException. The fragment calls it
 * from onDestroyView, after which its posted runnables find null views.
 */
package co.renmevex.android.pro.screen.dashboard.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.widget.ExpandableTextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

public class ProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound marker.
   */
  private ProjectFragment target;

  /**
   * The one view with a click listener, held so that unbind can detach it.
   */
  private View view2131296722;

  @UiThread
  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, with the quoted field name in the
    // message, so the layout must contain every id used below.
    target.description = Utils.findRequiredViewAsType(source, R.id.project_description_expandable_textview, "field 'description'", ExpandableTextView.class);
    target.cardImageViewer = Utils.findRequiredViewAsType(source, R.id.card_image_viewer, "field 'cardImageViewer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.property_detail_project_scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.noProjectLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_description, "field 'noProjectLayout'", LinearLayout.class);
    target.projectCard = Utils.findRequiredViewAsType(source, R.id.card_project_description, "field 'projectCard'", CardView.class);
    target.projectTitle = Utils.findRequiredViewAsType(source, R.id.project_title, "field 'projectTitle'", TextView.class);
    // One lookup serves both the viewProperties field and the click handler, and castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.project_view_properties, "field 'viewProperties' and method 'onViewPropertiesClick'");
    target.viewProperties = Utils.castView(view, R.id.project_view_properties, "field 'viewProperties'", TextView.class);
    view2131296722 = view;
    // The debouncing listener drops a click that follows right after another, so a rapid double
    // tap calls onViewPropertiesClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPropertiesClick();
      }
    });
    target.type = Utils.findRequiredViewAsType(source, R.id.project_type_textview, "field 'type'", TextView.class);
    target.expensesCard = Utils.findRequiredViewAsType(source, R.id.project_expenses_card, "field 'expensesCard'", CardView.class);
    target.sinkingFundLayout = Utils.findRequiredViewAsType(source, R.id.project_layout_sinking_fund, "field 'sinkingFundLayout'", LinearLayout.class);
    target.sinkingFundPrice = Utils.findRequiredViewAsType(source, R.id.project_sinking_fund_price, "field 'sinkingFundPrice'", TextView.class);
    target.sinkingFundCurrency = Utils.findRequiredViewAsType(source, R.id.project_sinking_fund_currency, "field 'sinkingFundCurrency'", TextView.class);
    target.commonFeeLayout = Utils.findRequiredViewAsType(source, R.id.project_layout_common_fee, "field 'commonFeeLayout'", LinearLayout.class);
    target.commonFeePrice = Utils.findRequiredViewAsType(source, R.id.project_common_fee_price, "field 'commonFeePrice'", TextView.class);
    target.commonFeeCurrency = Utils.findRequiredViewAsType(source, R.id.project_common_fee_currency, "field 'commonFeeCurrency'", TextView.class);
    target.ownershipLayout = Utils.findRequiredViewAsType(source, R.id.project_layout_ownership, "field 'ownershipLayout'", LinearLayout.class);
    target.ownership = Utils.findRequiredViewAsType(source, R.id.project_ownership_text, "field 'ownership'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFragment target = this.target;
    // Reading target and then nulling it makes a second call fail instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.cardImageViewer = null;
    target.scrollView = null;
    target.emptyView = null;
    target.noProjectLayout = null;
    target.projectCard = null;
    target.projectTitle = null;
    target.viewProperties = null;
    target.type = null;
    target.expensesCard = null;
    target.sinkingFundLayout = null;
    target.sinkingFundPrice = null;
    target.sinkingFundCurrency = null;
    target.commonFeeLayout = null;
    target.commonFeePrice = null;
    target.commonFeeCurrency = null;
    target.ownershipLayout = null;
    target.ownership = null;

    // Removing the listener releases its reference to the fragment, and the view field is then
    // cleared as well.
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
  }
}
