/*
 * Binds ActivityLogin's views for ButterKnife: bind looks up each required view by id in source
 * and casts it into the target's package-private field. It also wires the register,
 * forgot-password and login views to target.onViewClicked through debouncing listeners. unbind
 * clears the same eight fields. The class must share ActivityLogin's package because it assigns
 * those fields directly.
 */
package com.telreza.qddriver.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telreza.qddriver.R;

/**
 * event绑定
 *
 */
public class ActivityLogin$$ViewBinder<T extends ActivityLogin> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails with the quoted field description if the id is missing from the layout, so
     * every one of these views must exist.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.login_user_num,
                "field 'loginUserNum'");
        target.loginUserNum = finder.castView(view, R.id.login_user_num, "field 'loginUserNum'");
        view = finder.findRequiredView(source, R.id.login_pass_word,
                "field 'loginPassWord'");
        target.loginPassWord = finder.castView(view, R.id.login_pass_word, "field 'loginPassWord'");
        view = finder
                .findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
        target.loginRegister = finder.castView(view, R.id.login_register,
                "field 'loginRegister'");
        // The listener goes on the view just found, before view is reassigned to the next lookup;
        // moving this below the next findRequiredView would attach it to the wrong view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder
                .findRequiredView(source, R.id.login_forget_pass,
                        "field 'loginForgetPass' and method 'onViewClicked'");
        target.loginForgetPass = finder.castView(view, R.id.login_forget_pass,
                "field 'loginForgetPass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_agree, "field 'imgAgree'");
        target.imgAgree = finder.castView(view, R.id.img_agree, "field 'imgAgree'");
        view = finder.findRequiredView(source, R.id.login_agree, "field 'loginAgree'");
        target.loginAgree = finder.castView(view, R.id.login_agree, "field 'loginAgree'");
        view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
        // All three clickable views route to the same onViewClicked, which tells them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * After unbind every bound field is null, so anything touching them later, such as a late
     * network callback, would throw.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.loginUserNum = null;
        target.loginPassWord = null;
        target.loginRegister = null;
        target.loginForgetPass = null;
        target.imgAgree = null;
        target.loginAgree = null;
        target.loginBtn = null;
    }
}
