/*
 * Wraps one private SharedPreferences file in typed preference objects and stores the last map
 * viewport there as four floats, which it restores when built. The remaining state is plain fields
 * behind getters and setters, shared by every holder of the same instance: cluster items and
 * viewed flags keyed by LatLng, a coordinate chosen from the property list, and several load,
 * filter and orientation flags. Writes through the returned preference objects persist, while the
 * plain fields reset with a new instance.
 */
package co.renmevex.android.pro.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import co.renmevex.android.pro.clustering.FysClusterItem;
import co.renmevex.android.pro.data.perfs.BooleanPreference;
import co.renmevex.android.pro.data.perfs.IntegerPreference;
import co.renmevex.android.pro.data.perfs.StringPreference;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.common.base.Optional;

import java.util.HashMap;

/**
 * Holds preferences persisted in the "renmevex" shared preferences file. It also holds map
 * and listing state that lives only in memory, for as long as this instance exists.
 */
public class AppController {
    private static final String FYS_SHARED_PREFERENCES = "renmevex";
    private static final String PREFERENCE_INITIAL_SEARCH_CRITERIA = "PREFERENCE_INITIAL_SEARCH_CRITERIA";
    private static final String PREFERENCE_RENT_OR_SALE = "PREFERENCE_RENT_OR_SALE";
    private static final String PREFERENCE_CURRENT_LOCATION = "PREFERENCE_CURRENT_LOCATION";
    private static final String PREFERENCE_LATITUDE_CURRENT_LOCATION = "PREFERENCE_LATITUDE_CURRENT_LOCATION";
    private static final String PREFERENCE_LONGITUDE_CURRENT_LOCATION = "PREFERENCE_LONGITUDE_CURRENT_LOCATION";
    private static final String PREFERENCE_DEFAULT_MAP = "PREFERENCE_DEFAULT_MAP";
    /**
     * These four keys hold the southwest and northeast corners of the cached bounds; a restore
     * needs all four.
     */
    private static final String PREFERENCE_SW_LAT = "sw_lat";
    private static final String PREFERENCE_SW_LNG = "sw_lng";
    private static final String PREFERENCE_NE_LAT = "ne_lat";
    private static final String PREFERENCE_NE_LNG = "ne_lng";

    private final BooleanPreference initialSearch;
    private final IntegerPreference rentOrSale;
    private final StringPreference currentLocation;
    private final StringPreference latitudeCurrentLocation;
    private final StringPreference longitudeCurrentLocation;
    private final BooleanPreference defaultMap;
    private LatLng latLngFromPropertyList;
    /**
     * Keys are compared with LatLng equality on exact coordinates, so a lookup must use the same
     * values that were stored.
     */
    private HashMap<LatLng, FysClusterItem> hashMapItems = new HashMap<LatLng, FysClusterItem>();
    /**
     * Stays absent until bounds are restored from preferences or passed to setCacheBounds.
     */
    private Optional<LatLngBounds> cacheBounds = Optional.absent();
    private boolean hasBounds = false;
    private HashMap<LatLng, Boolean> hashMapMarkerViewed = new HashMap<LatLng, Boolean>();
    private boolean shouldLoad = true;
    private boolean isMainFilterUpdated = false;
    private boolean isOrientationChange = false;
    private boolean isLoadLatLng = false;
    private SharedPreferences sharedPreferences;
    private boolean propertyListingFiltered = false;

    AppController(Application app) {
        sharedPreferences = app.getSharedPreferences(FYS_SHARED_PREFERENCES,
                Context.MODE_PRIVATE);

        // The 0 defaults never take effect because all four keys are checked first. Values come
        // back as floats, so a restored corner keeps only about seven significant digits of the
        // double that was saved.
        if (sharedPreferences.contains(PREFERENCE_SW_LAT) && sharedPreferences.contains(PREFERENCE_SW_LNG) && sharedPreferences.contains(PREFERENCE_NE_LAT) && sharedPreferences.contains(PREFERENCE_NE_LNG))
            this.cacheBounds = Optional.of(new LatLngBounds(new LatLng(sharedPreferences.getFloat(PREFERENCE_SW_LAT, 0), sharedPreferences.getFloat(PREFERENCE_SW_LNG, 0)), new LatLng(sharedPreferences.getFloat(PREFERENCE_NE_LAT, 0), sharedPreferences.getFloat(PREFERENCE_NE_LNG, 0))));

        this.initialSearch = new BooleanPreference(sharedPreferences,
                PREFERENCE_INITIAL_SEARCH_CRITERIA, true);

        // Defaults to 2 when nothing has been stored yet.
        this.rentOrSale = new IntegerPreference(sharedPreferences,
                PREFERENCE_RENT_OR_SALE, 2);

        // An empty string is the default for all three location strings.
        this.currentLocation = new StringPreference(sharedPreferences,
                PREFERENCE_CURRENT_LOCATION, "");

        this.latitudeCurrentLocation = new StringPreference(sharedPreferences,
                PREFERENCE_LATITUDE_CURRENT_LOCATION, "");

        this.longitudeCurrentLocation = new StringPreference(sharedPreferences,
                PREFERENCE_LONGITUDE_CURRENT_LOCATION, "");

        this.defaultMap = new BooleanPreference(sharedPreferences,
                PREFERENCE_DEFAULT_MAP, true);

    }

