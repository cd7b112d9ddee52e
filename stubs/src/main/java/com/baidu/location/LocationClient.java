// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (Baidu's SDKs are not on Maven Central).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The location client. The stand-in hands on to Android's LocationManager: start() takes the last
 * known position of the GPS provider (else the network provider) and asks both for updates; every
 * fix goes to the registered listeners on the main thread as a BDLocation (radius = accuracy).
 * With a scan span below 1000 ms (the default) it gives one fix and then stops listening; the
 * client stays started until stop(). Coordinates are passed on as they are (see
 * com.baidu.mapapi.utils.CoordinateConverter).
 */
public class LocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean listening;
    /** A one-shot start still waiting for its fix. */
    private boolean fixPending;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        fixPending = true;
        LocationManager manager = locationManager();
        List<String> available = manager.getAllProviders();
        long minTime = oneShot() ? 0 : option.scanSpan;
        for (String provider : PROVIDERS) {
            if (available.contains(provider)) {
                manager.requestLocationUpdates(provider, minTime, 0f, androidListener, Looper.getMainLooper());
                listening = true;
            }
        }
        Location last = null;
        for (String provider : PROVIDERS) {
            if (last == null && available.contains(provider)) {
                last = manager.getLastKnownLocation(provider);
            }
        }
        if (last != null) {
            final Location fix = last;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix);
                }
            });
        }
    }

    public void stop() {
        started = false;
        stopListening();
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        if (oneShot()) {
            if (!fixPending) {
                return;
            }
            fixPending = false;
            stopListening();
        }
        BDLocation location = new BDLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setRadius(fix.getAccuracy());
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private boolean oneShot() {
        return option.scanSpan < 1000;
    }

    private void stopListening() {
        if (listening) {
            locationManager().removeUpdates(androidListener);
            listening = false;
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
