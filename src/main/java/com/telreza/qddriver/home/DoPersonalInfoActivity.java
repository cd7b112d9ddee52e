/*
 * Collects a driver's name, identity-card number, licence number, first-licence date and two card
 * photos, validates them, and posts them to the server before moving on to the car-info screen.
 * Photo taps set whichPhoto; a dialog then sets selectType and asks for permissions, whose success
 * callback starts the camera or album, and onActivityResult crops the image and stores its Uri and
 * File in the slot whichPhoto chose. The next button runs Checked, requestMyInfo builds the form
 * from the bound fields and stored files, and mHandler shows and hides the waiting dialog around
 * the asynchronous request.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import com.telreza.qddriver.utils.AppUtils;
import com.telreza.qddriver.utils.FilePathUtil;
import com.telreza.qddriver.utils.IDVerfity;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.LastInputEditText;
import com.telreza.qddriver.utils.OkHttpUtils;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;
import com.telreza.qddriver.utils.TimeSelector;
import com.telreza.qddriver.utils.WaitingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

/**
 * 个人信息认证
 */

public class DoPersonalInfoActivity extends BaseActivity  {
    private static final String TAG = "DoPersonalInfoActivity";
    @Bind(R.id.info_back)
    ImageView infoBack;
    @Bind(R.id.et_driver_name)
    LastInputEditText etDriverName;
    @Bind(R.id.et_driver_ID)
    LastInputEditText etDriverID;
    @Bind(R.id.ll_ID_card)
    LinearLayout llIDCard;
    @Bind(R.id.ID_card_view)
    SimpleDraweeView IDCardView;
    @Bind(R.id.tv_drive_Card)
    TextView tvDriveCard;
    @Bind(R.id.ll_drive_card_time)
    LinearLayout llDriveCardTime;
    @Bind(R.id.ll_drive_card)
    LinearLayout llDriveCard;
    @Bind(R.id.drive_card_view)
    SimpleDraweeView driveCardView;
    @Bind(R.id.next_btn)
    TextView nextBtn;

