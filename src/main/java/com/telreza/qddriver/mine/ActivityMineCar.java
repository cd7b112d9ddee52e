/*
 * Shows the driver's cars as a list and opens a detail screen for a tapped car. Every onStart
 * makes a new list and calls getMyCars, so the list reloads each time the screen becomes visible,
 * for example when coming back from the detail screen. getMyCars posts the stored driver id and
 * parses the reply with Gson. It then appends one empty CarDetail after the real cars and builds a
 * MyCarsAdapter that also receives the UserDetail from the intent. A failed request finishes the
 * activity.
 */
package com.telreza.qddriver.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.adapter.MyCarsAdapter;
import com.telreza.qddriver.bean.CarDetail;
import com.telreza.qddriver.bean.CarDetailRoot;
import com.telreza.qddriver.bean.UserDetail;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.DialogUtils;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;
import com.telreza.qddriver.widget.MyListView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityMineCar extends BaseActivity implements View.OnClickListener {

    private Context context;
    private MyListView mycar_listview;
    private ArrayList<CarDetail> carDetailList;
    private MyCarsAdapter myCarsAdapter;
    private UserDetail userDetail;
    private TextView title;
    private ImageButton Imab_homeback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycars);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // userDetail is only handed to the adapter, and it stays null when the extra is
            // missing.
            userDetail = (UserDetail) intent.getSerializableExtra("userDetail");
        }
        InitView();
        InitEvents();
    }
    private void InitEvents() {
        title.setText("我的车辆");
        Imab_homeback.setOnClickListener(this);
    }

    private void InitView() {
        title = (TextView) findViewById(R.id.tv_title);
        Imab_homeback = (ImageButton) findViewById(R.id.img_button);
        mycar_listview = (MyListView) findViewById(R.id.mycar_listview);
        mycar_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last row is the placeholder entry, not a real car
                if (position != carDetailList.size() - 1) {
                    // With two cars the list holds three entries, so taps on positions 0 and 1
                    // open ActivityMineCarDetail with that car as the "carDetail" extra, and a tap
                    // on position 2 is ignored.
                    Intent intent = new Intent(ActivityMineCar.this, ActivityMineCarDetail.class);
                    intent.putExtra("carDetail", carDetailList.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is created here rather than in onCreate so each visit starts empty; getMyCars
        // then clears and refills it.
        carDetailList = new ArrayList<>();
        getMyCars();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_button:
                finish();
                break;
        }
    }

    public void getMyCars() {
        // The progress dialog opened here is closed by DialogUtils.dismissDialog in onFinished,
        // which runs after success, error or cancel.
        DialogUtils.createProgressDialog(this, "请稍后...");
        RequestParams params = new RequestParams(Cons.GET_CHECK_CAR_DATA_INFO);
        params.addParameter("userDetail.userid", (Long) SPUtils.get(getApplicationContext(), "driver_id", -1L));
        params.addBodyParameter("p", "a");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e("denglu", result);
                Gson gson = new Gson();
                CarDetailRoot root = gson.fromJson(result, CarDetailRoot.class);
                // The list is cleared before the reply is checked, so a null root or a null list
                // leaves it empty and the adapter is not replaced.
                carDetailList.clear();
                if (root != null && root.getLists() != null) {
                    carDetailList.addAll(root.getLists());
                    // This trailing empty CarDetail is the placeholder row that the item click
                    // listener skips.
                    carDetailList.add(new CarDetail());
                    myCarsAdapter = new MyCarsAdapter(context, carDetailList, userDetail);
                    mycar_listview.setAdapter(myCarsAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                T.showShort(ActivityMineCar.this, ex.getMessage());
                L.e(ex.getMessage());
                ((ActivityMineCar) context).finish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                DialogUtils.dismissDialog();
            }
        });
    }

}
