// Stand-in for the NCalendar library's page of days (a month, or the selected day's week), Monday first.
package com.necer.calendar;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class BaseCalendar extends GridLayout {
    private final List<LocalDate> dates = new ArrayList<>();

    public BaseCalendar(Context context) {
        super(context);
        setColumnCount(7);
    }

    /** Shows the days of the page around selected: its month, or only its week. */
    void show(LocalDate selected, boolean week, CalendarPainter painter, OnDayClick onDayClick) {
        removeAllViews();
        dates.clear();
        LocalDate first = week ? selected : selected.withDayOfMonth(1);
        LocalDate last = week ? selected : selected.dayOfMonth().withMaximumValue();
        for (LocalDate d = first.minusDays(first.getDayOfWeek() - 1); !d.isAfter(last.plusDays(7 - last.getDayOfWeek())); d = d.plusDays(1)) {
            LocalDate date = d;
            dates.add(date);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(painter.dayText(date, date.equals(selected)));
            cell.setSelected(date.equals(selected));
            cell.setAlpha(date.getMonthOfYear() == selected.getMonthOfYear() ? 1f : 0.4f);
            cell.setOnClickListener(v -> onDayClick.onClick(date));
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            addView(cell, lp);
        }
    }

    List<LocalDate> getDates() {
        return dates;
    }

    interface OnDayClick {
        void onClick(LocalDate date);
    }
}
