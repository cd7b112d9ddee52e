package com.telreza.qddriver.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.telreza.qddriver.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.img_button, "field 'imgButton' and method 'onViewClicked'");
        target.imgButton = (ImageView) finder.castView(view, R.id.img_button, "field 'imgButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_type, "field 'btnOverOrder'");
        target.btnOverOrder = (TextView) finder.castView(view, R.id.tv_order_type, "field 'btnOverOrder'");
        view = (View) finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
        target.tvCancelOrder = (TextView) finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_tt, "field 'rlTt'");
        target.rlTt = (RelativeLayout) finder.castView(view, R.id.rl_tt, "field 'rlTt'");
        view = (View) finder.findRequiredView(source, R.id.order_map, "field 'orderMap'");
        target.orderMap = (MapView) finder.castView(view, R.id.order_map, "field 'orderMap'");
        view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = (View) finder.findRequiredView(source, R.id.orders_person, "field 'ordersPerson'");
        target.ordersPerson = (ImageView) finder.castView(view, R.id.orders_person, "field 'ordersPerson'");
        view = (View) finder.findRequiredView(source, R.id.orders_status_scusse, "field 'ordersStatusScusse'");
        target.ordersStatusScusse = (TextView) finder.castView(view, R.id.orders_status_scusse, "field 'ordersStatusScusse'");
        view = (View) finder.findRequiredView(source, R.id.orders_status_phone, "field 'ordersStatusPhone' and method 'onViewClicked'");
        target.ordersStatusPhone = (ImageView) finder.castView(view, R.id.orders_status_phone, "field 'ordersStatusPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.orders_fl, "field 'ordersFl' and method 'onViewClicked'");
        target.ordersFl = (RelativeLayout) finder.castView(view, R.id.orders_fl, "field 'ordersFl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.orders_name, "field 'ordersName'");
        target.ordersName = (TextView) finder.castView(view, R.id.orders_name, "field 'ordersName'");
        view = (View) finder.findRequiredView(source, R.id.orders_phone, "field 'ordersPhone'");
        target.ordersPhone = (TextView) finder.castView(view, R.id.orders_phone, "field 'ordersPhone'");
        view = (View) finder.findRequiredView(source, R.id.topinfo, "field 'topinfo'");
        target.topinfo = (RelativeLayout) finder.castView(view, R.id.topinfo, "field 'topinfo'");
        view = (View) finder.findRequiredView(source, R.id.orders_starte_malladdress, "field 'ordersStarteMalladdress'");
        target.ordersStarteMalladdress = (TextView) finder.castView(view, R.id.orders_starte_malladdress, "field 'ordersStarteMalladdress'");
        view = (View) finder.findRequiredView(source, R.id.orders_end_malladdress, "field 'ordersEndMalladdress'");
        target.ordersEndMalladdress = (TextView) finder.castView(view, R.id.orders_end_malladdress, "field 'ordersEndMalladdress'");
        view = (View) finder.findRequiredView(source, R.id.locationinfo, "field 'locationinfo'");
        target.locationinfo = (LinearLayout) finder.castView(view, R.id.locationinfo, "field 'locationinfo'");
        view = (View) finder.findRequiredView(source, R.id.final_price, "field 'final_price'");
        target.final_price = (TextView) finder.castView(view, R.id.final_price, "field 'final_price'");
        view = (View) finder.findRequiredView(source, R.id.btn_over_order, "field 'rl' and method 'onViewClicked'");
        target.rl = (RelativeLayout) finder.castView(view, R.id.btn_over_order, "field 'rl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.nav_img, "field 'navImg' and method 'onViewClicked'");
        target.navImg = (LinearLayout) finder.castView(view, R.id.nav_img, "field 'navImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imgButton = null;
        target.tvTitle = null;
        target.btnOverOrder = null;
        target.tvCancelOrder = null;
        target.rlTt = null;
        target.orderMap = null;
        target.view = null;
        target.ordersPerson = null;
        target.ordersStatusScusse = null;
        target.ordersStatusPhone = null;
        target.ordersFl = null;
        target.ordersName = null;
        target.ordersPhone = null;
        target.topinfo = null;
        target.ordersStarteMalladdress = null;
        target.ordersEndMalladdress = null;
        target.locationinfo = null;
        target.final_price = null;
        target.rl = null;
        target.navImg = null;
    }
}
