/*
 * Shows the agency profile of the logged-in account. onCreateView inflates the layout, binds its
 * views, makes the host's action bar transparent, tints the icons and the header image, and
 * requests the agency's details when the account has one. The request's callback fills the name,
 * email, phone and website texts, plus the account email, once the response arrives. onDestroyView
 * releases the bindings and gives the action bar back its opaque color, so the two lifecycle
 * methods must stay paired.
 */
package co.renmevex.android.pro.fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.core.dto.fys.v1.Agency;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;

import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

/**
 * Displays the agency profile of the logged-in user.
 */
public class ProfileFragment extends FysFragment {

  @SuppressWarnings("unused") public static final String TAG = ProfileFragment.class.getSimpleName();

  @BindView(R.id.profile_header_background) ImageView headerBackground;

  @BindView(R.id.profile_agency_name) TextView nameTextView;
  @BindView(R.id.profile_email) TextView emailTextView;
  @BindView(R.id.profile_phone) TextView phoneTextView;
  @BindView(R.id.profile_website) TextView urlTextView;

  @BindView(R.id.profile_user_mail) TextView userEmail;
  @BindView(R.id.profile_phone_image) ImageView phoneImage;
  @BindView(R.id.profile_email_image) ImageView emailImage;
  @BindView(R.id.profile_website_image) ImageView webImage;

  /**
   * Kept from onCreateView so onDestroyView can restore the same action bar's background.
   */
  private ActionBar actionBar;
  /**
   * Set by the bind in onCreateView and consumed by onDestroyView; unbinding twice throws.
   */
  private Unbinder unbinder;

  public static ProfileFragment newInstance() {
    return new ProfileFragment();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_profile, container, false);
    unbinder = ButterKnife.bind(this, view);
    // Assumes the host is a DashBoardActivity; any other host throws ClassCastException here.
    actionBar = ((DashBoardActivity) getActivity()).getSupportActionBar();

    int titleColor = ContextCompat.getColor(getContext(), R.color.primary);
    // An alpha of 0 yields a fully transparent version of the primary color, so the header image
    // shows through the action bar.
    actionBar.setBackgroundDrawable(new ColorDrawable(ScrollUtils.getColorWithAlpha(0, titleColor)));
    phoneImage.setColorFilter(getResources().getColor(R.color.primary));
    emailImage.setColorFilter(getResources().getColor(R.color.primary));
    webImage.setColorFilter(getResources().getColor(R.color.primary));

    AuthTokenManager authTokenManager = getAuthTokenManager();
    // Fetches nothing when logged out or when the account lists no agency, and the texts then keep
    // their layout values. With several agencies, only the first one in the list is requested.
    if (authTokenManager.isLoggedIn() && !authTokenManager.getAccount().getAgencies().isEmpty()) {
      String agencyId = authTokenManager.getAccount().getAgencies().get(0);
      // The request runs through the fragment's spice manager and reports back to
      // AgencyRetrievalCallback.
      RequestFactory.with(getSpiceManager()).getAgency(agencyId, new AgencyRetrievalCallback());
    }

    // mutate gives this ImageView its own drawable state. Without it, the multiply tint would
    // spread to other users of the same drawable resource.
    headerBackground
        .getDrawable()
        .mutate()
        .setColorFilter(
            ContextCompat.getColor(getActivity(), R.color.primary), PorterDuff.Mode.MULTIPLY);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields; this relies on the bind done in onCreateView.
    unbinder.unbind();
    // Restores an opaque primary background, undoing the transparency set in onCreateView.
    actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.primary)));
  }

  /**
   * Progress and errors are ignored, so a failed request leaves the profile texts unchanged.
   */
  private final class AgencyRetrievalCallback implements RequestCallback<Agency> {

    @Override
    public void onProgress(boolean isCompleted) { }

    @Override
    public void onSuccess(Agency response) {
      nameTextView.setText(response.getName());
      emailTextView.setText(response.getEmail());
      phoneTextView.setText(response.getPhoneNumber());
      urlTextView.setText(response.getUrl());
      // The user email comes from the local account rather than from the agency response.
      userEmail.setText(getAuthTokenManager().getAccount().getEmail());
    }

    @Override
    public void onError(Throwable throwable) { }
  }
}
