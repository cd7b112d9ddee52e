/*
 * A CountDownTimer that shows the whole seconds left on a TextView and disables it meanwhile. When
 * the countdown ends, it restores the earlier text and makes the view clickable again.
 */
package com.telreza.qddriver.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原来的文字并可点击
 */
public class TimeTick extends CountDownTimer {

    private TextView textView;
    private CharSequence originalText;

    /**
     * @param millisInFuture    倒计时总时长（毫秒）
     * @param countDownInterval 间隔（毫秒）
     */
    public TimeTick(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // Captured once at construction, so the text the view had at that moment is what gets
        // restored.
        this.originalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division drops the fraction, so 59,900 ms left shows "59秒".
        textView.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        textView.setText(originalText);
        textView.setEnabled(true);
    }
}
