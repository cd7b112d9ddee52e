// Stand-in for the Baidu trace SDK's com.baidu.trace.OnStopTraceListener (Baidu's SDKs are not on Maven Central).
package com.baidu.trace;

public interface OnStopTraceListener {

    void onStopTraceSuccess();

    void onStopTraceFailed(int errorCode, String message);
}
