/*
 * Connects DoCarInfoActivity's annotated view fields to the views of its inflated layout and sends
 * clicks back to it. bind looks up each required view by resource id, casts it to the field's
 * declared type and stores it on the target. The five clickable views (back arrow, type row, city
 * row, date row and next button) also get a listener that forwards the clicked view to
 * onViewClicked, which branches on its id. unbind clears every field again, so bind must run
 * before the activity touches any of them.
 */
package com.telreza.qddriver.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telreza.qddriver.R;

public class DoCarInfoActivity$$ViewBinder<T extends DoCarInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id or a wrong view type makes findRequiredView or castView throw, and the quoted
     * description names the field. A layout change that drops or retypes one of these views
     * therefore fails here at bind time, not later as a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; each listener reaches the activity through the final target,
        // never through this variable.
        View view;
        view = finder.findRequiredView(source, R.id.info_back, "field 'infoBack' and method 'onViewClicked'");
        target.infoBack = finder.castView(view, R.id.info_back, "field 'infoBack'");
        // DebouncingOnClickListener ignores taps that arrive before the previous tap has been
        // handled, then calls doClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound without a listener are only read or written by the activity; a tap on them
        // does nothing here.
        view = finder.findRequiredView(source, R.id.tv_driver_type_name, "field 'tvDriverTypeName'");
        target.tvDriverTypeName = finder.castView(view, R.id.tv_driver_type_name, "field 'tvDriverTypeName'");
        view = finder.findRequiredView(source, R.id.ll_driver_type, "field 'llDriverType' and method 'onViewClicked'");
        target.llDriverType = finder.castView(view, R.id.ll_driver_type, "field 'llDriverType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_driver_city, "field 'tvDriverCity'");
        target.tvDriverCity = finder.castView(view, R.id.tv_driver_city, "field 'tvDriverCity'");
        view = finder.findRequiredView(source, R.id.ll_driver_city, "field 'llDriverCity' and method 'onViewClicked'");
        target.llDriverCity = finder.castView(view, R.id.ll_driver_city, "field 'llDriverCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_driver_car_num, "field 'etDriverCarNum'");
        target.etDriverCarNum = finder.castView(view, R.id.et_driver_car_num, "field 'etDriverCarNum'");
        view = finder.findRequiredView(source, R.id.et_vehicle_type_name, "field 'etVehicleTypeName'");
        target.etVehicleTypeName = finder.castView(view, R.id.et_vehicle_type_name, "field 'etVehicleTypeName'");
        view = finder.findRequiredView(source, R.id.et_car_color, "field 'etCarColor'");
        target.etCarColor = finder.castView(view, R.id.et_car_color, "field 'etCarColor'");
        view = finder.findRequiredView(source, R.id.et_car_owner, "field 'etCarOwner'");
        target.etCarOwner = finder.castView(view, R.id.et_car_owner, "field 'etCarOwner'");
        view = finder.findRequiredView(source, R.id.et_vehicle_date, "field 'etVehicleDate'");
        target.etVehicleDate = finder.castView(view, R.id.et_vehicle_date, "field 'etVehicleDate'");
        view = finder.findRequiredView(source, R.id.ll_vehicle_date, "field 'llVehicleDate' and method 'onViewClicked'");
        target.llVehicleDate = finder.castView(view, R.id.ll_vehicle_date, "field 'llVehicleDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Taps on the next button lead to field validation and the network submit in
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_vehicle_brand, "field 'etVehicleBrand'");
        target.etVehicleBrand = finder.castView(view, R.id.et_vehicle_brand, "field 'etVehicleBrand'");
    }

    /**
     * Nulls exactly the thirteen fields that bind set, dropping the activity's references to the
     * views; the listeners already set on the views are not removed here.
     */
    @Override public void unbind(T target) {
        target.infoBack = null;
        target.tvDriverTypeName = null;
        target.llDriverType = null;
        target.tvDriverCity = null;
        target.llDriverCity = null;
        target.etDriverCarNum = null;
        target.etVehicleTypeName = null;
        target.etCarColor = null;
        target.etCarOwner = null;
        target.etVehicleDate = null;
        target.llVehicleDate = null;
        target.nextBtn = null;
        target.etVehicleBrand = null;
    }
}
