package co.renmevex.android.pro.clustering;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Looper;

import co.renmevex.android.pro.event.ClusterMarkerClickEvent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.squareup.otto.Bus;

import java.util.Collections;
import java.util.Set;

/**
 * The library's renderer with three additions: a click on any marker it draws is posted on the
 * bus as a ClusterMarkerClickEvent, the cluster label comes from getClusterSize, and
 * onTaskFinished runs once every cluster of a clustering pass has its marker on the map.
 */
public class MyClusterRenderer<T extends ClusterItem> extends DefaultClusterRenderer<T> {

    /**
     * The library draws the markers of a pass on its own threads and tells no one when it is
     * done, so the markers are looked up at this interval until all of them exist.
     */
    private static final long RENDER_CHECK_INTERVAL = 50;
    private static final int RENDER_CHECK_MAX = 100;

    private final ClusterManager<T> clusterManager;
    private final Bus bus;
    private final IconGenerator iconGenerator;
    private final ShapeDrawable clusterBackground = new ShapeDrawable(new OvalShape());
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Set<? extends Cluster<T>> pendingClusters = Collections.emptySet();
    private int renderChecks;

    private final Runnable renderCheck = new Runnable() {
        @Override
        public void run() {
            if (isRendered(pendingClusters)) {
                onTaskFinished();
            } else if (++renderChecks < RENDER_CHECK_MAX) {
                handler.postDelayed(this, RENDER_CHECK_INTERVAL);
            }
        }
    };

    public MyClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager, Bus bus) {
        super(context, map, clusterManager);
        this.clusterManager = clusterManager;
        this.bus = bus;
        iconGenerator = new IconGenerator(context);
        // The blue style gives the light text; the coloured circle then replaces its bubble.
        iconGenerator.setStyle(IconGenerator.STYLE_BLUE);
        iconGenerator.setBackground(clusterBackground);
    }

    @Override
    public void onAdd() {
        super.onAdd();
        final GoogleMap.OnMarkerClickListener postClick = new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                bus.post(new ClusterMarkerClickEvent(marker));
                return true;
            }
        };
        clusterManager.getMarkerCollection().setOnMarkerClickListener(postClick);
        clusterManager.getClusterMarkerCollection().setOnMarkerClickListener(postClick);
    }

    @Override
    public void onRemove() {
        handler.removeCallbacks(renderCheck);
        super.onRemove();
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        clusterBackground.getPaint().setColor(getColor(cluster.getSize()));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(getClusterSize(cluster))));
    }

    /**
     * The label drawn on a cluster marker; by default the library's bucketed item count.
     */
    protected String getClusterSize(Cluster<T> cluster) {
        return getClusterText(getBucket(cluster));
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        super.onClustersChanged(clusters);
        // A newer pass replaces the one still being waited for.
        handler.removeCallbacks(renderCheck);
        pendingClusters = clusters;
        renderChecks = 0;
        handler.post(renderCheck);
    }

    /**
     * Called on the main thread once the markers of the last clustering pass are on the map.
     */
    protected void onTaskFinished() {
    }

    private boolean isRendered(Set<? extends Cluster<T>> clusters) {
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                if (getMarker(cluster) == null) {
                    return false;
                }
            } else {
                for (T item : cluster.getItems()) {
                    if (getMarker(item) == null) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
