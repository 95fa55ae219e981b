package co.renmevex.android.pro.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {

    private MapUtil() {
    }

    /**
     * A box centred on center, latDistance metres high and lngDistance metres wide.
     */
    public static LatLngBounds boundsWithCenterAndLatLngDistance(LatLng center, float latDistance, float lngDistance) {
        LatLng north = SphericalUtil.computeOffset(center, latDistance / 2, 0);
        LatLng east = SphericalUtil.computeOffset(center, lngDistance / 2, 90);
        LatLng south = SphericalUtil.computeOffset(center, latDistance / 2, 180);
        LatLng west = SphericalUtil.computeOffset(center, lngDistance / 2, 270);
        return new LatLngBounds(new LatLng(south.latitude, west.longitude), new LatLng(north.latitude, east.longitude));
    }

    /**
     * Orders the positions as a short path: from a start position, always on to the nearest one not
     * yet visited. Each position is tried as the start while time is left, and the shortest path is
     * kept. The first start is always finished; no further one begins after maxMillis.
     */
    public static List<LatLng> sortByMinDistanceBest(List<LatLng> positions, long maxMillis) {
        final long end = System.nanoTime() + maxMillis * 1000000L;
        List<LatLng> best = new ArrayList<>(positions);
        double bestLength = Double.MAX_VALUE;
        for (int start = 0; start < positions.size(); start++) {
            if (start > 0 && System.nanoTime() - end >= 0) {
                break;
            }
            List<LatLng> path = sortByMinDistance(positions, start);
            double length = SphericalUtil.computeLength(path);
            if (length < bestLength) {
                best = path;
                bestLength = length;
            }
        }
        return best;
    }

    private static List<LatLng> sortByMinDistance(List<LatLng> positions, int start) {
        List<LatLng> left = new ArrayList<>(positions);
        List<LatLng> path = new ArrayList<>(positions.size());
        LatLng current = left.remove(start);
        path.add(current);
        while (!left.isEmpty()) {
            int nearest = 0;
            double nearestDistance = Double.MAX_VALUE;
            for (int i = 0; i < left.size(); i++) {
                double distance = SphericalUtil.computeDistanceBetween(current, left.get(i));
                if (distance < nearestDistance) {
                    nearest = i;
                    nearestDistance = distance;
                }
            }
            current = left.remove(nearest);
            path.add(current);
        }
        return path;
    }
}
