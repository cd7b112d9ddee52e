/*
 * Connects OrderActivity's layout to its fields and click handlers. bind looks up each view by id,
 * casts it to the field's type and stores it on the target. It attaches a debounced click listener
 * to six views, which forwards to one of the activity's two onViewClicked overloads. unbind later
 * clears every field that bind set, so the two methods must name the same fields.
 */
package com.telreza.qddriver.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telreza.qddriver.R;

/**
 * The type parameter is bounded by OrderActivity, so bind and unbind can write that class's
 * package-visible view fields directly.
 */
public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops binding with an error if the id is missing from the layout; the
        // description string is used only in that error text.
        view = finder.findRequiredView(source, R.id.img_button, "field 'imgButton' and method 'onViewClicked'");
        // castView checks that the view matches the declared field type, such as ImageView for
        // imgButton, so a mismatched layout fails here and not at first use.
        target.imgButton = finder.castView(view, R.id.img_button, "field 'imgButton'");
        // DebouncingOnClickListener drops repeat clicks that arrive right after an accepted one,
        // so one quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The field named btnOverOrder holds the tv_order_type text view; the activity reads its
        // text as the current trip step.
        view = finder.findRequiredView(source, R.id.tv_order_type, "field 'btnOverOrder'");
        target.btnOverOrder = finder.castView(view, R.id.tv_order_type, "field 'btnOverOrder'");
        view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
        target.tvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_tt, "field 'rlTt'");
        target.rlTt = finder.castView(view, R.id.rl_tt, "field 'rlTt'");
        view = finder.findRequiredView(source, R.id.order_map, "field 'orderMap'");
        target.orderMap = finder.castView(view, R.id.order_map, "field 'orderMap'");
        // The view field is declared as a plain View, so it is stored without a castView check.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.orders_person, "field 'ordersPerson'");
        target.ordersPerson = finder.castView(view, R.id.orders_person, "field 'ordersPerson'");
        view = finder.findRequiredView(source, R.id.orders_status_scusse, "field 'ordersStatusScusse'");
        target.ordersStatusScusse = finder.castView(view, R.id.orders_status_scusse, "field 'ordersStatusScusse'");
        view = finder.findRequiredView(source, R.id.orders_status_phone, "field 'ordersStatusPhone' and method 'onViewClicked'");
        target.ordersStatusPhone = finder.castView(view, R.id.orders_status_phone, "field 'ordersStatusPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.orders_fl, "field 'ordersFl' and method 'onViewClicked'");
        target.ordersFl = finder.castView(view, R.id.orders_fl, "field 'ordersFl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.orders_name, "field 'ordersName'");
        target.ordersName = finder.castView(view, R.id.orders_name, "field 'ordersName'");
        view = finder.findRequiredView(source, R.id.orders_phone, "field 'ordersPhone'");
        target.ordersPhone = finder.castView(view, R.id.orders_phone, "field 'ordersPhone'");
        view = finder.findRequiredView(source, R.id.topinfo, "field 'topinfo'");
        target.topinfo = finder.castView(view, R.id.topinfo, "field 'topinfo'");
        view = finder.findRequiredView(source, R.id.orders_starte_malladdress, "field 'ordersStarteMalladdress'");
        target.ordersStarteMalladdress = finder.castView(view, R.id.orders_starte_malladdress, "field 'ordersStarteMalladdress'");
        view = finder.findRequiredView(source, R.id.orders_end_malladdress, "field 'ordersEndMalladdress'");
        target.ordersEndMalladdress = finder.castView(view, R.id.orders_end_malladdress, "field 'ordersEndMalladdress'");
        view = finder.findRequiredView(source, R.id.locationinfo, "field 'locationinfo'");
        target.locationinfo = finder.castView(view, R.id.locationinfo, "field 'locationinfo'");
        view = finder.findRequiredView(source, R.id.final_price, "field 'final_price'");
        target.final_price = finder.castView(view, R.id.final_price, "field 'final_price'");
        // The btn_over_order view goes into the field rl; its clicks reach onViewClicked(View),
        // which runs the next trip step.
        view = finder.findRequiredView(source, R.id.btn_over_order, "field 'rl' and method 'onViewClicked'");
        target.rl = finder.castView(view, R.id.btn_over_order, "field 'rl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.nav_img, "field 'navImg' and method 'onViewClicked'");
        target.navImg = finder.castView(view, R.id.nav_img, "field 'navImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // nav_img calls the overload with no arguments, which picks a navigation target
                // from the step text.
                target.onViewClicked();
            }
        });
    }

    /**
     * Drops the activity's references to the layout's views; the click listeners set in bind stay
     * on the views themselves.
     */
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
