// Stand-in for the NCalendar library's cause of a date change.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK, API
}
