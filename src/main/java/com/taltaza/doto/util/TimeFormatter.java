/*
 * Turns a date into a label relative to the current device time and puts it on a TextView.
 * formatRelativeTime picks a band from the elapsed milliseconds and builds the text from string
 * resources and DateUtils helpers. updateTimeLabel shows that label only when an item is at least
 * five minutes after the one before it.
 */
package com.taltaza.doto.util;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.taltaza.doto.R;
import com.taltaza.doto.app.DotoApp;

import java.util.Date;

public class TimeFormatter {

    private static final long MINUTE_MILLIS = 60 * 1000l;// 1 Minute = 60000
    // Milliseconds

    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS; // 1 Hour = 3600000

    // Milliseconds
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS; // 1 Day = 24
    // Hours = 86400000
    // Milliseconds
    private static final long WEEK_MILLIS = 7 * DAY_MILLIS; // 1 Week = 7 Days
    // = 604800000
    // Milliseconds

    private static long toSeconds(long date) {
        return date / 1000l;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60l;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60l;
    }

    private static long toDays(long date) {
        return toHours(date) / 24l;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30l;
    }

    private static long toYears(long date) {
        return toMonths(date) / 365l;
    }

    /**
     * Returns a human friendly time label: a fixed label under one minute,
     * "# minutes" up to six minutes, the time of day (with a prefix when not
     * on the same day) within a day, the day of week and time within a week,
     * and the short date beyond that.
     */
    public static String formatRelativeTime(Date createDate) {
        String timeLabel = "";
        try {
            Date currentDate = new Date();
            // A future date gives a negative diff, which lands in the first band.
            long diff = currentDate.getTime() - createDate.getTime();
            Resources resources = DotoApp.getAppContext().getResources();
            String yesterdayLabel = resources.getString(R.string.item_label_updated_at);
            String justNowLabel = resources.getString(R.string.in_label);
            String minuteLabel = resources.getString(R.string.minute_item_label);

            if (diff < MINUTE_MILLIS) {
                timeLabel = justNowLabel;
            } else if (diff >= MINUTE_MILLIS && diff < 2 * MINUTE_MILLIS) {
                timeLabel = 1 + minuteLabel;
            } else if (diff >= 2 * MINUTE_MILLIS && diff < 3 * MINUTE_MILLIS) {
                timeLabel = 2 + minuteLabel;
            } else if (diff >= 3 * MINUTE_MILLIS && diff < 4 * MINUTE_MILLIS) {
                timeLabel = 3 + minuteLabel;
            } else if (diff >= 4 * MINUTE_MILLIS && diff < 5 * MINUTE_MILLIS) {
                timeLabel = 4 + minuteLabel;
            } else if (diff >= 5 * MINUTE_MILLIS && diff < 6 * MINUTE_MILLIS) {
                timeLabel = 5 + minuteLabel;
            } else if (diff >= 6 * MINUTE_MILLIS && diff < DAY_MILLIS) {
                // Between 6 minutes and a day the date may still be yesterday, e.g. 23:50 seen at
                // 00:10, so the day check chooses between the time alone and the prefixed time.
                if (DateUtils.isSameDay(createDate, currentDate)) {
                    timeLabel = DateUtils.formatHourMinute(createDate);
                } else {
                    timeLabel = yesterdayLabel + " " + DateUtils.formatHourMinute(createDate);
                }
            } else if (diff >= DAY_MILLIS && diff < 2 * DAY_MILLIS) {
                // From 24 to 48 hours the calendar gap is 1 or 2 days: 10:00 Monday seen at 11:00
                // Tuesday gives 1 and the prefix, while 23:00 Monday seen at 01:00 Wednesday (26
                // hours) gives 2 and the weekday name.
                int offset = DateUtils.daysBetween(createDate, currentDate);
                if (offset == 1) {
                    timeLabel = yesterdayLabel + " " + DateUtils.formatHourMinute(createDate);
                } else {
                    timeLabel = DateUtils.weekdayName(createDate) + " " + DateUtils.formatHourMinute(createDate);
                }

            } else if (diff >= 2 * DAY_MILLIS && diff < WEEK_MILLIS) {
                timeLabel = DateUtils.weekdayName(createDate) + " " + DateUtils.formatHourMinute(createDate);
            } else {
                timeLabel = DateUtils.formatShortDate(createDate);
            }

        } catch (Exception e) {
            e.printStackTrace();
            timeLabel = DateUtils.formatShortDate(createDate);
        }
        return timeLabel;
    }

    public static void setRelativeTime(Date createDate, TextView timeView) {
        timeView.setText(formatRelativeTime(createDate));
    }

    /**
     * A gap under five minutes, including a negative one, hides the view; e.g. 4 minutes apart
     * gives GONE and 5 minutes gives VISIBLE with a fresh label.
     */
    public static void updateTimeLabel(Date createDate, Date preDate, TextView timeTextView) {
        long diff = createDate.getTime() - preDate.getTime();
        if (diff < MINUTE_MILLIS * 5) {
            timeTextView.setVisibility(View.GONE);
        } else {
            timeTextView.setVisibility(View.VISIBLE);
            TimeFormatter.setRelativeTime(createDate, timeTextView);
        }
    }
}
