/*
 * Gathers static helpers for version info, screen metrics, storage paths, opening files through a
 * FileProvider and building date strings. The week helpers all go through one private method that
 * finds a weekday of the week holding a timestamp, and the month and week strings are made by the
 * formatters at the end.
 */
package com.syrorix.informationcollection.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.syrorix.util.DensityUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class XilinUtil {
    /** A mainland mobile number: 11 digits starting with 1. */
    public static String phoneNumRegex = "^1\\d{10}$";
    /**
     * FileProvider.getUriForFile throws IllegalArgumentException unless a provider with exactly
     * this authority is declared by the app.
     */
    private static final String FILE_PROVIDER = "com.syrorix.informationcollection.fileprovider";

    /** The app's version name, or "" when the package can't be read. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Tells the user that an input is missing or malformed. */
    public static void showBadFormatTips(Context context, String tips) {
        Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns 0 when the package info cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Delegates the conversion to DensityUtils.dp2px.
     */
    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels of the current display metrics, so it changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimension, and the method then
        // reports a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getSDPath() {
        // The absolute path of the primary external storage root.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Opens the system installer for a downloaded APK. */
    public static void insallApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, FILE_PROVIDER, apk), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** Opens a downloaded file with whatever app handles its type. */
    public static void openFile(Context context, File file) {
        String name = file.getName();
        // The text after the last dot, lowercased for the MIME lookup: "Report.PDF" gives "pdf". A
        // name without a dot yields the whole name, which usually finds no type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** "yyyy-MM-dd 00:00:00" of the first day of the month (month 1-12). */
    public static String getFirstDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() wipes the current time so hour, minute, second and millisecond are zero and only
        // the fields set next count.
        calendar.clear();
        // Calendar months start at 0, so month 3 becomes 2.
        calendar.set(year, month - 1, 1);
        return personScheduleTimeFormat(calendar.getTime()) + "00:00:00";
    }

    /** "yyyy-MM-dd 23:59:59" of the last day of the month (month 1-12). */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum depends on month and year: month 4 gives 30, month 2 gives 28 or 29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return personScheduleTimeFormat(calendar.getTime()) + "23:59:59";
    }

    /** Day {@code day} (1 = Monday ... 7 = Sunday) of the week holding {@code time}; Monday starts at 00:00:00, Sunday ends at 23:59:59. */
    private static Date getZhou(long time, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7; (dow+5)%7 maps Monday to 0 and Sunday to 6. A
        // Wednesday (4) gives 2, so day 1 subtracts 2 days.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // add rolls across month and year boundaries, so a week spanning two months still resolves
        // correctly.
        calendar.add(Calendar.DAY_OF_MONTH, day - 1 - offset);
        // Only Sunday gets the end-of-day time; days 1 to 6 are set to midnight at their start.
        boolean end = day == 7;
        calendar.set(Calendar.HOUR_OF_DAY, end ? 23 : 0);
        calendar.set(Calendar.MINUTE, end ? 59 : 0);
        calendar.set(Calendar.SECOND, end ? 59 : 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * getZhou1 to getZhou7 give Monday to Sunday of the week holding the timestamp, in the default
     * time zone.
     */
    public static Date getZhou1(long time) {
        return getZhou(time, 1);
    }

    public static Date getZhou2(long time) {
        return getZhou(time, 2);
    }

    public static Date getZhou3(long time) {
        return getZhou(time, 3);
    }

    public static Date getZhou4(long time) {
        return getZhou(time, 4);
    }

    public static Date getZhou5(long time) {
        return getZhou(time, 5);
    }

    public static Date getZhou6(long time) {
        return getZhou(time, 6);
    }

    public static Date getZhou7(long time) {
        return getZhou(time, 7);
    }

    /** The day label under a week column: "MM-dd". */
    public static String weekTimeFormat(Date date) {
        // A formatter is built per call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
    }

    /** "yyyy-MM-dd " with the trailing space: callers append the time of day. */
    public static String personScheduleTimeFormat(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault()).format(date);
    }

    public static String generalTimeFormat(Date date) {
        // HH is the 24-hour clock, so 3 pm prints as 15.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
