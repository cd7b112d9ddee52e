// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.poi.PoiIndoorResult (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * A result type the listener names; the stand-in does no POI search.
 */
public class PoiIndoorResult extends SearchResult {
}
