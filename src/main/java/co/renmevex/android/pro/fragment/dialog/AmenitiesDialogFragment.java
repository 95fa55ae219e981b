/*
 * Shows a list of Amenity objects in a dialog. newInstance wraps each amenity with Parceler and
 * stores the list in the fragment arguments. When the base class builds the dialog,
 * onConfigBuilder inflates the layout, binds the views, unwraps the arguments back into the
 * amenities field and hands that list to a RecyclerView adapter. A click reported by the adapter
 * closes the dialog.
 */
package co.renmevex.android.pro.fragment.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.adapter.AmenitiesListAdapter;
import co.renmevex.android.pro.core.dto.fys.v1.Amenity;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class AmenitiesDialogFragment extends FysDialogFragment implements AmenitiesListAdapter.OnClickListener {

    /**
     * Key for the ArrayList of Parceler-wrapped amenities in the arguments Bundle.
     */
    public static final String EXTRA_AMENITIES_LIST = "co.renmevex.intent.extra.amenities.list";

    @BindView(R.id.amenities_recyclerview)
    ObservableRecyclerView recyclerView;

    private ArrayList<Amenity> amenities;


    /**
     * Each Amenity is wrapped with Parcels.wrap because a Bundle list holds only Parcelable
     * values; the input order is kept, and an empty list gives an empty dialog list.
     */
    public static AmenitiesDialogFragment newInstance(List<Amenity> amenities) {
        ArrayList<Parcelable> parcelableList = new ArrayList<>();
        for (Amenity amenity : amenities) {
            Parcelable wrapped = Parcels.wrap(amenity);
            parcelableList.add(wrapped);
        }

        AmenitiesDialogFragment f = new AmenitiesDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_AMENITIES_LIST, parcelableList);
        f.setArguments(bundle);

        return f;
    }

    @Override
    protected void onConfigBuilder(Optional<Bundle> savedInstanceState, AlertDialog.Builder builder, LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.dialog_fragment_amenities, null);
        // Binding must happen before updateUI, which reads the bound recyclerView.
        ButterKnife.bind(this, view);
        builder.setView(view);

        // Reads back the list that newInstance wrote, so the fragment should be created through
        // newInstance.
        ArrayList<Parcelable> parcelableList = getArguments().getParcelableArrayList(EXTRA_AMENITIES_LIST);
        amenities = new ArrayList<>();
        for (Parcelable parcelable : parcelableList) {
            Amenity amenity = Parcels.unwrap(parcelable);
            amenities.add(amenity);
        }

        updateUI();
    }

    private void updateUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        final AmenitiesListAdapter adapter = new AmenitiesListAdapter(amenities);
        adapter.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The adapter callback carries no item, so the dialog closes whichever amenity was clicked.
     */
    @Override
    public void onClick() {
        dismiss();
    }
}
