/*
 * Formats, parses and compares dates and builds time-ordered numeric ids. generateId packs the
 * milliseconds since a fixed offset into the bits above the low 22; idToTimestamp,
 * formatIdTimestamp and idToDate reverse that by shifting right and adding the offset back. The
 * current time for ids and for nowFormatted is the device clock plus serverTimeOffset, a public
 * static that callers set. getCurrentTimeMillis and nowFormatted also set the JVM default time
 * zone to GMT+8, which changes how every later SimpleDateFormat and Calendar in the process
 * renders. lastId is shared state guarded by the class lock in generateId.
 */
package com.taltaza.doto.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.taltaza.doto.R;
import com.taltaza.doto.app.DotoApp;
import com.taltaza.doto.logger.AppLogger;

import java.io.File;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {

    public final static String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";


    /**
     * Shifting right by 22 drops the counter bits: an id made 1000 ms after the offset is at least
     * 1000 << 22 = 4194304000 and maps back to 1000 plus the offset. A non-numeric id throws
     * NumberFormatException.
     */
    public static long idToTimestamp(String id) {
        long uniqueId = Long.valueOf(id);
        return (uniqueId >> 22) + Long.parseLong("1413763200000");//10-20 00:00:00:000
    }

    public static String generateIdString() {
        return "" + generateId();
    }

    public static final String DATE_TO_STRING_PATTERN = "EEE MMM dd HH:mm:ss zzz yyyy";

    public static String formatTime(long time) {
        return formatTime(time, DEFAULT_PATTERN);
    }

    /**
     * format time to time string
     *
     * @param time milliseconds
     * @return time String
     */
    public static String formatTime(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(time));
    }

    public static String formatDate(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static String formatDefault(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(date);
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Rethrows a ParseException with the same message and error offset. The formatter is lenient
     * by default, so an out-of-range field such as month 13 rolls over into the next year instead
     * of failing.
     */
    public static Date parseDate(String pattern, String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date ret;
        try {
            ret = format.parse(date);
        } catch (ParseException e) {
            throw new ParseException(e.getMessage(), e.getErrorOffset());
        }
        return ret;
    }

    /**
     * Compares year, month and day of month in the default time zone and ignores the time of day;
     * neither date may be null.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))
                && (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH))
                && (cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Counts calendar days from date1 to date2, ignoring time of day; negative when date1 is later.
     * It loops forward by years from the earlier date.
     */
    public static int daysBetween(Date date1, Date date2) {
        int ret = 0;
        try {
            Calendar cal1 = new GregorianCalendar();
            cal1.setTime(date1);
            Calendar cal2 = new GregorianCalendar();
            cal2.setTime(date2);
            int days = cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);
            int year2 = cal2.get(Calendar.YEAR);
            if (cal1.get(Calendar.YEAR) > year2) return -daysBetween(date2, date1);
            // Example: Dec 31 2019 (day 365) to Jan 1 2020 (day 1) starts at -364, and adding the
            // 365 days of 2019 gives 1.
            if (cal1.get(Calendar.YEAR) != year2) {
                Calendar tmpCal = (Calendar) cal1.clone();
                do {
                    days += tmpCal.getActualMaximum(Calendar.DAY_OF_YEAR);
                    tmpCal.add(Calendar.YEAR, 1);
                } while (tmpCal.get(Calendar.YEAR) != year2);
            }
            ret = days;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The time zone change doesn't alter the returned value, which counts from the UTC epoch; only
     * serverTimeOffset shifts it.
     */
    public static long getCurrentTimeMillis() {
        Date date = new Date();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        return date.getTime() + serverTimeOffset;
    }

    /**
     * The last id handed out. It starts at 0 and only grows, so ids stay strictly increasing even
     * if the clock or serverTimeOffset moves backwards.
     */
    private static long lastId;

    /**
     * Shifts by 10 and then 12, 22 bits in total; the low 22 bits count ids made in the same
     * millisecond, so ids are unique and increasing.
     */
    public static synchronized long generateId() {
        Timestamp ts = new Timestamp(getCurrentTimeMillis());
        long time = ts.getTime() - Long.parseLong("1413763200000");//10-20 00:00:00:000
        long id = time << 10;
        id = id << 12;
        // 同一毫秒内的 id 依次加一
        if (id <= lastId) id = lastId + 1;
        lastId = id;
        return id;
    }

    public static String formatIdTimestamp(String id) {
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_PATTERN);
        long time = idToTimestamp(id);
        return sdf.format(new Timestamp(time));
    }

    /**
     * Reads the default time zone through the deprecated Date getters and pads to two digits, so
     * 9:05 gives "09:05"; a null date is caught and gives "".
     */
    public static String formatHourMinute(Date date) {
        String createTime = "";
        try {
            createTime = String.format("%02d", date.getHours()) + ":" + String.format("%02d", date.getMinutes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createTime;
    }

    public static String nowAsString() {
        return nowFormatted(DEFAULT_PATTERN);
    }

    /**
     * Hour bands are [0,6), [6,9), [9,12), [12,14), [14,18) and 18 onward. The Chinese characters
     * aren't ASCII letters, so SimpleDateFormat copies them literally without quotes; 13:30 takes
     * the fourth pattern and still prints 13:30, since HH is 24-hour.
     */
    public static String formatWithDaypart(Date date) {
        String format = "";
        int dayPart = date.getHours();
        if (dayPart < 6) {
            format = "yyyy年MM月dd日  凌晨HH:mm";
        } else if (dayPart < 9) {
            format = "yyyy年MM月dd日  早上HH:mm";
        } else if (dayPart < 12) {
            format = "yyyy年MM月dd日  上午HH:mm";
        } else if (dayPart < 14) {
            format = "yyyy年MM月dd日  中午HH:mm";
        } else if (dayPart < 18) {
            format = "yyyy年MM月dd日  下午HH:mm";
        } else {
            format = "yyyy年MM月dd日  晚上HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Round-trips through the minute-precision default pattern, so the seconds and milliseconds of
     * the id's time are lost.
     */
    public static Date idToDate(String id) {
        return parseDefault(formatIdTimestamp(id));
    }

    /**
     * A string that doesn't match the default pattern is logged and replaced by the current date.
     */
    public static Date parseDefault(String date) {
        Date parsedDate;
        try {
            parsedDate = parseDate(DEFAULT_PATTERN, date);
        } catch (ParseException e) {
            AppLogger.log(e, "convertStringToDate:" + e.getMessage());
            parsedDate = new Date();
        }
        return parsedDate;
    }

    public static String nowFormatted(String format) {
        Date date = new Date();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        long currentTime = date.getTime() + serverTimeOffset;
        return formatDate(format, new Date(currentTime));
    }

    public static String formatShortDate(Date date) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm");
        return dateFormat.format(date);
    }

    public static String weekdayName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Resources resources = DotoApp.getAppContext().getResources();
        String name = resources.getString(R.string.monday);
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                name = resources.getString(R.string.sunday);
                break;
            case Calendar.MONDAY:
                name = resources.getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
                name = resources.getString(R.string.tuesday);
                break;
            case Calendar.WEDNESDAY:
                name = resources.getString(R.string.wednesday);
                break;
            case Calendar.THURSDAY:
                name = resources.getString(R.string.thursday);
                break;
            case Calendar.FRIDAY:
                name = resources.getString(R.string.friday);
                break;
            case Calendar.SATURDAY:
                name = resources.getString(R.string.saturday);
                break;
        }

        return name;
    }


    /**
     * Milliseconds added to the device clock by getCurrentTimeMillis and nowFormatted, and so by
     * generateId; 0 until something assigns it.
     */
    public static long serverTimeOffset = 0;

    /**
     * Hours 0 through 12 count as before noon, so 12:30 gives true; a string that fails to parse
     * also gives true.
     */
    public static boolean isBeforeNoon(String createdDate) {
        boolean isBeforeNoon = true;
        try {
            Date createdD = parseDate(DateUtils.DEFAULT_PATTERN, createdDate);
            int createdHour = createdD.getHours();
            if (createdHour > 12) {
                isBeforeNoon = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBeforeNoon;

    }

    /**
     * An empty path gives the current time and an existing file its last-modified time, both in
     * DEFAULT_PATTERN; a missing file gives a date with no time part.
     */
    public static String getFileDate(String filePath) {
        String fileDate;
        if (TextUtils.isEmpty(filePath)) {
            fileDate = DateUtils.nowAsString();
        } else {
            File imageFile = new File(filePath);
            if (imageFile.exists()) {
                fileDate = DateUtils.formatTime(imageFile.lastModified());
            } else {
                fileDate = "1970-01-01";
            }
        }
        return fileDate;
    }


}
