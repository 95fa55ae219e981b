// Stand-in for Google Play services maps (not served here): a Web Mercator projection (a world of 256 * 2^zoom pixels) of the camera's view, fixed when the map hands it out.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    static final double TILE_SIZE = 256;

    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    /**
     * The camera's tilt and bearing are ignored, so the view is always a north-up rectangle; the
     * library's projection takes both into account.
     */
    Projection(CameraPosition camera, int width, int height) {
        this.worldSize = TILE_SIZE * Math.pow(2, camera.zoom);
        this.centerX = x(camera.target.longitude, worldSize);
        this.centerY = y(camera.target.latitude, worldSize);
        this.width = width;
        this.height = height;
    }

    /**
     * A point east or west of the centre is placed on the nearest copy of the world.
     */
    public Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude, worldSize) - centerX;
        dx -= worldSize * Math.round(dx / worldSize);
        double dy = y(location.latitude, worldSize) - centerY;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = centerX + point.x - width / 2.0;
        double y = Math.max(0, Math.min(worldSize, centerY + point.y - height / 2.0));
        return new LatLng(latitude(y, worldSize), longitude(x, worldSize));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        // A view wider than the world sees every longitude.
        double west = width >= worldSize ? -180 : farLeft.longitude;
        double east = width >= worldSize ? 180 - 1e-9 : farRight.longitude;
        LatLngBounds bounds = new LatLngBounds(new LatLng(nearLeft.latitude, west), new LatLng(farLeft.latitude, east));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    static double x(double longitude, double worldSize) {
        return (longitude + 180) / 360 * worldSize;
    }

    static double y(double latitude, double worldSize) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    static double longitude(double x, double worldSize) {
        return x / worldSize * 360 - 180;
    }

    static double latitude(double y, double worldSize) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
    }
}
