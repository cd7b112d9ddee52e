/*
 * Runs a driver profile screen that collects a name, an ID number, the date of the first driving
 * licence and four photos (ID card and driving licence, front and back), then posts them to the
 * server. On start it requests any existing driver record. If that record parses, the form is
 * prefilled and the submit button sends a modification request; otherwise the form is fully
 * checked first and then sent as a new registration. A photo is taken in several steps: a click
 * sets selectType and asks for permission, the granted callback picks that slot's temp file and
 * starts the capture, and onActivityResult posts a message so manHandler can show the preview. The
 * fields selectType, the four temp paths, date and driverInfo are shared across these steps, and
 * both submit paths end by opening ActivityRegisterCarInfo with the returned UserDetail.
 */
package com.telreza.qddriver.register;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.DriverInfoRoot;
import com.telreza.qddriver.bean.UserDetail;
import com.telreza.qddriver.bean.UserRoot;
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
import java.util.Calendar;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One onClick serves every clickable view; it tells them apart by view id.
 */
public class ActivityRegisterDriverInfo extends BaseActivity implements View.OnClickListener {

    private Button Btn_Driver_info_commit;
    private ImageButton Imab_homeback;
    private EditText driverName;
    private TextView title;
    private EditText et_driver_IDcard_num;
    Calendar calendar;
    private TextView tv_date_picker;
    private TextView tv_IdPhotoFront_up;
    private TextView tv_IdPhotoLater_up;
    private TextView tv_DriverCardFront_up;
    private TextView tv_DriverCard_Later_up;
    private ImageView iv_IdPhoto_front;
    private ImageView iv_IdPhoto_later;
    private ImageView iv_DriverCard_front;
    private ImageView iv_DriverCard_later;
    private LinearLayout ll_datepicker;
    /**
     * Holds the first-licence date packed as yyyymmdd digits, set by setDate. A value of 0 means
     * the picker was not used on this screen, and both submit paths then leave out cardFirstTime.
     */
    private int date=0;
    private File  identityCardFront;
    private File  identityCardReverse;
    private File  drivingLicenceFront;
    private File  drivingLicenceReverse;
    private String identityCardFrontFileName;
    private String identityCardReverseFileName;
    private String drivingLicenceFrontFileName;
    private String drivingLicenceReverseFileName;


    private Intent  intent;
    private Context context;
    private String token;
    private  long id;
    /**
     * Output paths for the four photo slots, each set in getCameraPermissionSuccess just before
     * its capture starts and null until then. onActivityResult decodes them for the preview and
     * the submit methods upload them.
     */
    String  identityCardFrontTempPath=null;
    String  identityCardReverseTempPath=null;
    String  drivingLicenceFrontTempPath=null;
    String  drivingLicenceReverseTempPath=null;

    /**
     * Set only when getDriverInfo parses a non-null response. Whether it is set decides what the
     * submit button does: modify (ModifyPersonalData) or register (IsNull, then InfoCommit).
     */
    DriverInfoRoot driverInfo;

