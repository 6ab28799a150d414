/*
 * Builds two 24-hour TimePickers stacked in an AlertDialog, each preset from an "HH:mm" string,
 * and on confirm passes the four chosen numbers to the listener set beforehand. Use getInstance,
 * then setOnTimeIntervalChangedListener, then show.
 */
package com.syrorix.patrol.core.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

/**
 * Picks a start and an end time of day ("HH:mm") in one dialog.
 */
public class TimeIntervalPickerDialog {

    public interface OnTimeIntervalChangedListener {
        void onTimeIntervalChanged(int startHour, int startMinute, int endHour, int endMinute);
    }

    private final Context context;
    private OnTimeIntervalChangedListener listener;

    private TimeIntervalPickerDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new dialog holder, so no listener carries over between uses.
     */
    public static TimeIntervalPickerDialog getInstance(Context context) {
        return new TimeIntervalPickerDialog(context);
    }

    /**
     * Returns this so it can be chained before show.
     */
    public TimeIntervalPickerDialog setOnTimeIntervalChangedListener(OnTimeIntervalChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /** start and end as "HH:mm"; an empty or unreadable one starts at 00:00. */
    public void show(String start, String end) {
        TimePicker startPicker = picker(start);
        TimePicker endPicker = picker(end);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(startPicker);
        layout.addView(endPicker);
        new AlertDialog.Builder(context)
                .setTitle("巡检时间")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Without a listener the confirm button just closes the dialog.
                    if (listener != null) {
                        // Hours are 0 to 23; nothing checks that the end comes after the start.
                        listener.onTimeIntervalChanged(startPicker.getCurrentHour(), startPicker.getCurrentMinute(),
                                endPicker.getCurrentHour(), endPicker.getCurrentMinute());
                    }
                })
                .show();
    }

    private TimePicker picker(String time) {
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(true);
        try {
            // "8:30" gives 8 and 30. A null time, "abc" or "8" throws inside the try; with "8" the
            // hour is set before parts[1] fails, so the catch resets both fields.
            String[] parts = time.split(":");
            picker.setCurrentHour(Integer.parseInt(parts[0].trim()));
            picker.setCurrentMinute(Integer.parseInt(parts[1].trim()));
        } catch (RuntimeException e) { // no time yet, or not "HH:mm"
            picker.setCurrentHour(0);
            picker.setCurrentMinute(0);
        }
        return picker;
    }
}