    public HashMap<LatLng, FysClusterItem> getHashMapItems() {
        return hashMapItems;
    }

    public void setHashMapItems(HashMap<LatLng, FysClusterItem> hashMapItems) {
        this.hashMapItems = hashMapItems;
    }

    public Optional<LatLngBounds> getCacheBounds() {
        return cacheBounds;
    }

    /**
     * Precondition: cacheBounds must be present. get() on an absent Optional throws
     * IllegalStateException before anything is written. Only one set of bounds is kept; each call
     * overwrites the previous one.
     */
    public void setCacheBounds(Optional<LatLngBounds> cacheBounds) {
        // The field is replaced before get() runs. An absent argument therefore clears the
        // in-memory bounds while the stored floats keep the old corners.
        this.cacheBounds = cacheBounds;

        //save only one bounds
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Casting to float loses precision. A later restore yields a LatLngBounds close to, but
        // not always equal to, this one.
        editor.putFloat(PREFERENCE_SW_LAT, (float) cacheBounds.get().southwest.latitude);
        editor.putFloat(PREFERENCE_SW_LNG, (float) cacheBounds.get().southwest.longitude);
        editor.putFloat(PREFERENCE_NE_LAT, (float) cacheBounds.get().northeast.latitude);
        editor.putFloat(PREFERENCE_NE_LNG, (float) cacheBounds.get().northeast.longitude);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // All four corners go in one edit, so they are saved together.
        editor.apply();
    }

    public void setLatLngFromImageView(LatLng latLng) {
        this.latLngFromPropertyList = latLng;
    }

    public boolean isLatLngFromImageView(LatLng latLng) {
        // Returns false while no coordinate has been set. Otherwise both doubles must match
        // exactly: stored (1.5, 2.5) matches a query of (1.5, 2.5), but (1.5, 2.5000001) does not.
        // A null argument throws once a coordinate is stored.
        return (this.latLngFromPropertyList == null) ? false : latLng.latitude == this.latLngFromPropertyList.latitude && latLng.longitude == this.latLngFromPropertyList.longitude;
    }

    public void setIsPropertyListingFiltered(boolean isFiltered) {
        this.propertyListingFiltered = isFiltered;
    }

    public boolean isPropertyListingFiltered() {
        return this.propertyListingFiltered;
    }

    public boolean hasBounds() {
        return hasBounds;
    }

    public void setHasBounds(boolean hasBounds) {
        this.hasBounds = hasBounds;
    }

    public HashMap<LatLng, Boolean> getHashMapMarkerViewed() {
        return hashMapMarkerViewed;
    }

    public void setHashMapMarkerViewed(HashMap<LatLng, Boolean> hashMapMarkerViewed) {
        this.hashMapMarkerViewed = hashMapMarkerViewed;
    }

    public boolean shouldLoad() {
        return shouldLoad;
    }

    public void setShouldLoad(boolean shouldLoad) {
        this.shouldLoad = shouldLoad;
    }

    public boolean isMainFilterUpdated() {
        return isMainFilterUpdated;
    }

    public void setIsMainFilterUpdated(boolean isMainFilterUpdated) {
        this.isMainFilterUpdated = isMainFilterUpdated;
    }

    public boolean isOrientationChange() {
        return isOrientationChange;
    }

    public void setIsOrientationChange(boolean isOrientationChange) {
        this.isOrientationChange = isOrientationChange;
    }

    public boolean isSetToLoadLatLng() {
        return isLoadLatLng;
    }

    public void setToLoadLatLng(boolean setToLoad) {
        this.isLoadLatLng = setToLoad;
    }

    /**
     * Returns the shared preference object itself, so reads and writes through it go straight to
     * the "renmevex" file.
     */
    public BooleanPreference getInitialSearchCriteria() {
        return this.initialSearch;
    }

    public IntegerPreference getRentOrSale() {
        return this.rentOrSale;
    }

    public StringPreference getCurrentLocation() {
        return this.currentLocation;
    }

    public BooleanPreference getDefaultMap() {
        return this.defaultMap;
    }

    public StringPreference getLatitudeCurrentLocation() {
        return this.latitudeCurrentLocation;
    }

    public StringPreference getLongitudeCurrentLocation() {
        return this.longitudeCurrentLocation;
    }
}
