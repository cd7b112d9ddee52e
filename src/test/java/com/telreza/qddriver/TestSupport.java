package com.telreza.qddriver;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.SPUtils;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Waits the way a user does: the main looper runs until what the screen waits for has arrived. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Idles the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets background replies arrive for a while without waiting on anything in particular. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Android's GPS reports the device at the given position, which is also its last known location from now on. */
    public static void gpsFix(Context context, double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /** The next activity the given one started, skipping Android's permission requests; null when none. */
    public static android.content.Intent nextStarted(android.app.Activity activity) {
        android.content.Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /**
     * The stand-in server, started once per JVM and emptied for each test, and the app's static state
     * set back as a new process would have it: Robolectric makes a new application for each test but
     * keeps the JVM's statics (the socket handler singleton and its command, ButterKnife's click gate,
     * whose re-enabling message Robolectric drops at the end of a test, FileProvider's cache of the
     * previous test's folders).
     */
    public static StandInServer freshServer() {
        try {
            setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            setStatic(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
            setStatic(com.telreza.qddriver.netty.NettyClientIntHandler.class, "instance", null);
            com.telreza.qddriver.netty.NettyClientIntHandler.COMMANDSTR = null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StandInServer server = StandInServer.startFromSettings();
        server.reset();
        return server;
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Posts a form to the stand-in backend, as the app's HTTP calls do, and returns the JSON reply. */
    public static JsonObject post(String path, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(Cons.BASEURL + path).post(form.build()).build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(path, e);
        }
    }

    /** A driver registered through the register endpoint with the SMS code the server sent. */
    public static void registerDriver(StandInServer server, String phone, String password) {
        post("app/driver-tab-app!getSmsCode.action", "captcha.phone", phone, "captcha.captcha_type", "1");
        JsonObject r = post("app/driver-tab-app!register.action", "driverTab.phone", phone, "driverTab.password", password,
                "driverTab.captcha", server.sms().lastCode(phone), "driverTab.client_type", "1", "driverTab.imei", "test");
        if (!"1".equals(r.get("code").getAsString())) {
            throw new AssertionError("register: " + r);
        }
    }

    /** A registered driver with a car of the given type (1 taxi, 2 express) that the reviewer has approved. */
    public static void approvedDriver(StandInServer server, String phone, String password, int driverType) {
        registerDriver(server, phone, password);
        JsonObject login = post("app/driver-tab-app!driverLogin.action", "driverTab.phone", phone, "driverTab.password", password);
        post("app/car-tab-app!save.action", "token", login.get("driver_token").getAsString(),
                "carTab.driver_id", login.get("driver_id").getAsString(), "carTab.car_code", "京A12345",
                "carTab.brand_name", "大众", "carTab.car_type_name", "桑塔纳", "carTab.car_owner", "张三",
                "carTab.address", "北京", "carTab.driver_type", String.valueOf(driverType), "carTab.car_color", "白");
        server.reviewer().approveDriver(phone);
        server.reviewer().approveCar(phone);
    }

    /** Logs the driver in on the server and stores what ActivityLogin stores for status 1. */
    public static void loggedIn(Context context, String phone, String password) {
        JsonObject r = post("app/driver-tab-app!driverLogin.action", "driverTab.phone", phone, "driverTab.password", password);
        if (!"1".equals(r.get("code").getAsString()) || r.get("driver_status").getAsInt() != 1) {
            throw new AssertionError("login: " + r);
        }
        JsonObject car = r.getAsJsonObject("car");
        SPUtils.put(context, "driver_token", r.get("driver_token").getAsString());
        SPUtils.put(context, "driver_id", r.get("driver_id").getAsLong());
        SPUtils.put(context, "car_id", car.get("car_id").getAsInt());
        SPUtils.put(context, "car_code", car.get("car_code").getAsString());
        SPUtils.put(context, "phone", phone);
        SPUtils.put(context, "driver_type", r.get("driver_type").getAsInt());
        SPUtils.put(context, "driver_status", 1);
        SPUtils.put(context, "login_status", true);
    }
}
