/*
 * Collects a driver's vehicle details during registration and posts them to the server, with
 * photos on one of the two submit paths. Clicks go through onClick. A photo button sets selectType
 * and asks for camera permission; on success the camera opens with a temp path for that slot.
 * onActivityResult turns that path into a URI and passes it to manHandler, which decodes it into
 * the matching ImageView. The colour popup fills its list from an asynchronous request, and a date
 * dialog fills the registration date; btn_car_info_commit validates and then uploads through
 * infoCommit, while btt_car_info_commit posts text fields through submitCarData.
 */
package com.telreza.qddriver.register;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.adapter.ChoiseColorAdapter;
import com.telreza.qddriver.bean.CarDetailOneRoot;
import com.telreza.qddriver.bean.Type;
import com.telreza.qddriver.bean.TypeRoot;
import com.telreza.qddriver.bean.UserDetail;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.AppUtils;
import com.telreza.qddriver.utils.BitmapOperation;
import com.telreza.qddriver.utils.FilePathUtil;
import com.telreza.qddriver.utils.ImageUitls;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 注册  车辆信息完善界面
 */
public class ActivityRegisterCarInfo extends BaseActivity implements View.OnClickListener {
    /**
     * Used as the permission request code and as the camera request code, so the PermissionGen
     * callbacks and onActivityResult all key on this one value.
     */
    public static final int REQUEST_CODE_PHOTO = 100;
    public static final int SELECT_IMAGE_FROM_ALBUM = 101;
    public static final int CROP_PHOTO = 102;

    /**
     * Set in onCreate only after InitViews and InitEvents have run; the popup inflater, the colour
     * adapter, an error toast and the bitmap decoding in manHandler read it.
     */
    private Context context;
    /**
     * 完成
     **/
    private Button btn_car_info_commit;
    /**
     * title
     **/
    private TextView title;
    /**
     * 返回按钮
     **/
    private ImageButton Imab_homeback;
    /**
     * 车牌号
     **/
    private EditText carNums;
    /**
     * 车辆品牌
     **/
    private EditText carBrand;
    /**
     * 车辆名称
     **/
    private EditText carName;
    /**
     * 车主名称
     **/
    private EditText et_CarOwerName;
    private LinearLayout LL_dateCarRegister;
    private LinearLayout LL_carColor;
    private ListView colorLV;
    private TextView tv_CT_register;
    private TextView tv_Mine_car_color;
    private ImageView tv_Min_colorTag;
    /**
     * A second submit button, separate from btn_car_info_commit: this one leads to submitCarData,
     * which posts the city, company, licence and service-phone text with no checks.
     */
    private Button btt_car_info_commit;

    /*车辆图片*/
    private ImageView iv_Carphoto_front;
    private ImageView iv_CarPhoto_later;
    private ImageView iv_DriverAndCard;
    private TextView tv_CarPhotoFront_up;
    private TextView tv_CarLater_up;
    private TextView tv_CarDriverCard_up;

    //颜色选择弹窗
    PopupWindow popupwindow = null;
    private EditText ed_input_city;
    /**
     * 上级企业
     **/
    private EditText ed_input_company;
    /**
     * 车辆牌照
     **/
    private EditText ed_input_car;
    /**
     * 车辆管理服务电话
     **/
    private EditText ed_input_service;

    /**
     * Temp photo paths, set in getCameraPermissionSuccess before the camera opens;
     * onActivityResult and infoCommit build Files from them, so each stays null until its photo
     * has been requested.
     */
    String carFrontTempPath = null;
    String carReverseTempPath = null;
    String carDrivingLicenseTempPath = null;

    /*区分不同图片*/
    int selectType = 0;
    private int id;
    private String token;
    private UserDetail userDetail;

    /**
     * Rebuilt on every successful colour response and attached to the ListView of the popup opened
     * most recently.
     */
    ChoiseColorAdapter choise;
    /**
     * 存放颜色
     */
    private ArrayList<Type> colorList;
    //添加颜色的id 提交的时候用
    int carColorId;

