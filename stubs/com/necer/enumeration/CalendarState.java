// Stand-in for the NCalendar library's calendar state (folded to one week, or the whole month).
package com.necer.enumeration;

public enum CalendarState {
    WEEK, MONTH
}
