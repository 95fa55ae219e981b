/*
 * Adds an agency card and a coloured state badge to the property detail screen shown to agents.
 * updateUI decides whether the card is shown by comparing the signed-in account's agency with the
 * property's representant. It then fills the external id and state badge and hands the rest to the
 * superclass. The two click handlers and updateUIPropertyState read the fragment's stored detail
 * through propertyDetail.get(), not the argument passed to updateUI. The badge colour comes from
 * one switch and its label from getStateName.
 */
package co.renmevex.android.pro.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyState;
import co.renmevex.android.pro.intent.FromDetailIntent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AgentPropertyDetailFragment extends PropertyDetailFragment {

    @BindView(R.id.agency_card_agency_name) TextView agencyName;
    @BindView(R.id.agency_card_agency_image) ImageView agencyLogo;
    @BindView(R.id.agency_card_layout) View agencyLayout;

    @Override
    public void updateUI(PropertyDetail propertyDetail) {
        // Only the first agency of the signed-in account is compared; an account without one gives
        // null.
        String agencyId = getAuthTokenManager().getAccount().getAgencies().isEmpty() ? null : getAuthTokenManager().getAccount().getAgencies().get(0);
        // The card is hidden when there is no agency, or when the representant is the user's own
        // agency. For example, agency "a1" with representant "a1" gives GONE, while representant
        // "b2" shows the card.
        if (agencyId == null || agencyId.equals(propertyDetail.getRepresentant().getId())) {
            agencyLayout.setVisibility(View.GONE);
        } else {
            agencyLayout.setVisibility(View.VISIBLE);
            // Glide caches the logo on disk in all forms and falls back to the launcher icon if
            // loading fails.
            Glide.with(getActivity())
                 .load(propertyDetail.getRepresentant().getCompanyLogo())
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .error(R.drawable.ic_launcher_clean)
                 .into(agencyLogo);

            // The company name may hold HTML markup, so it is rendered through Html.fromHtml
            // rather than set as plain text.
            agencyName.setText(Html.fromHtml(propertyDetail.getRepresentant().getCompanyName()));
        }

        // The id text starts with " ID: ", so an external id 123 shows as " ID: 123".
        String propertyIdText = " ID: "+ propertyDetail.getExternalPropertyId();
        propertyIdTextView.setText(propertyIdText);
        // This runs before super.updateUI, so it reads whatever detail the fragment already holds.
        updateUIPropertyState();

        super.updateUI(propertyDetail);
    }

    @OnClick(R.id.agency_card_call_button)
    public void onCallButtonClick() {
        // The enquiry is logged with user, property and representant ids before the dialer opens.
        String userId = authTokenManager.getUserId();
        String propertyId = propertyDetail.get().getId();
        String agencyId = propertyDetail.get().getRepresentant().getId();
        Analytics.logAgencyEnquiryCall(userId, propertyId, agencyId);

        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and so
        // needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" +  propertyDetail.get().getRepresentant().getCompanyPhone()));
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.agency_card_view_all_button)
    public void onViewAllButtonClick() {
        // The agency's displayed name is taken from the card text that updateUI set, with the
        // representant id as the key.
        FromDetailIntent fromDetailIntent = new FromDetailIntent(
                getActivity(),
                "agency",
                agencyName.getText().toString(),
                "PUBLIC_API",
                propertyDetail.get().getRepresentant().getId());
        // The app controller's bounds flag is cleared before the next screen starts.
        RenmeVexApplication.getAppController().setHasBounds(false);
        getActivity().startActivity(fromDetailIntent);
    }

    public void updateUIPropertyState(){
        PropertyState propertyState = propertyDetail.get().getPropertyState();


        int color;
        // PUBLISHED maps to green, REJECTED, SOLD and RENTED to red, DRAFT to blue, EXPIRED and
        // DISABLED to accent, and BOOKED to orange. Any other state, such as ANY, SCRAPED or
        // UNKNOWN, falls to primary.
        switch (propertyState.getCurrentState()) {
            case PUBLISHED:
                color = ContextCompat.getColor(getActivity(), R.color.fys_green_property_state);
                break;
            case REJECTED:
            case SOLD:
            case RENTED:
                color = ContextCompat.getColor(getActivity(), R.color.fys_red_exclusive);
                break;
            case DRAFT:
                color = ContextCompat.getColor(getActivity(), R.color.fys_blue_property_state);
                break;
            case EXPIRED:
            case DISABLED:
                color = ContextCompat.getColor(getActivity(), R.color.accent);
                break;
            case BOOKED:
                color = ContextCompat.getColor(getActivity(), R.color.fys_orange_property_state);
                break;
            default:
                color = ContextCompat.getColor(getActivity(), R.color.primary);
                break;
        }

        // Only UNKNOWN hides the badge; every other state sets the text, the colour and a 4-pixel
        // stroke in that colour.
        if(propertyState.getCurrentState() == PropertyState.State.UNKNOWN){
            propertyStateTextView.setVisibility(View.GONE);
        } else {
            propertyStateTextView.setText(getStateName(propertyState.getCurrentState()));
            propertyStateTextView.setTextColor(color);
            // The cast needs the badge background to be a GradientDrawable; any other drawable
            // throws ClassCastException.
            GradientDrawable bgShape = (GradientDrawable) propertyStateTextView.getBackground();
            bgShape.setStroke(4, color);
        }

    }

    /**
     * Each known state maps to its own string resource; UNKNOWN and any unlisted value get
     * state_unknown.
     */
    private String getStateName(final PropertyState.State state) {
        String stateValue;
        switch (state) {
            case PUBLISHED:
                stateValue = getResources().getString(R.string.state_published);
                break;
            case BOOKED:
                stateValue = getResources().getString(R.string.state_booked);
                break;
            case RENTED:
                stateValue = getResources().getString(R.string.state_rented);
                break;
            case SOLD:
                stateValue = getResources().getString(R.string.state_sold);
                break;
            case REJECTED:
                stateValue = getResources().getString(R.string.state_rejected);
                break;
            case DISABLED:
                stateValue = getResources().getString(R.string.state_disabled);
                break;
            case EXPIRED:
                stateValue = getResources().getString(R.string.state_expired);
                break;
            case DRAFT:
                stateValue = getResources().getString(R.string.state_draft);
                break;
            case ANY:
                stateValue = getResources().getString(R.string.state_any);
                break;
            case SCRAPED:
                stateValue = getResources().getString(R.string.state_scraped);
                break;
            default:
                stateValue = getResources().getString(R.string.state_unknown);
        }
        return stateValue;
    }
}
