/*
 * Shows short toast messages and a two-button alert dialog whose clicks are passed to an optional
 * DialogListener. Each instance keeps the last alert it built, and a new call cancels that alert
 * if it is still showing, so one instance shows at most one of its alerts at a time.
 */
package com.melnotec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

public class DialogHelper {
    /**
     * Last alert built; it is read only to cancel it before a new one replaces it.
     */
    private AlertDialog alertDialog;

    /***
     * Toast提示
     * @param activity
     * @param message   吐司提示内容
     */
    public void toast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 带按钮/回调的提示框,非全屏提示框
     * @param activity    当前Activity
     * @param title       提示框标题
     * @param message     提示框内容
     * @param positiveStr 积极按钮：例如：去登陆
     * @param negativeStr 消极按钮：例如：取消
     * @param listener    按钮回调
     */
    public void alertDialog(final Activity activity, String title, String message, String positiveStr, String negativeStr, final DialogListener listener) {
        // The null check lets the first call, when no alert exists yet, skip the cancel.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener may be null; the dialog still closes after either button.
                if (listener!=null){
                    listener.onPositive();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener!=null){
                    listener.onNegative();
                }
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();

    }
}
