package com.syrorix.patrol.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.calendar.NCalendar;

/**
 * The patrol screens' folding month/week calendar (id ncalendar): the library calendar with its
 * default painter, whose point list marks the days that have records.
 */
public class PmsCalendar extends NCalendar {

    public PmsCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
