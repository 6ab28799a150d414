// Stand-in for jzxiang's TimePickerDialog library (not served): a dialog with number wheels for
// year/month/day or hour/minute, a cancel and a sure button; sure hands the picked time (kept
// between the min and max) to the OnDateSetListener.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private OnDateSetListener callBack;
    private String cancelText = "";
    private String sureText = "";
    private String title = "";
    private String yearText = "";
    private String monthText = "";
    private String dayText = "";
    private String hourText = "";
    private String minuteText = "";
    private boolean cyclic = true;
    private long minMillseconds;
    private long maxMillseconds = Long.MAX_VALUE;
    private long currentMillseconds = System.currentTimeMillis();
    private int themeColor = Color.GRAY;
    private Type type = Type.YEAR_MONTH_DAY;
    private int normalColor = Color.GRAY;
    private int selectorColor = Color.BLACK;
    private int textSize = 12;
    private final Calendar picked = Calendar.getInstance();

    public static class Builder {
        private final TimePickerDialog d = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) { d.callBack = listener; return this; }
        public Builder setCancelStringId(String text) { d.cancelText = text; return this; }
        public Builder setSureStringId(String text) { d.sureText = text; return this; }
        public Builder setTitleStringId(String text) { d.title = text; return this; }
        public Builder setYearText(String text) { d.yearText = text; return this; }
        public Builder setMonthText(String text) { d.monthText = text; return this; }
        public Builder setDayText(String text) { d.dayText = text; return this; }
        public Builder setHourText(String text) { d.hourText = text; return this; }
        public Builder setMinuteText(String text) { d.minuteText = text; return this; }
        public Builder setCyclic(boolean cyclic) { d.cyclic = cyclic; return this; }
        public Builder setMinMillseconds(long ms) { d.minMillseconds = ms; return this; }
        public Builder setMaxMillseconds(long ms) { d.maxMillseconds = ms; return this; }
        public Builder setCurrentMillseconds(long ms) { d.currentMillseconds = ms; return this; }
        public Builder setThemeColor(int color) { d.themeColor = color; return this; }
        public Builder setType(Type type) { d.type = type; return this; }
        public Builder setWheelItemTextNormalColor(int color) { d.normalColor = color; return this; }
        public Builder setWheelItemTextSelectorColor(int color) { d.selectorColor = color; return this; }
        public Builder setWheelItemTextSize(int size) { d.textSize = size; return this; }

        public TimePickerDialog build() {
            return d;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        picked.setTimeInMillis(Math.max(minMillseconds, Math.min(maxMillseconds, currentMillseconds)));
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(themeColor);
        TextView cancel = text(cancelText, Color.WHITE);
        TextView sure = text(sureText, Color.WHITE);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(text(title, Color.WHITE), new LinearLayout.LayoutParams(0, -2, 2));
        bar.addView(sure, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setGravity(Gravity.CENTER);
        final int[] fields = type == Type.YEAR_MONTH_DAY
                ? new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH}
                : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        String[] units = type == Type.YEAR_MONTH_DAY
                ? new String[]{yearText, monthText, dayText} : new String[]{hourText, minuteText};
        final NumberPicker[] pickers = new NumberPicker[fields.length];
        for (int i = 0; i < fields.length; i++) {
            pickers[i] = wheel(wheels, fields[i], units[i]);
        }
        root.addView(wheels);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = (Calendar) picked.clone();
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                if (type == Type.YEAR_MONTH_DAY) {
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
                    c.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                } else {
                    c.set(Calendar.HOUR_OF_DAY, pickers[0].getValue());
                    c.set(Calendar.MINUTE, pickers[1].getValue());
                }
                long ms = Math.max(minMillseconds, Math.min(maxMillseconds, c.getTimeInMillis()));
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, ms);
                }
                dismiss();
            }
        });
        return root;
    }

    private TextView text(String s, int color) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        t.setPadding(16, 24, 16, 24);
        return t;
    }

    /** A wheel for one calendar field, starting at the current time's value (months shown 1-12), with its unit label. */
    private NumberPicker wheel(LinearLayout parent, int field, String unit) {
        NumberPicker p = new NumberPicker(getContext());
        p.setMinValue(field == Calendar.YEAR ? 1970 : field == Calendar.MONTH || field == Calendar.DAY_OF_MONTH ? 1 : 0);
        p.setMaxValue(field == Calendar.YEAR ? 2200 : field == Calendar.MONTH ? 12 : field == Calendar.DAY_OF_MONTH ? 31
                : field == Calendar.HOUR_OF_DAY ? 23 : 59);
        p.setValue(picked.get(field) + (field == Calendar.MONTH ? 1 : 0));
        p.setWrapSelectorWheel(cyclic);
        if (Build.VERSION.SDK_INT >= 29) {
            p.setTextColor(normalColor);
        }
        LinearLayout cell = new LinearLayout(getContext());
        cell.setGravity(Gravity.CENTER_VERTICAL);
        cell.addView(p);
        TextView label = text(unit, selectorColor);
        label.setTextSize(textSize);
        cell.addView(label);
        parent.addView(cell);
        return p;
    }
}
