/*
 * Tests the settings screen, both as the target of the home drawer and for each of its rows. The
 * started helper turns the next started Intent into a class name, so each click is judged by the
 * screen it opens. The last step presses exit and checks the toast, the move to the login screen,
 * that the settings screen finishes, and that the token and login flag in SPUtils are reset.
 */
package com.telreza.qddriver.mine;

import android.app.Activity;
import android.content.Intent;

import com.telreza.qddriver.R;
import com.telreza.qddriver.TestSupport;
import com.telreza.qddriver.home.ActivityDriverHome;
import com.telreza.qddriver.home.ActivityLogin;
import com.telreza.qddriver.home.SetAlipayActivity;
import com.telreza.qddriver.register.ActivityForgetPassWord;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.telreza.qddriver.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J29, the drawer's "setting" opens the settings; J48, the settings rows and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private static final String PHONE = "13800138001";

    /**
     * Returns null when no activity was started, so a missing navigation fails as an unequal
     * assertion rather than a NullPointerException.
     */
    private static String started(Activity from) {
        Intent next = nextStarted(from);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void drawerSettingOpensSettings() {
        // The home screen needs an approved driver who is logged in before its drawer can be used.
        TestSupport.approvedDriver(TestSupport.freshServer(), PHONE, "123456", 1);
        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), PHONE, "123456");
        ActivityDriverHome home = Robolectric.setupActivity(ActivityDriverHome.class);
        home.findViewById(R.id.setting).performClick();
        assertEquals(ActivitySetting.class.getName(), started(home));
    }

    @Test
    public void rowsOpenTheirScreensAndExitLogsOut() {
        // The token and login flag are written directly, with no server, so that exit has values
        // to clear.
        SPUtils.put(RuntimeEnvironment.getApplication(), "driver_token", "t");
        SPUtils.put(RuntimeEnvironment.getApplication(), "login_status", true);
        ActivitySetting setting = Robolectric.setupActivity(ActivitySetting.class);
        setting.findViewById(R.id.tv_payName).performClick();
        assertEquals(SetAlipayActivity.class.getName(), started(setting));
        setting.findViewById(R.id.tv_loginKeyupdate).performClick();
        // Both password rows, login and payment, are expected to open the same change-password
        // screen.
        assertEquals(ActivityForgetPassWord.class.getName(), started(setting));
        setting.findViewById(R.id.tv_zhifuanquan).performClick();
        assertEquals(ActivityForgetPassWord.class.getName(), started(setting));
        setting.findViewById(R.id.tv_yijian).performClick();
        assertEquals(SuggestionActivity.class.getName(), started(setting));

        setting.findViewById(R.id.btn_exit).performClick();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityLogin.class.getName(), started(setting));
        assertTrue(setting.isFinishing());
        // Whether exit removes the token or blanks it, reading it back with a "" default gives "".
        assertEquals("", SPUtils.get(setting, "driver_token", ""));
        assertEquals(false, SPUtils.get(setting, "login_status", false));
    }
}
