/*
 * Shows the driver's stored profile and lets the driver change the address and the avatar, then
 * posts the changes to the server. onCreate fills the views from SharedPreferences-backed SPUtils,
 * and then watches the two text fields so that any edit reveals the save button. The avatar goes
 * through this chain: permission request, then camera or album, then a 500x500 crop into one temp
 * path, then display. The crop's output file becomes photofile. Saving builds the request from the
 * current address and photofile. On success it writes the returned avatar URL and address back to
 * the same preferences keys that getData reads.
 */
package com.telreza.qddriver.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.DriverTab;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.home.DoCarInfoActivity;
import com.telreza.qddriver.home.DoPersonalInfoActivity;
import com.telreza.qddriver.home.ModifyPasswordActivity;
import com.telreza.qddriver.utils.AppUtils;
import com.telreza.qddriver.utils.FilePathUtil;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.LastInputEditText;
import com.telreza.qddriver.utils.OkHttpUtils;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

/**
 * The activity is its own TextWatcher, and it only uses afterTextChanged.
 */
public class UserInformationActivity extends BaseActivity implements TextWatcher {
    private static final String TAG = "UserInformationActivity";
    /**
     * These three codes share the switch in onActivityResult. 101 also serves as the permission
     * request code for both the album and the camera branch.
     */
    public static final int REQUEST_CODE_PHOTO = 100;
    public static final int SELECT_IMAGE_FROM_ALBUM = 101;
    public static final int CROP_PHOTO = 102;
    @Bind(R.id.info_back)
    ImageView infoBack;
    @Bind(R.id.save_info)
    TextView saveInfo;
    @Bind(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.take_photo)
    ImageView takePhoto;
    @Bind(R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @Bind(R.id.tv_driver_ems)
    LastInputEditText tvDriverEms;
    @Bind(R.id.tv_driver_address)
    LastInputEditText tvDriverAddress;
    @Bind(R.id.ll_driver_address)
    LinearLayout llDriverAddress;
    @Bind(R.id.tv_driver_edit_pwd)
    TextView tvDriverEditPwd;
    @Bind(R.id.ll_driver_edit_pwd)
    LinearLayout llDriverEditPwd;
    @Bind(R.id.tv_authentication)
    TextView tvAuthentication;
    @Bind(R.id.ll_authentication)
    LinearLayout llAuthentication;
    @Bind(R.id.img_authentication)
    ImageView imgAuthentication;
    private Context context;
    /**
     * These values are cached from preferences by getData. driverName is read but not shown
     * anywhere.
     */
    String headUrl, driverName, driverAddress, phone;
    /**
     * Unboxed by both status switches. getData always fills it from a default of 0 before any
     * click can occur.
     */
    Integer driverStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);
        // The views must be bound before getData, because getData writes into them.
        ButterKnife.bind(this);
        context = this;
        getData();
        // The watchers are attached after getData, so the initial setText calls do not reveal the
        // save button. Only later user edits do.
        tvDriverPhone.addTextChangedListener(this);
        tvDriverAddress.addTextChangedListener(this);
    }

    private void getData() {
        headUrl = (String) SPUtils.get(context, "head_url", "");
        driverName = (String) SPUtils.get(context, "driver_name", "");
        driverAddress = (String) SPUtils.get(context, "driver_address", "");
        // If no status has been stored, the value is 0, which matches no case below. The label and
        // the row then keep their layout defaults.
        driverStatus = (Integer) SPUtils.get(context, "driver_status", 0);
        phone = (String) SPUtils.get(context, "phone", "");
        tvDriverPhone.setText(phone);
        tvDriverAddress.setText(driverAddress);
        simpleDraweeView.setImageURI(headUrl);
        // Statuses 2, 4 and 5 make the row clickable and show the arrow image, because those are
        // the statuses onViewClicked routes to a form. Statuses 1 and 3 disable the row.
        switch (driverStatus) {
            case 1:
                tvAuthentication.setText("已验证");
                llAuthentication.setClickable(false);
                imgAuthentication.setVisibility(View.GONE);
                break;
            case 2:
                tvAuthentication.setText("未验证");
                llAuthentication.setClickable(true);
                imgAuthentication.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvAuthentication.setText("验证中");
                llAuthentication.setClickable(false);
                imgAuthentication.setVisibility(View.GONE);
                break;
            case 4:
                tvAuthentication.setText("验证未通过");
                llAuthentication.setClickable(true);
                imgAuthentication.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvAuthentication.setText("司机信息通过但车辆信息未通过");
                llAuthentication.setClickable(true);
                imgAuthentication.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Builds the form fields for the save request. driver_id falls back to 0L and token falls back
     * to "" when they are not stored. The address is trimmed, so "  Main St " is sent as "Main
     * St".
     */
    private Map<String, Object> requestMyInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("driverTab.driver_id", SPUtils.get(context, "driver_id", 0L));
        params.put("token", SPUtils.get(context, "driver_token", ""));
        params.put("driverTab.address", tvDriverAddress.getText().toString().trim());
        // The avatar is sent only after a crop has completed in onActivityResult. Until then, a
        // save updates the address alone.
        if (photofile != null) {
            params.put("driverTab.avatar", photofile);
        }
        return params;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.info_back, R.id.save_info, R.id.simpleDraweeView, R.id.take_photo, R.id.ll_driver_address, R.id.ll_driver_edit_pwd, R.id.ll_authentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_back:
                finish();
                break;
            case R.id.save_info:
                // Posts the params built at click time, so any later edits are not included in
                // this request.
                OkHttpUtils.getInstance().postForMapAsynchronization(Cons.GETDRIVERINFO, requestMyInfo(), new OkHttpUtils.RequestCallBack<DriverTab>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort(context, e.getMessage());
                    }

                    @Override
                    public void onResponse(DriverTab response) {
                        L.e(response.toString());
                        // Only a code of "1" counts as success. Any other code leaves the save
                        // button visible so the driver can retry.
                        if (response.getCode().equals("1")) {
                            T.showShort(context, "更新成功");
                            // Fields the server returns as null keep their cached values.
                            if (response.getHead_url() != null) {
                                SPUtils.put(context, "head_url", response.getHead_url());
                            }
                            if (response.getAddress() != null) {
                                SPUtils.put(context, "driver_address", response.getAddress());
                            }
                            // Hiding the button marks the form as saved. The next text edit or
                            // crop shows it again.
                            saveInfo.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.simpleDraweeView:
                showChoosePicDialog();
                break;
            case R.id.take_photo:
                showChoosePicDialog();
                break;
            case R.id.ll_driver_edit_pwd:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                startActivity(ModifyPasswordActivity.class, bundle);
                break;
            case R.id.ll_authentication:
                // Status 2 or 4 opens the personal-info form and status 5 opens the car-info form.
                // Other statuses fall through, which matches the row being non-clickable for 1 and
                // 3.
                switch (driverStatus) {
                    case 2:
                        startActivity(DoPersonalInfoActivity.class,null);
                        break;
                    case 5:
                        startActivity(DoCarInfoActivity.class,null);
                        break;
                    case 4:
                        startActivity(DoPersonalInfoActivity.class,null);
                        break;
                }
                break;
        }
    }
    /**
     * These values equal the positions of the two dialog items, so which can be compared against
     * them directly.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;

    /**
     * 选择文件
     */
    int selectType = 0;

    /**
     * Shows a choice between the album and the camera. Each choice records selectType, 1 for the
     * album and 2 for the camera, before asking for permission, so the permission callback knows
     * which source to open.
     */
    private void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Because the dialog is not cancelable, it can only be closed by the cancel button or by
        // picking an item.
        builder.setCancelable(false);
        builder.setTitle("设置商品图片");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE:
                        selectType = 1;
                        AppUtils.getCameraAndPhotoPermission(context, SELECT_IMAGE_FROM_ALBUM);
                        break;
                    case TAKE_PICTURE:
                        selectType = 2;
                        // The camera branch reuses the album's request code.
                        // getCameraPermissionSuccess separates the two cases by selectType, not by
                        // the code.
                        AppUtils.getCameraAndPhotoPermission(context, SELECT_IMAGE_FROM_ALBUM);
                        break;
                }

            }
        });
        builder.create().show();
    }

    /**
     * Both the camera and the crop write their output to this path, and CROP_PHOTO reads the image
     * from it.
     */
    String headFrontTempPath = "";

    @PermissionSuccess(requestCode = SELECT_IMAGE_FROM_ALBUM)
    public void getCameraPermissionSuccess() {
        if (selectType == 2) {
            headFrontTempPath = FilePathUtil.getPhotoFile() + "driverTemp" + System.currentTimeMillis() + ".jpg";
            AppUtils.requestTakePhoto(this, REQUEST_CODE_PHOTO, headFrontTempPath);
        } else {
            // The album branch also needs a fresh path, because the crop writes its output there
            // even though the source image comes from the gallery.
            headFrontTempPath = FilePathUtil.getPhotoFile() + "driverTemp" + System.currentTimeMillis() + ".jpg";
            AppUtils.selectImageFromAlbum(this, SELECT_IMAGE_FROM_ALBUM);
        }
    }

    /**
     * NO 权限获取失败
     */
    @PermissionFail(requestCode = SELECT_IMAGE_FROM_ALBUM)
    private void getCameraPermissionFail() {
        // Runs when that permission is refused, for either source.
        T.showShort(context, "相机权限获取失败");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    Uri user_photo_uri;
    /**
     * Stays null until a crop finishes. It then holds the cropped file, which requestMyInfo
     * attaches.
     */
    private File photofile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the earlier photofile and preview stay as
        // they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri = null;
        // A camera capture that writes to a path given in advance returns no data Intent, so the
        // URI falls back to the temp file.
        if (data == null) {
            L.e("UserInformationActivity返回数据", "data为空");
            uri = Uri.fromFile(new File(headFrontTempPath));
        } else {
            // If data exists but holds no URI, uri stays null, and the album case below repeats
            // the temp-file fallback.
            if (data.getData() != null) {
                uri = data.getData();
            }
            L.e("UserInformationActivity返回数据", "data不为空" + uri);
        }
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                File file = new File(headFrontTempPath);
                // The camera file is wrapped in a content URI before it is handed to the crop
                // activity. The authority string must match a FileProvider declared in the
                // manifest.
                Uri photoUri = FileProvider.getUriForFile(this, "com.qd.jz.telreza.fileprovider", file);
                // The crop reads from photoUri and writes 500x500 output back to the same temp
                // path. It reports back under CROP_PHOTO.
                AppUtils.cropImageActivity(this, photoUri, headFrontTempPath, 500, 500, CROP_PHOTO, false);
                L.e(TAG + " REQUEST_CODE_PHOTO ", file.toString());
                break;
            case SELECT_IMAGE_FROM_ALBUM:
                if (uri == null) {
                    uri = Uri.fromFile(new File(headFrontTempPath));
                }
                // The album image is cropped into the temp path, so the result is handled the same
                // way as a camera capture from here on.
                AppUtils.cropImageActivity(this, uri, headFrontTempPath, 500, 500, CROP_PHOTO, false);
                L.e(TAG + " SELECT_IMAGE_FROM_ALBUM ", uri.toString());
                break;
            case CROP_PHOTO://裁剪完成后的操作
                L.e(TAG, "CROP_PHOTO " + headFrontTempPath);
                // The cropped file replaces the preview, and the save button is shown so the
                // driver can upload it.
                simpleDraweeView.setImageURI(Uri.fromFile(new File(headFrontTempPath)));//通过图片地址将拍得照片显示出来
                saveInfo.setVisibility(View.VISIBLE);
                photofile = new File(headFrontTempPath);
                L.e(TAG, "CROP_PHOTO " + photofile.toString());
                break;
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        saveInfo.setVisibility(View.VISIBLE);
    }
}
