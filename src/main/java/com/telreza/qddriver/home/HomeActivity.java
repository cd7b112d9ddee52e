/*
 * Runs the launch screen: a skip button counts down five seconds and then, or on tap, sends the
 * user to the driver home screen or to login according to a saved login flag. A java.util.Timer
 * ticks every second on its own thread and sends messages to handler, which updates the button
 * and, at zero, tears down the timer and calls checkLogin on the main thread. onCreate also
 * registers a listener on DemoIntentService and initialises the push SDK; push messages are
 * forwarded to myHandler, which stores the client id or opens an order whose status is 4.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.OrderTab;
import com.telreza.qddriver.getui.DemoIntentService;
import com.telreza.qddriver.getui.GetuiUtils;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class HomeActivity extends BaseActivity implements View.OnClickListener{
    private Button skip_btn;
    private Intent intent;
    /**
     * Seconds left on the skip button; the timer thread decrements it and the main thread reads it
     * to draw the label.
     */
    private int count = 5;
    private Timer mTimer;
    private TimerTask timerTask;
    private Context context;//上下文
    public String cid;

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Shows the value the timer thread just stored, for example "跳 过 4s" after the
                // first tick.
                skip_btn.setText("跳 过 " + count + "s");
            }  else if (msg.what == 0) {
                //时间归零同时也结束当前计时器任务
                if (timerTask != null) {
                    timerTask.cancel();

                }
                if (mTimer != null) {
                    mTimer.cancel();
                }
                // Clears the references so onDestroy and a later skip tap find no timer to cancel.
                timerTask = null;
                mTimer = null;
                // This path and the skip button can both reach checkLogin; its isFinishing guard
                // stops a second navigation.
                checkLogin();

            }
        }
    };

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_driver_qidong);
        context = this;
        InitViews();
        InitEvents();

        /**
         * 在onCreate方法中设置个推消息监听
         */
        DemoIntentService.MASSAGELISTENER=new DemoIntentService.GeTuiMessageListener() {
            // The listener lives in a static field of the service, and forwards each push message
            // to myHandler so it is handled on the main thread.
            @Override
            public void getGeTuiMassage(Message msg) {
                myHandler.sendMessage(msg);
            }
        };
        //个推集成
       initGeTui();

    }



    /**
     * 处理getui传过来的消息
     */
    public Handler myHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // For message 1 the object is taken as the client id and saved under
                    // "driver_cid" in preferences.
                    cid = msg.obj + "";
                    SPUtils.put(context, "driver_cid", cid);
                    break;
                case 0:
                    Gson gson = new Gson();
                    // Message 0 carries a JSON string that is parsed into an OrderTab; only status
                    // 4 triggers the notice and opens the order details with the order passed as a
                    // Serializable extra.
                    OrderTab orderTab = gson.fromJson((String) msg.obj, OrderTab.class);
                    if (orderTab.getOrder_status().intValue() == 4 ){
                        T.showShort(context,"您的订单价格已更改，请到订单详情查看");
                        Intent intent = new Intent(context, OrderDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderTab",orderTab);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * 申请权限并初始化个推
     */
    public void initGeTui(){
        // The request code 100 ties this permission request to the two annotated callbacks below.
        GetuiUtils.getuiRequestPermissions(context,100);
        GetuiUtils.parseManifests(context);
        GetuiUtils.init(context);
    }
    @PermissionSuccess(requestCode = 100)
    public void getLocationPermissionSuccess(){
        T.show(this,"定位权限获取成功",Toast.LENGTH_SHORT);
    }

    @PermissionFail(requestCode = 100)
    private void getLocationPermissionFail(){
        T.show(this,"定位权限获取失败",Toast.LENGTH_SHORT);
    }
    private void InitEvents() {
        skip_btn.setOnClickListener(this);
        /*timerTask的次数是过了，将下面方法里的timerTask与mTimer置空了。
          所以要想再次重新继续计时，需要再次的重新new出来timerTask与mTimer*/
        final Timer timer = mTimer = new Timer();
        // The task cancels through the captured local timer rather than mTimer, because mTimer may
        // already be null when it runs.
        timerTask = new TimerTask() {
            @Override
            public void run() {
            /*mTimer传递的周期是1000，每秒执行一次，
		          倒计时归零后在这个run方法里面将定时器取消*/

                if (count >= 1) {
                    //这里消息机制是为了通知Handler主线程更改UI
                    count--;
                    // Starting from 5 with a first run at delay 0, runs at 0 to 4 seconds take
                    // count to 4, 3, 2, 1, 0, and the run at about 5 seconds reaches the else
                    // branch and sends message 0.
                    handler.sendEmptyMessage(1);
                } else {
                    //时间归零同时也结束当前计时器任务
                    timer.cancel();
                    cancel();
                    // Nulling the fields here, on the timer thread, lets the main-thread handler
                    // skip its own cancel calls.
                    timerTask = null;
                    mTimer = null;
                    handler.sendEmptyMessage(0);
                }
            }
        };

        if (mTimer != null && timerTask != null) {
            mTimer.schedule(timerTask, 0, 1000);
        }
    }
    @Override
    protected void onDestroy() {
        // Reads the field once into a local so a concurrent null from the timer thread cannot land
        // between the check and the cancel.
        Timer timer = mTimer;
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void InitViews() {
        skip_btn = (Button) findViewById(R.id.skip_btn);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip_btn:
                //时间归零同时也结束当前计时器任务
                if (timerTask != null) {
                    timerTask.cancel();
                }
                if (mTimer != null) {
                    mTimer.cancel();
                }
                timerTask = null;
                mTimer = null;
                // Skipping stops the countdown first so the timer cannot later send message 0 and
                // trigger a second checkLogin.
                checkLogin();
                break;
        }

    }

    /**
     * 检测登录状态
     */
    public void checkLogin(){
        // Returns early once the activity is finishing, so the skip tap and the countdown's end
        // never both start a next screen.
        if (isFinishing()) {
            return;
        }
        // The stored flag defaults to false, so a user with no saved flag goes to the login
        // screen; both branches close this screen.
        boolean isLogin = (boolean) SPUtils.get(getApplicationContext(),"login_status",false);
        if(isLogin){
            startActivity(ActivityDriverHome.class,null);
            finish();
        }else {
            intent = new Intent(this, ActivityLogin.class);
            startActivity(intent);
            finish();
        }
    }
}
