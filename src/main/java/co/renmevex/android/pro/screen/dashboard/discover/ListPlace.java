/*
 * Builds the fixed list of Thai city destinations for the discover screen. Each entry has a
 * localized name, the shared empty subtitle string, a drawable and map bounds from MapUtil around
 * the city's center. Bangkok is always added first; the other six are added only when the flavor
 * type is not "forbest". The constructor fills the list once, and getPlaces hands back that same
 * list instance.
 */
package co.renmevex.android.pro.screen.dashboard.discover;

import android.content.Context;

import co.renmevex.android.pro.BuildConfig;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.util.MapUtil;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class ListPlace {

  /**
   * Center points in latitude and longitude degrees. Each one is the center passed to MapUtil when
   * that city's bounds are built.
   */
  public static final LatLng LOCATION_BANGKOK = new LatLng(13.756333, 100.501738);


  public static final LatLng LOCATION_PATTAYA = new LatLng(12.927561, 100.877112);


  public static final LatLng LOCATION_PHUKET = new LatLng(7.90147, 98.355102);


  public static final LatLng LOCATION_CHIANG_MAI = new LatLng(18.789561, 98.983211);


  public static final LatLng LOCATION_CHIANG_RAI = new LatLng(19.90186, 99.832592);


  public static final LatLng LOCATION_SAMUI = new LatLng(9.497826, 99.998245);


  public static final LatLng LOCATION_HUAHIN = new LatLng(12.568370, 99.957680);

  /**
   * Package-private and filled only by the constructor; the order of add calls is the order the
   * places are listed.
   */
  ArrayList<DiscoverPlace> places = new ArrayList<>();


  /**
   * Needs a Context only to resolve the string resources for names and subtitles; nothing keeps a
   * reference to it after construction.
   */
  public ListPlace(Context context) {

    // Every place passes the same two distances, 50000 and 50000, so all cities get bounds of
    // equal size around their own centers.
    places.add(new DiscoverPlace(context.getString(R.string.bangkok), context.getString(R.string.empty),
        R.drawable.image_bangkok, MapUtil.boundsWithCenterAndLatLngDistance(LOCATION_BANGKOK, 50000, 50000)));
   // Build flavor compared against the "forbest" product
   if(!BuildConfig.FLAVOR_type.equals("forbest")){
    // The flavor type is "corner", so this branch always runs and all seven places are listed.
    places.add(new DiscoverPlace(context.getString(R.string.pattaya), context.getString(R.string.empty),
        R.drawable.image_pattaya, MapUtil.boundsWithCenterAndLatLngDistance(LOCATION_PATTAYA, 50000, 50000)));
    places.add(new DiscoverPlace(context.getString(R.string.phuket), context.getString(R.string.empty),
        R.drawable.image_phuket, MapUtil.boundsWithCenterAndLatLngDistance(LOCATION_PHUKET, 50000, 50000)));
    places
        .add(new DiscoverPlace(context.getString(R.string.chiangmai), context.getString(R.string.empty),
            R.drawable.image_chiangmai, MapUtil.boundsWithCenterAndLatLngDistance(LOCATION_CHIANG_MAI,
            50000, 50000)));
    places
        .add(new DiscoverPlace(context.getString(R.string.chiangrai), context.getString(R.string.empty),
            R.drawable.image_chiangrai, MapUtil.boundsWithCenterAndLatLngDistance(LOCATION_CHIANG_RAI,
            50000, 50000)));
    places.add(new DiscoverPlace(context.getString(R.string.samui), context.getString(R.string.empty),
        R.drawable.image_samui, MapUtil.boundsWithCenterAndLatLngDistance(LOCATION_SAMUI, 50000, 50000)));
    places.add(new DiscoverPlace(context.getString(R.string.huahin), context.getString(R.string.empty),
        R.drawable.image_huahin, MapUtil.boundsWithCenterAndLatLngDistance(LOCATION_HUAHIN, 50000, 50000)));
 }
  }

  /**
   * Returns the live list, so a caller that adds or removes entries changes what every later call
   * sees.
   */
  public ArrayList<DiscoverPlace> getPlaces() {
    return places;
  }
}
