// Stand-in for the Baidu trace SDK's com.baidu.trace.OnEntityListener (Baidu's SDKs are not on Maven Central).
package com.baidu.trace;

/**
 * Answers of the entity requests; override the ones wanted.
 */
public abstract class OnEntityListener {

    public abstract void onRequestFailedCallback(String message);

    public void onAddEntityCallback(String message) {
    }

    public void onUpdateEntityCallback(String message) {
    }

    public void onQueryEntityListCallback(String message) {
    }

    public void onReceiveLocation(TraceLocation location) {
    }
}
