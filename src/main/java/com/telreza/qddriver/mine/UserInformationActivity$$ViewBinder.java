/*
 * Binds the user-information screen's views into the activity's fields and routes their clicks.
 * For each id, bind looks up the view as required, casts it to the field's type and assigns it.
 * Seven of the views also get a click listener that forwards to the activity's single
 * onViewClicked method, which switches on the view id. unbind clears every field that bind set, so
 * the activity stops holding those views after the screen is torn down.
 */
package com.telreza.qddriver.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.telreza.qddriver.R;

/**
 * The generic bound ties the binder to UserInformationActivity or a subclass, so it can write the
 * package-visible fields directly.
 */
public class UserInformationActivity$$ViewBinder<T extends com.telreza.qddriver.mine.UserInformationActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error that findRequiredView raises when the id is
    // absent from the inflated layout. It names both the field and the click method, so the
    // failure points at what needed the view.
    view = finder.findRequiredView(source, R.id.info_back, "field 'infoBack' and method 'onViewClicked'");
    target.infoBack = finder.castView(view, R.id.info_back, "field 'infoBack'");
    // DebouncingOnClickListener drops clicks that arrive before an earlier click from any such
    // listener has been reset, so a double tap runs onViewClicked only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // All seven listeners pass the clicked view itself, so onViewClicked can only tell them
        // apart by view.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_info, "field 'saveInfo' and method 'onViewClicked'");
    target.saveInfo = finder.castView(view, R.id.save_info, "field 'saveInfo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView' and method 'onViewClicked'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.take_photo, "field 'takePhoto' and method 'onViewClicked'");
    target.takePhoto = finder.castView(view, R.id.take_photo, "field 'takePhoto'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a method get no listener, so only the ids listed in the activity's
    // @OnClick react to taps.
    view = finder.findRequiredView(source, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    target.tvDriverPhone = finder.castView(view, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    view = finder.findRequiredView(source, R.id.tv_driver_ems, "field 'tvDriverEms'");
    target.tvDriverEms = finder.castView(view, R.id.tv_driver_ems, "field 'tvDriverEms'");
    view = finder.findRequiredView(source, R.id.tv_driver_address, "field 'tvDriverAddress'");
    target.tvDriverAddress = finder.castView(view, R.id.tv_driver_address, "field 'tvDriverAddress'");
    // The address row is wired to onViewClicked like the others, but no case for its id exists in
    // that method's switch, so a tap on it changes nothing.
    view = finder.findRequiredView(source, R.id.ll_driver_address, "field 'llDriverAddress' and method 'onViewClicked'");
    target.llDriverAddress = finder.castView(view, R.id.ll_driver_address, "field 'llDriverAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_driver_edit_pwd, "field 'tvDriverEditPwd'");
    target.tvDriverEditPwd = finder.castView(view, R.id.tv_driver_edit_pwd, "field 'tvDriverEditPwd'");
    view = finder.findRequiredView(source, R.id.ll_driver_edit_pwd, "field 'llDriverEditPwd' and method 'onViewClicked'");
    target.llDriverEditPwd = finder.castView(view, R.id.ll_driver_edit_pwd, "field 'llDriverEditPwd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_authentication, "field 'tvAuthentication'");
    target.tvAuthentication = finder.castView(view, R.id.tv_authentication, "field 'tvAuthentication'");
    view = finder.findRequiredView(source, R.id.ll_authentication, "field 'llAuthentication' and method 'onViewClicked'");
    target.llAuthentication = finder.castView(view, R.id.ll_authentication, "field 'llAuthentication'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_authentication, "field 'imgAuthentication'");
    target.imgAuthentication = finder.castView(view, R.id.img_authentication, "field 'imgAuthentication'");
  }

  /**
   * Sets all thirteen bound fields back to null, matching every assignment made in bind.
   */
  @Override public void unbind(T target) {
    target.infoBack = null;
    target.saveInfo = null;
    target.simpleDraweeView = null;
    target.takePhoto = null;
    target.tvDriverPhone = null;
    target.tvDriverEms = null;
    target.tvDriverAddress = null;
    target.llDriverAddress = null;
    target.tvDriverEditPwd = null;
    target.llDriverEditPwd = null;
    target.tvAuthentication = null;
    target.llAuthentication = null;
    target.imgAuthentication = null;
  }
}
