/*
 * Supplies the discover screen's data and actions. It loads the preset places and hands them to
 * the view. It geocodes the last GPS fix off the main thread and shows the resulting address in
 * the search field. It turns a search request into criteria and map bounds stored on the app
 * controller, then posts events on the bus. The fix coordinates and the bounds built around them
 * stay in fields between a map tap and a later search, which falls back to them when the text
 * matches no preset place.
 */
package co.renmevex.android.pro.screen.dashboard.discover;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.core.dto.fys.v1.SearchCriteriaQuery;
import co.renmevex.android.pro.event.NavigationDrawerSelectionEvent;
import co.renmevex.android.pro.event.SearchPropertyAddressEvent;
import co.renmevex.android.pro.screen.dashboard.property.PropertyListFragment;
import co.renmevex.android.pro.util.MapUtil;
import co.renmevex.android.pro.util.PropertyConstants;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.common.base.Optional;
import com.squareup.otto.Bus;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DiscoverPresenter {
    /**
     * The screen implements these; setSearchEditText and showMessageRequestAddressError are called
     * from the lookup's observer on the main thread.
     */
    interface ViewDiscover {
        void setSearchEditText(String address);

        void updateViewPager(List<DiscoverPlace> places);

        void showMessageRequestAddressError();
    }

    /**
     * Replaced by setListDiscoverPlace; onClickSearch matches the search text against these
     * titles.
     */
    private List<DiscoverPlace> places = new ArrayList<>();
    private ViewDiscover listener;
    private Context context;
    /**
     * Coordinates of the last GPS fix. They stay 0.0 until a fix is found and keep their earlier
     * value whenever no fix is returned.
     */
    private double latitude;
    private double longitude;
    /**
     * Rebuilt in the lookup's success handler around the fix coordinates; onClickSearch stores it
     * as the cache bounds when the text matches no place.
     */
    private LatLngBounds latLngBounds;
    /**
     * Handle to the latest address lookup, kept so it can be disposed of.
     */
    private Disposable disposable;

    public DiscoverPresenter(Context context, ViewDiscover listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setListDiscoverPlace() {
        ListPlace listPlace = new ListPlace(context);
        places = listPlace.getPlaces();
        listener.updateViewPager(places);
    }

    public void onClickIconMap() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is asked; a null result leaves the previous coordinates in place
        // for the lookup below.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        // A lookup still pending from an earlier tap is disposed of; only the latest one answers.
        unSubscribeMainThread();
        // The geocoder runs on the computation scheduler and the result is handled on the main
        // thread, where the view may be updated.
        disposable = getAddressObservable()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Address>>() {
                    @Override
                    public void accept(@NonNull List<Address> addresses) throws Exception {
                        // An empty match list gives no address, so the field is left as it is,
                        // while the bounds are still rebuilt.
                        Address address = addresses.isEmpty() ? null : addresses.get(0);
                        // The box is centred on the coordinates read before subscribing, and the
                        // same 3000.0f is passed for both distances.
                        latLngBounds = MapUtil.boundsWithCenterAndLatLngDistance(new LatLng(latitude, longitude), 3000.0f, 3000.0f);
                        if (address != null) {
                            String addressLine = address.getAddressLine(0);
                            // The first address line is saved as the app's current location and
                            // also shown in the search field.
                            RenmeVexApplication.getAppController().getCurrentLocation().set(addressLine);
                            listener.setSearchEditText(addressLine);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        listener.showMessageRequestAddressError();
                    }
                });
    }

    private Single<List<Address>> getAddressObservable() {
        // Nothing is queried until subscribe, and each subscription does a fresh lookup using the
        // latitude and longitude fields as they are at that moment.
        return Single.create(new SingleOnSubscribe<List<Address>>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<List<Address>> emitter) throws Exception {
                Geocoder geoCoder = new Geocoder(context);
                List<Address> matches = Collections.emptyList();
                try {
                    // At most one match is requested, matching the single address used by the
                    // consumer.
                    matches = geoCoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    // An IOException from the geocoder is routed to the error consumer, which
                    // shows the no-connection message.
                    emitter.onError(e);
                }
                emitter.onSuccess(matches);
            }
        });
    }

    /**
     * Does nothing before the first lookup; disposing of a lookup that has already finished has no
     * further effect.
     */
    public void unSubscribeMainThread() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Builds criteria from the toggles and picks the map bounds. A text exactly equal to a place
     * title uses that place's bounds and title; any other text uses the stored fix coordinates and
     * bounds. It then marks bounds as present, turns on the default map, and posts the search
     * event followed by the navigation event to the property list.
     */
    public void onClickSearch(Bus bus, String textSearch, boolean rent, boolean sell, boolean commercial, boolean residential) {
        final int minRentPrice = PropertyConstants.INDEX_TO_RENT_PRICE.get(0).intValue();
        final int maxRentPrice = PropertyConstants.INDEX_TO_RENT_PRICE.get(9).intValue();
        final int defaultSort = context.getResources().getInteger(R.integer.default_sorting_order);
        int minRooms = 0;
        int minBaths = 0;
        double minArea = 0d;
        boolean checkSearch = false;
        // These defaults cover no selection: with neither rent nor sell checked, the rent price
        // range and type 2 are kept, and with neither kind checked the residential types are used.
        List<Integer> types = Arrays.asList(PropertyConstants.ANY_RESIDENTIAL);
        int minPrice = minRentPrice;
        int maxPrice = maxRentPrice;
        int type = 2;
        // Rent is tested first. Rent takes rent price indexes 0 and 9 with type 2; sell alone
        // takes sale price indexes 0 and 14 with type 1.
        if (rent) {
            minPrice = PropertyConstants.INDEX_TO_RENT_PRICE.get(0);
            maxPrice = PropertyConstants.INDEX_TO_RENT_PRICE.get(9);
            type = 2;
        } else if (sell) {
            minPrice = PropertyConstants.INDEX_TO_SALE_PRICE.get(0);
            maxPrice = PropertyConstants.INDEX_TO_SALE_PRICE.get(14);
            type = 1;
        }
        // Commercial is tested before residential in the same way.
        if (commercial) {
            types = Arrays.asList(PropertyConstants.ANY_COMMERCIAL);
        } else if (residential) {
            types = Arrays.asList(PropertyConstants.ANY_RESIDENTIAL);
        }
        SearchCriteriaQuery searchCriteriaQuery = new SearchCriteriaQuery(minPrice, maxPrice, minRooms, type, types, defaultSort, minArea, minBaths);
        for (DiscoverPlace place : places) {
            // The match is exact and case-sensitive; the first equal title wins and the loop stops
            // there.
            if (textSearch.equals(place.getTitle())) {
                RenmeVexApplication.getAppController().setCacheBounds(Optional.of(place.getBounds()));
                RenmeVexApplication.getAppController().getCurrentLocation().set(place.getTitle());
                checkSearch = true;
                break;
            }
        }

        if (!checkSearch) {
            // The coordinates are stored as strings, so a screen that never got a fix stores "0.0"
            // for each.
            RenmeVexApplication.getAppController().getLatitudeCurrentLocation().set(String.valueOf(latitude));
            RenmeVexApplication.getAppController().getLongitudeCurrentLocation().set(String.valueOf(longitude));
            RenmeVexApplication.getAppController().setCacheBounds(Optional.of(latLngBounds));

        }
        RenmeVexApplication.getAppController().setHasBounds(true);
        RenmeVexApplication.getAppController().getDefaultMap().set(true);
        // The search event is posted before the navigation event, so the criteria go out before
        // the switch to the property list is requested.
        bus.post(new SearchPropertyAddressEvent(searchCriteriaQuery));
        bus.post(new NavigationDrawerSelectionEvent(PropertyListFragment.TAG));
    }
}
