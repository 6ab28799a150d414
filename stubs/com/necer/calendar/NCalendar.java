// Stand-in for the NCalendar library's folding month/week calendar: a page of days, a selected day
// (today at first, announced once attached), month or week state, and listeners for both.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class NCalendar extends LinearLayout {
    private final BaseCalendar page;
    private CalendarPainter painter = new InnerPainter(this);
    private CalendarState state = CalendarState.MONTH;
    private LocalDate selected = new LocalDate();
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarStateChangedListener onCalendarStateChangedListener;

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        page = new BaseCalendar(context);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        notifyCalendar();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> select(selected, DateChangeBehavior.INITIALIZE));
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        onCalendarStateChangedListener = listener;
    }

    public CalendarPainter getCalendarPainter() {
        return painter;
    }

    public CalendarState getCalendarState() {
        return state;
    }

    /** The dates of the page shown, first to last. */
    public List<LocalDate> getCurrPagerDateList() {
        return new ArrayList<>(page.getDates());
    }

    /** Selects the day "yyyy-MM-dd". */
    public void jumpDate(String date) {
        select(LocalDate.parse(date), DateChangeBehavior.API);
    }

    public void toWeek() {
        setState(CalendarState.WEEK);
    }

    public void toMonth() {
        setState(CalendarState.MONTH);
    }

    /** Redraws the page (after the painter's data changed). */
    public void notifyCalendar() {
        page.show(selected, state == CalendarState.WEEK, painter, date -> select(date, DateChangeBehavior.CLICK));
    }

    private void setState(CalendarState newState) {
        if (state != newState) {
            state = newState;
            notifyCalendar();
            if (onCalendarStateChangedListener != null) {
                onCalendarStateChangedListener.onCalendarStateChange(state);
            }
        }
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selected = date;
        notifyCalendar();
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(page, date.getYear(), date.getMonthOfYear(), date, behavior);
        }
    }
}
