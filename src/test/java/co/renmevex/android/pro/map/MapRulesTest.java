/*
 * Checks map rules without driving the screens: MapUtil's box around a centre and its ordering of
 * positions, FysClusterRenderer's cluster label, and the state kept by FysClusterItem and
 * AppController. Positions come from east(), which steps in thousandths of a degree of longitude
 * from one fixed centre. Properties are parsed from empty JSON objects, so only their counts and
 * positions matter.
 */
package co.renmevex.android.pro.map;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.renmevex.android.pro.app.AppController;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.clustering.FysClusterItem;
import co.renmevex.android.pro.clustering.FysClusterRenderer;
import co.renmevex.android.pro.core.dto.fys.v1.Property;
import co.renmevex.android.pro.util.MapUtil;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.StaticCluster;
import com.squareup.otto.Bus;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the map rests on: the area searched around a position, the order of the info window
 * pages, the cluster label, and the state kept for the markers.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

    /**
     * The fixed centre that every position in these checks is built from.
     */
    private static final LatLng CENTRE = new LatLng(13.7, 100.5);

    @Test
    public void theAreaAroundAPositionIsABoxOfTheGivenMetres() {
        LatLngBounds box = MapUtil.boundsWithCenterAndLatLngDistance(CENTRE, 3000, 2000);
        // The north-south span is measured along the centre's meridian and must be 3000 m, give or
        // take 1 m.
        assertEquals(3000, SphericalUtil.computeDistanceBetween(new LatLng(box.southwest.latitude, CENTRE.longitude),
                new LatLng(box.northeast.latitude, CENTRE.longitude)), 1);
        // The east-west span is measured along the centre's parallel and must be 2000 m, give or
        // take 1 m.
        assertEquals(2000, SphericalUtil.computeDistanceBetween(new LatLng(CENTRE.latitude, box.southwest.longitude),
                new LatLng(CENTRE.latitude, box.northeast.longitude)), 1);
        // The box must be centred on the given position to within 1e-6 degrees on each axis.
        assertEquals(CENTRE.latitude, (box.southwest.latitude + box.northeast.latitude) / 2, 1e-6);
        assertEquals(CENTRE.longitude, (box.southwest.longitude + box.northeast.longitude) / 2, 1e-6);
    }

    @Test
    public void pagesFollowTheShortestNearestNeighbourPathOfAllStarts() {
        // From the first position the nearest-neighbour path doubles back; starting at an end does not.
        List<LatLng> onScreen = Arrays.asList(east(2), east(3), east(0), east(1), east(10));
        // Steps are 2, 3, 0, 1 and 10. Starting at east(2), the best nearest-neighbour path is 2,
        // 1, 0, 3, 10, which covers 1+1+3+7 = 12 steps. Starting at east(0), the path 0, 1, 2, 3,
        // 10 covers only 10 steps, so that order is expected.
        assertEquals(Arrays.asList(east(0), east(1), east(2), east(3), east(10)),
                MapUtil.sortByMinDistanceBest(onScreen, 250));
    }

    @Test
    public void theClusterLabelCountsPropertiesNotPositions() {
        Context context = RuntimeEnvironment.getApplication();
        GoogleMap[] map = new GoogleMap[1];
        // The map comes from a MapView callback and is stored into the array as it is delivered.
        new MapView(context).getMapAsync(googleMap -> map[0] = googleMap);
        // A local subclass lets the test call getClusterSize on a renderer built with a fresh
        // ClusterManager and Bus.
        class Renderer extends FysClusterRenderer {
            Renderer() {
                super(context, map[0], new ClusterManager<FysClusterItem>(context, map[0]), new Bus());
            }

            String label(Cluster<FysClusterItem> cluster) {
                return getClusterSize(cluster);
            }
        }
        StaticCluster<FysClusterItem> cluster = new StaticCluster<>(CENTRE);
        cluster.add(new FysClusterItem(CENTRE, properties(3)));
        cluster.add(new FysClusterItem(east(1), properties(4)));
        // The two items hold 3 and 4 properties. The label is their sum, 7, not the 2 positions.
        assertEquals("7", new Renderer().label(cluster));
    }

    @Test
    public void markersKeepTheirStateAcrossSearches() throws Exception {
        AppController controller = RenmeVexApplication.getAppController();
        // A viewed position stays viewed when a new search rebuilds its marker; others start unviewed.
        new FysClusterItem(CENTRE, properties(1)).setViewed(true);
        // A new item at the same position reads as viewed, so the flag is kept by position outside
        // any one item.
        assertTrue(new FysClusterItem(CENTRE, properties(2)).isViewed());
        assertFalse(new FysClusterItem(east(1), properties(1)).isViewed());
        // The position a property card opened the map on is marked as coming from the list.
        controller.setLatLngFromImageView(east(1));
        // Once the controller records this position, a new item built there reports that it comes
        // from the property list.
        assertTrue(new FysClusterItem(east(1), properties(1)).isFromPropertyList());

        // The searched area outlives the app's process.
        LatLngBounds area = MapUtil.boundsWithCenterAndLatLngDistance(CENTRE, 3000, 3000);
        controller.setCacheBounds(Optional.of(area));
        // The AppController constructor taking an Application is reached through reflection. A
        // fresh instance then has to read back what the first one stored.
        Constructor<AppController> restart = AppController.class.getDeclaredConstructor(Application.class);
        restart.setAccessible(true);
        LatLngBounds restored = restart.newInstance(RuntimeEnvironment.getApplication()).getCacheBounds().get();
        // Corners are compared within 1e-5 degrees rather than exactly.
        assertEquals(area.southwest.latitude, restored.southwest.latitude, 1e-5);
        assertEquals(area.southwest.longitude, restored.southwest.longitude, 1e-5);
        assertEquals(area.northeast.latitude, restored.northeast.latitude, 1e-5);
        assertEquals(area.northeast.longitude, restored.northeast.longitude, 1e-5);
    }

    /** A position the given number of hundred metres or so east of the centre. */
    private static LatLng east(int steps) {
        // 0.001 degree of longitude at latitude 13.7 is about 108 m, so east(10) lies about 1.08
        // km east of the centre.
        return new LatLng(CENTRE.latitude, CENTRE.longitude + steps * 0.001);
    }

    private static List<Property> properties(int count) {
        List<Property> properties = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Parsing "{}" yields a Property with only default field values, enough where only the
            // count matters.
            properties.add(new Gson().fromJson("{}", Property.class));
        }
        return properties;
    }
}
