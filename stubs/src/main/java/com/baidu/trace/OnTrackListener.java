// Stand-in for the Baidu trace SDK's com.baidu.trace.OnTrackListener (Baidu's SDKs are not on Maven Central).
package com.baidu.trace;

import java.util.Map;

/**
 * Answers of the track requests; override the ones wanted.
 */
public abstract class OnTrackListener {

    public abstract void onRequestFailedCallback(String message);

    public void onQueryHistoryTrackCallback(String message) {
    }

    public void onQueryDistanceCallback(String message) {
    }

    public Map<String, String> onTrackAttrCallback() {
        return null;
    }
}
