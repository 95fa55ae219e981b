/*
 * Feeds a RecyclerView with agency directory entries and reports taps on an agency card.
 * setAgencyList swaps in a new list and redraws everything. onCreateViewHolder inflates a row and
 * points its click listeners at the adapter. onBindViewHolder fills the row and stores the agency
 * in the card's tag. onClick reads that tag back and hands the agency to the OnAgencyClick
 * listener given at construction.
 */
package co.renmevex.android.pro.screen.dashboard.agencylist;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.core.dto.fys.v1.AgencyDirectoryInfo;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;

import java.util.List;

public class AgencyListAdapter extends RecyclerView.Adapter<AgencyListAdapter.AgencyViewHolder> implements View.OnClickListener {

    /**
     * Held by reference, not copied; it is null until setAgencyList is called.
     */
    private List<AgencyDirectoryInfo> agencyList;
    private final OnAgencyClick listener;

    public AgencyListAdapter(OnAgencyClick onAgencyClick) {
        this.listener = onAgencyClick;
    }

    public void setAgencyList(List<AgencyDirectoryInfo> agencyList) {
        this.agencyList = agencyList;
        notifyDataSetChanged();
    }

    @Override
    public AgencyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.broker_list_item, viewGroup, false);
        // Both the row root and the card get the adapter as their listener, but onClick acts only
        // on the card's id.
        view.setOnClickListener(this);
        AgencyViewHolder vh = new AgencyViewHolder(view);
        vh.cardView.setOnClickListener(this);
        return vh;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setAgencyList is called.
        return agencyList == null ? 0 : agencyList.size();
    }

    @Override
    public void onBindViewHolder(AgencyViewHolder holder, int position) {
        AgencyDirectoryInfo agency = agencyList.get(position);

        holder.agencyNameText.setText(agency.getAgencyName());
        // The tag is reset on every bind because a recycled holder would otherwise carry an
        // earlier agency.
        holder.cardView.setTag(agency);

        // Null and empty URLs both hide the logo. A recycled row has its visibility set on every
        // bind either way.
        if (!Strings.isNullOrEmpty(agency.getImageURL())) {
            holder.agencyImage.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(agency.getImageURL()).fitCenter().into(holder.agencyImage);
        } else {
            holder.agencyImage.setVisibility(View.GONE);
        }

        if (!Strings.isNullOrEmpty(agency.getAgencyDescription())) {
            holder.agencyDescriptionText.setVisibility(View.VISIBLE);
            holder.agencyDescriptionText.setText(agency.getAgencyDescription());
        } else {
            holder.agencyDescriptionText.setVisibility(View.GONE);
        }

        // A total of zero still shows, as "0"; only a negative total, such as -1, hides the count
        // row.
        if (agency.getTotalProperties() >= 0) {
            holder.numberOfPropertiesLayout.setVisibility(View.VISIBLE);
            String numberOfproperties = ""+agency.getTotalProperties();
            holder.numberOfPropertyText.setText(numberOfproperties);
        } else {
            holder.numberOfPropertiesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.card_view_agency) {
            // The tag holds the agency that onBindViewHolder set for the card currently in that
            // row.
            listener.onClick((AgencyDirectoryInfo) view.getTag());
        }
    }

    public static class AgencyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.agency_logo)
        ImageView agencyImage;

        @BindView(R.id.card_view_agency)
        CardView cardView;

        @BindView(R.id.agency_name_agency_list_view)
        TextView agencyNameText;

        @BindView(R.id.agency_description_list_view)
        TextView agencyDescriptionText;

        @BindView(R.id.number_of_project_in_agency)
        TextView numberOfPropertyText;

        @BindView(R.id.number_of_properties_in_agency_layout)
        LinearLayout numberOfPropertiesLayout;

        AgencyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only code in this package can implement it.
     */
    interface OnAgencyClick {
        void onClick(AgencyDirectoryInfo agency);
    }
}
