// Stand-in for the Baidu trace SDK's com.baidu.trace.OnStartTraceListener (Baidu's SDKs are not on Maven Central).
package com.baidu.trace;

public interface OnStartTraceListener {

    /** @param code 0 when the trace started */
    void onTraceCallback(int code, String message);

    void onTracePushCallback(byte messageType, String message);
}