    /**
     * Positions in the dialog's item array, compared with the which argument in
     * showChoosePicDialog.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    int selectType = 0;//1：手机相册选择图片；2：打开相机
    //头像临时存储路径
    String headFrontTempPath = "";
    @Bind(R.id.et_driver_caed_ID)
    LastInputEditText etDriverCaedID;
    private TimeSelector timeSelector;
    private Context context;
    IDVerfity idVerfity;
    int whichPhoto = 0;//1:身份证，2：驾驶证
    private WaitingDialog waitingDialog;

    /**
     * Formats the current day as yyyy-MM-dd in the default locale and time zone. A new
     * SimpleDateFormat per call avoids sharing a formatter that is not thread-safe.
     */
    public static String getSysDate() {//年月日
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks every field up in it
        // and fails on any absent id.
        setContentView(R.layout.person_info_activity);
        ButterKnife.bind(this);
        // The activity itself serves as context for toasts inside anonymous callbacks and for the
        // permission request in AppUtils.
        context = this;
        idVerfity = new IDVerfity();
        // Built once with a fixed earliest date and today as the latest. The date row later passes
        // tvDriveCard to show, and Checked and requestMyInfo read that view's text as the
        // first-licence date.
        timeSelector = new TimeSelector(this, null, "1992-1-1", getSysDate());
        waitingDialog = new WaitingDialog(context);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.info_back, R.id.ID_card_view, R.id.drive_card_view, R.id.ll_drive_card_time, R.id.ll_ID_card, R.id.ll_drive_card, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_back:
                finish();
                break;
            case R.id.next_btn:
                if (Checked()) {

                    // what 0 asks mHandler to show the waiting dialog. Each callback sends 1
                    // before anything else, so the dialog closes on both error and response.
                    mHandler.sendEmptyMessage(0);
                    OkHttpUtils.getInstance().postForMapAsynchronization(Cons.GETDRIVERINFO, requestMyInfo(), new OkHttpUtils.RequestCallBack<DriverTab>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            mHandler.sendEmptyMessage(1);
                            T.showShort(context, e.getMessage());
                        }

                        @Override
                        public void onResponse(DriverTab response) {
                            mHandler.sendEmptyMessage(1);
                            L.e(response.toString());
                            // Only the code string "1" counts as success: DoCarInfoActivity is
                            // started and this screen finished so back does not return to it. Any
                            // other code shows the server's message and keeps the entered data.
                            if (response.getCode().equals("1")) {
                                startActivity(DoCarInfoActivity.class, null);
                                finish();
                            } else {
                                T.showShort(context, response.getMessage());
                            }
                        }

                    });

                }
                break;
            //时间选择
            case R.id.ll_drive_card_time:
                timeSelector.show(tvDriveCard);
                break;
            // The placeholder row and the image view for a card open the same picker. whichPhoto
            // records which card the later cropped image belongs to and stays set until another
            // card is tapped.
            case R.id.ll_ID_card:
                whichPhoto = 1;
                showChoosePicDialog();
                break;
            case R.id.ID_card_view:
                whichPhoto = 1;
                showChoosePicDialog();
                break;
            case R.id.ll_drive_card:
                whichPhoto = 2;
                showChoosePicDialog();
                break;
            case R.id.drive_card_view:
                whichPhoto = 2;
                showChoosePicDialog();
                break;
        }
    }

    // 提交参数
    private Map<String, Object> requestMyInfo() {
        Map<String, Object> params = new HashMap<>();
        // token and driver_id come from SPUtils and fall back to the defaults passed here when
        // nothing was stored.
        params.put("token", SPUtils.get(this, "driver_token", ""));
        params.put("driverTab.driver_id", SPUtils.get(this, "driver_id", 0L));
        params.put("driverTab.name", etDriverName.getText().toString().trim());
        params.put("driverTab.driver_card",etDriverID.getText().toString().trim());
        params.put("driverTab.driverslicense",etDriverCaedID.getText().toString().trim());
        // photoFile1 and photoFile2 are assigned in onActivityResult together with ID_uri and
        // Drive_Card_uri, and Checked lets a submit through only once both Uris are set.
        params.put("driverTab.licenseProsImg",photoFile1);
        params.put("driverTab.licenseconsImg",photoFile2);
        params.put("driverTab.driverslicense_date",tvDriveCard.getText().toString().trim());

        return params;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one prompt. For example,
     * with a name filled in and a number that IDVerfity rejects, the third prompt appears and the
     * licence, date and photo checks are not reached. Returns true only when every check passes.
     */
    private boolean Checked() {
        boolean isValid = false;
        if (TextUtils.isEmpty(etDriverName.getText().toString().trim())) {
            T.showShort(context, "请填写您的姓名");
        } else if (TextUtils.isEmpty(etDriverID.getText().toString().trim())) {
            T.showShort(context, "请填写您的身份证号码");
        } else if (!idVerfity.verify(etDriverID.getText().toString().trim())) {
            T.showShort(context, "请填写正确的身份证号码");
        } else if (TextUtils.isEmpty(etDriverCaedID.getText().toString().trim())) {
            T.showShort(context, "请填写您的驾驶证号码");
        } else if (ID_uri == null) {
            T.showShort(context, "请上传您的驾驶证正面证件照");
        } else if (TextUtils.isEmpty(tvDriveCard.getText().toString().trim())) {
            T.showShort(context, "请填写您初次领驾照的日期");
        } else if (Drive_Card_uri == null) {
            T.showShort(context, "请上传您的驾驶证背面证件照");
        } else {
            isValid = true;
        }
        return isValid;
    }


    private void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through an item or the cancel button.
        builder.setCancelable(false);
        builder.setTitle("设置商品图片");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Both choices request permissions under the same code,
                    // SELECT_IMAGE_FROM_ALBUM, so the single success callback tells them apart by
                    // selectType.
                    case CHOOSE_PICTURE: // 选择本地照片
                        selectType = 1;
                        AppUtils.getCameraAndPhotoPermission(context, SELECT_IMAGE_FROM_ALBUM);
                        break;
                    case TAKE_PICTURE: // 拍照
                        selectType = 2;
                        AppUtils.getCameraAndPhotoPermission(context, SELECT_IMAGE_FROM_ALBUM);
                        break;
                }
            }
        });
        builder.create().show();
    }

    //相机权限获取成功
    @PermissionSuccess(requestCode = SELECT_IMAGE_FROM_ALBUM)
    public void getCameraPermissionSuccess() {
        // Only selectType 2 starts the camera. Every other value, including 1 and the initial 0,
        // goes to the album.
        if (selectType == 2) {//打开相机
            // The timestamp gives each pick its own file name, so a later pick for the other card
            // does not overwrite the file already held in photoFile1 or photoFile2.
            headFrontTempPath = FilePathUtil.getPhotoFile() + "avatarTemp" + System.currentTimeMillis() + ".jpg";
            AppUtils.requestTakePhoto(this, REQUEST_CODE_PHOTO, headFrontTempPath);
        } else {//从相册选择图片
            // The album path also fixes headFrontTempPath first, because onActivityResult passes
            // it to the crop step and afterwards loads the album image from that same path.
            headFrontTempPath = FilePathUtil.getPhotoFile() + "avatarTemp" + System.currentTimeMillis() + ".jpg";
            AppUtils.selectImageFromAlbum(this, SELECT_IMAGE_FROM_ALBUM);
        }
    }

    /**
     * Runs when the permission request under the shared code is refused, so neither camera nor
     * album opens.
     */
    @PermissionFail(requestCode = SELECT_IMAGE_FROM_ALBUM)
    private void getCameraPermissionFail() {
        T.showShort(context, "相机权限获取失败");
    }

    /**
     * onActivityResult switches on these codes: 100 for the camera, 101 for the album (and the
     * permission request), 102 for the crop. They must stay distinct.
     */
    public static final int SELECT_IMAGE_FROM_ALBUM = 101;//从相册选择
    public final static String IMAGE_UNSPECIFIED = "image/*";
    public static final int REQUEST_CODE_PHOTO = 100;//拍照
    public static final int CROP_PHOTO = 102;

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * photoURI is the content Uri of the latest camera file. ID_uri and Drive_Card_uri also act as
     * the flags Checked tests to see whether each photo was provided.
     */
    Uri photoURI;
    Uri ID_uri;//身份证
    Uri Drive_Card_uri;//驾驶证
    File photoFile1;
    File photoFile2;
    File file;
    /**
     * Set to 1 after a camera result and 2 after an album result, before cropping starts, so the
     * CROP_PHOTO case knows where the image came from. While it is still 0, a crop result changes
     * nothing.
     */
    private int whichChoose = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 取消拍照、选图或裁剪时不改动已选的照片
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri originalUri = null;
        // The Uri found here is only logged; the cases below read data again themselves.
        if (data != null) {
            if (data.getData() != null) {
                originalUri = data.getData(); // 获得图片的uri
            }
            L.e(TAG + "返回数据", "data不为空" + originalUri);
        } else {
            L.e(TAG + "返回数据", "data为空");
            Uri.fromFile(new File(headFrontTempPath));
        }
        switch (requestCode) {
            //相机
            case REQUEST_CODE_PHOTO:
                whichChoose = 1;
                // For a camera result, the image was requested at headFrontTempPath, so the file
                // is rebuilt from that path.
                file = new File(headFrontTempPath);
                // The authority must match a FileProvider declared by the app; otherwise
                // getUriForFile throws IllegalArgumentException.
                photoURI = FileProvider.getUriForFile(this, "com.qd.jz.telreza.fileprovider", file);
                // The crop runs with the same path, sizes 1000 and 500, and request code
                // CROP_PHOTO, so its result comes back to the CROP_PHOTO case below.
                AppUtils.cropImageActivity(this, photoURI, headFrontTempPath, 1000, 500, CROP_PHOTO, true);
                break;
            //从相册选择
            case SELECT_IMAGE_FROM_ALBUM:
                whichChoose = 2;
                // 取消选择时没有返回数据
                if (data == null || data.getData() == null) {
                    break;
                }
                Uri selectedUri = data.getData();
                AppUtils.cropImageActivity(this, selectedUri, headFrontTempPath, 1000, 500, CROP_PHOTO, true);
                L.e(TAG + " SELECT_IMAGE_FROM_ALBUM ", selectedUri.toString());
                break;

            case CROP_PHOTO:
                L.e(TAG, "CROP_PHOTO " + headFrontTempPath);
                // Camera results reuse photoURI and file. Album results build a file Uri from
                // headFrontTempPath. In either case the card's placeholder row is hidden, its
                // image view is shown, and the Uri and File go into slot 1 (ID card) or slot 2
                // (licence).
                if (whichChoose == 1) {
                    switch (whichPhoto) {
                        case 1:
                            llIDCard.setVisibility(View.GONE);
                            IDCardView.setVisibility(View.VISIBLE);
                            IDCardView.setImageURI(photoURI);
                            ID_uri = photoURI;
                            // This is the same File object that requestMyInfo later puts in the
                            // form.
                            photoFile1 = file;
                            break;
                        case 2:
                            llDriveCard.setVisibility(View.GONE);
                            driveCardView.setVisibility(View.VISIBLE);
                            driveCardView.setImageURI(photoURI);
                            Drive_Card_uri = photoURI;
                            photoFile2 = file;
                            break;
                    }
                } else if (whichChoose == 2) {
                    switch (whichPhoto) {
                        case 1:
                            llIDCard.setVisibility(View.GONE);
                            IDCardView.setVisibility(View.VISIBLE);
                            assert data != null;
                            IDCardView.setImageURI(Uri.fromFile(new File(headFrontTempPath)));
                            ID_uri = Uri.fromFile(new File(headFrontTempPath));
                            photoFile1 = new File(headFrontTempPath);
                            break;
                        case 2:
                            llDriveCard.setVisibility(View.GONE);
                            driveCardView.setVisibility(View.VISIBLE);
                            assert data != null;
                            driveCardView.setImageURI(Uri.fromFile(new File(headFrontTempPath)));
                            Drive_Card_uri = Uri.fromFile(new File(headFrontTempPath));
                            photoFile2 = new File(headFrontTempPath);
                            break;
                    }
                }
                break;
        }

    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, the main
     * thread, so showing and dismissing always happen there. what 0 shows the dialog, 1 dismisses
     * it, and other values are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                waitingDialog.showWaitingDialog();
            } else if (msg.what == 1) {
                waitingDialog.dismissWaitingDialog();
            }
        }
    };
}
