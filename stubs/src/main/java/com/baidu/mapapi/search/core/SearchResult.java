// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.core.SearchResult (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.search.core;

/**
 * Base of every search result: {@link #error} tells whether the search found something.
 */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
