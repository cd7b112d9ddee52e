/*
 * Withdrawal record screen. It reads detailId from the launching intent and binds the list to a
 * PresentRecordAdapter over presentList, with an empty view. It then posts one query carrying the
 * stored driver_id and that detailId. The response's lists array replaces the rows in place and
 * the adapter is told to redraw; the back button simply finishes the screen.
 */
package com.telreza.qddriver.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.adapter.PresentRecordAdapter;
import com.telreza.qddriver.bean.Lists;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class ActivityPresentRecord extends BaseActivity implements View.OnClickListener {
    private ImageButton img_button;
    private TextView tv_title;
    private ListView lv_present;
    private TextView tv_no_data;
    /**
     * Read from the intent with a default of 0 when absent, and sent as withdrawDeposit.detailId.
     */
    private int detailId;
    /**
     * Owned here and shared with the adapter, so it must be changed in place rather than
     * reassigned.
     */
    private List<Lists> presentList = new ArrayList<>();
    private PresentRecordAdapter presentRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_record);
        detailId = getIntent().getIntExtra("detailId", 0);
        initView();
        // Views must be bound and the adapter attached before getPresentRecord, because its
        // callback notifies that adapter.
        initData();
        getPresentRecord();
    }

    @Override
    public void initView() {
        img_button = (ImageButton) findViewById(R.id.img_button);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lv_present = (ListView) findViewById(R.id.lv_present);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
    }

    @Override
    public void initData() {
        tv_title.setText("提现记录");
        img_button.setOnClickListener(this);
        presentRecordAdapter = new PresentRecordAdapter(this, presentList);
        lv_present.setAdapter(presentRecordAdapter);
        // tv_no_data shows whenever the list has no rows, including before the response arrives.
        lv_present.setEmptyView(tv_no_data);
    }

    //查询提现记录
    private void getPresentRecord() {
        RequestParams params = new RequestParams(Cons.INQUIRE_WITHDRAW);
        // The driver id is read from SPUtils as a long, with 0L given as the default value, and
        // sent under withdrawDeposit.userId.
        params.addParameter("withdrawDeposit.userId", SPUtils.get(getApplicationContext(), "driver_id", 0L));
        params.addParameter("withdrawDeposit.detailId", detailId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("getPresentRecord", result);
                try {
                    // Only the lists array is read; if it is missing or not an array, the current
                    // rows are left as they are.
                    JSONArray lists = new JSONObject(result).optJSONArray("lists");
                    if (lists != null) {
                        // Re-parsed with a TypeToken so Gson builds Lists elements rather than
                        // untyped maps.
                        List<Lists> list = new Gson().fromJson(lists.toString(), new TypeToken<List<Lists>>() {
                        }.getType());
                        // Clearing and refilling the same list keeps it shared with the adapter; a
                        // new list object would not be displayed.
                        presentList.clear();
                        presentList.addAll(list);
                        presentRecordAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // Reached when the body is not a JSON object; the trace is printed and the
                    // rows are left unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the list keeps its current rows or the empty view.
                L.e("getPresentRecord", ex.getMessage());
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
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is handled; it closes the screen.
            case R.id.img_button:
                finish();
                break;
        }
    }
}
