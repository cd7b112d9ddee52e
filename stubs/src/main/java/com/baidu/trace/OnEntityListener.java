// Stand-in for the Baidu trace SDK's com.baidu.trace.OnEntityListener (Baidu's SDKs are not on Maven Central).
package com.baidu.trace;

/**
 * Answers of the entity requests; override the ones wanted.
 */
public abstract class OnEntityListener {

    public abstract void onRequestFailedCallback(String arg0);

    public void onAddEntityCallback(String arg0) {
    }

    public void onUpdateEntityCallback(String arg0) {
    }

    public void onQueryEntityListCallback(String arg0) {
    }

    public void onReceiveLocation(TraceLocation arg0) {
    }
}
