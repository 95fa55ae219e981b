/*
 * Shows search suggestions as a RecyclerView list in four groups (places, projects, neighborhoods
 * and agencies), and each group opens with a header row. The constructor flattens the groups into
 * two parallel lists, one of SearchData and one of view types, and reports an empty result through
 * the ResultListener. onCreateViewHolder inflates a header or regular row and registers the
 * adapter as its click listener. onBindViewHolder fills the row and stores its SearchData as the
 * card's tag. onClick reads that tag back and either opens a detail screen or hands the item to
 * the listener.
 */
package co.renmevex.android.pro.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.core.dto.fys.v1.SearchData;
import co.renmevex.android.pro.core.dto.fys.v1.SearchSuggestions;
import co.renmevex.android.pro.intent.FromDetailIntent;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Passed as the source argument of every detail intent opened from this list.
     */
    public static final String PUBLIC_API = "PUBLIC_API";
    /**
     * Place-type codes compared with SearchData.getPlaceType() in onClick and onBindViewHolder;
     * any other code is handled as a plain place.
     */
    private static final int AGENCY_TYPE = 7;
    private static final int DEVELOPER_TYPE = 8;
    private static final int NEIGHBORHOOD_TYPE = 4;
    private static final int PROJECT_TYPE = 14;
    /**
     * View-type codes stored in viewTypes and returned by getItemViewType; onCreateViewHolder
     * treats every code other than ITEM_VIEW_TYPE_REGULAR as a header.
     */
    private static final int ITEM_VIEW_TYPE_REGULAR = 1;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    /**
     * Receives the no-result callback from the constructor and the clicks on items that have no
     * detail screen.
     */
    final private ResultListener resultListener;


    /**
     * searchDataList and viewTypes are parallel lists: index i in both describes the same row, so
     * they must always be appended together.
     */
    final private ArrayList<SearchData> searchDataList = new ArrayList<>();
    final private ArrayList<Integer> viewTypes = new ArrayList<>();

    public SearchResultAdapter(SearchSuggestions searchSuggestions, ResultListener resultListener) {

        this.resultListener = resultListener;

        // Stays true only if all four suggestion groups are empty.
        boolean isEmpty = true;

        // Groups are appended in a fixed order: places, then projects, neighborhoods and agencies.
        // The first item of a group becomes a header row and the rest become regular rows; for
        // example, places A and B plus project C give rows A header, B regular, C header. The
        // check uses equals rather than position, so any item equal to its group's first item is
        // also marked as a header.
        for (SearchData searchData : searchSuggestions.getGooglePlaceSearchDatas()) {
            isEmpty = false;
            if (searchData.equals(searchSuggestions.getGooglePlaceSearchDatas().get(0))) {
                searchDataList.add(searchData);
                viewTypes.add(ITEM_VIEW_TYPE_HEADER);
            } else {
                searchDataList.add(searchData);
                viewTypes.add(ITEM_VIEW_TYPE_REGULAR);
            }
        }
        for (SearchData searchData : searchSuggestions.getProjectSearchDatas()) {
            isEmpty = false;
            if (searchData.equals(searchSuggestions.getProjectSearchDatas().get(0))) {
                searchDataList.add(searchData);
                viewTypes.add(ITEM_VIEW_TYPE_HEADER);
            } else {
                searchDataList.add(searchData);
                viewTypes.add(ITEM_VIEW_TYPE_REGULAR);
            }
        }
        for (SearchData searchData : searchSuggestions.getNeighborhoodSearchDatas()) {
            isEmpty = false;
            if (searchData.equals(searchSuggestions.getNeighborhoodSearchDatas().get(0))) {
                searchDataList.add(searchData);
                viewTypes.add(ITEM_VIEW_TYPE_HEADER);
            } else {
                searchDataList.add(searchData);
                viewTypes.add(ITEM_VIEW_TYPE_REGULAR);
            }
        }
        for (SearchData searchData : searchSuggestions.getAgenciesSearchDatas()) {
            isEmpty = false;
            if (searchData.equals(searchSuggestions.getAgenciesSearchDatas().get(0))) {
                searchDataList.add(searchData);
                viewTypes.add(ITEM_VIEW_TYPE_HEADER);
            } else {
                searchDataList.add(searchData);
                viewTypes.add(ITEM_VIEW_TYPE_REGULAR);
            }
        }
        // The callback runs inside the constructor, so the listener learns of an empty result
        // before the adapter is attached to any list.
        if (isEmpty)
            resultListener.onNoResult();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_VIEW_TYPE_REGULAR) {

            // Passing false for attachToRoot leaves it to the RecyclerView to add the row.
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_search_data, parent, false);
            // Both the row root and its card get this adapter as click listener, but onClick
            // checks the id and acts only on the card.
            view.setOnClickListener(this);
            SimpleViewHolder simpleViewHolder = new SimpleViewHolder(view);
            holder = simpleViewHolder;
            simpleViewHolder.cardView.setOnClickListener(this);
        } else {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_search_header, parent, false);
            view.setOnClickListener(this);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
            headerViewHolder.cardView.setOnClickListener(this);
            holder = headerViewHolder;
        }
        return holder;

    }

    /**
     * Reads the view type stored for the row, so the position must be below getItemCount or the
     * list throws.
     */
    @Override
    public int getItemViewType(int position) {
        return viewTypes.get(position);
    }

    @Override
    public int getItemCount() {
        return searchDataList.size();
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view are ignored.
        if (view.getId() == R.id.card_view_search_data) {

            Context context = view.getContext();
            // The tag is the SearchData that the last onBindViewHolder set on this card, so a
            // click always acts on the item the card is showing.
            SearchData searchData = ((SearchData) view.getTag());
            // Developer, neighborhood, project and agency items open a detail screen named by the
            // first string argument, carrying the item's title and id. Every other place type goes
            // back to the listener with the id and title.
            switch (searchData.getPlaceType()) {

                case DEVELOPER_TYPE:
                    FromDetailIntent developerIntent = new FromDetailIntent(context, "developer",
                            searchData.getTitle(), PUBLIC_API, searchData.getId());
                    context.startActivity(developerIntent);
                    break;
                case NEIGHBORHOOD_TYPE:
                    FromDetailIntent neighborHoodIntent = new FromDetailIntent(context, "neighborhood",
                            searchData.getTitle(), PUBLIC_API, searchData.getId());
                    context.startActivity(neighborHoodIntent);
                    break;
                case PROJECT_TYPE:
                    FromDetailIntent projectIntent = new FromDetailIntent(context, "project",
                            searchData.getTitle(), PUBLIC_API, searchData.getId());
                    context.startActivity(projectIntent);
                    break;
                case AGENCY_TYPE:
                    FromDetailIntent agencyIntent = new FromDetailIntent(context, "agency",
                            searchData.getTitle(), PUBLIC_API, searchData.getId());
                    context.startActivity(agencyIntent);
                    break;
                default:
                    resultListener.onMapPropertiesFragmentIntent(searchData.getId(), searchData.getTitle());
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        Context context = viewHolder.itemView.getContext();
        // Regular and header rows handle title, description, icon and tag in the same way; the
        // header branch also sets the header caption from the place type.
        if (viewHolder.getItemViewType() == ITEM_VIEW_TYPE_REGULAR && viewTypes.get(position) != ITEM_VIEW_TYPE_HEADER) {
            SimpleViewHolder holder = (SimpleViewHolder) viewHolder;

            if (Strings.isNullOrEmpty(searchDataList.get(position).getTitle()) || viewHolder.getItemId() == 2131296511L) {
                // The title is cleared rather than left as it was, so a recycled holder does not
                // show the previous item's title.
                holder.searchDataTitle.setText("");
            } else {
                holder.searchDataTitle.setText(searchDataList.get(position).getTitle());
            }

            if (!Strings.isNullOrEmpty(searchDataList.get(position).getDescription())) {
                holder.searchDataDescription.setText(searchDataList.get(position).getDescription());
                // Visibility is set in both branches because holders are reused; a description
                // hidden for one item must be shown again for the next.
                holder.searchDataDescription.setVisibility(View.VISIBLE);
            } else {
                holder.searchDataDescription.setVisibility(View.GONE);
            }
            // The icon follows the place type: developers and agencies share one drawable, and any
            // other type gets the location icon.
            if (searchDataList.get(position).getPlaceType() == PROJECT_TYPE) {
                Glide.with(context)
                        .load(R.drawable.projects_small)
                        .centerCrop()
                        .into(holder.searchDataPropertyTypeImage);
            } else if (searchDataList.get(position).getPlaceType() == DEVELOPER_TYPE) {
                Glide.with(context)
                        .load(R.drawable.developers)
                        .centerCrop()
                        .into(holder.searchDataPropertyTypeImage);
            } else if (searchDataList.get(position).getPlaceType() == AGENCY_TYPE) {
                Glide.with(context)
                        .load(R.drawable.developers)
                        .centerCrop()
                        .into(holder.searchDataPropertyTypeImage);
            } else if (searchDataList.get(position).getPlaceType() == NEIGHBORHOOD_TYPE) {
                Glide.with(context)
                        .load(R.drawable.ic_home_black_24dp)
                        .centerCrop()
                        .into(holder.searchDataPropertyTypeImage);
            } else {
                Glide.with(context)
                        .load(R.drawable.ic_location_grey600)
                        .centerCrop()
                        .into(holder.searchDataPropertyTypeImage);
            }


            // onClick reads this tag back, so it must be set on every bind.
            holder.cardView.setTag(searchDataList.get(position));
        } else {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;

            if (!Strings.isNullOrEmpty(searchDataList.get(position).getTitle())) {
                holder.searchDataTitle.setText(searchDataList.get(position).getTitle());
            } else {
                holder.searchDataTitle.setText("");
            }

            if (!Strings.isNullOrEmpty(searchDataList.get(position).getDescription())) {
                holder.searchDataDescription.setText(searchDataList.get(position).getDescription());
                holder.searchDataDescription.setVisibility(View.VISIBLE);
            } else {
                holder.searchDataDescription.setVisibility(View.GONE);
            }

            if (searchDataList.get(position).getPlaceType() == PROJECT_TYPE) {
                // The header caption names the group after its first item's place type, and any
                // other code gets the place caption.
                holder.headerTitle.setText(context.getString(R.string.project));
                Glide.with(context)
                        .load(R.drawable.projects_small)
                        .centerCrop()
                        .into(holder.searchDataPropertyTypeImage);
            } else if (searchDataList.get(position).getPlaceType() == DEVELOPER_TYPE) {
                holder.headerTitle.setText(context.getString(R.string.title_developer));
                Glide.with(context)
                        .load(R.drawable.developers)
                        .centerCrop()
                        .into(holder.searchDataPropertyTypeImage);
            } else if (searchDataList.get(position).getPlaceType() == AGENCY_TYPE) {
                holder.headerTitle.setText(context.getString(R.string.agency));
                Glide.with(context)
                        .load(R.drawable.developers)
                        .centerCrop()
                        .into(holder.searchDataPropertyTypeImage);
            } else if (searchDataList.get(position).getPlaceType() == NEIGHBORHOOD_TYPE) {
                holder.headerTitle.setText(context.getString(R.string.neighborhood));
                Glide.with(context)
                        .load(R.drawable.ic_home_black_24dp)
                        .centerCrop()
                        .into(holder.searchDataPropertyTypeImage);
            } else {
                holder.headerTitle.setText(context.getString(R.string.place));
                Glide.with(context)
                        .load(R.drawable.ic_location_grey600)
                        .centerCrop()
                        .into(holder.searchDataPropertyTypeImage);
            }

            holder.cardView.setTag(searchDataList.get(position));

        }

    }

    /**
     * Callbacks for outcomes the adapter does not handle itself; onNoResult is called only from
     * the constructor.
     */
    public interface ResultListener {
        void onNoResult();

        /**
         * When a search item without a detail screen is pressed
         *
         * @param id   id of the item
         * @param name title of the item
         */
        void onMapPropertiesFragmentIntent(String id, String name);
    }

    /**
     * Regular row, bound by ButterKnife to four views of list_item_search_data; the fields are not
     * private so the binding class can set them.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view_search_data)
        CardView cardView;
        @BindView(R.id.search_title)
        TextView searchDataTitle;
        @BindView(R.id.list_search_property_type_image)
        ImageView searchDataPropertyTypeImage;
        @BindView(R.id.search_description)
        TextView searchDataDescription;

        SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Header row, with the same four views plus the header caption text.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view_search_data)
        CardView cardView;
        @BindView(R.id.search_title)
        TextView searchDataTitle;
        @BindView(R.id.list_search_property_type_image)
        ImageView searchDataPropertyTypeImage;
        @BindView(R.id.search_description)
        TextView searchDataDescription;
        @BindView(R.id.header_text)
        TextView headerTitle;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
