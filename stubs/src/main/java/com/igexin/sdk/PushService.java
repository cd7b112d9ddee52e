// Stand-in for the Getui push SDK's com.igexin.sdk.PushService (Getui is not on Maven Central).
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service the app names in PushManager.initialize. The stand-in keeps no connection,
 * so the service itself does nothing; PushManager does the work in-process.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
