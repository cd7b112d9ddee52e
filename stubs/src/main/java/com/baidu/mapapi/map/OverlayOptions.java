// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.OverlayOptions (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.map;

/**
 * Describes an overlay; the map builds the overlay from it.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
