/*
 * Holds one non-cancelable ProgressDialog per instance. The isShowing checks make repeated show or
 * dismiss calls do nothing extra.
 */
package com.telreza.qddriver.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 等待进度框，每个页面自己持有一个
 */
public class WaitingDialog {

    private ProgressDialog progressDialog;

    public WaitingDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        // The back key cannot close the dialog, so dismissWaitingDialog must be called when the
        // work ends.
        progressDialog.setCancelable(false);
    }

    public void showWaitingDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissWaitingDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
