package com.telreza.qddriver.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telreza.qddriver.R;
import com.telreza.qddriver.home.DoCarInfoActivity;
import com.telreza.qddriver.home.DoPersonalInfoActivity;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.*;
import static com.telreza.qddriver.home.WalletTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J30 the profile: what it shows, a new address and avatar saved; J32 its verification row by driver_status. */
@RunWith(RobolectricTestRunner.class)
public class UserInformationTest {

    /**
     * One number is used to seed the driver and is expected back in the phone field.
     */
    private static final String PHONE = "13600136000";

    @Test
    public void avatarAndAddressAreSavedFromTheHomeAvatar() throws Exception {
        StandInServer server = freshServer();
        approvedDriver(server, PHONE, "pw1234", 2);
        Application app = RuntimeEnvironment.getApplication();
        // The camera and storage permissions are granted up front, so the photo flow runs past any
        // permission check.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInformationActivity info = fromHome(PHONE, R.id.iv_avatar, UserInformationActivity.class);
        assertEquals(PHONE, text(info, R.id.tv_driver_phone));
        assertEquals("已验证", text(info, R.id.tv_authentication));
        // The save button stays hidden until a field changes; typing the address below makes it
        // visible.
        assertEquals(View.GONE, info.findViewById(R.id.save_info).getVisibility());

        ((EditText) info.findViewById(R.id.tv_driver_address)).setText("北京市朝阳区");
        assertEquals(View.VISIBLE, info.findViewById(R.id.save_info).getVisibility());
        tap(info, R.id.take_photo);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0);                  // 选择本地照片
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(app.getCacheDir(), "album.jpg");
        // A real 40 by 40 JPEG is written so that the picked Uri points at a file that can be
        // decoded.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Returning the picked photo makes the screen start the crop screen next.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // The crop is asked for an output width of 500.
        assertEquals(500, crop.intent.getIntExtra("outputX", 0));
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);                 // the crop screen writes there
        // The output Uri's first path segment is external_files; the next step strips
        // "/external_files/" and writes the cropped image at the rest of that path under
        // getExternalFilesDir, where the crop screen would have put it.
        assertEquals("external_files", out.getPathSegments().get(0));
        ImageIO.write(new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(info.getExternalFilesDir(null), out.getPath().substring("/external_files/".length())));
        // The crop result carries no data, so the screen has to read the file it named as output.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // Clearing earlier toasts makes the waitFor wait for the save's own toast.
        ShadowToast.reset();
        tap(info, R.id.save_info);
        waitFor("the save", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        JsonObject driver = server.records().driver(PHONE);
        assertEquals("北京市朝阳区", driver.get("address").getAsString());
        // The avatar URL cached locally must match the head_url the server stored.
        assertEquals(driver.get("head_url").getAsString(), SPUtils.get(info, "head_url", ""));
        assertEquals("北京市朝阳区", SPUtils.get(info, "driver_address", ""));
        // After a successful save the button hides again.
        assertEquals(View.GONE, info.findViewById(R.id.save_info).getVisibility());
    }

    @Test
    public void cancelledCameraOrCropLeavesTheAvatar() {
        // Only an empty server is set up, and the screen is opened directly with no driver seeded.
        freshServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInformationActivity info = Robolectric.setupActivity(UserInformationActivity.class);
        tap(info, R.id.take_photo);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);   // 拍照
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A cancelled camera must not start a crop.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(info).getNextStartedActivityForResult());       // no crop of a photo never taken
        // An OK result with null data is enough to start the crop.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // Cancelling the crop leaves the profile unchanged, so save stays hidden.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, info.findViewById(R.id.save_info).getVisibility());
    }

    @Test
    public void verificationRowFollowsTheStatus() {
        // Both arrays are indexed by status - 1; a null in opens means the row should not be
        // clickable. For example, status 4 shows 验证未通过 and opens DoPersonalInfoActivity, while
        // status 3 shows 验证中 and cannot be tapped.
        String[] labels = {"已验证", "未验证", "验证中", "验证未通过", "司机信息通过但车辆信息未通过"};
        Class<?>[] opens = {null, DoPersonalInfoActivity.class, null, DoPersonalInfoActivity.class, DoCarInfoActivity.class};
        for (int status = 1; status <= 5; status++) {
            // The status is written before the screen is created, so a new screen is built on each
            // pass and reads the value when it starts.
            SPUtils.put(RuntimeEnvironment.getApplication(), "driver_status", status);
            UserInformationActivity info = Robolectric.setupActivity(UserInformationActivity.class);
            assertEquals(labels[status - 1], text(info, R.id.tv_authentication));
            View row = info.findViewById(R.id.ll_authentication);
            assertEquals(opens[status - 1] != null, row.isClickable());
            if (row.isClickable()) {
                tap(info, R.id.ll_authentication);
                assertEquals(opens[status - 1].getName(), nextStarted(info).getComponent().getClassName());
            }
        }
    }
}
