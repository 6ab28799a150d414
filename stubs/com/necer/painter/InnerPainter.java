// Stand-in for the NCalendar library's default painter: day numbers, with a dot under the days of setPointList.
package com.necer.painter;

import com.necer.calendar.NCalendar;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InnerPainter implements CalendarPainter {
    private final NCalendar calendar;
    private final Set<LocalDate> points = new HashSet<>();

    public InnerPainter(NCalendar calendar) {
        this.calendar = calendar;
    }

    /** Days as "yyyy-MM-dd" that get a dot; replaces the previous ones. */
    public void setPointList(List<String> list) {
        points.clear();
        for (String day : list) {
            points.add(LocalDate.parse(day));
        }
        calendar.notifyCalendar();
    }

    public boolean hasPoint(LocalDate date) {
        return points.contains(date);
    }

    @Override
    public String dayText(LocalDate date, boolean selected) {
        String text = String.valueOf(date.getDayOfMonth());
        return hasPoint(date) ? text + "\n•" : text;
    }
}
