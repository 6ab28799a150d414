// Stand-in for haibin's calendar library (com.haibin.calendarview, not served): a month grid, one
// cell a day, that pages month by month, tells the month-change listener, and shows each day's
// scheme ("label:#colour") as the cell's second line on the scheme's colour.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends GridLayout {
    private final int curYear;
    private final int curMonth;
    private int year;
    private int month;
    private boolean weekStartsMonday;
    private final Map<String, String> schemes = new HashMap<>();
    private OnMonthChangeListener monthChangeListener;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = year = today.get(java.util.Calendar.YEAR);
        curMonth = month = today.get(java.util.Calendar.MONTH) + 1;
        update();
    }

    /** Today's year. */
    public int getCurYear() {
        return curYear;
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return curMonth;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setWeekStarWithMon() {
        weekStartsMonday = true;
        update();
    }

    public void addSchemeDate(Calendar calendar) {
        // Nothing is redrawn here, so update() must follow before the scheme shows; the library's
        // view refreshes its month and week pages as soon as a scheme date is added.
        schemes.put(calendar.year + "-" + calendar.month + "-" + calendar.day, calendar.scheme);
    }

    /**
     * The smoothScroll argument is ignored and the next month is drawn at once, while the
     * library's month pager animates the change when it is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    private void moveMonth(int by) {
        int index = year * 12 + month - 1 + by;
        year = index / 12;
        month = index % 12 + 1;
        update();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** Redraws the shown month with the schemes added so far. */
    public void update() {
        removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int blanks = (first.get(java.util.Calendar.DAY_OF_WEEK) - (weekStartsMonday ? 2 : 1) + 7) % 7;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int cell = 0; cell < blanks + days; cell++) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(UNDEFINED), GridLayout.spec(UNDEFINED, 1f));
            params.width = 0;
            addView(text, params);
            if (cell < blanks) {
                continue;
            }
            int day = cell - blanks + 1;
            String scheme = schemes.get(year + "-" + month + "-" + day);
            if (scheme == null) {
                text.setText(String.valueOf(day));
                continue;
            }
            int colon = scheme.lastIndexOf(':');
            text.setText(day + "\n" + (colon < 0 ? scheme : scheme.substring(0, colon)));
            try {
                text.setBackgroundColor(Color.parseColor(scheme.substring(colon + 1)));
            } catch (IllegalArgumentException e) {
                // a scheme with no colour keeps the plain cell
            }
        }
    }
}
