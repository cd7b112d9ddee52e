/*
 * Tests the older driver-info form, the older car-info forms and the audit and status screens. The
 * helpers read and fill fields, and tap clears toasts, clicks and returns the latest toast, so
 * null means no toast was shown. photo stands in for the camera: it writes a small JPEG at the
 * path the form expects and returns RESULT_OK. The flow is chained: committing the driver form
 * starts the car form, and the test builds that car form from the captured Intent so its extras
 * carry over. Committing the car form then starts the status screen. Two tests seed, through
 * MineHubTest.driverWithTrip, a driver whose details are already on file.
 */
package com.telreza.qddriver.register;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telreza.qddriver.R;
import com.telreza.qddriver.home.ActivityDriverHome;
import com.telreza.qddriver.home.ActivityLogin;
import com.telreza.qddriver.mine.MineHubTest;
import com.telreza.qddriver.utils.FilePathUtil;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.approvedDriver;
import static com.telreza.qddriver.TestSupport.freshServer;
import static com.telreza.qddriver.TestSupport.loggedIn;
import static com.telreza.qddriver.TestSupport.nextStarted;
import static com.telreza.qddriver.TestSupport.post;
import static com.telreza.qddriver.TestSupport.settle;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J44 the older driver-info form, J45 the older car-info form, J46 the audit screens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyFormsTest {

    private static final String PHONE = "13900000018";

    /**
     * Reads a TextView's text; EditText fields are read the same way, since EditText extends
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * The driver form's submit button, pressed through tap so that its toast is returned.
     */
    private static String commit(Activity form) {
        return tap(form, R.id.Btn_Driver_info_commit);
    }

    /**
     * Toasts are reset before the click so a stale one cannot be returned.
     */
    private static String tap(Activity form, int button) {
        ShadowToast.reset();
        form.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The driver taps an upload row, the camera writes the photo where it was asked to, and comes back. */
    private static void photo(Activity form, int row, String file) throws Exception {
        form.findViewById(row).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The file name is appended to FilePathUtil.getPhotoFile(), so each row's name must match
        // the file the form reads for that row.
        try (FileOutputStream out = new FileOutputStream(FilePathUtil.getPhotoFile() + file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No data Intent is returned; the form has to find the photo in the file it pointed the
        // camera at.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // A short settle lets the form handle the result before the next step.
        settle(50);
    }

    @Test
    public void newDriverInfoIsCheckedThenSentWithFourPhotos() throws Exception {
        StandInServer server = freshServer();
        Application app = RuntimeEnvironment.getApplication();
        approvedDriver(server, PHONE, "123456", 1);
        loggedIn(app, PHONE, "123456");
        String token = (String) SPUtils.get(app, "driver_token", "");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity form = Robolectric.setupActivity(ActivityRegisterDriverInfo.class);
        // A new driver has nothing on file, so after loading the name field is still empty.
        settle(500);
        assertEquals("", text(form, R.id.et_driver_name));

        // The checks run in order: name, ID length, licence date, then photos, and each commit
        // reports the first check that fails.
        assertEquals("姓名不能为空", commit(form));
        type(form, R.id.et_driver_name, "赵六");
        // These are 17 characters, so the length check refuses them; the 18-character number below
        // passes.
        type(form, R.id.et_driver_IDcard_num, "11010119900101123");
        assertEquals("身份证号位数不正确，请查看！", commit(form));
        type(form, R.id.et_driver_IDcard_num, "110101199001011234");
        assertEquals("请输入您初次领驾驶证时间", commit(form));
        form.findViewById(R.id.ll_datepicker).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based: updateDate(2011, 4, 20) is shown as 2011-05-20 and stored on
        // the server as 20110520.
        picker.updateDate(2011, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(50);
        assertEquals("2011-05-20", text(form, R.id.tv_date_picker));
        assertEquals("你有图片未选择，请检查并上传图片", commit(form));

        photo(form, R.id.tv_IdPhotoFront_up, "identityCardFrontTemp.jpg");
        photo(form, R.id.tv_IdPhotoLater_up, "identityCardReverseTemp.jpg");
        photo(form, R.id.tv_DriverCardFront_up, "drivingLicenceFrontTemp.jpg");
        // Three of the four photos are still refused.
        assertEquals("你有图片未选择，请检查并上传图片", commit(form));
        photo(form, R.id.tv_DriverCard_Later_up, "drivingLicenceReverseTemp.jpg");
        // Clicked directly because a valid submit goes to the server and then navigates, which the
        // waitFor below polls for.
        form.findViewById(R.id.Btn_Driver_info_commit).performClick();
        // A one-element array lets the lambda keep the Intent it found.
        final Intent[] next = new Intent[1];
        waitFor("the car form", () -> (next[0] = nextStarted(form)) != null);
        assertEquals(ActivityRegisterCarInfo.class.getName(), next[0].getComponent().getClassName());
        // The car form is handed the driver's details as the userDetail extra.
        assertNotNull(next[0].getSerializableExtra("userDetail"));
        assertEquals(token, SPUtils.get(app, "driver_token", ""));
        assertEquals(server.records().driver(PHONE).get("driver_id").getAsLong(), SPUtils.get(app, "driver_id", -1L));
        assertEquals("110101199001011234", SPUtils.get(app, "userDetail.identityCard", ""));
        JsonObject driver = server.records().driver(PHONE);
        assertEquals("赵六", driver.get("name").getAsString());
        // After submitting, the server record holds driver_status 3.
        assertEquals(3, driver.get("driver_status").getAsInt());
        assertEquals("20110520", driver.get("driverslicense_date").getAsString());
        // A reopened form loads the date from the server in its stored form 20110520, not in the
        // picker's 2011-05-20 form.
        Activity reopened = Robolectric.setupActivity(ActivityRegisterDriverInfo.class);
        waitFor("the date on file", () -> "20110520".equals(text(reopened, R.id.tv_date_picker)));
    }

    /** J45's "完成": the plate and the three photos are checked, then the car goes to the server with its photos. */
    @Test
    public void carFormCompleteChecksPlateAndPhotosThenPostsThem() throws Exception {
        StandInServer server = freshServer();
        Application app = RuntimeEnvironment.getApplication();
        MineHubTest.driverWithTrip(server);
        loggedIn(app, MineHubTest.PHONE, "123456");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        final Activity form = Robolectric.setupActivity(ActivityRegisterDriverInfo.class);
        // The form fills asynchronously from the seeded driver's details, so the test waits for
        // the name on file.
        waitFor("the info on file", () -> text(form, R.id.et_driver_name).equals("王师傅"));
        form.findViewById(R.id.Btn_Driver_info_commit).performClick();
        final Intent[] next = new Intent[1];
        waitFor("the car form", () -> (next[0] = nextStarted(form)) != null);
        // The car form is built from the captured Intent so it receives the userDetail extra.
        final Activity car = Robolectric.buildActivity(ActivityRegisterCarInfo.class, next[0]).setup().get();

        // With every field empty, the plate is the first thing refused.
        assertEquals("车牌号不能为空", tap(car, R.id.btn_car_info_commit));
        type(car, R.id.et_CarNum, "京D22222");
        type(car, R.id.et_CarOwerName, "王师傅");
        car.findViewById(R.id.LL_date_CarRegister).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The zero-based month 2 with day 8 becomes 2015-03-08, the carRegisterTime checked below.
        picker.updateDate(2015, 2, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        car.findViewById(R.id.ll_car_color).performClick();
        // The colours appear in the latest popup window; the test waits for all five, then picks
        // item 1, which the other car test shows as 黑色.
        final ListView colours = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.color_list);
        waitFor("the colours", () -> colours.getAdapter() != null && colours.getAdapter().getCount() == 5);
        colours.performItemClick(null, 1, 1);
        photo(car, R.id.tv_CarPhotoFront_up, "carFrontTemp.jpg");
        photo(car, R.id.tv_CarLater_up, "carReverseTemp.jpg");
        car.findViewById(R.id.tv_CarDriverCard_up).performClick();                   // the camera, cancelled
        // A cancelled camera leaves the driving-licence photo unset, so the next commit is refused
        // for the missing photo.
        shadowOf(car).receiveResult(shadowOf(car).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle(50);
        assertEquals("你有图片未选择，请检查并上传图片", tap(car, R.id.btn_car_info_commit));
        photo(car, R.id.tv_CarDriverCard_up, "carDrivingLicenseTemp.jpg");
        car.findViewById(R.id.btn_car_info_commit).performClick();
        waitFor("the status screen", () -> (next[0] = nextStarted(car)) != null);
        assertEquals(ActivityRegisterStatus.class.getName(), next[0].getComponent().getClassName());
        JsonObject added = null;
        // The server's car list is scanned and the entry with plate 京D22222 is kept, the last one
        // if there are several; if none matches, added stays null and the next line throws.
        for (JsonElement c : post("driver!getCarInfoOfTheDriver", "userDetail.userid",
                server.records().driver(MineHubTest.PHONE).get("driver_id").getAsString()).getAsJsonArray("lists")) {
            added = "京D22222".equals(c.getAsJsonObject().get("carCard").getAsString()) ? c.getAsJsonObject() : added;
        }
        assertEquals("王师傅", added.get("carOwner").getAsString());
        assertEquals("2015-03-08", added.get("carRegisterTime").getAsString());
        assertEquals("黑色", added.get("carColorName").getAsString());
        for (String photo : new String[]{"carPictureFront", "carPictureReverse", "carDrivingLicense"}) {
            // Each photo field is checked as a JSON primitive, with the field's name as the
            // failure message.
            assertTrue(photo, added.get(photo).isJsonPrimitive());
        }
    }

    @Test
    public void infoOnFileIsModifiedThenCarWithColourLeadsToStatus() {
        StandInServer server = freshServer();
        Application app = RuntimeEnvironment.getApplication();
        MineHubTest.driverWithTrip(server);
        loggedIn(app, MineHubTest.PHONE, "123456");
        final Activity form = Robolectric.setupActivity(ActivityRegisterDriverInfo.class);
        waitFor("the info on file", () -> text(form, R.id.et_driver_name).equals("王师傅"));
        assertEquals("110101199001011234", text(form, R.id.et_driver_IDcard_num));
        type(form, R.id.et_driver_name, "王师傅二");
        form.findViewById(R.id.Btn_Driver_info_commit).performClick();
        final Intent[] next = new Intent[1];
        waitFor("the car form", () -> (next[0] = nextStarted(form)) != null);
        assertEquals("王师傅二", server.records().driver(MineHubTest.PHONE).get("name").getAsString());

        final Activity car = Robolectric.buildActivity(ActivityRegisterCarInfo.class, next[0]).setup().get();
        // This test uses the btt_car_info_commit button and the ed_input fields rather than the
        // btn_car_info_commit path above, and it is refused with a different plate message.
        car.findViewById(R.id.btt_car_info_commit).performClick();
        waitFor("the refusal", () -> ShadowToast.showedToast("请填写您的车牌号"));
        // A refused submit starts no screen.
        assertNull(nextStarted(car));
        car.findViewById(R.id.ll_car_color).performClick();
        final ListView colours = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.color_list);
        waitFor("the colours", () -> colours.getAdapter() != null && colours.getAdapter().getCount() == 5);
        colours.performItemClick(null, 1, 1);
        assertEquals("黑色", text(car, R.id.tv_Mine_car_color));
        // The plate, company, service number and city are filled after the colour, and the commit
        // that follows succeeds.
        type(car, R.id.ed_input_car, "京C11111");
        type(car, R.id.ed_input_company, "出租公司");
        type(car, R.id.ed_input_service, "01012345678");
        type(car, R.id.ed_input_city, "北京");
        car.findViewById(R.id.btt_car_info_commit).performClick();
        waitFor("the status screen", () -> (next[0] = nextStarted(car)) != null);
        assertEquals("车辆信息已提交，等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityRegisterStatus.class.getName(), next[0].getComponent().getClassName());
        String cars = post("driver!getCarInfoOfTheDriver", "userDetail.userid",
                server.records().driver(MineHubTest.PHONE).get("driver_id").getAsString()).toString();
        // The whole reply is the failure message, so a miss shows what the server returned.
        assertTrue(cars, cars.contains("京C11111") && cars.contains("出租公司"));
    }

    @Test
    public void auditingOpensStatusWhoseLinksGoToLoginAndHome() {
        // The auditing screen needs no server or extras; it starts the status screen by itself and
        // finishes.
        final Activity auditing = Robolectric.setupActivity(ActivityRegisterAuditing.class);
        final Intent[] next = new Intent[1];
        waitFor("the status screen", () -> (next[0] = nextStarted(auditing)) != null);
        assertEquals(ActivityRegisterStatus.class.getName(), next[0].getComponent().getClassName());
        assertTrue(auditing.isFinishing());

        // The status screen is built from the Intent the auditing screen sent.
        Activity status = Robolectric.buildActivity(ActivityRegisterStatus.class, next[0]).setup().get();
        status.findViewById(R.id.tv_receiving).performClick();
        assertEquals(ActivityDriverHome.class.getName(), nextStarted(status).getComponent().getClassName());
        // A second status screen, built without extras, is used to check the login link, which
        // also finishes it.
        status = Robolectric.setupActivity(ActivityRegisterStatus.class);
        status.findViewById(R.id.img_button).performClick();
        assertEquals(ActivityLogin.class.getName(), nextStarted(status).getComponent().getClassName());
        assertTrue(status.isFinishing());
    }
}
