/*
 * Keeps at most one progress dialog in a static field: creating a dialog first dismisses any
 * existing one, and dismissDialog closes it and forgets it.
 */
package com.telreza.qddriver.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载进度框
 */
public class DialogUtils {

    private static ProgressDialog progressDialog;

    private DialogUtils() {
    }

    /**
     * 显示进度框，之前的进度框先关闭
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        dismissDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Not cancelable, so the back key cannot close it; it stays until dismissDialog is called.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 关闭进度框，没有进度框时什么也不做
     */
    public static void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
