/*
 * Connects BalanceActivity's five annotated fields to their views and sends taps on both the left
 * title and the cash button to the single onViewClicked(View), which tells them apart by id.
 * unbind nulls every field, dropping the activity's references to the views.
 */
package com.telreza.qddriver.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telreza.qddriver.R;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so binding stops at the first absent view.
        view = finder.findRequiredView(source, R.id.tv_left_title, "field 'tvLeftTitle' and method 'onViewClicked'");
        target.tvLeftTitle = finder.castView(view, R.id.tv_left_title, "field 'tvLeftTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the target can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
        target.balance = finder.castView(view, R.id.balance, "field 'balance'");
        view = finder.findRequiredView(source, R.id.pulllist, "field 'pulllist'");
        target.pulllist = finder.castView(view, R.id.pulllist, "field 'pulllist'");
        // This view is both stored as getCash and given its own debouncing click listener, which
        // routes to the same method as the title.
        view = finder.findRequiredView(source, R.id.get_cash, "field 'getCash' and method 'onViewClicked'");
        target.getCash = finder.castView(view, R.id.get_cash, "field 'getCash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
        target.no_data = finder.castView(view, R.id.no_data, "field 'no_data'");
    }

    @Override
    public void unbind(T target) {
        target.tvLeftTitle = null;
        target.balance = null;
        target.pulllist = null;
        target.getCash = null;
        target.no_data = null;
    }
}
