// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.map;

/**
 * Something added to the map with {@link BaiduMap#addOverlay(OverlayOptions)}.
 */
public abstract class Overlay {

    private final int zIndex;

    Overlay(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }
}
