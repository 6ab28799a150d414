// Stand-in for the NCalendar library's painter type: what a day cell shows.
package com.necer.painter;

import org.joda.time.LocalDate;

public interface CalendarPainter {
    /** The text of a day cell. */
    String dayText(LocalDate date, boolean selected);
}
