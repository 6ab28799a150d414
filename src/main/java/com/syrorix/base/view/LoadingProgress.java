/*
 * Shows a transparent dialog holding an inflated layout with a progress view and a done view, and
 * switches which of the two is visible. show() resets to the progress view and opens the dialog;
 * dismiss() closes it at once; done() swaps to the done view and closes it later. The same Dialog
 * object is reused for every show call.
 */
package com.syrorix.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syrorix.base.R;

/**
 * A modal loading dialog. done() shows that the work succeeded, then dismisses, so the dismiss
 * listener runs after the success is shown.
 */
public class LoadingProgress {
    /**
     * Milliseconds the done view stays on screen before the dialog closes.
     */
    private static final long DONE_DELAY = 500;
    private final Dialog dialog;
    private final View progress;
    private final TextView done;

    public LoadingProgress(Context context) {
        dialog = new Dialog(context, R.style.base_TransparentDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.base_loading_progress, null, false);
        progress = view.findViewById(R.id.base_loading);
        done = view.findViewById(R.id.base_loading_done);
        dialog.setContentView(view);
        // Back press and outside touches start off; setCancellable later changes only the
        // back-press flag set here.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        // Resetting both views lets an instance that already showed done() show the spinner again.
        progress.setVisibility(View.VISIBLE);
        done.setVisibility(View.GONE);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void done() {
        progress.setVisibility(View.GONE);
        done.setVisibility(View.VISIBLE);
        // Posted to the main looper with a 500 ms delay, so the done view is seen before the
        // dismiss listener runs.
        new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, DONE_DELAY);
    }
}