    /*车辆数据*/
    private String carAvatarFileName;
    private File carAvatarFile;
    private String carPictureFrontFileName;
    private File carPictureFrontFile;
    private String carPictureReverseFileName;
    private File carPictureReverseFile;
    private String carDrivingLicenseFileName;
    private File carDrivingLicenseFile;
    private ImageView list_imga;
    private TextView list_txet;
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_mycar);
        Intent intent = getIntent();
        if (intent != null) {
            // submitCarData and infoCommit both call userDetail.getId(), so the launching intent
            // must carry a UserDetail under the key userDetail.
            userDetail = (UserDetail) intent.getSerializableExtra("userDetail");
        }
        // InitViews must run before InitEvents, because InitEvents attaches listeners to the views
        // InitViews looks up.
        InitViews();
        InitEvents();
        context = this;
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        // Zero means no photo slot is chosen; if a result arrives in that state, onActivityResult
        // sends message 0, which manHandler ignores.
        selectType = 0;
        // Starts empty; the colour request callback replaces it with the server's list, which the
        // popup's item clicks index into.
        colorList = new ArrayList<Type>();
    }

    private void InitEvents() {
        btn_car_info_commit.setOnClickListener(this);
        Imab_homeback.setOnClickListener(this);
        title.setText("填写车辆资料");

        tv_CarPhotoFront_up.setOnClickListener(this);
        tv_CarLater_up.setOnClickListener(this);
        tv_CarDriverCard_up.setOnClickListener(this);
        LL_dateCarRegister.setOnClickListener(this);
        LL_carColor.setOnClickListener(this);
        btt_car_info_commit.setOnClickListener(this);
    }

    private void InitViews() {
        btn_car_info_commit = (Button) findViewById(R.id.btn_car_info_commit);
        title = (TextView) findViewById(R.id.tv_title);
        Imab_homeback = (ImageButton) findViewById(R.id.img_button);
        carNums = (EditText) findViewById(R.id.et_CarNum);
        carBrand = (EditText) findViewById(R.id.et_car_brand);
        carName = (EditText) findViewById(R.id.et_car_name);
        et_CarOwerName = (EditText) findViewById(R.id.et_CarOwerName);
        iv_Carphoto_front = (ImageView) findViewById(R.id.iv_Carphoto_front);
        iv_CarPhoto_later = (ImageView) findViewById(R.id.iv_CarPhoto_later);
        iv_DriverAndCard = (ImageView) findViewById(R.id.iv_DriverAndCard);
        //选择拍照上传
        tv_CarPhotoFront_up = (TextView) findViewById(R.id.tv_CarPhotoFront_up);
        tv_CarLater_up = (TextView) findViewById(R.id.tv_CarLater_up);
        tv_CarDriverCard_up = (TextView) findViewById(R.id.tv_CarDriverCard_up);
        //车辆登记日期
        LL_dateCarRegister = (LinearLayout) findViewById(R.id.LL_date_CarRegister);
        //车辆颜色
        LL_carColor = (LinearLayout) findViewById(R.id.ll_car_color);
        //车辆登记日期
        tv_CT_register = (TextView) findViewById(R.id.tv_car_register_time);
        //车辆颜色显示
        tv_Mine_car_color = (TextView) findViewById(R.id.tv_Mine_car_color);
        //车辆颜色标识
        tv_Min_colorTag = (ImageView) findViewById(R.id.tv_Min_colorTag);
        //最后提交按钮
        btt_car_info_commit = (Button) findViewById(R.id.btt_car_info_commit);

        //车辆城市
        ed_input_city = (EditText) findViewById(R.id.ed_input_city);
        //上级企业
        ed_input_company = (EditText) findViewById(R.id.ed_input_company);
        //车辆牌照
        ed_input_car = (EditText) findViewById(R.id.ed_input_car);
        //上级服务电话
        ed_input_service = (EditText) findViewById(R.id.ed_input_service);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // The photo buttons record their slot in selectType before asking for permission, because
        // the permission success callback and onActivityResult read that field to pick the path
        // and the ImageView. The two commit buttons lead to different requests.
        switch (v.getId()) {
            case R.id.btt_car_info_commit:
                submitCarData();
                break;
            case R.id.btn_car_info_commit:
                IsNull();
                break;
            case R.id.LL_date_CarRegister:
                setDate();
                break;
            case R.id.ll_car_color:
                isShowPopupWindow(v);
                break;
            case R.id.tv_CarPhotoFront_up:
                selectType = 1;
                AppUtils.getCameraAndPhotoPermission(this, REQUEST_CODE_PHOTO);
                break;
            case R.id.tv_CarLater_up:
                selectType = 2;
                AppUtils.getCameraAndPhotoPermission(this, REQUEST_CODE_PHOTO);
                break;
            case R.id.tv_CarDriverCard_up:
                selectType = 3;
                AppUtils.getCameraAndPhotoPermission(this, REQUEST_CODE_PHOTO);
                break;
            case R.id.img_button:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交车辆信息
     */
    private void submitCarData() {
        // Sends the text fields to the same endpoint as infoCommit, together with the driver id
        // and the stored driver_token, which falls back to an empty string when none is saved.
        RequestParams params = new RequestParams(Cons.GET_SUBMIT_CAR_DATA_INFO);
        params.addBodyParameter("carDetail.carCard", ed_input_car.getText().toString().trim());
        // The superior-company field is sent under the carOwner key.
        params.addBodyParameter("carDetail.carOwner", ed_input_company.getText().toString().trim());
        params.addParameter("carDetail.derailId", userDetail.getId());
        params.addBodyParameter("carDetail.serviceNumber", ed_input_service.getText().toString().trim());
        params.addBodyParameter("carDetail.city", ed_input_city.getText().toString().trim());
        params.addBodyParameter("token", (String) SPUtils.get(getApplicationContext(), "driver_token", ""));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CarDetailOneRoot root = gson.fromJson(result, CarDetailOneRoot.class);
                T.showShort(ActivityRegisterCarInfo.this, root.getMsg());
                // A code of 1 opens the status screen; any other code only shows the server's
                // message in a toast.
                if (root.getCode() == 1) {
                    startActivity(new Intent(ActivityRegisterCarInfo.this, ActivityRegisterStatus.class));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors surface only as a toast of the exception message.
                T.showShort(context, ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 弹出车辆颜色
     */
    private void isShowPopupWindow(View views) {
        // The colour request starts before colorLV is assigned below; its callback reads the field
        // when the response arrives and gives that ListView a fresh adapter. Each time the popup
        // opens, a new request and a new PopupWindow are created.
        colorList();
        View contentView = LayoutInflater.from(context).inflate(R.layout.choisecolorlistview, null);
        colorLV = (ListView) contentView.findViewById(R.id.color_list);
        WindowManager wm = getWindowManager();
        popupwindow = new PopupWindow(contentView);
        //宽度为屏幕宽的三分之一，高度为屏幕高的二分之一
        popupwindow.setWidth(wm.getDefaultDisplay().getWidth() / 3);
        popupwindow.setHeight(wm.getDefaultDisplay().getHeight() / 2);

        //点击空白处时，隐藏掉pop窗口
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        // Works together with the background drawable set just above, so that a touch outside the
        // popup dismisses it.
        popupwindow.setOutsideTouchable(true);
        // Horizontal offset from the left edge of LL_carColor: half the screen width minus a third
        // of the popup width, so on a 1080-wide screen it is 540 − 120 = 420 pixels.
        int xoff = wm.getDefaultDisplay().getWidth() / 2 - popupwindow.getWidth() / 3;
        popupwindow.showAsDropDown(LL_carColor, xoff, 0);
        colorLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes colorList, which the callback set to the same list the
                // adapter shows, so rows and entries match. The logo loads into tv_Min_colorTag
                // with R.mipmap.jiedan passed along, and the id is kept in carColorId for
                // infoCommit; it stays 0 if no colour is picked.
                ImageUitls.getBitmap(colorList.get(position).getLogo(), tv_Min_colorTag, R.mipmap.jiedan);
                tv_Mine_car_color.setText(colorList.get(position).getName());
                carColorId = colorList.get(position).getId();
            }
        });
    }

    /**
     * 车辆颜色
     */
    private void colorList() {
        RequestParams params = new RequestParams(Cons.GETCOLORLIST);
        params.addParameter("type.level", 1);
        params.addParameter("type.type", 20);
        x.http().post(params, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String result) {
                L.e("颜色值", result);
                Gson gson = new Gson();
                TypeRoot typeRoot = gson.fromJson(result, TypeRoot.class);
                // Only a non-null TypeRoot with a non-null list replaces colorList and sets the
                // adapter; on an error the new popup's list stays empty.
                if (typeRoot != null && typeRoot.getLists() != null) {
                    colorList = (ArrayList<Type>) typeRoot.getLists();
                    choise = new ChoiseColorAdapter(context, typeRoot.getLists());
                    colorLV.setAdapter(choise);
                    choise.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onCache(String result) {
                // Returning false means the cached text is not taken as the result of this
                // request.
                return false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    //车辆信息提交
    private void infoCommit() {
        // Builds a multipart upload of the plate, owner name, colour id, registration date text,
        // fixed carType and isdefault values, and four files. It is only reached from IsNull after
        // all three ImageViews hold images, which requires all three temp paths to be set; a null
        // path would make new File throw.
        RequestParams params = new RequestParams(Cons.GET_SUBMIT_CAR_DATA_INFO);
        params.addParameter("carDetail.derailId", userDetail.getId());
        params.addBodyParameter("carDetail.carType", "舒适");
        params.addBodyParameter("carDetail.carCard", carNums.getText().toString().trim());
        params.addBodyParameter("carDetail.carOwner", et_CarOwerName.getText().toString().trim());
        params.addParameter("carDetail.carColorId", carColorId);
        // This is whatever text tv_CT_register shows, in yyyy-MM-dd form once setDate has run.
        params.addBodyParameter("carDetail.carRegisterTime", tv_CT_register.getText().toString().trim());
        params.addBodyParameter("carDetail.isdefault", "2");
        //上传图片
        //车辆图片
        carAvatarFile = new File(carFrontTempPath);
        params.addBodyParameter("avatar", carAvatarFile);
        params.addBodyParameter("avatarFileName", carAvatarFile.getName().trim());
        //车辆正面照
        carPictureFrontFile = new File(carFrontTempPath);
        params.addBodyParameter("carPictureFront", carPictureFrontFile);
        params.addBodyParameter("carPictureFrontFileName", carPictureFrontFile.getName().trim());
        //车辆侧面照
        carPictureReverseFile = new File(carReverseTempPath);
        params.addBodyParameter("carPictureReverse", carPictureReverseFile);
        params.addBodyParameter("carPictureReverseFileName", carPictureReverseFile.getName().trim());
        //车辆驾驶证件
        carDrivingLicenseFile = new File(carDrivingLicenseTempPath);
        params.addBodyParameter("carDrivingLicense", carDrivingLicenseFile);
        params.addBodyParameter("carDrivingLicenseFileName", carDrivingLicenseFile.getName().trim());

        // The token comes from the same saved driver_token value used by submitCarData.
        params.addBodyParameter("token", (String) SPUtils.get(getApplicationContext(), "driver_token", ""));

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CarDetailOneRoot root = gson.fromJson(result, CarDetailOneRoot.class);

                T.showShort(ActivityRegisterCarInfo.this, root.getMsg());
                // Same success handling as submitCarData: code 1 moves to ActivityRegisterStatus.
                if (root.getCode() == 1) {
                    Intent intent = new Intent(ActivityRegisterCarInfo.this, ActivityRegisterStatus.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                T.showShort(ActivityRegisterCarInfo.this, ex.getMessage());
                L.e(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed camera leaves the ImageViews unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri originalUri = null;
        // When selectType is 1 to 3, the URI picked here is replaced below, so a photo result is
        // always displayed from the temp file that was passed to the camera.
        if (data != null) {
            originalUri = data.getData();
            L.e("返回数据", "data不为空" + originalUri + "");
        } else {
            L.e("返回数据", "data为空");
            if (selectType == 1) {
                originalUri = Uri.fromFile(new File(carFrontTempPath));
            } else if (selectType == 2) {
                originalUri = Uri.fromFile(new File(carReverseTempPath));
            } else if (selectType == 3) {
                originalUri = Uri.fromFile(new File(carDrivingLicenseTempPath));
            }
        }
        // Only REQUEST_CODE_PHOTO and CROP_PHOTO are handled; any other request code,
        // SELECT_IMAGE_FROM_ALBUM included, goes no further.
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
            case CROP_PHOTO:
                // The message's what equals selectType: for example, slot 2 sends what 2 with a
                // URI for carReverseTempPath, and manHandler decodes that into iv_CarPhoto_later.
                Message msg = new Message();
                Bundle bundle = new Bundle();
                if (selectType == 1) {
                    originalUri = Uri.fromFile(new File(carFrontTempPath));
                    msg.what = 1;
                } else if (selectType == 2) {
                    originalUri = Uri.fromFile(new File(carReverseTempPath));
                    msg.what = 2;
                } else if (selectType == 3) {
                    originalUri = Uri.fromFile(new File(carDrivingLicenseTempPath));
                    msg.what = 3;
                }
                bundle.putParcelable("originalUri", originalUri);
                msg.setData(bundle);
                manHandler.sendMessage(msg);
                break;

            default:
                break;
        }

    }

    /*
     * 是否为空
     */
    private void IsNull() {
        // Checks the plate first, then checks that each of the three photo ImageViews has a
        // drawable, which only manHandler sets after a camera result.
        if (!TextUtils.isEmpty(carNums.getText().toString().trim())) {
            if (iv_Carphoto_front.getDrawable() == null || iv_CarPhoto_later.getDrawable() == null || iv_DriverAndCard.getDrawable() == null) {
                Toast.makeText(getApplicationContext(), "你有图片未选择，请检查并上传图片", Toast.LENGTH_SHORT).show();
            } else {
                infoCommit();
            }
        } else {
            Toast.makeText(getApplicationContext(), "车牌号不能为空", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 车辆证件日期
     */
    private void setDate() {
        // The dialog opens on today's date, and the same Calendar instance is reused inside the
        // listener to format the chosen date.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year,
                                          int month, int dayOfMonth) {
                        // DatePicker months are zero-based like Calendar's, so a month value of 2
                        // formats as 03.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        tv_CT_register.setText(sdf.format(c.getTime()));
                    }
                }, mYear, mMonth, mDay);
        dialog.show();
    }

    /**
     * 根据消息类型把选中的图片显示到对应的ImageView
     */
    public Handler manHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each case decodes the URI into a Bitmap and sets it on one of the three ImageViews;
            // those drawables are what IsNull checks before the upload.
            Bundle bundle = msg.getData();
            switch (msg.what) {

                case 1:
                    if (bundle != null) {
                        Uri originalUri = bundle.getParcelable("originalUri");
                        // 显示图片
                        Bitmap bitmap = BitmapOperation.decodeUriAsBitmap(context, originalUri);
                        iv_Carphoto_front.setImageBitmap(bitmap);
                    }
                    break;

                case 2:
                    if (bundle != null) {
                        Uri originalUri = bundle.getParcelable("originalUri");
                        // 显示图片
                        Bitmap bitmap = BitmapOperation.decodeUriAsBitmap(context, originalUri);
                        iv_CarPhoto_later.setImageBitmap(bitmap);
                    }
                    break;
                case 3:
                    if (bundle != null) {
                        Uri originalUri = bundle.getParcelable("originalUri");
                        // 显示图片
                        Bitmap bitmap = BitmapOperation.decodeUriAsBitmap(context, originalUri);
                        iv_DriverAndCard.setImageBitmap(bitmap);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 相机权限获取失败
     */
    @PermissionFail(requestCode = REQUEST_CODE_PHOTO)
    private void getCameraPermissionFail() {
        // Reached through the PermissionFail annotation for REQUEST_CODE_PHOTO; selectType keeps
        // its value, but no camera is opened.
        T.show(this, "相机权限获取失败", Toast.LENGTH_SHORT);
    }


    /**
     * 相机权限获取成功后拍照
     */
    @PermissionSuccess(requestCode = REQUEST_CODE_PHOTO)
    public void getCameraPermissionSuccess() {
        // Reached through PermissionSuccess for REQUEST_CODE_PHOTO. Each slot appends a fixed file
        // name to FilePathUtil.getPhotoFile(), so retaking a photo reuses the same path. The path
        // is stored before the camera starts because onActivityResult reads it back.
        if (selectType == 1) {
            carFrontTempPath = FilePathUtil.getPhotoFile() + "carFrontTemp.jpg";
            AppUtils.requestTakePhoto(this, REQUEST_CODE_PHOTO, carFrontTempPath);
        } else if (selectType == 2) {
            carReverseTempPath = FilePathUtil.getPhotoFile() + "carReverseTemp.jpg";
            AppUtils.requestTakePhoto(this, REQUEST_CODE_PHOTO, carReverseTempPath);
        } else if (selectType == 3) {
            carDrivingLicenseTempPath = FilePathUtil.getPhotoFile() + "carDrivingLicenseTemp.jpg";
            AppUtils.requestTakePhoto(this, REQUEST_CODE_PHOTO, carDrivingLicenseTempPath);
        }

    }
}
