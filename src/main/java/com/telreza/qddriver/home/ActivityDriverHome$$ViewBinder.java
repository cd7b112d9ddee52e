/*
 * Wires ActivityDriverHome's annotated views. bind looks up each required view by id in source and
 * casts it into the matching field. For the balance, message and evaluate rows it also attaches a
 * listener that forwards clicks to onViewClicked. unbind nulls the same six fields.
 */
package com.telreza.qddriver.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telreza.qddriver.R;

public class ActivityDriverHome$$ViewBinder<T extends com.telreza.qddriver.home.ActivityDriverHome> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // the target's layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.driver_name, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.driver_name, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.driver_phone, "field 'driverPhone'");
    target.driverPhone = finder.castView(view, R.id.driver_phone, "field 'driverPhone'");
    view = finder.findRequiredView(source, R.id.driver_license_num, "field 'driverLicenseNum'");
    target.driverLicenseNum = finder.castView(view, R.id.driver_license_num, "field 'driverLicenseNum'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance' and method 'onViewClicked'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // opens only one screen. All three rows share one handler, and that handler switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluate, "field 'evaluate' and method 'onViewClicked'");
    target.evaluate = finder.castView(view, R.id.evaluate, "field 'evaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the view references. Code that reads them after unbind sees
    // null.
    target.driverName = null;
    target.driverPhone = null;
    target.driverLicenseNum = null;
    target.balance = null;
    target.message = null;
    target.evaluate = null;
  }
}
