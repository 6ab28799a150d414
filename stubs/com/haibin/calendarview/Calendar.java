// Stand-in for haibin's calendar library (com.haibin.calendarview, not served): a day of the month
// view with its scheme text (MeFrg writes "label:#colour").
package com.haibin.calendarview;

public class Calendar {
    int year;
    int month;
    int day;
    String scheme;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