    private GoogleApiClient client;
    /**
     * REQUEST_CODE_PHOTO serves as both the permission request code and the capture request code.
     * onActivityResult acts only on it and on CROP_PHOTO.
     */
    public static final int REQUEST_CODE_PHOTO = 100;      //相机
    public static final int SELECT_IMAGE_FROM_ALBUM = 101; //跳转到默认图库
    public static final int CROP_PHOTO = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_driver_info);
        calendar=Calendar.getInstance();
        // Token and id are read once here and reused by both submit requests. If no driver id has
        // been saved, -1 is used.
        token = (String) SPUtils.get(getApplicationContext(),"driver_token","");
        id = (Long) SPUtils.get(getApplicationContext(),"driver_id",-1L);
        // InitViews must run before InitEvents and getDriverInfo, because both of those use the
        // view fields it assigns.
        InitViews();
        InitEvents();

        // The handler and every request callback read context. It is assigned before the first
        // request is sent, and the callbacks only run later.
        context = this;
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // 0 means no photo slot has been chosen yet; manHandler has no case for a message of 0.
        selectType=0;
        getDriverInfo();

    }


    /**
     * Asks the server for the stored driver record of the saved driver_id. On success it fills the
     * form and sets driverInfo, which then changes the submit path.
     */
    private void getDriverInfo() {
        RequestParams params = new RequestParams(Cons.GET_CHECK_DRIVERINFO);
        params.addParameter("userDetail.userid", (Long)SPUtils.get(getApplicationContext(),"driver_id",-1L) );
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false turns down any cached result, so onSuccess handles the network
                // response.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                L.e("isgetDriverInfo",result);
                Gson gson=new Gson();
                    driverInfo = gson.fromJson(result, DriverInfoRoot.class);
                    // Any non-null parse result fills the form and, through driverInfo, switches
                    // the submit button to the modify path.
                    if (driverInfo!=null) {
                        driverName.setText(driverInfo.getUserDetail().getName());
                        et_driver_IDcard_num.setText(driverInfo.getUserDetail().getIdentityCard());
                        tv_date_picker.setText(driverInfo.getUserDetail().getCardFirstTime());
                        // Stored images load into the same ImageViews that the capture previews
                        // use, so a new photo for a slot replaces its server image on screen.
                        ImageUitls.getBitmap(driverInfo.getUserDetail().getIdentityCardFront(), iv_IdPhoto_front, 0);
                        ImageUitls.getBitmap(driverInfo.getUserDetail().getIdentityCardReverse(), iv_IdPhoto_later, 0);
                        ImageUitls.getBitmap(driverInfo.getUserDetail().getDrivingLicenceFront(), iv_DriverCard_front, 0);
                        ImageUitls.getBitmap(driverInfo.getUserDetail().getDrivingLicenceReverse(), iv_DriverCard_later, 0);
                }
            }
            // Failures are ignored: driverInfo stays null, so submit takes the full registration
            // path with its checks.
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
    /**
     * Only looks up views, so it must run after setContentView.
     */
    private void InitViews() {
        Btn_Driver_info_commit = (Button) findViewById(R.id.Btn_Driver_info_commit);
        title=(TextView)findViewById(R.id.tv_title);
        Imab_homeback = (ImageButton) findViewById(R.id.img_button);
        tv_date_picker=(TextView)findViewById(R.id.tv_date_picker);
        tv_IdPhotoFront_up=(TextView)findViewById(R.id.tv_IdPhotoFront_up);
        tv_IdPhotoLater_up=(TextView)findViewById(R.id.tv_IdPhotoLater_up);
        tv_DriverCardFront_up=(TextView)findViewById(R.id.tv_DriverCardFront_up);
        tv_DriverCard_Later_up=(TextView)findViewById(R.id.tv_DriverCard_Later_up);
        driverName=(EditText)findViewById(R.id.et_driver_name);
        et_driver_IDcard_num=(EditText)findViewById(R.id.et_driver_IDcard_num);
        iv_IdPhoto_front=(ImageView)findViewById(R.id.iv_IdPhoto_front);
        iv_IdPhoto_later=(ImageView)findViewById(R.id.iv_IdPhoto_later);
        iv_DriverCard_front=(ImageView)findViewById(R.id.iv_DriverCard_front);
        iv_DriverCard_later=(ImageView)findViewById(R.id.iv_DriverCard_later);
        ll_datepicker=(LinearLayout)findViewById(R.id.ll_datepicker);
    }

    /**
     * Left empty; setup for this screen happens in InitViews and InitEvents, which onCreate calls.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    private void InitEvents() {
        Btn_Driver_info_commit.setOnClickListener(this);
        Imab_homeback.setOnClickListener(this);
        title.setText("填写个人资料");
        tv_IdPhotoFront_up.setOnClickListener(this);
        tv_IdPhotoLater_up.setOnClickListener(this);
        tv_DriverCardFront_up.setOnClickListener(this);
        tv_DriverCard_Later_up.setOnClickListener(this);
        ll_datepicker.setOnClickListener(this);

    }

    /**
     * Receives one message per captured photo from onActivityResult. A msg.what of 1 to 4 matches
     * selectType and picks the ImageView, and the bundle's originalUri is decoded with
     * BitmapOperation and shown. Any other value, 0 included, only reaches the base handleMessage.
     * The no-argument Handler binds to the Looper of the thread that creates it, here the main
     * thread, so the views are updated there.
     */
    public  Handler manHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            Uri originalUri ;
            Bitmap originalBitmap;
            switch (msg.what) {
                case 1:
                    if (bundle != null) {
                        originalUri = bundle.getParcelable("originalUri");
                        originalBitmap = BitmapOperation.decodeUriAsBitmap(context, originalUri);
                        iv_IdPhoto_front.setImageBitmap(originalBitmap);
                    }
                    break;
                case 2:
                    if (bundle != null) {
                        originalUri = bundle.getParcelable("originalUri");
                        originalBitmap = BitmapOperation.decodeUriAsBitmap(context, originalUri);
                        iv_IdPhoto_later.setImageBitmap(originalBitmap);
                    }
                    break;
                case 3:
                    if (bundle != null) {
                        originalUri = bundle.getParcelable("originalUri");
                        originalBitmap = BitmapOperation.decodeUriAsBitmap(context, originalUri);
                        iv_DriverCard_front.setImageBitmap(originalBitmap);
                    }
                    break;
                case 4:
                    if (bundle != null) {
                        originalUri = bundle.getParcelable("originalUri");
                        originalBitmap = BitmapOperation.decodeUriAsBitmap(context, originalUri);
                        iv_DriverCard_later.setImageBitmap(originalBitmap);
                    }
                    break;

            }

            super.handleMessage(msg);
        }
    };
    /**
     * Slot of the capture in progress: 1 ID front, 2 ID back, 3 licence front, 4 licence back. It
     * is a single field read after the permission and capture round trips, so a new click replaces
     * the slot being tracked.
     */
    int selectType = 0 ;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_datepicker:
                setDate();
                break;
            case R.id.tv_IdPhotoFront_up:    //身份证正面
                selectType = 1 ;
                // All four slots share one request code; selectType is what carries the slot
                // through to the callbacks.
                AppUtils.getCameraAndPhotoPermission(this, REQUEST_CODE_PHOTO);
                break;
            case R.id.tv_IdPhotoLater_up:   //身份证反面
                selectType = 2 ;
                AppUtils.getCameraAndPhotoPermission(this, REQUEST_CODE_PHOTO);
                break;
            case R.id.tv_DriverCardFront_up:   //驾照正面
                selectType = 3 ;
                AppUtils.getCameraAndPhotoPermission(this, REQUEST_CODE_PHOTO);
                break;
            case R.id.tv_DriverCard_Later_up:    //驾照反面
                selectType = 4 ;
                AppUtils.getCameraAndPhotoPermission(this, REQUEST_CODE_PHOTO);
                break;
            case R.id.Btn_Driver_info_commit:

                // The modify path does no local checks and sends what is present. The registration
                // path checks every field and photo before anything is sent.
                if (driverInfo!=null){
                    ModifyPersonalData();
                }else {
                    IsNull();
                }
                break;
            case R.id.img_button:
                finish();
                break;
        }
    }

    /**
     * Checks the form in order and stops at the first failure with a toast: name, ID number,
     * licence date, then all four previews. InfoCommit runs only when every check passes.
     */
    private void IsNull() {
        if (!TextUtils.isEmpty(driverName.getText().toString().trim())) {
            // The length is taken from the untrimmed text and must be exactly 18. For example, 17
            // digits fail, and a trailing space counts toward the 18.
            if ((et_driver_IDcard_num.getText().toString().length()==18 )&&!TextUtils.isEmpty(et_driver_IDcard_num.getText().toString().trim())) {
                if (!TextUtils.isEmpty(tv_date_picker.getText().toString()
                        .trim())) {
                    // On this path the previews are filled by onActivityResult from the temp files
                    // that InfoCommit will upload.
                    if (iv_IdPhoto_front.getDrawable() != null
                            && iv_IdPhoto_later.getDrawable() != null
                            && iv_DriverCard_front.getDrawable() != null
                            && iv_DriverCard_later.getDrawable() != null) {
                        //图片和信息都填写完毕 且信息填写正确
                        InfoCommit();
                    } else {
                        Toast.makeText(getApplicationContext(), "你有图片未选择，请检查并上传图片", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "请输入您初次领驾驶证时间", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "身份证号位数不正确，请查看！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "姓名不能为空", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts a new registration: userid, name, ID number, token and, when picked, the packed date,
     * plus the photo files. Each photo goes with a matching FileName field that holds the file's
     * name.
     */
    private void InfoCommit() {
        RequestParams params=new RequestParams(Cons.GETDRIVERINFO);
        params.addParameter("userDetail.userid",id);
        params.addBodyParameter("userDetail.name",  driverName.getText().toString().trim());
        params.addBodyParameter("userDetail.identityCard", et_driver_IDcard_num.getText().toString().trim());
        params.addBodyParameter("token", token);

        if (date!=0){
            params.addBodyParameter("userDetail.cardFirstTime",String.valueOf(date));
        }

        // new File throws NullPointerException on a null path, so the licence front and back and
        // the ID front must have been captured on this screen. The ID back is the only photo that
        // is checked before it is added.
        drivingLicenceFront=new File(drivingLicenceFrontTempPath);
        params.addBodyParameter("drivingLicenceFront",drivingLicenceFront);
        params.addBodyParameter("drivingLicenceFrontFileName", drivingLicenceFront.getName().trim());

        drivingLicenceReverse=new File(drivingLicenceReverseTempPath);
        params.addBodyParameter("drivingLicenceReverse",drivingLicenceReverse);
        params.addBodyParameter("drivingLicenceReverseFileName", drivingLicenceReverse.getName().trim());

        identityCardFront=new File(identityCardFrontTempPath);
        params.addBodyParameter("identityCardFront",identityCardFront);
        params.addBodyParameter("identityCardFrontFileName", identityCardFront.getName().trim());

        if (identityCardReverseTempPath!=null){
            identityCardReverse=new File(identityCardReverseTempPath);
            params.addBodyParameter("identityCardReverse",identityCardReverse);
            params.addBodyParameter("identityCardReverseFileName", identityCardReverse.getName().trim());
        }
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                L.e("InfoCommit",result);
                Gson gson=new Gson();
                UserRoot userRoot = gson.fromJson(result, UserRoot.class);
                if (userRoot!=null){
                    // Success is only the string code "1". Any other code shows the server's msg.
                    if (userRoot.getCode().equals("1")){
                        UserDetail userDetail = userRoot.getUserDetail();
                        //保存ID到
                        long id = userDetail.getId();
                        SPUtils.put(getApplicationContext(),"driver_id",id);

                        //身份证号
                        String identityCard = userDetail.getIdentityCard();
                        SPUtils.put(getApplicationContext(),"userDetail.identityCard",identityCard);
                        String cardFirstTime = userDetail.getCardFirstTime();
                        SPUtils.put(getApplicationContext(),"userDetail.cardFirstTime",cardFirstTime);
                        String name = userDetail.getName();
                        SPUtils.put(getApplicationContext(),"userDetail.name",name);

                        //驾驶证正
                        SPUtils.put(getApplicationContext(), "drivingLicenceFront", userDetail.getDrivingLicenceFront());
                        String drivingLicenceFrontFileName = userDetail.getDrivingLicenceFrontFileName();
                        SPUtils.put(getApplicationContext(),"drivingLicenceFrontFileName",drivingLicenceFrontFileName);
                        //驾驶证反
                        SPUtils.put(getApplicationContext(), "drivingLicenceReverse", userDetail.getDrivingLicenceReverse());
                        String drivingLicenceReverseFileName = userDetail.getDrivingLicenceReverseFileName();
                        SPUtils.put(getApplicationContext(),"drivingLicenceReverseFileName",drivingLicenceReverseFileName);

                        //身份证正
                        SPUtils.put(getApplicationContext(), "identityCardFront", userDetail.getIdentityCardFront());
                        String identityCardFrontFileName = userDetail.getIdentityCardFrontFileName();
                        SPUtils.put(getApplicationContext(),"identityCardFrontFileName",identityCardFrontFileName);
                        //身份证反
                        String identityCardReverseFileName = userDetail.getIdentityCardReverseFileName();
                        SPUtils.put(getApplicationContext(),"identityCardReverseFileName",identityCardReverseFileName);

                        String  token=  userDetail.getToken();
                        SPUtils.put(getApplicationContext(),"driver_token",token);

                        // The car-info step gets the server's UserDetail as an extra. This
                        // activity is not finished, so Back returns to this form.
                        Intent registerCarInfoIntent = new Intent(context, ActivityRegisterCarInfo.class);
                        registerCarInfoIntent.putExtra("userDetail",userDetail);
                        startActivity(registerCarInfoIntent);
                    }else {
                        T.show(context,userRoot.getMsg(),Toast.LENGTH_LONG);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and parse failures are shown as the raw exception text.
                T.show(context, ex.toString(), Toast.LENGTH_LONG);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    //修改
    private void ModifyPersonalData() {
        // Posts changes to an existing record without local checks. The text fields and token are
        // always sent, and each photo is sent only if it was captured on this screen.
        RequestParams params=new RequestParams(Cons.GET_ALTER_DRIVERINFO);
        params.addParameter("userDetail.userid",id);
        // trim() never returns null, so the name and ID number are sent every time, even when
        // empty.
        if (driverName.getText().toString().trim()!=null){
            params.addBodyParameter("userDetail.name",  driverName.getText().toString().trim());
        }

        if (et_driver_IDcard_num.getText().toString().trim()!=null){
             params.addBodyParameter("userDetail.identityCard", et_driver_IDcard_num.getText().toString().trim());
        }

        params.addBodyParameter("token", token);

        if (date!=0){
            params.addBodyParameter("userDetail.cardFirstTime",String.valueOf(date));
        }

        // A slot that still shows its server image has a null temp path and is not resent.
        if (drivingLicenceFrontTempPath!=null){
            drivingLicenceFront=new File(drivingLicenceFrontTempPath);
            params.addBodyParameter("drivingLicenceFront",drivingLicenceFront);
            params.addBodyParameter("drivingLicenceFrontFileName", drivingLicenceFront.getName().trim());
        }


        if (drivingLicenceReverseTempPath!=null){
            drivingLicenceReverse=new File(drivingLicenceReverseTempPath);
            params.addBodyParameter("drivingLicenceReverse",drivingLicenceReverse);
            params.addBodyParameter("drivingLicenceReverseFileName", drivingLicenceReverse.getName().trim());
        }

        if (identityCardFrontTempPath!=null){
            identityCardFront=new File(identityCardFrontTempPath);
            params.addBodyParameter("identityCardFront",identityCardFront);
            params.addBodyParameter("identityCardFrontFileName", identityCardFront.getName().trim());
        }

        if (identityCardReverseTempPath!=null){

            identityCardReverse=new File(identityCardReverseTempPath);
            params.addBodyParameter("identityCardReverse",identityCardReverse);
            params.addBodyParameter("identityCardReverseFileName", identityCardReverse.getName().trim());
        }

        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                L.e("ModifyPersonalData",result);
                Gson gson=new Gson();
                UserRoot userRoot = gson.fromJson(result, UserRoot.class);

                if (userRoot!=null){
                    // Unlike InfoCommit, success here saves nothing to the preferences and goes
                    // straight to the car-info step.
                    if (userRoot.getCode().equals("1")){
                        UserDetail userDetail = userRoot.getUserDetail();
                        Intent registerCarInfoIntent = new Intent(context, ActivityRegisterCarInfo.class);
                        registerCarInfoIntent.putExtra("userDetail",userDetail);
                        startActivity(registerCarInfoIntent);
                    }else {
                        T.show(context,userRoot.getMsg(),Toast.LENGTH_LONG);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                T.show(context, ex.toString(), Toast.LENGTH_LONG);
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
     * Opens a date picker set to today. Choosing a date updates the visible text and the packed
     * date field that both submit paths send.
     */
    private void setDate() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        int mMonth = c.get(Calendar.MONTH);// 获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

        DatePickerDialog dialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year,
                                          int month, int dayOfMonth) {

                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                         // DatePicker months start at 0, hence month+1. For example, month 11 and
                         // day 3 give low digits 11*... no: (11+1)*100 + 3 = 1203, so the year is
                         // followed by 1203.
                         date=  (year*10000+((month+1)*100)+dayOfMonth);
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        // The text shows the same day formatted as yyyy-MM-dd from the calendar,
                        // while date carries it as plain digits.
                        tv_date_picker.setText(df.format(c.getTime()));// 为TextView设置日期
                    }
                }, mYear, mMonth, mDay);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture changes no preview and keeps the current selectType and
        // temp path.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri originalUri = null;
        // Any Uri returned with the result is taken first. Without data, the Uri comes from the
        // current slot's temp file.
        if (data != null) {
             originalUri = data.getData();
            L.e("返回数据","data不为空"+originalUri);
        }else {
            L.e("返回数据","data为空");
                if (selectType==1 ){
                    originalUri = Uri.fromFile(new File(identityCardFrontTempPath));
                }else if (selectType==2){
                    originalUri = Uri.fromFile(new File(identityCardReverseTempPath));
                }else if (selectType==3){
                    originalUri = Uri.fromFile(new File(drivingLicenceFrontTempPath));
                }else if (selectType==4){
                    originalUri = Uri.fromFile(new File(drivingLicenceReverseTempPath));
                }
        }

        // Only capture and crop results are shown. For these, the Uri is always rebuilt from the
        // slot's temp file, which replaces any returned data. With selectType 0, msg.what stays 0
        // and the handler ignores the message.
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
            case CROP_PHOTO:
                Message msg = new Message();
                Bundle bundle = new Bundle();
                if (selectType==1 ){
                     originalUri = Uri.fromFile(new File(identityCardFrontTempPath));
                    msg.what=1;
                }else if (selectType==2){
                    originalUri = Uri.fromFile(new File(identityCardReverseTempPath));
                    msg.what=2;
                }else if (selectType==3){
                    originalUri = Uri.fromFile(new File(drivingLicenceFrontTempPath));
                    msg.what=3;
                }else if (selectType==4){
                    originalUri = Uri.fromFile(new File(drivingLicenceReverseTempPath));
                    msg.what=4;
                }
                bundle.putParcelable("originalUri",originalUri);
                msg.setData(bundle);
                // Sending a message rather than decoding here means the bitmap is decoded later,
                // when the main looper reaches the message.
                manHandler.sendMessage(msg);
                break;
        }
    }


    /**
     * Runs when PermissionGen reports that REQUEST_CODE_PHOTO was granted. Each slot has a fixed
     * file name, so taking a slot's photo again overwrites the same file. The path goes to
     * AppUtils.requestTakePhoto with the same request code, whose result comes back in
     * onActivityResult.
     */
    @PermissionSuccess(requestCode = REQUEST_CODE_PHOTO)
    public void getCameraPermissionSuccess() {
        // 相机权限获取成功
        if (selectType==1 ){
            identityCardFrontTempPath=FilePathUtil.getPhotoFile()+"identityCardFrontTemp.jpg";
            AppUtils.requestTakePhoto(this,REQUEST_CODE_PHOTO,identityCardFrontTempPath);
        }else if (selectType==2){
            identityCardReverseTempPath=FilePathUtil.getPhotoFile()+"identityCardReverseTemp.jpg";
            AppUtils.requestTakePhoto(this,REQUEST_CODE_PHOTO,identityCardReverseTempPath);
        }else if (selectType==3){
            drivingLicenceFrontTempPath=FilePathUtil.getPhotoFile()+"drivingLicenceFrontTemp.jpg";
            AppUtils.requestTakePhoto(this,REQUEST_CODE_PHOTO,drivingLicenceFrontTempPath);
        }else if (selectType==4){
            drivingLicenceReverseTempPath = FilePathUtil.getPhotoFile()+"drivingLicenceReverseTemp.jpg";
            AppUtils.requestTakePhoto(this,REQUEST_CODE_PHOTO,drivingLicenceReverseTempPath);
        }
    }
    /**
     * On denial only a toast is shown. selectType keeps its value and no temp path is set for that
     * slot, so that slot's photo is neither previewed nor uploaded.
     */
    @PermissionFail(requestCode = REQUEST_CODE_PHOTO)
    private void getCameraPermissionFail() {

            T.show(this, "相机权限获取失败", Toast.LENGTH_SHORT);
    }
}
