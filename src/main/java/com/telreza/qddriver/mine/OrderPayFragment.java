/*
 * Shows the driver's trip orders in a list. onCreateView sets up the list with an adapter backed
 * by the orderLists field, then posts the stored driver id to the order-list endpoint. On success,
 * the JSON "lists" array is parsed with Gson and replaces the list's contents in place. Because
 * the adapter holds that same list object, notifyDataSetChanged is all it needs. Until rows
 * arrive, or when the request fails, the empty view stays visible.
 */
package com.telreza.qddriver.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telreza.qddriver.R;
import com.telreza.qddriver.adapter.AllOrderAdapter;
import com.telreza.qddriver.bean.OrderList;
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
 * 订单列表页（行程订单）
 */
public class OrderPayFragment extends Fragment {
    private ListView lv_order;
    private TextView tv_no_order;
    /**
     * The adapter holds this same list, so change it in place and never assign a new list, or the
     * adapter keeps showing the old rows.
     */
    private List<OrderList> orderLists = new ArrayList<>();
    private AllOrderAdapter allOrderAdapter;

    public OrderPayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_pay, container, false);
        lv_order = (ListView) view.findViewById(R.id.lv_order);
        tv_no_order = (TextView) view.findViewById(R.id.tv_no_order);
        allOrderAdapter = new AllOrderAdapter(getActivity(), orderLists);
        lv_order.setAdapter(allOrderAdapter);
        // The ListView shows tv_no_order whenever the adapter has no rows, including before the
        // first response arrives.
        lv_order.setEmptyView(tv_no_order);
        // Runs on every onCreateView, so the orders are fetched again whenever the view is
        // recreated.
        getOrderList();
        return view;
    }

    //获取行程订单
    private void getOrderList() {
        RequestParams params = new RequestParams(Cons.GETLIST);
        // The driver id is read from preferences; when none is stored, the request is sent with 0.
        params.addParameter("turnoutTem.driverId", SPUtils.get(getActivity().getApplicationContext(), "driver_id", 0L));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("getOrderList", result);
                try {
                    // optJSONArray gives null when "lists" is missing or is not an array; in that
                    // case the current rows stay unchanged.
                    JSONArray lists = new JSONObject(result).optJSONArray("lists");
                    if (lists != null) {
                        List<OrderList> list = new Gson().fromJson(lists.toString(), new TypeToken<List<OrderList>>() {
                        }.getType());
                        orderLists.clear();
                        orderLists.addAll(list);
                        allOrderAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, and the list keeps whatever it showed before.
                L.e("getOrderList", ex.getMessage());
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
