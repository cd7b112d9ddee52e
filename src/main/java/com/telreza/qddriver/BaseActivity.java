/*
 * Shared base for screens. It hides the soft keyboard when a touch goes down outside a chosen set
 * of views while one of a chosen set of EditTexts has focus. It also offers a startActivity
 * shortcut that attaches a Bundle, and it passes permission results on to PermissionGen.
 * Subclasses opt in by overriding filterViewByIds and hideSoftByEditViewIds; both return null
 * here, so by default dispatchTouchEvent only passes events on. On each ACTION_DOWN the checks run
 * isTouchView, then isFocusEditText, then hideSoftInput, all before normal dispatch.
 */
package com.telreza.qddriver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * Base of the app's screens. Subclasses call initView() and initData() themselves after
 * setContentView; onCreate here does not call them.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 点击这些控件时不隐藏软键盘
     */
    public View[] filterViewByIds() {
        // Null means no view is exempt, so isTouchView returns false for every touch.
        return null;
    }

    /**
     * 这些id的输入框获得焦点时，点击其它地方隐藏软键盘
     */
    public int[] hideSoftByEditViewIds() {
        // Null or an empty array turns keyboard hiding in dispatchTouchEvent off entirely.
        return null;
    }

    /**
     * 跳转页面，bundle不为空时作为extras传过去
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch that lands inside any exempt view leaves the keyboard and focus as they are.
            if (!isTouchView(filterViewByIds(), ev)) {
                int[] ids = hideSoftByEditViewIds();
                if (ids != null && ids.length > 0) {
                    View focus = getCurrentFocus();
                    // getCurrentFocus may return null; the instanceof test in isFocusEditText then
                    // gives false, so focus is not used when null.
                    if (isFocusEditText(focus, ids)) {
                        hideSoftInput(focus);
                        // Focus is cleared as well as the keyboard hidden, so the field no longer
                        // shows as focused.
                        focus.clearFocus();
                    }
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under it; the keyboard
        // handling is only a side effect.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchView(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0) {
            return false;
        }
        // Raw coordinates are screen-relative, which matches the getLocationOnScreen rectangle
        // below.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        int[] location = new int[2];
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.getLocationOnScreen(location);
            // Holds the view's on-screen bounds. For example, a 200×80 view at (40, 600) covers x
            // 40–239 and y 600–679, since Rect.contains excludes the right and bottom edges.
            Rect rect = new Rect(location[0], location[1],
                    location[0] + view.getWidth(), location[1] + view.getHeight());
            if (rect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the focused view is an EditText whose id is in ids; a null or non-EditText
     * focus gives false.
     */
    private boolean isFocusEditText(View focus, int[] ids) {
        if (focus instanceof EditText) {
            for (int id : ids) {
                if (focus.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission result is also handed to PermissionGen so that library can route it for
        // this activity.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
