// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (Getui is not on Maven Central).
package com.igexin.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The push client, in-process. initialize issues the client id (cid) of this process; once the
 * app has also registered its GTIntentService, that service gets the cid through
 * onReceiveClientId on the main thread. The stand-in push server hands pass-through messages to
 * {@link #transmit(String, byte[])}, which delivers them to the service's onReceiveMessageData.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private Handler mainHandler;
    private Context context;
    private Class<?> pushServiceClass;
    private Class<?> intentServiceClass;
    private GTIntentService intentService;
    private String clientId;
    private String appid;
    private boolean clientIdPending;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the push client. The cid is issued on the first call and kept for the process.
     */
    public synchronized void initialize(Context context, Class<?> pushService) {
        this.context = context.getApplicationContext();
        this.pushServiceClass = pushService;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        appid = readAppid(this.context);
        deliverClientId();
    }

    public synchronized void registerPushIntentService(Context context, Class<?> serviceClass) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        if (serviceClass != intentServiceClass) {
            intentServiceClass = serviceClass;
            intentService = null;
        }
        deliverClientId();
    }

    /**
     * @return the cid issued by initialize, or null before that
     */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    /**
     * Reports that a message was handled (actionId 90001-90999 for the app's own receipts).
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }

    /**
     * Called by the push server side: delivers a pass-through message to the app whose cid is
     * {@code clientId}. Returns false when that is not this process's cid or no intent service is
     * registered.
     */
    public static boolean transmit(String clientId, byte[] payload) {
        return INSTANCE.deliverMessage(clientId, payload);
    }

    private synchronized boolean deliverMessage(final String cid, byte[] payload) {
        if (clientId == null || !clientId.equals(cid) || intentServiceClass == null) {
            return false;
        }
        long n = SEQUENCE.incrementAndGet();
        final GTTransmitMessage msg = new GTTransmitMessage(appid, "TASK_" + n,
                UUID.randomUUID().toString().replace("-", ""), payload, context.getPackageName(), cid);
        post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service;
                Context ctx;
                synchronized (PushManager.this) {
                    service = service();
                    ctx = context;
                }
                service.onReceiveMessageData(ctx, msg);
            }
        });
        return true;
    }

    /** Posts one onReceiveClientId when the cid is issued and a service is registered. */
    private void deliverClientId() {
        if (clientId == null || intentServiceClass == null || clientIdPending) {
            return;
        }
        clientIdPending = true;
        post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service;
                Context ctx;
                String cid;
                synchronized (PushManager.this) {
                    clientIdPending = false;
                    service = service();
                    ctx = context;
                    cid = clientId;
                }
                service.onReceiveClientId(ctx, cid);
            }
        });
    }

    private GTIntentService service() {
        if (intentService == null) {
            try {
                intentService = (GTIntentService) intentServiceClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + intentServiceClass, e);
            }
        }
        return intentService;
    }

    private void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /** The app id the app declares in its manifest meta-data (PUSH_APPID). */
    private static String readAppid(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
