// Stand-in for Google Play services maps (not served here): camera moves to a point, a zoom level, or a box fitted into the view.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition from, int width, int height) {
                return new CameraPosition(latLng, from.zoom, from.tilt, from.bearing);
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition from, int width, int height) {
                return new CameraPosition(latLng, zoom, from.tilt, from.bearing);
            }
        });
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return zoomBy(zoom, false);
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1, true);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1, true);
    }

    private static CameraUpdate zoomBy(final float zoom, final boolean relative) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition from, int width, int height) {
                return new CameraPosition(from.target, relative ? from.zoom + zoom : zoom, from.tilt, from.bearing);
            }
        });
    }

    /**
     * Centres the box and takes the largest zoom at which it fits inside the view less padding on
     * every side.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition from, int width, int height) {
                double size = Projection.TILE_SIZE;
                double west = Projection.x(bounds.southwest.longitude, size);
                double east = Projection.x(bounds.northeast.longitude, size);
                if (east < west) {
                    east += size;
                }
                double north = Projection.y(bounds.northeast.latitude, size);
                double south = Projection.y(bounds.southwest.latitude, size);
                double scale = Math.min(Math.max(1, width - 2 * padding) / Math.max(east - west, 1e-9),
                        Math.max(1, height - 2 * padding) / Math.max(south - north, 1e-9));
                LatLng center = new LatLng(Projection.latitude((north + south) / 2, size),
                        Projection.longitude((west + east) / 2, size));
                // Keeps the current tilt and bearing, whereas the library's bounds update gives a
                // bearing and tilt of 0.
                return new CameraPosition(center, (float) (Math.log(scale) / Math.log(2)), from.tilt, from.bearing);
            }
        });
    }
}
