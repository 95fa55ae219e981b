/*
 * Binds the search screen's eight views to the fields of a SearchViewActivity and clears them
 * again on unbind. Every lookup is required, so a missing id or a wrong view type throws while
 * binding. The activity reference is nulled at the start of unbind, so a second call throws
 * instead of repeating the work.
 */
package co.renmevex.android.pro.screen.searchview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class SearchViewActivity_ViewBinding implements Unbinder {
  private SearchViewActivity target;

  @UiThread
  public SearchViewActivity_ViewBinding(SearchViewActivity target) {
    // The decor view is the lookup root, so the content view must be set first, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchViewActivity_ViewBinding(SearchViewActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'backButton'", ImageButton.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditText'", EditText.class);
    target.voiceButton = Utils.findRequiredViewAsType(source, R.id.action_voice, "field 'voiceButton'", ImageButton.class);
    target.clearButton = Utils.findRequiredViewAsType(source, R.id.action_clear, "field 'clearButton'", ImageButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mRecyclerView'", RecyclerView.class);
    // The splash view is looked up without a cast because its field is declared as a plain View.
    target.searchViewSplashScreen = Utils.findRequiredView(source, R.id.search_view_splash_screen, "field 'searchViewSplashScreen'");
    target.questionMarkNoResult = Utils.findRequiredViewAsType(source, R.id.no_result_image_as_text, "field 'questionMarkNoResult'", TextView.class);
    target.defaultTextInSearchScreen = Utils.findRequiredViewAsType(source, R.id.splash_default_text, "field 'defaultTextInSearchScreen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the stored target first means a repeated unbind throws IllegalStateException.
    SearchViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from referencing its views after unbinding.
    target.backButton = null;
    target.searchEditText = null;
    target.voiceButton = null;
    target.clearButton = null;
    target.mRecyclerView = null;
    target.searchViewSplashScreen = null;
    target.questionMarkNoResult = null;
    target.defaultTextInSearchScreen = null;
  }
}
