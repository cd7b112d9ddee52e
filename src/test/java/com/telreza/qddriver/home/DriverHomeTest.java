package com.telreza.qddriver.home;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.telreza.qddriver.R;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.approvedDriver;
import static com.telreza.qddriver.TestSupport.freshServer;
import static com.telreza.qddriver.TestSupport.loggedIn;
import static com.telreza.qddriver.TestSupport.nextStarted;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriverHomeTest {

    private static final String PHONE = "13800000001";

    private static void fix(double lat, double lon) {
        Application app = ApplicationProvider.getApplicationContext();
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    @Test
    public void explore() {
        StandInServer server = freshServer();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        approvedDriver(server, PHONE, "123456", 1);
        loggedIn(app, PHONE, "123456");
        fix(39.9, 116.4);
        ActivityController<ActivityDriverHome> c = Robolectric.buildActivity(ActivityDriverHome.class).setup();
        final ActivityDriverHome home = c.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor("cid", () -> server.records().driver(PHONE).has("driver_cid"));
        waitFor("position", () -> server.records().position(PHONE) != null);
        System.out.println("POS " + server.records().position(PHONE));
        home.findViewById(R.id.fl_start).performClick();
        waitFor("online", () -> home.findViewById(R.id.fl_right).getVisibility() == View.VISIBLE);
        System.out.println("SHIFT " + server.records().shift(PHONE));
        long order = server.passenger().instantOrder(1, "李四", "13900000000", "天安门", 116.39, 39.9, "西单", 116.37, 39.91);
        System.out.println("ASSIGN " + server.dispatcher().assign(order, PHONE));
        final Intent[] next = new Intent[1];
        waitFor("order", () -> (next[0] = nextStarted(home)) != null);
        System.out.println("NEXT " + next[0] + " " + next[0].getExtras());
        waitFor("order2", () -> (next[0] = nextStarted(home)) != null);
        System.out.println("NEXT " + next[0] + " " + next[0].getExtras());
        c.pause().stop().destroy();
    }
}
