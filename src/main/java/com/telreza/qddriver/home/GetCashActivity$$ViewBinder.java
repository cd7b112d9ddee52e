/*
 * Binds GetCashActivity's views for ButterKnife. bind looks up eleven views by id in the source,
 * casts each into the matching field of the target, and on six of them sets a click listener that
 * forwards to the target's single onViewClicked(View), which then branches on the view id. unbind
 * only clears those eleven field references, so the activity must not use them afterwards. The
 * quoted strings are descriptions that appear in the lookup's error message.
 */
package com.telreza.qddriver.home;

import android.view.View;

import butterknife.ButterKnife;

import com.telreza.qddriver.R;

public class GetCashActivity$$ViewBinder<T extends com.telreza.qddriver.home.GetCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming this description, if the id is missing from the inflated
    // layout, so every id bound here must exist in the activity's layout before bind runs.
    view = finder.findRequiredView(source, R.id.tv_left_title, "field 'tvLeftTitle' and method 'onViewClicked'");
    target.tvLeftTitle = finder.castView(view, R.id.tv_left_title, "field 'tvLeftTitle'");
    // ButterKnife's debouncing listener ignores further clicks until a re-enable it posts to the
    // main thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The title bar container and the plain input and display views get no listener; they are
    // bound only so the activity can read or change them.
    view = finder.findRequiredView(source, R.id.title_head, "field 'titleHead'");
    target.titleHead = finder.castView(view, R.id.title_head, "field 'titleHead'");
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClicked'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onViewClicked'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    // The code button shares the same onViewClicked entry point as the other five clickable views;
    // the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.total_balance, "field 'totalBalance'");
    target.totalBalance = finder.castView(view, R.id.total_balance, "field 'totalBalance'");
    view = finder.findRequiredView(source, R.id.get_all_cash, "field 'getAllCash' and method 'onViewClicked'");
    target.getAllCash = finder.castView(view, R.id.get_all_cash, "field 'getAllCash'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay attached to the views; only the target's references are dropped
   * here.
   */
  @Override public void unbind(T target) {
    target.tvLeftTitle = null;
    target.titleHead = null;
    target.alipay = null;
    target.wechat = null;
    target.account = null;
    target.getCode = null;
    target.code = null;
    target.money = null;
    target.totalBalance = null;
    target.getAllCash = null;
    target.nextBtn = null;
  }
}
