/*
 * Shows a static contact screen inside the dashboard. onCreateView inflates the layout, binds
 * views through ButterKnife, fills the name, phone, email, website and version text, tints the
 * icons and header with the primary colour, and makes the host action bar fully transparent.
 * onDestroyView releases the bindings and restores the opaque primary background, so the two calls
 * must pair up. Clicks on the phone, email and website rows reach dialPhone, sendEmail and
 * openSite, which build intents from the same string resources shown on screen.
 */
package co.renmevex.android.pro.screen.dashboard.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.renmevex.android.pro.BuildConfig;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;

import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

public class AboutFragment extends Fragment {

    public static final String TAG = AboutFragment.class.getSimpleName();

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it is null
     * before the first onCreateView.
     */
    private Unbinder unbinder;
    /**
     * Kept from onCreateView so that onDestroyView can restore the background it changed.
     */
    private ActionBar actionBar;

    @BindView(R.id.about_header_background)
    ImageView headerBackground;

    @BindView(R.id.about_phone)
    TextView phoneTextView;

    @BindView(R.id.about_email)
    TextView emailTextView;

    @BindView(R.id.about_website)
    TextView websiteTextView;

    @BindView(R.id.about_version)
    TextView versionTextView;

    @BindView(R.id.about_name)
    TextView nameTextView;

    @BindView(R.id.about_phone_image)
    ImageView phoneImage;

    @BindView(R.id.about_email_image)
    ImageView emailImage;

    @BindView(R.id.about_website_image)
    ImageView webImage;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        unbinder = ButterKnife.bind(this, root);

        // The cast assumes the host is DashBoardActivity; any other host throws ClassCastException
        // here.
        actionBar = ((DashBoardActivity) getActivity()).getSupportActionBar();
        int primaryColor = ContextCompat.getColor(getContext(), R.color.primary);
        // Alpha 0 gives a fully transparent version of the primary colour, so the header image
        // shows through the bar while this screen is visible.
        actionBar.setBackgroundDrawable(new ColorDrawable(ScrollUtils.getColorWithAlpha(0, primaryColor)));

        // Set colour to front image
        phoneImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary));
        emailImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary));
        webImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary));

        emailTextView.setText(getString(R.string.about_fys_email));
        phoneTextView.setText(getString(R.string.about_fys_phone));
        websiteTextView.setText(getString(R.string.about_fys_website));

        nameTextView.setText(getString(R.string.about_fys_name));
        versionTextView.setText(BuildConfig.VERSION_NAME);
        // mutate gives this view its own drawable state, so the MULTIPLY tint does not spread to
        // other places that load the same image.
        Drawable newDrawable = headerBackground.getDrawable().mutate();
        newDrawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.primary), PorterDuff.Mode.MULTIPLY);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so nothing after this line may touch them.
        unbinder.unbind();
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.primary)));
    }

    @OnClick({R.id.about_fab_phone, R.id.about_phone_holder})
    void dialPhone() {
        // The dial URI uses the same phone string shown in phoneTextView. ACTION_DIAL opens the
        // dialer with the number filled in and does not place the call.
        String uri = "tel:" + getString(R.string.about_fys_phone);
        startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse(uri)));
    }

    @OnClick(R.id.about_email_holder)
    void sendEmail() {
        // The message/rfc822 type limits the chooser to email clients. The address goes in as a
        // one-element array because EXTRA_EMAIL takes a list.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.about_fys_email)});
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext().getApplicationContext(), "There is no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.about_website_holder)
    void openSite() {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.about_fys_website))));
    }
}
