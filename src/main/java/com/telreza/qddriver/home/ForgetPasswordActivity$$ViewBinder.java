/*
 * Wires the forgot-password layout to its activity. bind fetches and casts the back button, the
 * user input and the submit button into the target's fields, and routes clicks on the two buttons
 * to onViewClicked, with the debouncing listener dropping rapid repeats. unbind nulls the three
 * fields again. Every lookup is required, so bind fails if the layout lacks any of these ids.
 */
package com.telreza.qddriver.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telreza.qddriver.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.telreza.qddriver.home.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_back, "field 'forgetBack' and method 'onViewClicked'");
    target.forgetBack = finder.castView(view, R.id.forget_back, "field 'forgetBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input gets only its field; onViewClicked does not handle it, so no listener is attached.
    view = finder.findRequiredView(source, R.id.forget_user, "field 'forgetUser'");
    target.forgetUser = finder.castView(view, R.id.forget_user, "field 'forgetUser'");
    view = finder.findRequiredView(source, R.id.forget_btn, "field 'forgetBtn' and method 'onViewClicked'");
    target.forgetBtn = finder.castView(view, R.id.forget_btn, "field 'forgetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the references taken in bind; the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.forgetBack = null;
    target.forgetUser = null;
    target.forgetBtn = null;
  }
}
