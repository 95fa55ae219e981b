/*
 * Connects a HeaderViewHolder's five view fields to the views inside its row layout and
 * disconnects them again. The constructor looks up each view by id under the given source view,
 * and the lookup fails if the view is absent or of another type. unbind clears the fields so the
 * holder no longer keeps the views.
 */
package co.renmevex.android.pro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class SearchResultAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.HeaderViewHolder target;

  @UiThread
  public SearchResultAdapter$HeaderViewHolder_ViewBinding(SearchResultAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_search_data, "field 'cardView'", CardView.class);
    target.searchDataTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchDataTitle'", TextView.class);
    target.searchDataPropertyTypeImage = Utils.findRequiredViewAsType(source, R.id.list_search_property_type_image, "field 'searchDataPropertyTypeImage'", ImageView.class);
    target.searchDataDescription = Utils.findRequiredViewAsType(source, R.id.search_description, "field 'searchDataDescription'", TextView.class);
    // The header text view is the one field this binding has that the regular row binding lacks.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.HeaderViewHolder target = this.target;
    // unbind sets the target to null first, so a second call finds it null and throws; each
    // binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.searchDataTitle = null;
    target.searchDataPropertyTypeImage = null;
    target.searchDataDescription = null;
    target.headerTitle = null;
  }
}
