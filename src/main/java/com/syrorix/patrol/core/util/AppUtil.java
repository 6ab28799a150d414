/*
 * Gathers static helpers for the patrol screens: display text for dates and durations, colored
 * spans, decoding of scanned QR strings, bitmap drawing, height animations, file writing and
 * hashing, contact lookup and Web Mercator conversion. The methods keep no state, and the only
 * shared values are the date pattern constants. A few work in pairs: startHeightAnimation feeds
 * each frame to applyAnimatedHeight, nameToDrawable trims a name for textToDrawable, mD5 turns its
 * digest into text through bytesToHexString, and lngLat2WebMercator and webMercator2lonLat invert
 * each other.
 */
package com.syrorix.patrol.core.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.syrorix.patrol.R;
import com.syrorix.util.DensityUtils;

import com.annimon.stream.Stream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {

    /**
     * Patterns for android.text.format.DateFormat; within this class getDateStr uses dateFormat
     * for other years and dateFormat7 for earlier days of the current year.
     */
    public static final String dateFormat = "yyyy-MM-dd";
    public static final String dateFormat1 = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormat2 = "HH:mm:ss";
    public static final String dateFormat3 = "yyyy-MM-dd HH:mm";
    public static final String dateFormat4 = "HH:mm";
    public static final String dateFormat5 = "yyyyMMdd";
    public static final String dateFormat6 = "HHmm";
    public static final String dateFormat7 = "MM-dd";

    /**
     * @param view
     * @param valueAnimator
     * @return void
     * @description 将动画当前值设为View的高度
     */
    private static void applyAnimatedHeight(View view, ValueAnimator valueAnimator) {
        // The cast to int holds because startHeightAnimation builds the animator with
        // ValueAnimator.ofInt; the view must already have layout params for the height to be set.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) valueAnimator.getAnimatedValue();
        view.setLayoutParams(layoutParams);
    }

    /**
     * @param src
     * @return java.lang.String
     * @description byte数组转16进制字符串
     */
    private static String bytesToHexString(byte[] src) {
        // Returns null rather than an empty string for a null or empty array.
        if (src == null || src.length <= 0) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        String hv;
        for (byte b : src) {
            // Masking with 0xFF reads the byte as unsigned, so -1 becomes "ff"; values below 16
            // give one digit, e.g. 10 gives "a", and the next step prefixes a 0 to make "0a", so
            // every byte yields exactly two characters.
            hv = Integer.toHexString(b & 0xFF);

            if (hv.length() < 2) {
                stringBuilder.append(0);
            }

            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * @param context
     * @param photos
     * @return void
     * @description 清空图片
     */
    public static void clearPhotos(Context context, List<File> photos) {
        // Deletes every plain file directly in the app's external pictures folder, leaving
        // subfolders, then each listed photo that is still a file; if that folder is unavailable
        // or cannot be listed, the method returns without touching the photos list.
        File photoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (photoDir == null || photoDir.listFiles() == null) {
            return;
        }

        for (File file : photoDir.listFiles()) {
            if (file.isFile()) {
                file.delete();
            }
        }

        for (File photo : photos) {
            if (null != photo && photo.isFile()) {
                photo.delete();
            }
        }
    }

    /**
     * @param sourceCode
     * @return java.lang.String
     * @description 解码假条二维码
     */
    public static String decryptLeaveQrCode(String sourceCode) {
        // sourceCode must not be null, since this split runs outside the try. The last #-separated
        // segment is the encoded part; String.split drops trailing empty pieces, so "x#y#" yields
        // "y", and "" yields an empty segment that is returned as is.
        String tempCode = (String) Stream.of(sourceCode.split("#")).findLast().orElse("");
        try {
            if (!TextUtils.isEmpty(tempCode)) {
                // The segment is Base64-decoded and passed to RC4.decryRC4 with a fixed key, and
                // the text before the first # of the result is returned; if any of these steps
                // throws, the catch falls through and the undecoded segment is returned instead.
                return (String) Stream.of(RC4.decryRC4(Base64.decode(tempCode, Base64.NO_WRAP), "RC4_KEY_PLACEHOLDER").split("#")).findFirst().orElse(tempCode);
            }
        } catch (Exception ignore) {
        }
        return tempCode;
    }

    /**
     * @param src
     * @param text
     * @return android.graphics.Bitmap
     * @description 在图片上添加文字
     */
    public static Bitmap drawTextInPhoto(Bitmap src, String... text) {
        int width = src.getWidth();
        int height = src.getHeight();

        Bitmap waterMarkBp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(waterMarkBp);
        Paint photoPaint = new Paint();

        canvas.drawBitmap(src, 0, 0, null);
        // Text size scales with the photo, width / 25 with a floor of 16: a 1000-pixel-wide photo
        // gets 40, while a 300-pixel one would get 12 and is raised to 16.
        photoPaint.setTextSize(width / 25 < 16 ? 16 : width / 25);
        photoPaint.setTypeface(Typeface.DEFAULT_BOLD);
        photoPaint.setAntiAlias(true);
        photoPaint.setColor(Color.WHITE);

        // Lines are right-aligned 10 pixels from the right edge and stacked upward from the
        // bottom: entry i has its baseline at height minus (textHeight + 10) times (i + 1), so the
        // first entry is lowest. An empty entry is skipped but still uses its slot, leaving a gap.
        for (int i = 0, l = text.length; i < l; i++) {
            String s = text[i];
            if (TextUtils.isEmpty(s)) continue;
            float textWidth = photoPaint.measureText(s);
            Paint.FontMetrics fontMetrics = photoPaint.getFontMetrics();
            float textHeight = fontMetrics.descent - fontMetrics.ascent;
            photoPaint.setColor(Color.WHITE);
            canvas.drawText(s, width - textWidth - 10, height - textHeight * (i + 1) - 10 * (i + 1), photoPaint);
            canvas.save();
            canvas.restore();
        }

        // The source bitmap is recycled here, so the caller owns only the returned copy and must
        // not draw or read src afterwards.
        if (!src.isRecycled()) {
            src.recycle();
        }

        return waterMarkBp;
    }

    /**
     * @param src
     * @param startIndex
     * @return java.lang.CharSequence
     * @description 给指定索引的字符串应用颜色
     */
    public static CharSequence getCSStr(String src, int startIndex) {
        // A null or empty string, or a start of 0 or less, comes back uncolored; startIndex must
        // not exceed the length, or setSpan throws.
        if (TextUtils.isEmpty(src) || startIndex <= 0) {
            return src;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(src);
        // Everything from startIndex to the end is colored: for "Name: Bob" with start 6, only
        // "Bob" changes.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), startIndex, src.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * @param context
     * @param src
     * @param regex
     * @return java.lang.CharSequence
     * @description 给所有匹配的字符串应用颜色
     */
    public static CharSequence getCharSequenceStr(Context context, String src, String regex) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(regex)) {
            return src;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(src);
        // The regex is compiled on every call and an invalid one throws PatternSyntaxException;
        // each non-overlapping match gets its own color span.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(src);
        while (matcher.find()) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.patrol_textColor_sign_history_SubTitle)),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spannableStringBuilder;
    }

    /**
     * @param context
     * @param data
     * @return java.lang.String[]
     * @description 获取联系人信息
     */
    public static String[] getContactInfo(Context context, Intent data) {
        Cursor cursor = null;
        Cursor phones = null;

        try {
            String[] projection = {ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER};

            // data.getData() must give the picked contact's URI; a null URI throws inside the try,
            // is logged, and the method returns null.
            cursor = context.getContentResolver().query(Objects.requireNonNull(data.getData()), projection, null, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String[] contactMsg = new String[2];
                // The result holds the number at index 0 and the display name at index 1; a
                // contact without a phone number yields an array with two nulls.
                if (cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                            new String[]{contactId},
                            null);

                    if (null != phones) {
                        // Each phone row overwrites the pair, so when a contact has several
                        // numbers the last row returned wins.
                        while (phones.moveToNext()) {
                            int phoneIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            int nameIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                            contactMsg[0] = phones.getString(phoneIndex);
                            contactMsg[1] = phones.getString(nameIndex);
                        }
                    }
                }

                return contactMsg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }

            if (null != phones) {
                phones.close();
            }
        }

        return null;
    }

    /**
     * @param date
     * @return java.lang.CharSequence
     * @description 根据日期获取显示文本
     */
    public static CharSequence getDateStr(Date date) {
        if (null == date) {
            return "";
        }

        // Both calendars are cut to local midnight so the comparison works in whole days, whatever
        // the time of day of either moment.
        Calendar systemC = Calendar.getInstance();
        systemC.set(Calendar.HOUR_OF_DAY, 0);
        systemC.set(Calendar.MINUTE, 0);
        systemC.set(Calendar.SECOND, 0);
        systemC.set(Calendar.MILLISECOND, 0);

        int systemYear = systemC.get(Calendar.YEAR);
        int systemMonth = systemC.get(Calendar.MONTH);
        int systemDay = systemC.get(Calendar.DAY_OF_MONTH);

        Calendar createDateC = Calendar.getInstance();
        createDateC.setTimeInMillis(date.getTime());
        createDateC.set(Calendar.HOUR_OF_DAY, 0);
        createDateC.set(Calendar.MINUTE, 0);
        createDateC.set(Calendar.SECOND, 0);
        createDateC.set(Calendar.MILLISECOND, 0);

        int createYear = createDateC.get(Calendar.YEAR);
        int createMonth = createDateC.get(Calendar.MONTH);
        int createDay = createDateC.get(Calendar.DAY_OF_MONTH);

        if (systemYear == createYear && systemMonth == createMonth && systemDay == createDay) {
            return "今天";
        }

        // A day whose midnight lies at most 86,400,000 ms (24 hours) before today's midnight
        // counts as yesterday; a date three days back in the same year falls through to the MM-dd
        // pattern, and one in an earlier year to yyyy-MM-dd.
        if (systemC.getTimeInMillis() - createDateC.getTimeInMillis() <= 24 * 60 * 60 * 1000) {
            return "昨天";
        }

        if (systemYear == createYear) {
            return DateFormat.format(dateFormat7, date);
        }

        return DateFormat.format(dateFormat, date);
    }

    /**
     * @param timeMills
     * @return java.lang.CharSequence
     * @description 根据时间返回显示文本
     */
    public static CharSequence getDurationInMillis(long timeMills) {
        // The duration is split into whole days, then hours and minutes of the remainder, and
        // seconds are dropped. For 90,060,000 ms: 1 day, remainder 3,660,000, so 1 hour and 1
        // minute, giving "1天1小时1分钟".
        long dayCount = timeMills / (24 * 60 * 60 * 1000);
        long hourMin = timeMills % (24 * 60 * 60 * 1000);
        long hour = hourMin / (60 * 60 * 1000);
        long min = (hourMin % (60 * 60 * 1000)) / (60 * 1000);
        String str = "";
        if (dayCount > 0) {
            str = str + dayCount + "天";
        }

        if (hour > 0) {
            str = str + hour + "小时";
        }

        // A zero minute count is written as 1分钟, so anything under a minute, such as 30,000 ms,
        // reads "1分钟".
        if (min > 0) {
            str = str + min + "分钟";
        } else {
            str = str + "1分钟";
        }

        return str;
    }

    /**
     * @param context
     * @param orgin
     * @return android.content.Intent
     * @description 获取全限定Intent
     */
    public static Intent getExplicitIntent(Context context, Intent orgin) {
        // Returns null unless exactly one service answers the implicit intent, so no match and
        // several matches are treated alike; otherwise a copy of the intent gets that service's
        // package and class as its component.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(orgin, 0);
        if (services.size() != 1) {
            return null;
        }

        ResolveInfo service = services.get(0);
        String pkgName = service.serviceInfo.packageName;
        String className = service.serviceInfo.name;
        ComponentName cName = new ComponentName(pkgName, className);
        Intent explicitIntent = new Intent(orgin);
        explicitIntent.setComponent(cName);
        return explicitIntent;
    }

    /**
     * @param qrCode
     * @return java.lang.String
     * @description 解码埋点二维码
     */
    public static String getPointCode(String qrCode) {
        // Accepts only a Base64 string whose decoded text, read in the platform's default charset,
        // has exactly two #-separated parts with the first equal to patrol in any case:
        // "PATROL#A12" gives "A12", while "patrol#a#b", a single part, or invalid Base64 gives
        // null.
        if (TextUtils.isEmpty(qrCode)) {
            return null;
        }

        try {
            String src = new String(Base64.decode(qrCode, Base64.NO_WRAP));
            String[] c = src.split("#");
            if (c.length == 2 && "patrol".equalsIgnoreCase(c[0])) {
                return c[1];
            }

        } catch (Exception ignore) {
            return null;
        }

        return null;
    }

    /**
     * @param view
     * @return int
     * @description 获取View的高度
     */
    public static int getViewHeight(View view) {
        // Both specs are UNSPECIFIED, so the view reports its natural height with no parent limit;
        // measuring also replaces the view's stored measured size.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    /**
     * @param lng
     * @param lat
     * @return double[]
     * @description 经纬度转墨卡托
     */
    public static double[] lngLat2WebMercator(double lng, double lat) {
        // Values above 360 are taken as already projected and returned unchanged.
        if (lng > 360 || lat > 360) {
            return new double[]{lng, lat};
        }
        // 180 degrees of longitude maps to x = 20037508.34, and latitude 0 gives tan(45°) = 1 and
        // log 1 = 0, so y = 0; webMercator2lonLat reverses both steps.
        double x = lng * 20037508.34 / 180;
        double y = Math.log(Math.tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180);
        y = y * 20037508.34 / 180;
        return new double[]{x, y};

    }

    /**
     * @param file
     * @return java.lang.String
     * @description 获取文件的MD5码
     */
    private static String mD5(File file) {
        // Returns null for a path that is not a regular file and an empty string if hashing or
        // reading fails; otherwise the 32-character lowercase hex MD5 of the content, read in
        // 1024-byte chunks.
        if (!file.isFile()) {
            return null;
        }

        MessageDigest digest;
        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;

        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            return bytesToHexString(digest.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }

    /**
     * @param context
     * @param name
     * @return android.graphics.Bitmap
     * @description 通过name显示头像
     */
    public static Bitmap nameToDrawable(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // Names longer than two characters keep only their last two, so "abcd" is drawn as "cd";
        // shorter names are drawn whole.
        if (name.length() > 2) {
            String lastTwoName = name.substring(name.length() - 2);
            return textToDrawable(context, lastTwoName);
        }

        return textToDrawable(context, name);
    }

    /**
     * @param inputStream
     * @param file
     * @param append
     * @return void
     * @description 将流写入文件
     */
    public static void saveToFile(InputStream inputStream, File file, boolean append) throws IOException {
        // Copies in 4096-byte chunks, appending when append is true and overwriting otherwise.
        byte[] buffer = new byte[4096];
        int len;
        OutputStream outputStream = new FileOutputStream(file, append);
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
        } finally {
            // The nested finally closes the output stream even if closing the input throws, so
            // both streams are closed on success and after a failed copy.
            try {
                inputStream.close();
            } finally {
                outputStream.close();
            }
        }
    }

    /**
     * @param view
     * @param wrapContent
     * @param show
     * @param values
     * @return void
     * @description 创建属性动画
     */
    public static void startHeightAnimation(View view, boolean wrapContent, boolean show, int... values) {
        // values are the successive heights in pixels, for example 0 and a height from
        // getViewHeight to expand; each frame sets the view's height through applyAnimatedHeight.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(values);

        valueAnimator.addUpdateListener(valueAnimator1 -> {
            applyAnimatedHeight(view, valueAnimator1);
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the animation the fixed pixel height is replaced by WRAP_CONTENT when
                // asked, so later content changes can resize the view; a hide finishes by making
                // the view GONE.
                if (wrapContent) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.setLayoutParams(layoutParams);
                }

                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (show) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * @param context
     * @param text
     * @return android.graphics.Bitmap
     * @description 将文字绘制到圆形图片上，以位图形式返回
     */
    public static Bitmap textToDrawable(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // The square bitmap's side is 1.5 times the text size times the character count: if dp2px
        // gives 300 for a two-character text, the side is 900 and the circle fills it with radius
        // 450.
        int bitmapWidthPixels = DensityUtils.dp2px(context, 100);
        Bitmap bitmap = Bitmap.createBitmap((int) (bitmapWidthPixels * text.length() * 1.5),
                (int) (bitmapWidthPixels * text.length() * 1.5),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.patrol_head_portrait_bg));
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getWidth() / 2f, bitmap.getWidth() / 2f, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(bitmapWidthPixels);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // baseX assumes each character is about one text size wide: with side 900 and size 300,
        // baseX = 450 - 300 = 150, centering the two characters. baseY puts the baseline at half
        // of side plus text size, shifted by half the gap between the font's top and ascent.
        float baseX = (bitmap.getWidth() / 2f - bitmapWidthPixels * text.length() / 2f);
        float baseY = (bitmap.getWidth() + bitmapWidthPixels + fontMetrics.top - fontMetrics.ascent) / 2;
        canvas.drawText(text, (int) (baseX), (int) (baseY), paint);

        canvas.save();

        return bitmap;
    }

    /**
     * @param x
     * @param y
     * @return double[]
     * @description 墨卡托转成经纬度
     */
    public static double[] webMercator2lonLat(double x, double y) {
        // Reverses lngLat2WebMercator: x scales back linearly, and y is first scaled to degrees
        // and then mapped by 2·atan(e^y) − 90° to latitude, so (0, 0) returns (0, 0).
        double lng = x / 20037508.34 * 180;
        double lat = y / 20037508.34 * 180;
        lat = 180 / Math.PI * (2 * Math.atan(Math.exp(lat * Math.PI / 180)) - Math.PI / 2);
        return new double[]{lng, lat};
    }
}
