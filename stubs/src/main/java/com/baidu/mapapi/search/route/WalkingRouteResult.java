// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.route.WalkingRouteResult (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * A result type the listener names; the stand-in plans driving routes only.
 */
public class WalkingRouteResult extends SearchResult {
}
