// Stand-in for the Baidu trace SDK's com.baidu.trace.OnStartTraceListener (Baidu's SDKs are not on Maven Central).
package com.baidu.trace;

public interface OnStartTraceListener {

    /** @param arg0 0 when the trace started */
    void onTraceCallback(int arg0, String arg1);

    void onTracePushCallback(byte arg0, String arg1);
}
