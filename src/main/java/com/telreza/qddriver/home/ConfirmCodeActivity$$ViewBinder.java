/*
 * Wires the seven view fields of ConfirmCodeActivity to the views in its inflated layout. It also
 * routes clicks on the back, send-code and submit views into the activity's single onViewClicked
 * handler. bind must run after the layout exists, because every lookup is a required one. unbind
 * clears the same seven fields so the activity no longer holds view references.
 */
package com.telreza.qddriver.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telreza.qddriver.R;

public class ConfirmCodeActivity$$ViewBinder<T extends ConfirmCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view so a listener can be attached right after the cast. The
   * description string is what the finder reports if the id is missing or the view has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_back, "field 'forgetBack' and method 'onViewClicked'");
    target.forgetBack = finder.castView(view, R.id.forget_back, "field 'forgetBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_code, "field 'confirmCode'");
    target.confirmCode = finder.castView(view, R.id.confirm_code, "field 'confirmCode'");
    view = finder.findRequiredView(source, R.id.forget_send_code, "field 'forgetSendCode' and method 'onViewClicked'");
    target.forgetSendCode = finder.castView(view, R.id.forget_send_code, "field 'forgetSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_btn, "field 'forgetBtn' and method 'onViewClicked'");
    target.forgetBtn = finder.castView(view, R.id.forget_btn, "field 'forgetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_message, "field 'forgetMessage'");
    target.forgetMessage = finder.castView(view, R.id.forget_message, "field 'forgetMessage'");
    view = finder.findRequiredView(source, R.id.new_code, "field 'newCode'");
    target.newCode = finder.castView(view, R.id.new_code, "field 'newCode'");
    view = finder.findRequiredView(source, R.id.confirm_new_code, "field 'confirmNewCode'");
    target.confirmNewCode = finder.castView(view, R.id.confirm_new_code, "field 'confirmNewCode'");
  }

  /**
   * Nulls exactly the fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.forgetBack = null;
    target.confirmCode = null;
    target.forgetSendCode = null;
    target.forgetBtn = null;
    target.forgetMessage = null;
    target.newCode = null;
    target.confirmNewCode = null;
  }
}
