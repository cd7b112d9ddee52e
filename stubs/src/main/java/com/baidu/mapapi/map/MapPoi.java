// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.map;

/**
 * A point of interest on the map. The stand-in draws none, so none is ever clicked.
 */
public final class MapPoi {

    private MapPoi() {
    }
}
