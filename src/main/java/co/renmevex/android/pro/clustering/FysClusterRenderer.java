/*
 * Renders FysClusterItem markers and cluster labels on a Google map, drawing each marker's icon
 * from a view built for the current contract type. Each onClustersChanged call records every item
 * of every cluster. onTaskFinished then goes back over those recorded items and, for each one that
 * has a marker, posts work to the main thread. That work redraws the icon, or removes the marker
 * once setIsDestroyed(true) has been called. The contract set through setContract is read when
 * those icons are drawn, so changing it affects the next render or redraw.
 */
package co.renmevex.android.pro.clustering;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import co.renmevex.android.pro.util.Logger;
import co.renmevex.android.pro.util.ViewHelper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.base.Optional;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Set;

public class FysClusterRenderer extends MyClusterRenderer<FysClusterItem> {

    private Context context;
    /**
     * Holds the items from the latest onClustersChanged call and is replaced on each call.
     */
    private Optional<ArrayList<FysClusterItem>> changedClusters;
    private static final int SALE = 1;
    private static final int RENT = 2;
    
    /**
     * The icon drawing reads this value, so a call to setContract takes effect on icons drawn
     * after it.
     */
    private int contract = RENT;  // initiate all cluster as RENT cluster
    
    private boolean isDestroyed = false;

    public FysClusterRenderer(Context context, GoogleMap map, ClusterManager<FysClusterItem> clusterManager, Bus eventBus) {
        super(context, map, clusterManager, eventBus);
        this.context = context;
    }
    
    public void setContract(int contract) {
    	this.contract = contract;
    }

    @Override 
    protected void onBeforeClusterItemRendered(FysClusterItem item, MarkerOptions markerOptions) {
        // Draw a single clusterItem.
    	BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(ViewHelper.createDrawableFromView(context, item,contract));
		markerOptions.icon(icon);
    }
    
    /**
     * A cluster's label counts properties, not markers: two items holding 3 and 2 properties give
     * "5".
     */
    @Override 
    protected String getClusterSize(Cluster<FysClusterItem> cluster) {
    	// calculate cluster size
    	int size = 0;
        ArrayList<FysClusterItem> markersList = new ArrayList<FysClusterItem>(cluster.getItems());
        for (FysClusterItem t : markersList) {
        	// for the cluster item which is actually a project (a group of properties)
	    	size +=t.getPropertyList().size();
        }
    	
        return String.valueOf(size);
    }
    
    @Override
    public void onClustersChanged(Set<? extends Cluster<FysClusterItem>> clusters) {
        super.onClustersChanged(clusters);
        // Flattens all clusters into one item list so onTaskFinished can look up each item's
        // marker individually.
        ArrayList<FysClusterItem> viewModels = new ArrayList<>();
        for (Cluster<FysClusterItem> cluster : clusters) {
            for (FysClusterItem item : cluster.getItems()) {
                viewModels.add(item);
            }
        }
        changedClusters = Optional.of(viewModels);
    }

    @Override
    protected void onTaskFinished() {
        if (changedClusters.isPresent()) {
            for (final FysClusterItem item : changedClusters.get()) {
                final Marker marker = getMarker(item);
                if (marker != null) {
                	if(isDestroyed) {  // once destroyed, remove markers instead of redrawing them
                		// Removal is posted to the main looper because the Google Maps marker API
                		// must be used on the main thread.
                		final Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override 
                            public void run() {
                            	marker.remove();
                            }
                        });
                	}else {
                		Logger.i("ClusterRender", "icon changed after cluster() call");
                		final Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override 
                            public void run() {
                            	// The icon is rebuilt inside the posted task, so it uses the
                            	// contract value current when the task runs, not when it was
                            	// posted.
                            	BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(ViewHelper.createDrawableFromView(context, item,contract));
	            				if (marker != null && icon != null ) {
		    						// If setting the icon throws, the error message is logged and
		    						// the marker is removed rather than left with a stale icon.
		    						try  {
		    							marker.setIcon(icon);
		    						} 
		    						catch (Exception e) {
		    							Logger.e("ClusterRender", e.getMessage());
		    							marker.remove();
		    						}
	            				}	
                            }
                        });
                	}
                }
            }
        }
    }
    public void setIsDestroyed(boolean destroyed) {
    	this.isDestroyed = destroyed;
    }
}
