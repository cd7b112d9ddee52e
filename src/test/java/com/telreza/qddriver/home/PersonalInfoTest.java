/*
 * Tests DoPersonalInfoActivity, where a newly registered driver enters name, ID number and licence
 * number, supplies two licence photos and a licence date, then goes on to DoCarInfoActivity. setUp
 * stores the driver's token and id in SPUtils and grants camera and storage permissions. Photos
 * follow the app's own path: choose opens the list dialog and picks album or camera, writePhoto
 * plays the camera or crop screen by writing a JPEG to the uri the app handed over, and crop
 * answers the crop request. The images the server stores are fetched and compared byte for byte
 * with what the crop wrote.
 */
package com.telreza.qddriver.home;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telreza.qddriver.R;
import com.telreza.qddriver.TestSupport;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.nextStarted;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J6: identity data and the two licence photos, picked and cropped through the app's own flow. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private static final String PHONE = "13600136000";
    /**
     * An ID number the screen must accept; the tests also enter it in lower case.
     */
    private static final String ID = "11010519491231002X";
    private StandInServer server;
    private DoPersonalInfoActivity info;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        TestSupport.registerDriver(server, PHONE, "secret1");
        JsonObject d = server.records().driver(PHONE);
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "driver_token", d.get("driver_token").getAsString());
        SPUtils.put(app, "driver_id", d.get("driver_id").getAsLong());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        info = Robolectric.setupActivity(DoPersonalInfoActivity.class);
    }

    /** What the camera or the crop screen writes to the app's FileProvider uri: a JPEG of one colour. */
    private byte[] writePhoto(Uri uri, int colour) throws Exception {
        // The uri must come from the app's FileProvider under external_files, so the file lies in
        // getExternalFilesDir.
        assertEquals("com.qd.jz.telreza.fileprovider", uri.getAuthority());
        assertEquals("external_files", uri.getPathSegments().get(0));
        // The part of the path after /external_files/ is relative to that directory.
        File file = new File(info.getExternalFilesDir(null), uri.getPath().substring("/external_files/".length()));
        // Each photo gets its own colour so the stored bytes tell the photos apart.
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the bytes as written, which the server is later expected to hold unchanged.
        return Files.readAllBytes(file.toPath());
    }

    /** A tap, then the screen runs what the tap posted (ButterKnife takes the next tap only after that). */
    private void tap(int id) {
        info.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IntentForResult choose(int clicked, int item) {
        tap(clicked);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 leads to an album pick and item 1 to the camera, as the tests below assert.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        // Taking the started request here means each choose sees only what its own tap started.
        return shadowOf(info).getNextStartedActivityForResult();
    }

    /** The crop screen: cuts the picture into the output the app asked for. */
    private byte[] crop(int colour) throws Exception {
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request must ask for an output width of 1000; its EXTRA_OUTPUT uri is where the
        // test writes the result.
        assertEquals(1000, crop.intent.getIntExtra("outputX", 0));
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] written = writePhoto(out, colour);
        // The result carries the same output uri as its data.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(out));
        return written;
    }

    private byte[] stored(JsonObject driver, String key) throws Exception {
        // Fetches the image at the url the server stored under key.
        Request get = new Request.Builder().url(driver.get(key).getAsString()).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(get).execute()) {
            return r.body().bytes();
        }
    }

    @Test
    public void albumAndCameraPhotosAndDateArePosted() throws Exception {
        IntentForResult pick = choose(R.id.ll_ID_card, 0);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // An empty file is enough for the album pick, since the crop that follows supplies the
        // real image.
        File album = new File(info.getCacheDir(), "album.jpg");
        new FileOutputStream(album).close();
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        // Front photo: album pick then crop, so the crop's bytes are what the server must store.
        byte[] front = crop(0xff3366cc);

        IntentForResult camera = choose(R.id.ll_drive_card, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Back photo: the camera writes one colour and the crop another; only the crop's bytes
        // must reach the server.
        writePhoto((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 0xffcc3333);
        // The camera's result carries no data intent.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        byte[] back = crop(0xff33cc33);

        tap(R.id.ll_drive_card_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 2010, 4, 6 is shown as 2010-05-06.
        date.updateDate(2010, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2010-05-06", ((TextView) info.findViewById(R.id.tv_drive_Card)).getText().toString());

        ((EditText) info.findViewById(R.id.et_driver_name)).setText("张三");
        ((EditText) info.findViewById(R.id.et_driver_ID)).setText(ID);
        ((EditText) info.findViewById(R.id.et_driver_caed_ID)).setText("110105194912310021");
        info.findViewById(R.id.next_btn).performClick();
        final Intent[] next = new Intent[1];
        waitFor("the car screen", () -> (next[0] = nextStarted(info)) != null);
        assertEquals(DoCarInfoActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject d = server.records().driver(PHONE);
        assertEquals("张三", d.get("name").getAsString());
        assertEquals(ID, d.get("driver_card").getAsString());
        assertEquals("110105194912310021", d.get("driverslicense").getAsString());
        assertEquals("2010-05-06", d.get("driverslicense_date").getAsString());
        assertEquals(3, d.get("driver_status").getAsInt());
        assertArrayEquals(front, stored(d, "driverslicense_pros"));
        assertArrayEquals(back, stored(d, "driverslicense_cons"));
    }

    private String toastAfterNext() {
        // Resetting first means no toast reads as null instead of an older message.
        ShadowToast.reset();
        tap(R.id.next_btn);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void fieldsAndIdNumberAreCheckedInOrder() {
        assertEquals("请填写您的姓名", toastAfterNext());
        ((EditText) info.findViewById(R.id.et_driver_name)).setText("张三");
        assertEquals("请填写您的身份证号码", toastAfterNext());
        // wrong check digit, month 13, 16 digits, 15 digits with month 13
        for (String bad : new String[]{"110105194912310021", "11010519491331002X", "1101051949123100", "110105491331002"}) {
            ((EditText) info.findViewById(R.id.et_driver_ID)).setText(bad);
            // The bad value is the assertion message, so a failure names the ID that got through.
            assertEquals(bad, "请填写正确的身份证号码", toastAfterNext());
        }
        ((EditText) info.findViewById(R.id.et_driver_ID)).setText(ID.toLowerCase());
        assertEquals("请填写您的驾驶证号码", toastAfterNext());
        ((EditText) info.findViewById(R.id.et_driver_caed_ID)).setText("110105194912310021");
        assertEquals("请上传您的驾驶证正面证件照", toastAfterNext());
        // Every attempt stopped at a check, and none started the car screen.
        assertNull(nextStarted(info));
    }

    @Test
    public void cancelledCameraOrCropSetsNoPhoto() {
        ((EditText) info.findViewById(R.id.et_driver_name)).setText("张三");
        ((EditText) info.findViewById(R.id.et_driver_ID)).setText(ID);
        ((EditText) info.findViewById(R.id.et_driver_caed_ID)).setText("110105194912310021");
        IntentForResult camera = choose(R.id.ll_ID_card, 1);
        // A cancelled camera must not go on to start a crop.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(info).getNextStartedActivityForResult());
        IntentForResult pick = choose(R.id.ll_ID_card, 0);
        // An album pick with a content uri does start a crop; cancelling that crop also leaves no
        // photo, so Next still asks for the front photo.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertEquals("请上传您的驾驶证正面证件照", toastAfterNext());
    }
}
