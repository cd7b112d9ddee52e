// Stand-in for the Baidu trace SDK's com.baidu.trace.LBSTraceClient (Baidu's SDKs are not on Maven Central).
package com.baidu.trace;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The trace client, with the trace service's part done in-process. While a trace is started it
 * gathers the positions Android's LocationManager reports (GPS and network providers, asked for
 * updates every gather interval; the last known position is the first point), each stamped with
 * the time it arrived in seconds. The queries answer from these points. Every answer arrives on the
 * main thread, whatever thread asked.
 */
public class LBSTraceClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    /** TraceLocation coordinate type of the points: the device's GPS coordinates. */
    private static final int COORD_TYPE_GPS = 1;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TracePoint> points = new ArrayList<>();
    /**
     * The mode is stored but never read: gathering always asks both the GPS and network providers,
     * unlike the SDK, where the mode chooses the location sources.
     */
    private LocationMode locationMode = LocationMode.High_Accuracy;
    private int gatherInterval = 5;
    /**
     * The pack interval is kept but unused: nothing is uploaded here, whereas the SDK packs
     * gathered points and sends them to the trace service at this interval.
     */
    private int packInterval = 30;
    private int protocolType;
    private String entityName;
    private boolean started;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            addPoint(location);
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

    public LBSTraceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    /**
     * @param gatherInterval seconds between gathered points (used from the next startTrace)
     * @param packInterval   seconds between uploads
     */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void setProtocolType(int type) {
        this.protocolType = type;
    }

    /**
     * Nothing is stored and the answer is always success, unlike the SDK, which sends the change
     * to the trace service, where it can fail.
     */
    public void updateEntity(long serviceId, String entityName, String columns, final OnEntityListener listener) {
        final String answer = status(0, "成功").toString();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateEntityCallback(answer);
            }
        });
    }

    public void startTrace(Trace trace, final OnStartTraceListener listener) {
        synchronized (points) {
            entityName = trace.getEntityName();
        }
        if (!started) {
            started = true;
            LocationManager manager = locationManager();
            List<String> available = manager.getAllProviders();
            Location last = null;
            for (String provider : PROVIDERS) {
                if (available.contains(provider)) {
                    manager.requestLocationUpdates(provider, gatherInterval * 1000L, 0f, androidListener,
                            Looper.getMainLooper());
                    if (last == null) {
                        last = manager.getLastKnownLocation(provider);
                    }
                }
            }
            if (last != null) {
                addPoint(last);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onTraceCallback(0, "开启轨迹服务成功");
            }
        });
    }

    public void stopTrace(Trace trace, final OnStopTraceListener listener) {
        stopGathering();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTraceSuccess();
            }
        });
    }

    /**
     * Answers onQueryDistanceCallback with {"status":0,"message":…,"entity_name":…,"distance":metres},
     * the length of the path through the entity's points gathered from startTime to endTime
     * (seconds).
     */
    public void queryDistance(long serviceId, String entityName, int isProcessed, String processOption,
                              String supplementMode, int startTime, int endTime, final OnTrackListener listener) {
        // isProcessed, processOption and supplementMode are ignored, so raw points are summed as
        // they are, whereas the service can denoise, bind to roads and fill gaps before measuring.
        double distance = 0;
        synchronized (points) {
            TracePoint previous = null;
            for (TracePoint point : points) {
                if (!point.entityName.equals(entityName) || point.time < startTime || point.time > endTime) {
                    continue;
                }
                if (previous != null) {
                    distance += DistanceUtil.getDistance(previous.latLng, point.latLng);
                }
                previous = point;
            }
        }
        final String answer;
        try {
            answer = status(0, "成功").put("entity_name", entityName).put("distance", distance).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryDistanceCallback(answer);
            }
        });
    }

    /** Answers onReceiveLocation with the latest point, or onRequestFailedCallback when there is none. */
    public void queryRealtimeLoc(long serviceId, final OnEntityListener listener) {
        final TracePoint latest = latest();
        post(new Runnable() {
            @Override
            public void run() {
                if (latest == null) {
                    listener.onRequestFailedCallback("当前没有实时位置");
                } else {
                    TraceLocation location = new TraceLocation();
                    location.setLatitude(latest.latLng.latitude);
                    location.setLongitude(latest.latLng.longitude);
                    location.setCoordType(COORD_TYPE_GPS);
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /**
     * Answers onQueryEntityListCallback with {"status":0,"message":…,"size":n,"total":n,"entities":[…]}:
     * the traced entity, when it is among entityNames (comma-separated) and its latest point is
     * not older than activeTime, with "realtime_point":{"location":[longitude,latitude],"loc_time":…}.
     */
    public void queryEntityList(long serviceId, String entityNames, String columnKey, int returnType,
                                int activeTime, int pageSize, int pageIndex, final OnEntityListener listener) {
        // Only the one entity traced in this process can be listed, and serviceId, columnKey and
        // returnType are ignored, unlike the service, which lists every matching entity of the
        // service.
        TracePoint latest = latest();
        JSONArray entities = new JSONArray();
        try {
            if (latest != null && latest.time >= activeTime && pageIndex == 1 && pageSize > 0
                    && Arrays.asList(entityNames.split(",")).contains(latest.entityName)) {
                JSONObject realtimePoint = new JSONObject()
                        .put("location", new JSONArray().put(latest.latLng.longitude).put(latest.latLng.latitude))
                        .put("loc_time", latest.time);
                entities.put(new JSONObject().put("entity_name", latest.entityName)
                        .put("realtime_point", realtimePoint));
            }
            final String answer = status(0, "成功").put("size", entities.length())
                    .put("total", entities.length()).put("entities", entities).toString();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onQueryEntityListCallback(answer);
                }
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Releases the client: gathering stops; the points gathered stay. */
    public void onDestroy() {
        stopGathering();
    }

    private void stopGathering() {
        if (started) {
            started = false;
            locationManager().removeUpdates(androidListener);
        }
    }

    private void addPoint(Location location) {
        synchronized (points) {
            points.add(new TracePoint(entityName, System.currentTimeMillis() / 1000,
                    new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    private TracePoint latest() {
        synchronized (points) {
            return points.isEmpty() ? null : points.get(points.size() - 1);
        }
    }

    private static JSONObject status(int status, String message) {
        try {
            return new JSONObject().put("status", status).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static final class TracePoint {
        final String entityName;
        final long time;
        final LatLng latLng;

        TracePoint(String entityName, long time, LatLng latLng) {
            this.entityName = entityName;
            this.time = time;
            this.latLng = latLng;
        }
    }
}
