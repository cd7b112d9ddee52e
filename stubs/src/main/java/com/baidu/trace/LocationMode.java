// Stand-in for the Baidu trace SDK's com.baidu.trace.LocationMode (Baidu's SDKs are not on Maven Central).
package com.baidu.trace;

public enum LocationMode {
    High_Accuracy
}
