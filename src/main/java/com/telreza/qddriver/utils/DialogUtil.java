/*
 * Builds and shows an alert dialog with a padded text body and one of two button layouts,
 * reporting clicks through SelectCallBack. getInstance returns one shared object. That object
 * holds no state, so each showIKnowDialog call builds a new dialog.
 */
package com.telreza.qddriver.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 提示对话框：type 0 只有一个按钮（buttonText），type 1 是“确定/取消”选择框
 */
public class DialogUtil {

    /**
     * volatile lets the double-checked lock in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile DialogUtil instance;

    private DialogUtil() {
    }

    /**
     * Created lazily on the first call; the second null check inside the lock stops two threads
     * from each creating an instance.
     */
    public static DialogUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (DialogUtil.class) {
                if (instance == null) {
                    instance = new DialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * @param context    显示对话框的Activity
     * @param type       0 单个按钮，点击回调selectNormal；1 确定/取消，回调selectYes/selectNo
     * @param callBack   按钮回调，可以为null
     * @param title      标题
     * @param showTitle  是否显示标题
     * @param textSizeSp 内容字号（sp）
     * @param content    内容
     * @param buttonText type 0 时按钮的文字
     */
    public void showIKnowDialog(Context context, int type, final SelectCallBack callBack, String title,
                                boolean showTitle, int textSizeSp, String content, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (showTitle) {
            builder.setTitle(title);
        }
        TextView contentView = new TextView(context);
        // 20dp is converted to pixels for the current screen; at density 2.0 this gives 40 pixels
        // of padding on the left, top and right, with none at the bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        contentView.setPadding(padding, padding, padding, 0);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        contentView.setText(content);
        builder.setView(contentView);
        // Any type other than 0 gets the confirm/cancel layout, not only 1.
        if (type == 0) {
            builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (callBack != null) {
                        callBack.selectNormal();
                    }
                }
            });
        } else {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (callBack != null) {
                        callBack.selectYes();
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (callBack != null) {
                        callBack.selectNo();
                    }
                }
            });
        }
        builder.create().show();
    }

    /**
     * Implementers must supply all three methods even though each dialog calls only some: type 0
     * calls only selectNormal, and the other layout calls selectYes or selectNo.
     */
    public interface SelectCallBack {
        /**
         * 点击了确定
         */
        void selectYes();

        /**
         * 点击了取消
         */
        void selectNo();

        /**
         * 点击了单个按钮
         */
        void selectNormal();
    }
}
