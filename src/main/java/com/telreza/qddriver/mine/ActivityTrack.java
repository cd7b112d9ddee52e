/*
 * Shows the driver's trip list under a label with today's date. The screen sets its title and date
 * label, then posts the driver id stored in preferences to the track endpoint and fills the list
 * from the JSON reply. onCreate must bind the views first, because the event, date and network
 * steps all write to those view fields. The list adapter is only created once a usable reply
 * arrives.
 */
package com.telreza.qddriver.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telreza.qddriver.R;
import com.telreza.qddriver.adapter.TrackAdapter;
import com.telreza.qddriver.bean.TrackLists;
import com.telreza.qddriver.bean.TrackRoot;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;

import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的行程
 */
public class ActivityTrack extends AppCompatActivity implements View.OnClickListener{

    private ListView trackLv;
    private TextView trackTv;
    TrackAdapter trackAdapter;
    List<TrackLists> trackLists;
    private ImageButton Imab_homeback;
    private TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        // initView must run first, since initEvents and initDate write to title and trackTv, which
        // stay null until they are found here.
        initView();

        initEvents();

        initDate();
        getTracks();
    }

    private void initEvents() {
        title.setText("我的行程");
        Imab_homeback.setOnClickListener(this);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.tv_title);
        trackLv = (ListView) findViewById(R.id.lv_track);
        trackTv = (TextView) findViewById(R.id.tv_track_date);
        Imab_homeback = (ImageButton) findViewById(R.id.img_button);

    }

    public void getTracks() {
        RequestParams params = new RequestParams(Cons.GET_CHECK_TRACK);
        // driver_id is read through SPUtils with -1L as its default, so a missing id is still
        // sent, as -1.
        params.addParameter("userDetail.userid", (Long) SPUtils.get(getApplicationContext(),"driver_id",-1L));
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("isHttpclient",result);
                Gson gson=new Gson();
                // Gson maps the body onto TrackRoot; if the body or its lists is null, no adapter
                // is set and the list stays empty.
                TrackRoot trackRoot = gson.fromJson(result, TrackRoot.class);
                if(trackRoot!=null){
                    trackLists = trackRoot.getLists();
                    if(trackLists!=null){
                        trackAdapter = new TrackAdapter(ActivityTrack.this,trackLists);
                        trackAdapter.notifyDataSetChanged();
                        trackLv.setAdapter(trackAdapter);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, so the list keeps whatever adapter it had, which is
                // none on a first load.
                L.e("error", ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false declines the cached body, so only the network result fills the
                // list.
                return false;
            }
        });
    }
    private void initDate(){
        Calendar c=Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so a MONTH of 8 is shown as 9; the day is appended as is,
        // with no zero padding.
        int monthNumber=month+1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        String today=""+monthNumber+"月"+""+day+"日";
        trackTv.setText(today);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_button:
                finish();
                break;
        }
    }
}
