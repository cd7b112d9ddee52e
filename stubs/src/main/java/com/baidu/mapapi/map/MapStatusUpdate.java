// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * A change of the map's status, made by {@link MapStatusUpdateFactory}.
 */
public final class MapStatusUpdate {

    private final MapStatus status;
    private final float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, float zoom, LatLngBounds bounds) {
        this.status = status;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return new MapStatus(status.target != null ? status.target : current.target,
                    Float.isNaN(status.zoom) ? current.zoom : status.zoom);
        }
        if (bounds != null) {
            return new MapStatus(bounds.getCenter(), current.zoom);
        }
        return new MapStatus(current.target, zoom);
    }
}
