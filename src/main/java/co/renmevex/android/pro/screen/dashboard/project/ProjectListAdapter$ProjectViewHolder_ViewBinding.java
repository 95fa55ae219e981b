/*
 * Fills a project row holder's view fields from its inflated row layout and clears them again. The
 * constructor looks up each view by id under the given root and assigns it to the holder. unbind
 * nulls the same six fields and may run only once per binding. After unbind the holder's view
 * fields must not be used.
 */
package co.renmevex.android.pro.screen.dashboard.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class ProjectListAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null so that a second call can be
   * detected.
   */
  private ProjectListAdapter.ProjectViewHolder target;

  @UiThread
  public ProjectListAdapter$ProjectViewHolder_ViewBinding(ProjectListAdapter.ProjectViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type; the quoted
    // text names the field in that error.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_project, "field 'cardView'", CardView.class);
    target.projectNameText = Utils.findRequiredViewAsType(source, R.id.project_name_project_list_view, "field 'projectNameText'", TextView.class);
    target.projectImage = Utils.findRequiredViewAsType(source, R.id.project_logo, "field 'projectImage'", ImageView.class);
    target.projectDescriptionText = Utils.findRequiredViewAsType(source, R.id.project_description_list_view, "field 'projectDescriptionText'", TextView.class);
    target.numberOfPropertyText = Utils.findRequiredViewAsType(source, R.id.number_of_properties_in_project, "field 'numberOfPropertyText'", TextView.class);
    target.numberOfPropertiesLayout = Utils.findRequiredViewAsType(source, R.id.number_of_properties_in_project_layout, "field 'numberOfPropertiesLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectListAdapter.ProjectViewHolder target = this.target;
    // A second unbind call fails here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.projectNameText = null;
    target.projectImage = null;
    target.projectDescriptionText = null;
    target.numberOfPropertyText = null;
    target.numberOfPropertiesLayout = null;
  }
}
