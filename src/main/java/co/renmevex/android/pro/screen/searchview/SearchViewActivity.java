/*
 * Runs a search screen where typed or spoken text is sent as a suggestion request and the results
 * are shown in a list. Picking a result looks up the place's coordinates and opens the home screen
 * on the map. Text changes drive the flow: valid non-empty input starts a request and reveals the
 * list, while empty or rejected input brings back the splash view. The spice manager starts in
 * onStart and stops in onStop. A shared application flag marks a pending coordinate load; it is
 * cleared when the lookup fails, when the package lookup fails, or when the user goes back.
 */
package co.renmevex.android.pro.screen.searchview;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.adapter.SearchResultAdapter;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.app.FysAnalyticsActivity;
import co.renmevex.android.pro.core.dto.fys.v1.SearchSuggestions;
import co.renmevex.android.pro.core.dto.google.place.PlaceDetailsResponse;
import co.renmevex.android.pro.fragment.MapPropertiesFragment;
import co.renmevex.android.pro.intent.HomeIntent;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.service.FysSpiceManager;
import co.renmevex.android.pro.service.GoogleMapSpiceService;

import com.google.common.base.Strings;

import java.util.List;

public class SearchViewActivity extends FysAnalyticsActivity implements TextWatcher {

  /**
   * Request code checked in onActivityResult to recognise the speech-recognition result.
   */
  private static final int REQUEST_CODE = 1234;
  /**
   * Asks the recognizer for a single candidate, which onActivityResult reads at index 0.
   */
  private static final int MAX_RESULTS = 1;
  @BindView(R.id.search_result)
  RecyclerView mRecyclerView;
  @BindView(R.id.et_search)
  EditText searchEditText;
  @BindView(R.id.action_back)
  ImageButton backButton;
  @BindView(R.id.action_voice)
  ImageButton voiceButton;
  @BindView(R.id.action_clear)
  ImageButton clearButton;
  @BindView(R.id.search_view_splash_screen)
  View searchViewSplashScreen;
  @BindView(R.id.no_result_image_as_text)
  TextView questionMarkNoResult;
  @BindView(R.id.splash_default_text)
  TextView defaultTextInSearchScreen;
  /**
   * Request manager tied to the map service class; it lives as long as the activity and follows
   * its start and stop.
   */
  private final FysSpiceManager spiceManager = new FysSpiceManager(GoogleMapSpiceService.class);
  /**
   * Shared with each new result adapter; it handles an empty result and the choice of a place.
   */
  SearchResultAdapter.ResultListener resultListener;
  /**
   * Title of the chosen place, held until the place details arrive and the map screen opens.
   */
  private String mapTitle;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_view);

    ButterKnife.bind(this);

    // The voice button appears only if some app on the device handles speech recognition.
    displayVoiceButton(true);

    resultListener = new SearchResultAdapter.ResultListener() {
      @Override public void onNoResult() {
        defaultTextInSearchScreen.setText(getString(R.string.no_result_search));
        questionMarkNoResult.setVisibility(View.VISIBLE);
        searchViewSplashScreen.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
      }

      @Override public void onMapPropertiesFragmentIntent(String placeId, String title) {

        mapTitle = title;

        // The pending-location flag is set before the request is sent, and each failure path below
        // resets it.
        RenmeVexApplication.getAppController().setToLoadLatLng(true);
        try {
          // The map API key is read from the app's manifest metadata under api_key_gmap, and the
          // response goes to PlaceDetailsCallback.
          RequestFactory.with(spiceManager)
              .getPlaceDetails(placeId, getPackageManager().
                  getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("api_key_gmap"),
                  new PlaceDetailsCallback());
        } catch (PackageManager.NameNotFoundException e) {
          // No request was sent when the package info cannot be read, so the flag is rolled back
          // at once.
          RenmeVexApplication.getAppController().setToLoadLatLng(false);
        }
      }
    };

    mRecyclerView.setVisibility(View.VISIBLE);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        closeSearch();
      }
    });
    voiceButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onVoiceClicked();
      }
    });
    searchEditText.addTextChangedListener(this);
    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Setting empty text fires the watcher, which already restores the splash view; the lines
        // that follow repeat part of that reset.
        searchEditText.setText("");
        displayVoiceButton(true);
        clearButton.setVisibility(View.GONE);
        getSpiceManager().shouldStop();
        getSpiceManager().start(getApplicationContext());
      }
    });
  }

  @Override protected void onStart() {
    super.onStart();
    spiceManager.start(this);
  }

  @Override
  protected void onStop() {
    // Stops the manager only if the start in onStart actually ran.
    if (spiceManager.isStarted()) {
      spiceManager.shouldStop();
    }
    super.onStop();
  }

  private final class SearchSuggestionCallback implements RequestCallback<SearchSuggestions> {
    @Override
    public void onProgress(boolean inProgress) {
    }

    @Override
    public void onSuccess(SearchSuggestions searchSuggestions) {

      // Each response builds a fresh adapter that replaces the previous one, so the list shows
      // only the most recently received suggestions.
      SearchResultAdapter adapter = new SearchResultAdapter(searchSuggestions, resultListener);

      mRecyclerView.setAdapter(adapter);

      adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable cause) {
      Toast.makeText(SearchViewActivity.this, R.string.error_has_occurred, Toast.LENGTH_LONG).show();
    }
  }

  private final class PlaceDetailsCallback implements RequestCallback<PlaceDetailsResponse> {

    @Override
    public void onProgress(boolean inProgress) {

    }

    @Override
    public void onSuccess(PlaceDetailsResponse result) {

      // Both coordinates come from the place's geometry; on success the pending-location flag
      // stays set.
      double lat = result.getResult().getGeometry().getMapCoordinates().getLatitude();
      double lng = result.getResult().getGeometry().getMapCoordinates().getLongitude();
      // Opens the home screen with the map fragment tag, the saved title and the coordinates.
      startActivity(new HomeIntent(SearchViewActivity.this, MapPropertiesFragment.TAG, mapTitle, lat, lng));
    }

    @Override
    public void onError(Throwable cause) {
      RenmeVexApplication.getAppController().setToLoadLatLng(false);
    }
  }

  private void closeSearch() {
    onBackPressed();
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    // Checks the text before the edit, so the screen is reset when typing starts from an empty
    // field; onTextChanged then decides what to show for the new text.
    if (Strings.isNullOrEmpty(charSequence.toString())) {
      searchViewSplashScreen.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.GONE);
      questionMarkNoResult.setVisibility(View.GONE);
      defaultTextInSearchScreen.setText(getString(R.string.search_screen_text));
      displayVoiceButton(true);
      clearButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // Only letters, digits, Thai characters and spaces start a request; for example, "condo 2"
    // does, while "condo-2" falls through to the else branch.
    if (!Strings.isNullOrEmpty(charSequence.toString()) && charSequence.toString().matches("[a-zA-Z0-9[\\p{InThai}] ]+")) {
      RequestFactory.with(getSpiceManager()).getSearchSuggestions(charSequence.toString(), new SearchSuggestionCallback());
      searchViewSplashScreen.setVisibility(View.GONE);
      mRecyclerView.setVisibility(View.VISIBLE);
      voiceButton.setVisibility(View.GONE);
      clearButton.setVisibility(View.VISIBLE);
    } else {
      // Rejected but non-empty text still swaps the voice button for the clear button, so the user
      // can erase it.
      if (!Strings.isNullOrEmpty(charSequence.toString())) {
        voiceButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.VISIBLE);
      }
      searchViewSplashScreen.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.GONE);
      questionMarkNoResult.setVisibility(View.GONE);
      defaultTextInSearchScreen.setText(getString(R.string.search_screen_text));
    }



  }

  @Override
  public void afterTextChanged(Editable editable) {

    // After the edit, an empty field restores the splash view and the voice button, for example
    // after the last character is deleted.
    if (Strings.isNullOrEmpty(editable.toString())) {
      searchViewSplashScreen.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.GONE);
      questionMarkNoResult.setVisibility(View.GONE);
      defaultTextInSearchScreen.setText(getString(R.string.search_screen_text));
      displayVoiceButton(true);
      clearButton.setVisibility(View.GONE);
    }

  }

  @Override protected void onDestroy() {
    // Detaches the watcher before the activity's views are torn down.
    searchEditText.removeTextChangedListener(this);
    super.onDestroy();
  }

  @Override public void onBackPressed() {

    // Going back while a location load is pending cancels it by resetting both shared flags before
    // the normal back handling.
    if (RenmeVexApplication.getAppController().isSetToLoadLatLng()) {
      RenmeVexApplication.getAppController().setHasBounds(false);
      RenmeVexApplication.getAppController().setToLoadLatLng(false);
    }
    super.onBackPressed();
  }

  private void displayVoiceButton(final boolean show) {
    // A true argument is not enough on its own; the button stays hidden when no recognizer exists.
    if (show && isVoiceAvailable()) {
      voiceButton.setVisibility(View.VISIBLE);
    } else {
      voiceButton.setVisibility(View.GONE);
    }
  }

  private void onVoiceClicked() {
    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.abc_search_hint));
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, MAX_RESULTS);
    startActivityForResult(intent, REQUEST_CODE);
  }

  private boolean isVoiceAvailable() {
    PackageManager pm = getPackageManager();
    // An empty list of activities for the speech intent means voice input is unavailable.
    List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
        RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
    return activities.size() > 0;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Ignores cancelled or unrelated results; only a successful result for request code 1234 is
    // used.
    if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {

      List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

      // Uses only the first candidate; putting it in the field triggers the watcher, which sends
      // the suggestion request.
      if (!Strings.isNullOrEmpty(results.get(0))) searchEditText.setText(results.get(0));

    }
    super.onActivityResult(requestCode, resultCode, data);
  }

}
