/*
 * Shows project directory entries as clickable cards in a RecyclerView and reports a tapped entry
 * to a callback. The owner supplies the list through setListOfProjectDirectoryInfo, which redraws
 * every row. onBindViewHolder then fills each row and stores the entry as the card's tag. The
 * shared click handler reads that tag back and passes the entry to OnProjectClick.
 */
package co.renmevex.android.pro.screen.dashboard.project;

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
import co.renmevex.android.pro.core.dto.fys.v1.ProjectDirectoryInfo;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;

import java.util.List;

public class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.ProjectViewHolder> implements View.OnClickListener {

    /**
     * Null until the first set call; getItemCount treats null as zero rows.
     */
    private List<ProjectDirectoryInfo> listOfProjectDirectoryInfo;
    /**
     * Receives the entry of each tapped card.
     */
    private final OnProjectClick listener;

    interface OnProjectClick{
        void onClick(ProjectDirectoryInfo projectDirectoryInfo);
    }

    public ProjectListAdapter(OnProjectClick listener) {
        this.listener = listener;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_project_list_item, viewGroup, false);

        // The row root and the card share this adapter as their listener, but onClick acts only on
        // the card's id, so a click reaching the root alone reports nothing.
        view.setOnClickListener(this);

        ProjectViewHolder vh = new ProjectViewHolder(view);
        vh.cardView.setOnClickListener(this);
        return vh;
    }

    public void setListOfProjectDirectoryInfo(
            List<ProjectDirectoryInfo> listOfProjectDirectoryInfo) {
        this.listOfProjectDirectoryInfo = listOfProjectDirectoryInfo;
        // Rebinds all rows, since the new list may differ everywhere.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listOfProjectDirectoryInfo == null ? 0 : listOfProjectDirectoryInfo.size();
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        ProjectDirectoryInfo projectDirectoryInfo = listOfProjectDirectoryInfo.get(position);
        holder.projectNameText.setText(projectDirectoryInfo.getProjectName());
        // Read back in onClick to learn which entry was tapped.
        holder.cardView.setTag(projectDirectoryInfo);

        // Rows are recycled, so each branch sets visibility both ways; a row that hid its image
        // for one entry must show it again for the next entry that has a URL.
        if(!Strings.isNullOrEmpty(projectDirectoryInfo.getImageURL())){
            holder.projectImage.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(projectDirectoryInfo.getImageURL())
                    .fitCenter().into(holder.projectImage);
        } else {
            holder.projectImage.setVisibility(View.GONE);
        }
        if(!Strings.isNullOrEmpty(projectDirectoryInfo.getProjectDescription())){
            holder.projectDescriptionText.setVisibility(View.VISIBLE);
            holder.projectDescriptionText.setText(projectDirectoryInfo.getProjectDescription());
        } else {
            holder.projectDescriptionText.setVisibility(View.GONE);
        }
        // A total of zero still shows, as "0"; only a negative total such as -1 hides the count
        // row.
        if(projectDirectoryInfo.getTotalProperties() >= 0){
            holder.numberOfPropertiesLayout.setVisibility(View.VISIBLE);
            String numberOfProperties = "" + projectDirectoryInfo.getTotalProperties();
            holder.numberOfPropertyText.setText(numberOfProperties);
        } else {
            holder.numberOfPropertiesLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // Clicks from any view other than the card are ignored.
        if (view.getId() == R.id.card_view_project) {
            listener.onClick((ProjectDirectoryInfo) view.getTag());
        }
    }

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {
        @BindView (R.id.card_view_project) CardView cardView;
        @BindView (R.id.project_name_project_list_view) TextView projectNameText;
        @BindView (R.id.project_logo) ImageView projectImage;
        @BindView (R.id.project_description_list_view) TextView projectDescriptionText;
        @BindView (R.id.number_of_properties_in_project) TextView numberOfPropertyText;
        @BindView (R.id.number_of_properties_in_project_layout) LinearLayout numberOfPropertiesLayout;

        ProjectViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the row layout through this holder's binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
