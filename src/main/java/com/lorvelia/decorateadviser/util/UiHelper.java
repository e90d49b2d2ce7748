/*
 * Shows toasts and a progress dialog held in static fields, so all callers share one toast and at
 * most one dialog. The toast is made once from the application context and reused, with each call
 * replacing its text. Empty text, or an empty string resource, shows nothing. showProgress reuses
 * the cached dialog until dismissProgress clears it.
 */
package com.lorvelia.decorateadviser.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lorvelia.decorateadviser.application.TApplication;

public class UiHelper {
    /**
     * Because one toast is reused, a new message replaces the one showing instead of queueing
     * behind it.
     */
    private static Toast toast;
    private static ProgressDialog progressDialog;

    public static void showToast(String txt) {
        if(isEmpty(txt)){
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(TApplication.getAppContext(), "",
                    Toast.LENGTH_SHORT);
        }
        toast.setText(txt);
        toast.show();
    }

    public static void showToast(int id) {
        if(isEmptyResource(id)){
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(TApplication.getAppContext(), "",
                    Toast.LENGTH_SHORT);
        }
        toast.setText(id);
        toast.show();
    }

    public static void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes the next showProgress build a new dialog.
            progressDialog = null;
        }
    }

    /**
     * 显示进度条
     *
     * @param context
     * @param m       提示语句
     */
    public static void showProgress(Context context, String m) {
        if(isEmpty(m)){
            return;
        }
        Log.i("osmd","执行-----------------");
        if (context != null) {
            // The dialog stays cached until dismissProgress, so later calls from the same screen
            // reuse it; another screen gets a new one, as the old screen may be closed.
            if (progressDialog == null || ((ContextWrapper) progressDialog.getContext()).getBaseContext() != context) {
                // The dialog's own context wraps the one it was built with, so getBaseContext is
                // what gets compared; the cast assumes that wrapper.
                progressDialog = new ProgressDialog(context);
            }
            if(TextUtils.isEmpty(m)){
                m = "保存中...";
            }

            progressDialog.setMessage(m);
            progressDialog.show();
        }
    }
    public static boolean isEmpty(String str) {
        // Null and "" count as empty; whitespace such as " " does not.
        if ("".equals(str) || str == null) {
            return true;
        } else
            return false;
    }

    public static boolean isEmptyResource(int id) {
        // The id is resolved with the application's resources, so the text checked is the one for
        // the current configuration.
        String str = TApplication.getAppContext().getResources().getString(id);
        if (str == null || str.equals("")) {
            return true;
        } else
            return false;
    }
}
