/*
 * Shows the installed version name and asks the server at Cons.VERSION whether a newer build
 * exists, offering an update dialog when one does. onCreate calls initView, initData and then
 * initVersion in that order, because both initData and the network callback write to the views
 * that initView looks up. The response handler compares the local version code with the first list
 * entry. When the server's code is higher, it publishes the download URL through the static
 * ActivityDriverHome.DOWN_APK_URL and keeps the description in upData. A click on the update row
 * shows the dialog only once upData is set, and confirming starts DownloadManagerService.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.BaseListEntity;
import com.telreza.qddriver.bean.VersionTab;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.service.DownloadManagerService;
import com.telreza.qddriver.utils.AppUtils;
import com.telreza.qddriver.utils.DialogUtil;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.OkHttpUtils;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_title;
    private Context context;
    private TextView tv_left_title;
    private TextView tv_right_title;
    private TextView tv_version_code;
    private TextView tv_version_con;
    private TextView tv_version_name;
    private RelativeLayout rl_app_up;
    /**
     * Stays null until the server reports a newer version, so clicks on rl_app_up do nothing
     * before that. It becomes an empty string when the newer entry has no description.
     */
    private String upData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        context = this;
        initView();
        initData();
        // The version check runs last because its callback writes to tv_version_name and
        // rl_app_up, which are only assigned in initView.
        initVersion(AppUtils.getVersionCodes(getApplicationContext()));
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_left_title = (TextView) findViewById(R.id.tv_left_title);
        tv_right_title = (TextView) findViewById(R.id.tv_right_title);
        tv_version_code = (TextView) findViewById(R.id.tv_version_code);
        tv_version_con = (TextView) findViewById(R.id.tv_version_con);
        tv_version_name = (TextView) findViewById(R.id.tv_version_name);
        rl_app_up = (RelativeLayout) findViewById(R.id.rl_app_up);

    }

    @Override
    public void initData() {
        tv_title.setText("关于我们");


        tv_left_title.setOnClickListener(this);
        rl_app_up.setOnClickListener(this);
        String versionName = AppUtils.getAppVersionName();
        AppUtils.getVersionCode();
        // Concatenating with an empty string shows a null version name as the text "null" instead
        // of throwing.
        tv_version_code.setText(versionName+"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_title:
                finish();
                break;
            case R.id.rl_app_up:
                // A null upData means no newer version has been reported yet, so the click is
                // ignored.
                if (upData != null) {
                    dialog(upData);
                }
                break;


        }
    }

    private void initVersion(int version) {
        OkHttpUtils.getInstance().postForMapAsynchronization(Cons.VERSION, requestVersion(version), new OkHttpUtils.RequestCallBack<BaseListEntity<VersionTab>>() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort(context, "服务器异常!");
                L.e("错误信息：" + call.request().toString() + e.toString());
            }

            @Override
            public void onResponse(BaseListEntity<VersionTab> response) {
                if (response != null) {
                    // Only the code "1" counts as success; any other code shows a busy toast, and
                    // a null response is dropped with no message.
                    if (response.getCode() != null && response.getCode().equals("1")) {
                        if (response.getList() != null && response.getList().size() > 0) {
                                // Only the first list entry is compared. Example: installed 5,
                                // server 6 offers the update; installed 6 against server 6 shows
                                // "already latest" and disables the row.
                                if (AppUtils.getVersionCodes(getApplicationContext()) < response.getList().get(0).getVersion_code()) {

                                    // The URL goes into a static field on ActivityDriverHome, so
                                    // it outlives this screen and is shared with that class.
                                    ActivityDriverHome.DOWN_APK_URL = response.getList().get(0).getVersion_url();
                                    tv_version_name.setText("立即更新" + "("+response.getList().get(0).getVersion_num() + ")");
                                    if (response.getList().get(0).getVersion_descripte() != null) {
                                        upData = response.getList().get(0).getVersion_descripte();
                                    } else {
                                        upData = "";
                                    }
                                } else {
                                    T.showShort(context, "当前已是最新版本");

                                    rl_app_up.setClickable(false);

                                }
                        } else {
                            // An empty list is treated like "no update": the row stops responding
                            // without any toast.
                            rl_app_up.setClickable(false);

                        }
                    } else {
                        T.showShort(context, "网络繁忙，请稍后重试！");
                    }
                }


            }
        });
    }

    private Map<String, Object> requestVersion(int version) {
        Map<String, Object> params = new HashMap<>();
        // Sends the token that the login screen saved under "driver_token", defaulting when none
        // is stored.
        params.put("token", (String) SPUtils.get(context, "driver_token", ""));
        // The local version code is sent together with two fixed client and type values.
        params.put("versionTab.version_code", version);
        params.put("versionTab.version_client", 1);
        params.put("versionTab.version_type", 2);

        return params;
    }
    /**
     * Only selectYes acts; declining or the neutral choice leaves the row clickable so the dialog
     * can be opened again.
     */
    DialogUtil.SelectCallBack selectCallBack = new DialogUtil.SelectCallBack() {
        @Override
        public void selectYes() {
            startService(new Intent(context, DownloadManagerService.class));
            // Disabling the row after starting the service keeps a second tap from starting
            // another download.
            rl_app_up.setClickable(false);
        }

        @Override
        public void selectNo() {

        }

        @Override
        public void selectNormal() {

        }
    };
    private void dialog(String upData) {

        // The description passed here comes from upData; the other arguments are fixed styling and
        // behaviour options for DialogUtil.
        DialogUtil.getInstance(context).showIKnowDialog(context, 1, selectCallBack, "版本更新", true, 18, upData, null);
    }

}
