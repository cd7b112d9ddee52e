// Stand-in for the Baidu trace SDK's com.baidu.trace.Trace (Baidu's SDKs are not on Maven Central).
package com.baidu.trace;

import android.content.Context;

/**
 * The traced entity: the service it belongs to, its name and trace type.
 */
public class Trace {

    private final Context context;
    private final long serviceId;
    private final String entityName;
    private final int traceType;

    public Trace(Context context, long serviceId, String entityName, int traceType) {
        this.context = context;
        this.serviceId = serviceId;
        this.entityName = entityName;
        this.traceType = traceType;
    }

    public long getServiceId() {
        return serviceId;
    }

    public String getEntityName() {
        return entityName;
    }

    public int getTraceType() {
        return traceType;
    }
}
