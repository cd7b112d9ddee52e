/*
 * Connects MyMessageActivity's layout views to its fields and its back-button click: bind looks up
 * each required view by ID in source, casts it into the target's field and wires tv_left_title to
 * onViewClicked, while unbind clears the fields again.
 */
package com.telreza.qddriver.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telreza.qddriver.R;

public class MyMessageActivity$$ViewBinder<T extends com.telreza.qddriver.home.MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is missing from source, and the description string names
    // the field in that failure; the DebouncingOnClickListener ignores a repeat click that arrives
    // while an earlier one is still pending.
    view = finder.findRequiredView(source, R.id.tv_left_title, "field 'tvLeftTitle' and method 'onViewClicked'");
    target.tvLeftTitle = finder.castView(view, R.id.tv_left_title, "field 'tvLeftTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_head, "field 'titleHead'");
    target.titleHead = finder.castView(view, R.id.title_head, "field 'titleHead'");
    view = finder.findRequiredView(source, R.id.pull_list, "field 'pullList'");
    target.pullList = finder.castView(view, R.id.pull_list, "field 'pullList'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  /**
   * Nulls every bound field so the activity keeps no view references after unbinding; the click
   * listener set in bind stays on the view itself.
   */
  @Override
  public void unbind(T target) {
    target.tvLeftTitle = null;
    target.titleHead = null;
    target.pullList = null;
    target.noData = null;
  }
}
