/*
 * Connects the password screen's views to the activity's fields and sends clicks on the back icon
 * and the submit text to onViewClicked. bind looks up each view by id in the source, casts it to
 * the field's type and stores it in the field; unbind sets the same eight fields back to null.
 */
package com.telreza.qddriver.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telreza.qddriver.R;

public class ModifyPasswordActivity$$ViewBinder<T extends com.telreza.qddriver.home.ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and the description string names the
    // field and method in that failure.
    view = finder.findRequiredView(source, R.id.modify_back, "field 'modifyBack' and method 'onViewClicked'");
    target.modifyBack = finder.castView(view, R.id.modify_back, "field 'modifyBack'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap does
    // not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_pass_word, "field 'newPassWord'");
    target.newPassWord = finder.castView(view, R.id.new_pass_word, "field 'newPassWord'");
    view = finder.findRequiredView(source, R.id.confirm_new_pass_word, "field 'confirmNewPassWord'");
    target.confirmNewPassWord = finder.castView(view, R.id.confirm_new_pass_word, "field 'confirmNewPassWord'");
    view = finder.findRequiredView(source, R.id.go_login, "field 'goLogin' and method 'onViewClicked'");
    target.goLogin = finder.castView(view, R.id.go_login, "field 'goLogin'");
    // Both listeners pass the clicked view through, so onViewClicked tells back and submit apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ps, "field 'tvPs'");
    target.tvPs = finder.castView(view, R.id.tv_ps, "field 'tvPs'");
    view = finder.findRequiredView(source, R.id.old_pass_word, "field 'oldPassWord'");
    target.oldPassWord = finder.castView(view, R.id.old_pass_word, "field 'oldPassWord'");
    view = finder.findRequiredView(source, R.id.old_ll, "field 'oldLl'");
    target.oldLl = finder.castView(view, R.id.old_ll, "field 'oldLl'");
    view = finder.findRequiredView(source, R.id.old_view, "field 'oldView'");
    // oldView is declared as a plain View, so no cast is needed.
    target.oldView = view;
  }

  @Override
  public void unbind(T target) {
    target.modifyBack = null;
    target.newPassWord = null;
    target.confirmNewPassWord = null;
    target.goLogin = null;
    target.tvPs = null;
    target.oldPassWord = null;
    target.oldLl = null;
    target.oldView = null;
  }
}
