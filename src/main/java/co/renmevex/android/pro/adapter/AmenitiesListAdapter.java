/*
 * Shows a list of amenities as rows of icon and name. Each row's icon is looked up by amenity id
 * in idIconMap, with a generic checked icon for ids not in the map. Every row's click goes to one
 * shared no-argument listener. The holder's views are bound by Butter Knife when the holder is
 * created.
 */
package co.renmevex.android.pro.adapter;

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
import co.renmevex.android.pro.core.dto.fys.v1.Amenity;

import java.util.HashMap;
import java.util.List;

public class AmenitiesListAdapter extends RecyclerView.Adapter<AmenitiesListAdapter.ViewHolder> {
    /**
     * The list is held by reference, so changes to it show only after the usual RecyclerView
     * notify calls.
     */
    private final List<Amenity> data;
    private OnClickListener mOnClickListener;

    /**
     * Double-brace initialisation builds an anonymous HashMap subclass per adapter; several ids
     * share one icon, for example all three furnishing states map to am_furnished.
     */
    HashMap<String, Integer> idIconMap = new HashMap<String, Integer>() {{
        // Amenity id //                    Icon mapped from local resource
        put("ufac_balcony",                 R.drawable.am_balcony);
        put("ufac_drying_machine",          R.drawable.am_washing);
        put("ufac_internet",                R.drawable.am_wifi);
        put("ufac_kitchen",                 R.drawable.am_kitchen);
        put("ufac_refrigerator",            R.drawable.am_fridge);
        put("ufac_tv",                      R.drawable.am_tv);
        put("ufac_washing_machine",         R.drawable.am_washing);
        put("ufix_ac",                      R.drawable.am_ac);
        put("ufix_bathtub",                 R.drawable.am_bath);
        put("ufix_fan",                     R.drawable.am_fan);
        put("ufix_fully_furnished",         R.drawable.am_furnished);
        put("ufix_jacuzzi",                 R.drawable.am_jacuzzi);
        put("ufix_not_furnished",           R.drawable.am_furnished);
        put("ufix_oven",                    R.drawable.am_oven);
        put("ufix_partly_furnished",        R.drawable.am_furnished);
        put("ufix_privatepool",             R.drawable.am_pool);
        put("ufix_stove",                   R.drawable.am_oven);
        put("ufix_walkinwardrobe",          R.drawable.am_wardrobe);
        put("interior_european",            R.drawable.am_checked);
        put("interior_industrial",          R.drawable.am_checked);
        put("interior_minimalistic",        R.drawable.am_checked);
        put("interior_modern",              R.drawable.am_modern);
        put("interior_not_decorated",       R.drawable.am_checked);
        put("interior_thai",                R.drawable.am_checked);
        put("uspecial_allow_company_reg",   R.drawable.am_company);
        put("uspecial_allow_pets",          R.drawable.am_pet);
        put("uspecial_allow_shortterm",     R.drawable.am_checked);
        put("uspecial_cityview",            R.drawable.am_city);
        put("uspecial_highfloor",           R.drawable.am_city);
        put("uspecial_lakeview",            R.drawable.am_sea);
        put("uspecial_lowfloor",            R.drawable.am_checked);
        put("uspecial_parkview",            R.drawable.am_park);
        put("uspecial_penthouse",           R.drawable.am_checked);
        put("uspecial_poolview",            R.drawable.am_pool);
        put("uspecial_scenicview",          R.drawable.am_checked);
        put("uspecial_seaview",             R.drawable.am_sea);
        put("bfac_24h_security",            R.drawable.am_security);
        put("bfac_covered_parking",         R.drawable.am_parking);
        put("bfac_fitness",                 R.drawable.am_fitness);
        put("bfac_highrise",                R.drawable.am_checked);
        put("bfac_jacuzzi",                 R.drawable.am_jacuzzi);
        put("bfac_laundry_room",            R.drawable.am_washing);
        put("bfac_lowrise",                 R.drawable.am_checked);
        put("bfac_parking",                 R.drawable.am_parking);
        put("bfac_pool",                    R.drawable.am_pool);
        put("bfac_sauna",                   R.drawable.am_jacuzzi);
        put("bfac_squash_court",            R.drawable.am_tennis);
        put("bfac_tennis_court",            R.drawable.am_tennis);
        put("bfac_security_cctv",           R.drawable.am_security);
    }};


    public AmenitiesListAdapter(final List<Amenity> amenities) {
        data = amenities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.amenities_list_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Amenity amenity = data.get(position);
        int res;
        // Example: "ufix_stove" yields am_oven, while an id not listed, or a null id, falls
        // through to am_checked.
        if(idIconMap.containsKey(amenity.getId())){
            // The containsKey check guards this unboxing: get on an absent key returns null, which
            // would throw on conversion to int.
            res = idIconMap.get(amenity.getId());
        }else{
            res = R.drawable.am_checked;
        }
        holder.picture.setImageResource(res);
        holder.name.setText(amenity.getName());

        // A new click handler replaces the old one each time a recycled row is bound.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The listener field is read at click time, so one set later also applies to rows
                // already bound; with none set, clicks do nothing.
                if(mOnClickListener != null)
                    mOnClickListener.onClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dialog_amenities_icon)
        ImageView picture;
        @BindView(R.id.dialog_amenities_name)
        TextView name;
        @BindView(R.id.dialog_amenities_item)
        LinearLayout layout;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    public void setOnClickListener(OnClickListener listener){
        this.mOnClickListener = listener;
    }

    /**
     * The callback carries no position or amenity, so the receiver cannot tell which row was
     * clicked.
     */
    public interface OnClickListener{
        void onClick();
    }
}
