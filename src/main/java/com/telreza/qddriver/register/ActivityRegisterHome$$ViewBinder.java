/*
 * Connects the registration screen's fields to views found in the source, and sends clicks on the
 * back icon, the send-code text and the register button to the target's single onViewClicked
 * handler. bind must run after the layout is set, because findRequiredView needs every id to be
 * present in the source. Each click listener is a DebouncingOnClickListener, which filters out
 * rapid repeat taps. unbind clears every field that bind assigned.
 */
package com.telreza.qddriver.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telreza.qddriver.R;

public class ActivityRegisterHome$$ViewBinder<T extends ActivityRegisterHome> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error about a missing view points
    // at both bindings.
    view = finder.findRequiredView(source, R.id.regist_back, "field 'registBack' and method 'onViewClicked'");
    target.registBack = finder.castView(view, R.id.regist_back, "field 'registBack'");
    // The clicked view is passed through unchanged, so onViewClicked can switch on its id to tell
    // the three clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are only looked up and cast; castView converts to the field's
    // declared type and uses the description in its error message if the cast fails.
    view = finder.findRequiredView(source, R.id.register_phone_num, "field 'registerPhoneNum'");
    target.registerPhoneNum = finder.castView(view, R.id.register_phone_num, "field 'registerPhoneNum'");
    view = finder.findRequiredView(source, R.id.register_code_num, "field 'registerCodeNum'");
    target.registerCodeNum = finder.castView(view, R.id.register_code_num, "field 'registerCodeNum'");
    view = finder.findRequiredView(source, R.id.register_send_code, "field 'registerSendCode' and method 'onViewClicked'");
    target.registerSendCode = finder.castView(view, R.id.register_send_code, "field 'registerSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_pass_word, "field 'registerPassWord'");
    target.registerPassWord = finder.castView(view, R.id.register_pass_word, "field 'registerPassWord'");
    view = finder.findRequiredView(source, R.id.img_agree, "field 'imgAgree'");
    target.imgAgree = finder.castView(view, R.id.img_agree, "field 'imgAgree'");
    view = finder.findRequiredView(source, R.id.register_agree, "field 'registerAgree'");
    target.registerAgree = finder.castView(view, R.id.register_agree, "field 'registerAgree'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The same eight fields that bind assigned are nulled here; the click listeners set on the
    // views are left in place.
    target.registBack = null;
    target.registerPhoneNum = null;
    target.registerCodeNum = null;
    target.registerSendCode = null;
    target.registerPassWord = null;
    target.imgAgree = null;
    target.registerAgree = null;
    target.registerBtn = null;
  }
}
