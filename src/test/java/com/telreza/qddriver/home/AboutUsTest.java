/*
 * Drives the about screen against a freshly seeded server on which one approved driver is logged
 * in. The first test publishes version 2 ("2.0") and waits for the update row to show it. It then
 * confirms the update dialog and runs the captured DownloadManagerService intent by hand, checking
 * the file that the service writes. The second test checks that the update row is not clickable
 * when no newer version exists, and that a replaced token ends in the generic busy toast.
 */
package com.telreza.qddriver.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.telreza.qddriver.R;
import com.telreza.qddriver.TestSupport;
import com.telreza.qddriver.service.DownloadManagerService;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J36: the about screen shows the version, asks for the newest one, and downloads a newer one. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    private static final String PHONE = "13800138005";

    /**
     * Seeds a new server with an approved driver under PHONE and stores a login for that driver in
     * the application, so every activity the tests start is logged in. The server is returned so a
     * test can publish versions on it.
     */
    private static StandInServer loggedIn() {
        StandInServer server = TestSupport.freshServer();
        TestSupport.approvedDriver(server, PHONE, "123456", 1);
        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), PHONE, "123456");
        return server;
    }

    @Test
    public void newerVersionIsDownloaded() throws Exception {
        // The version is published before the activity starts, so the screen's first version
        // request already sees it, while the screen's own version still shows as 1.0.
        loggedIn().publishVersion(2, "2.0", "修复问题");
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version_code)).getText().toString());
        TextView row = about.findViewById(R.id.tv_version_name);
        // The version reply comes back asynchronously, so the test polls the row text before
        // asserting its exact value.
        waitFor("the newest version", () -> row.getText().toString().startsWith("立即更新"));
        assertEquals("立即更新(2.0)", row.getText().toString());

        // Tapping the row opens a confirmation dialog, and its positive button leads to a service
        // start. Idling the main looper lets that posted work run before the started services are
        // read.
        about.findViewById(R.id.rl_app_up).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(about).getNextStartedService();
        assertEquals(DownloadManagerService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the test builds the service itself and calls
        // onStartCommand with the captured intent, using flags 0 and startId 1.
        Robolectric.buildService(DownloadManagerService.class, started).create().startCommand(0, 1);
        waitFor("the download", () -> ShadowToast.showedToast("新版本下载完成"));
        // The file name is built from the published version name "2.0", and its content must match
        // byte for byte what the server serves for version 2.
        File apk = new File(about.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "qddriver-2.0.apk");
        assertEquals("stand-in package of version 2.0 (2)", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void currentVersionOffersNoUpdateAndARefusalIsShown() {
        loggedIn();
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        waitFor("the version reply", () -> ShadowToast.showedToast("当前已是最新版本"));
        assertFalse(about.findViewById(R.id.rl_app_up).isClickable());

        // The replaced token makes the next about screen's version request fail, and that failure
        // surfaces as the busy toast.
        SPUtils.put(about, "driver_token", "stale");
        Robolectric.setupActivity(AboutUsActivity.class);
        waitFor("the refusal", () -> ShadowToast.showedToast("网络繁忙，请稍后重试！"));
    }
}
