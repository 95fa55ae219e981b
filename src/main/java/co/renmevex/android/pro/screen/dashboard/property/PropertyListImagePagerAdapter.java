/*
 * Pages through one property's pictures inside a list card, with an extra map page at index 0 when
 * coordinates are given, which shifts every picture index by one. Picture pages load the full
 * image with Glide using the thumbnail as a preview and a random gray-blue color as placeholder,
 * and a tap on them is forwarded to the card. The adapter is also its own page-change listener:
 * selecting page 0 starts the MapView's lifecycle, or, if that page's view is not yet inflated,
 * sets loadMap so instantiateItem starts it on inflation. mapCreated records that onCreate and
 * onResume ran, so destroyItem only pauses and destroys a started map. Tapping the map or its
 * marker opens the home screen's map fragment at these coordinates.
 */
package co.renmevex.android.pro.screen.dashboard.property;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.fragment.MapPropertiesFragment;
import co.renmevex.android.pro.intent.HomeIntent;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class PropertyListImagePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private static final String TAG = PropertyListImagePagerAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater layoutInflater;
    private List<String> pictureUrls;
    private List<String> pictureThumbs;
    /**
     * Outside callback told the property id and position on each page selection.
     */
    private OnPageChangeListener pageListener;
    /**
     * Card row holding this pager; picture taps are forwarded to its cardView.
     */
    private PropertyListAdapter.ViewHolder viewHolder;
    /**
     * Null means no map page; non-null makes page 0 the map and shifts picture indexes by one.
     */
    private LatLng coords;
    /**
     * True between starting the MapView (onCreate, onResume) and tearing it down in destroyItem,
     * which stops it from being started twice or destroyed without being started.
     */
    private boolean mapCreated = false;
    /**
     * Set when page 0 is selected before its view exists; instantiateItem consumes it and starts
     * the map.
     */
    private boolean loadMap = false;
    private String propertyId;
    private String title;
    private String projectId;
    private Random random = new Random();
    /**
     * Most recently inflated map page view, or null before the first one.
     */
    private MapView mapView;

    /**
     * Color resources picked at random as image placeholders.
     */
    List<Integer> listColors = new ArrayList<>(Arrays.asList(R.color.fys_gray_blue_1, R.color.fys_gray_blue_2, R.color.fys_gray_blue_3, R.color.fys_gray_blue_4));


    public PropertyListImagePagerAdapter(Context context, List<String> pictureUrls, List<String> pictureThumbs, LatLng coords, String propertyId, String title, String projectId, PropertyListAdapter.ViewHolder holder) {
        this.context = context;
        this.pictureUrls = pictureUrls;
        this.pictureThumbs = pictureThumbs;
        this.coords = coords;
        this.propertyId = propertyId;
        this.title = title;
        this.projectId = projectId;
        this.viewHolder = holder;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setPageListener(OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    @Override
    public int getCount() {
        // With three pictures and coordinates the count is 4: the map at 0 and pictures at 1 to 3.
        if (coords == null) {
            return pictureUrls.size();
        }

        return pictureUrls.size() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == o;
    }

    /**
     * Only reached from map listeners, which exist only when coords is non-null. The coordinates
     * go both into the intent and the application controller before the activity starts.
     */
    private void mapClick() {
        double lat = coords.latitude;
        double lng = coords.longitude;
        HomeIntent homeIntent = new HomeIntent(context, MapPropertiesFragment.TAG, lat, lng);
        RenmeVexApplication.getAppController().setLatLngFromImageView(new LatLng(lat, lng));
        // here we come when we click on map:

        context.startActivity(homeIntent);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView;
        // Page 0 is the map only when coordinates exist; otherwise page 0 is the first picture.
        if (position == 0 && coords != null) {
            // you have a map
            itemView = layoutInflater.inflate(R.layout.property_list_pager_item_map, container, false);
            mapView = (MapView) itemView.findViewById(R.id.mapView);
            // Without a pending request the map stays unstarted here and is started later by
            // onPageSelected.
            if (loadMap) {
                loadMap = false;
                // No saved state is passed, so the map always starts fresh.
                mapView.onCreate(null);
                mapView.onResume();
                mapCreated = true;
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        googleMap.getUiSettings().setMapToolbarEnabled(false);
                        googleMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher_clean))
                                .position(coords));
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coords, 15));
                        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker) {
                                marker.showInfoWindow();
                                mapClick();
                                // Returning false lets the map's default marker handling run as
                                // well.
                                return false;
                            }
                        });
                        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                            @Override
                            public void onMapClick(LatLng latLng) {
                                mapClick();
                            }
                        });
                    }
                });
            }
        } else {
            itemView = layoutInflater.inflate(R.layout.property_list_pager_item, container, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            // Position 3 with coordinates loads picture 2. pictureThumbs is indexed the same way,
            // so it needs an entry for every picture URL.
            Glide
                    .with(context)
                    .load(pictureUrls.get(coords == null ? position : position - 1))
                    .thumbnail(
                            Glide
                                    .with(context)
                                    .load(pictureThumbs.get(coords != null ? position - 1 : position))
                                    .centerCrop()
                                    .dontAnimate()
                                    .placeholder(listColors.get(random.nextInt(listColors.size()))))
                    .dontAnimate()
                    .placeholder(listColors.get(random.nextInt(listColors.size())))
                    .error(R.drawable.no_photo)
                    .centerCrop()
                    .into(imageView);

            FrameLayout frameLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout);
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes a tap on a picture act like a tap on the card it sits in.
                    viewHolder.cardView.performClick();
                }
            });
        }

        // The pager requires the adapter to add the page to the container itself.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only a map that was started is paused and destroyed; an inflated but never-started map
        // view is just removed.
        if (position == 0 && coords != null && mapView != null) {
            if (mapCreated) {
                mapView.onPause();
                mapView.onDestroy();
                mapCreated = false;
            }
        }
        container.removeView((View) object);
    }

    public interface OnPageChangeListener {
        public void OnPageChange(String propertyId, int position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The listener is told before any map work, and for every page, not just the map.
        if (pageListener != null) {
            pageListener.OnPageChange(propertyId, position);
        }

        // Selecting the map page starts it at most once while mapCreated is true.
        if (position == 0 && coords != null && !mapCreated) {
            if (mapView == null) {
                // map is not in memory
                loadMap = true;
            } else {
                mapView.onCreate(null);
                mapView.onResume();
                mapCreated = true;
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(final GoogleMap googleMap) {
                        // Same setup as in instantiateItem: zoom level 15 on the coordinates,
                        // toolbar off, one marker, and taps open the map screen.
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coords, 15));
                        googleMap.getUiSettings().setMapToolbarEnabled(false);
                        googleMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher_clean))
                                .position(coords));
                        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker) {
                                marker.showInfoWindow();
                                mapClick();
                                return false;
                            }
                        });
                        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                            @Override
                            public void onMapClick(LatLng latLng) {
                                mapClick();
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setPictureUrls(List<String> pictureUrls, List<String> pictureThumbs) {
        this.pictureUrls = pictureUrls;
        this.pictureThumbs = pictureThumbs;
        // The page count is recomputed from the new lists, with the map page still added when
        // coordinates exist.
        notifyDataSetChanged();
    }

    public String getThumbUrl() {
        // Returns null for an empty thumbnail list, not an exception.
        return !pictureThumbs.isEmpty() ? pictureThumbs.get(0) : null;
    }

    public boolean hasMap() {
        return coords != null;
    }

    public void setLoadMap(boolean loadMap) {
        // Lets a caller ask for the map to start as soon as page 0 is next inflated.
        this.loadMap = loadMap;
    }
}
