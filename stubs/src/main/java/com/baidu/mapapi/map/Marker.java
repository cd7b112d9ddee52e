// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private LatLng position;
    private final BitmapDescriptor icon;
    private final boolean perspective;
    private float rotate;

    Marker(LatLng position, BitmapDescriptor icon, boolean perspective, int zIndex) {
        super(zIndex);
        this.position = position;
        this.icon = icon;
        this.perspective = perspective;
    }

    /**
     * Only stores the point, unlike the Baidu SDK, which also moves the drawn marker and rejects
     * null with IllegalArgumentException.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isPerspective() {
        return perspective;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public float getRotate() {
        return rotate;
    }
}
