/*
 * Lets the driver view and save an Alipay account name. onCreate looks up the views, turns
 * tv_cancel_order into a 保存 button and at once requests the stored account; saving posts the
 * field's text and writes the account from the reply back into the field. Both requests are xUtils
 * posts keyed by the driver id stored in SPUtils, both parse the reply with Gson into their own
 * root type, and both write into the same EditText. Both end by calling DialogUtils.dismissDialog
 * when the request finishes.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.AlipayRoot;
import com.telreza.qddriver.bean.AlipayUserDetail;
import com.telreza.qddriver.bean.GetAlipayRoot;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.DialogUtils;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SetAlipayActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_cancel_order;
    private Context context;
    private EditText ed_alipay_names;
    private ImageButton img_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_alipay);
        context = this;
        initView();
        initData();
        // Runs after initView, so the reply can be written into ed_alipay_names.
        getAlipayData();
    }

    @Override
    public void initData() {
        // tv_cancel_order is shown and relabelled here so it acts as the save action.
        tv_cancel_order.setVisibility(View.VISIBLE);
        tv_cancel_order.setText("保存");
        tv_cancel_order.setOnClickListener(this);
        img_button.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cancel_order = (TextView) findViewById(R.id.tv_cancel_order);
        img_button = (ImageButton) findViewById(R.id.img_button);
        ed_alipay_names = (EditText) findViewById(R.id.ed_alipay_names);
    }

    /**
     * 设置支付宝账户
     */
    private void setAlipayData() {

        RequestParams params = new RequestParams(Cons.SETALIPAYDATA);
        // Falls back to -1L when no driver id is stored; the cast unboxes the returned object to
        // long.
        params.addParameter("userDetail.userid", (long) SPUtils.get(getApplicationContext(), "driver_id", -1L));
        // Trimmed, so leading and trailing spaces are not saved; an empty field is still posted as
        // an empty string.
        params.addParameter("userDetail.alipay", ed_alipay_names.getText().toString().trim());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e("isMyWalletInfo", result);
                Gson gson = new Gson();
                // Gson returns null for an empty reply, which skips every message below.
                AlipayRoot alipayRoot = gson.fromJson(result, AlipayRoot.class);
                AlipayUserDetail alipayUserDetail;
                if (alipayRoot != null) {
                    alipayUserDetail = alipayRoot.getUserDetail();
                    if (alipayUserDetail != null) {
                        // A reply without an account shows a prompt and leaves the field as typed;
                        // the server's msg is shown either way.
                        if (null != alipayUserDetail.getAlipay()) {
                            ed_alipay_names.setText(alipayUserDetail.getAlipay() + "");
                        } else {
                            T.showShort(context, "你还没有设置支付宝账号");
                        }
                    }
                    T.showShort(context, alipayRoot.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, so the user sees no message.
                L.e(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs once the request ends, whether it succeeded, failed or was cancelled.
                DialogUtils.dismissDialog();
            }
        });

    }

    /**
     * 获取支付宝账户
     */
    private void getAlipayData() {

        RequestParams params = new RequestParams(Cons.GETALIPAYDATA);
        params.addParameter("userDetail.userid", (long) SPUtils.get(getApplicationContext(), "driver_id", -1L));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e("isMyWalletInfo", result);
                Gson gson = new Gson();
                GetAlipayRoot getAlipayRoot = gson.fromJson(result, GetAlipayRoot.class);

                if (getAlipayRoot != null) {
                    // With no stored account the field stays empty and a prompt asks the driver to
                    // set one; the server's msg then follows as a second toast.
                    if (null != getAlipayRoot.getAlipayAccount()) {
                        ed_alipay_names.setText(getAlipayRoot.getAlipayAccount() + "");
                    } else {
                        T.showShort(context, "请设置支付宝账户");
                    }
                    T.showShort(context, getAlipayRoot.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // As with saving, a failed load is only logged.
                L.e(ex.getMessage());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_button:
                finish();
                break;
            // The save button only sends the request; the field is rewritten from the reply.
            case R.id.tv_cancel_order:
                setAlipayData();
                break;
        }
    }
}
