/*
 * Feeds neighborhood directory entries into a RecyclerView of cards. The list is set from outside
 * and swapped whole, so each update redraws everything. Each card shows the name and, only when
 * present, an image, a property count and a description. Its CardView carries the bound entry as
 * its tag, and a click on it passes that entry to the OnNeighborhoodClick listener.
 */
package co.renmevex.android.pro.screen.dashboard.neighborhood;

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
import co.renmevex.android.pro.core.dto.fys.v1.NeighborhoodDirectoryInfo;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;

import java.util.List;

public class NeighborhoodListAdapter extends RecyclerView.Adapter<NeighborhoodListAdapter.ViewHolder> implements
    View.OnClickListener {

  private final OnNeighborhoodClick listener;
  /**
   * Null until the first setter call; getItemCount then reports 0, so onBindViewHolder never reads
   * it while it is null.
   */
  private List<NeighborhoodDirectoryInfo> listOfNeighborhoodDirectoryInfo;

  public NeighborhoodListAdapter(OnNeighborhoodClick listener) {
    super();
    this.listener = listener;
  }

  /**
   * Keeps the caller's list by reference rather than copying it, and asks for a full rebind
   * instead of per-item changes.
   */
  public void setListOfNeighborhoodDirectoryInfo(List<NeighborhoodDirectoryInfo> listOfNeighborhoodDirectoryInfo) {
    this.listOfNeighborhoodDirectoryInfo = listOfNeighborhoodDirectoryInfo;
    notifyDataSetChanged();
  }

  @Override
  public NeighborhoodListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.card_neighborhood_list, parent, false);
    // Both the root view and the card get this adapter as click listener, but onClick acts only
    // when the clicked view's id is the card id.
    v.setOnClickListener(this);
    ViewHolder viewHolder = new ViewHolder(v);
    viewHolder.cardView.setOnClickListener(this);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    NeighborhoodDirectoryInfo neighborhoodDirectoryInfo = listOfNeighborhoodDirectoryInfo.get(position);
    holder.neighborhoodName.setText(neighborhoodDirectoryInfo.getName());
    // The tag set here is what onClick casts back to an entry. A recycled holder gets its tag
    // replaced on each bind, so a click always reports the entry shown now.
    holder.cardView.setTag(neighborhoodDirectoryInfo);
    // A null or empty image URL hides the ImageView rather than leaving a recycled holder's old
    // image. Otherwise Glide loads the URL scaled with fitCenter.
    if (!Strings.isNullOrEmpty(neighborhoodDirectoryInfo.getImageUrl())) {
      holder.neighborhoodImage.setVisibility(View.VISIBLE);
      Glide.with(holder.itemView.getContext())
          .load(neighborhoodDirectoryInfo.getImageUrl())
          .fitCenter()
          .into(holder.neighborhoodImage);
    } else {
      holder.neighborhoodImage.setVisibility(View.GONE);
    }
    // Only a negative total hides the count. Zero is shown as "0", and 15 is shown as "15".
    if (neighborhoodDirectoryInfo.getTotalProperties() < 0) {
      holder.numberOfPropertiesLayout.setVisibility(View.GONE);
    } else {
      holder.numberOfPropertiesLayout.setVisibility(View.VISIBLE);
      holder.numberOfProperty.setText(String.valueOf(neighborhoodDirectoryInfo.getTotalProperties()));
    }
    // A description must be both set and visible on each bind; a recycled holder may carry another
    // entry's hidden or shown state.
    if (!Strings.isNullOrEmpty(neighborhoodDirectoryInfo.getDescription())) {
      holder.neighborhoodDescription.setVisibility(View.VISIBLE);
      holder.neighborhoodDescription.setText(neighborhoodDirectoryInfo.getDescription());
    } else {
      holder.neighborhoodDescription.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    return listOfNeighborhoodDirectoryInfo == null ? 0 : listOfNeighborhoodDirectoryInfo.size();
  }

  @Override
  public void onClick(View view) {
    // Clicks on views other than the card, such as the root view when it has a different id, are
    // ignored.
    if (view.getId() == R.id.card_view_neighborhood) {
      listener.onClick((NeighborhoodDirectoryInfo) view.getTag());
    }

  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.neighborhood_description_card)
    TextView neighborhoodDescription;
    @BindView(R.id.number_of_properties_in_neighborhood_layout)
    LinearLayout numberOfPropertiesLayout;
    @BindView(R.id.neighborhood_name_card)
    TextView neighborhoodName;
    @BindView(R.id.number_of_properties_in_neighborhood)
    TextView numberOfProperty;
    @BindView(R.id.neighborhood_image)
    ImageView neighborhoodImage;
    @BindView(R.id.card_view_neighborhood)
    CardView cardView;

    public ViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Package-private, so only classes in this package can receive the clicked entry.
   */
  interface OnNeighborhoodClick {

    void onClick(NeighborhoodDirectoryInfo neighborhoodDirectoryInfo);
  }

}
