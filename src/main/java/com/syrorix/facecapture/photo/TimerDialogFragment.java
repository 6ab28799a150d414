/*
 * Shows a transparent countdown dialog near the top of the screen that displays 3, 2, 1 and 0 one
 * second apart, then closes itself. The fragment is its own Runnable: onCreateView posts the first
 * tick, run reposts itself each second, and onDestroyView cancels whatever tick is pending.
 */
package com.syrorix.facecapture.photo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.syrorix.facecapture.R;

public class TimerDialogFragment extends DialogFragment implements Runnable {
    private TextView timerView;
    /**
     * Created without a Looper argument, so ticks run on the looper of the thread that builds the
     * fragment.
     */
    private Handler handler = new Handler();
    private int timeCount = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_timer, container, false);
        timerView = root.findViewById(R.id.tv_timer);

        handler.post(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending tick so run never writes to timerView after its view is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.0f;// 全透明
            // A dim amount of 0 together with FLAG_DIM_BEHIND leaves the content behind the dialog
            // fully visible.
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;// setDimAmount 生效
            // With TOP gravity, y moves the dialog 10 pixels down from the top edge.
            params.y = 10;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 透明背景
        }
    }

    @Override
    public void run() {
        String timerText = String.valueOf(timeCount);
        timerView.setText(timerText);
        timeCount--;
        // Example: starting at 3, the ticks show 3, 2, 1 and 0; after 0 the count becomes -1, so
        // the dialog closes and nothing more is posted. dismissAllowingStateLoss still closes it
        // if state was already saved.
        if (timeCount < 0) {
            dismissAllowingStateLoss();
        } else {
            handler.postDelayed(this, 1000);
        }
    }
}
