/*
 * Lists the reviews for the car passed in as the "defualtCar" intent extra. onCreate binds views
 * through the private InitView/InitEvents pair, then getComments posts the car id and hands the
 * raw reply to parse. parse reads it with org.json into EvaluateBean items and shows them in the
 * ListView through an EvaluateAdpter. A reply code of "0" only shows the server message, and
 * without the extra no request is sent.
 */
package com.telreza.qddriver.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.adapter.EvaluateAdpter;
import com.telreza.qddriver.bean.CarDetail;
import com.telreza.qddriver.bean.EvaluateBean;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.T;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *
 * 司机评价activity
 *
 */
public class ActivityEvaluate extends BaseActivity implements View.OnClickListener {
    private ImageButton Imb_homeback;
    private TextView title;
	private ListView evaLv;
	private ArrayList<EvaluateBean> evalist;
    private CarDetail defualtCar;
	private String menuId;
	private String addTime;
	private String code;
	private String content;
	private String id;
	private String msg;
	private String total;
	private Float level;
	private Float levelAvg;
	private String lists;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
        Intent intent=getIntent();
        if(intent!=null){
            // This stays null when the extra is absent, which getComments treats as nothing to
            // load.
            defualtCar = (CarDetail) intent.getSerializableExtra("defualtCar");
        }
        InitView();
        InitEvents();
        getComments();
	}

    private void InitEvents() {
        title.setText("评价");
        Imb_homeback.setOnClickListener(this);
    }

    private void InitView() {
        evaLv = (ListView) findViewById(R.id.lv_evaluate);
        title = (TextView) findViewById(R.id.tv_title);
        Imb_homeback = (ImageButton) findViewById(R.id.img_button);
    }

    /**
     * The BaseActivity hooks are left empty; setup runs through the capitalised InitView and
     * InitEvents instead.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

	public void getComments(){
		if(defualtCar!=null) {
			RequestParams params = new RequestParams(Cons.GET_CHECK_COMMENTS);
			params.addBodyParameter("comment.fromTable", "3");
			// The car's id goes out as text in comment.pid, next to the fixed fromTable value.
			params.addBodyParameter("comment.pid", String.valueOf(defualtCar.getId()));
			x.http().post(params, new org.xutils.common.Callback.CacheCallback<String>() {
				@Override
				public void onSuccess(String result) {
					Log.i("onSuccess", result);
					parse(result);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					L.e("error", ex.getMessage());
				}

				@Override
				public boolean onCache(String result) {
					// Returning false means no cached copy is accepted, so onSuccess receives the
					// network reply.
					return false;
				}

				@Override
				public void onCancelled(CancelledException cex) {

				}

				@Override
				public void onFinished() {

				}
			});
		}
	}

	public void parse(String result) {
		try {
			// A fresh list is made for each reply, so items from an earlier result are never mixed
			// in.
			evalist = new ArrayList<EvaluateBean>();
			JSONObject object = new JSONObject(result);
			msg = object.getString("msg");
			code = object.getString("code");
			// For code "0" the method returns from inside the try, so the adapter lines at the end
			// are skipped and the ListView keeps whatever it showed before.
			if (code == null || "0".equals(code)) {
				T.show(this,msg,Toast.LENGTH_LONG);
				return;
			} else {
				total = object.getString("total");
				levelAvg = (float) object.optDouble("levelAvg");

				//解析list
				JSONArray lists = object.getJSONArray("lists");
				for (int i = 0; i < lists.length(); i++) {
					JSONObject comment = (JSONObject) lists.get(i);
					addTime = comment.getString("addTime");
					content = comment.getString("content");
					// level arrives as a string and is converted with Float.valueOf, so "4.5"
					// becomes 4.5f.
					level = Float.valueOf(comment.getString("level"));
					menuId= comment.getString("menuId");
					id= comment.getString("id");
						evalist.add(new EvaluateBean(menuId,level,content,addTime));
				}
				if(lists.length()==0){
					T.show(this,"暂无评价",Toast.LENGTH_LONG);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// After a JSON error the adapter is still built, holding whatever items were parsed
			// before the failure.
			T.show(this, e.getMessage(), Toast.LENGTH_LONG);
		}
		EvaluateAdpter evaAdapter = new EvaluateAdpter(this, evalist);
		evaAdapter.notifyDataSetChanged();
		evaLv.setAdapter(evaAdapter);
	}


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_button:
                finish();
                break;
        }
    }


}
