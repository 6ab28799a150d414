/*
 * Shows a spinning progress indicator inside a dialog that uses a transparent style, and returns
 * the showing dialog so the caller can dismiss it later. A null context yields null and nothing is
 * shown.
 */
package com.syrorix.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrorix.base.R;

/**
 * Dialog弹框辅助类
 */
public abstract class DialogUtils {

    /**
     * 
     * @Description: 显示旋转的进度条
     * @param context
     * @return 显示中的dialog，context为null时返回null
     */
    public static Dialog showGoogleProgressDialog(Context context) {

        if (context == null) {
            return null;
        }

        Dialog dialog = new Dialog(context, R.style.base_TransparentDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.base_progressbar_google, null, false);
        // A touch outside the spinner does not close it, so it stays up until the caller dismisses
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
}
