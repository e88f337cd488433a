/*
 * Checks the date rules under a GMT+8 default zone. It covers ids that carry their creation time
 * above their low 22 bits, and the relative labels TimeFormatter picks by age and by calendar day.
 * setUp saves the default zone and tearDown restores it, because TimeZone.setDefault changes the
 * zone for every later test as well.
 */
package com.taltaza.doto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Ids to dates (DateUtils) and the relative time labels the lists show (TimeFormatter).
 */
@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {
    /**
     * One minute in milliseconds; the L keeps the product a long.
     */
    private static final long MINUTE = 60 * 1000L;
    private TimeZone savedZone;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        // The zone that DateUtils.getCurrentTimeMillis sets for the whole process.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    /**
     * Gives the time daysAgo calendar days before today at hour:minute, in the default zone, with
     * seconds and milliseconds set to zero.
     */
    private static Date at(int daysAgo, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    @Test
    public void idsCarryTheirTime() {
        Calendar c = Calendar.getInstance();
        c.set(2016, Calendar.MARCH, 5, 14, 37, 45);
        c.set(Calendar.MILLISECOND, 678);
        // The id is millis minus the fixed epoch, shifted left 22, with all 22 low bits set to
        // one.
        long millis = c.getTimeInMillis();
        // The low 22 bits (set here) don't count.
        String id = String.valueOf(((millis - 1413763200000L) << 22) | 0x3FFFFF);

        // idToTimestamp returns the exact millisecond, so it discards the low bits and adds the
        // epoch back.
        assertEquals(millis, DateUtils.idToTimestamp(id));
        assertEquals("2016-03-05 14:37", DateUtils.formatIdTimestamp(id));
        // idToDate drops the 45 seconds and 678 milliseconds, 45678 in all, and keeps the minute
        // that the formatted string shows.
        assertEquals(millis - 45678, DateUtils.idToDate(id).getTime());

        // The repositories' generated ids read back as the time they were made.
        long before = System.currentTimeMillis();
        long generated = DateUtils.idToTimestamp(String.valueOf(DateUtils.generateId()));
        // The generated id's time falls between the two clock readings taken around it.
        assertTrue(generated >= before && generated <= System.currentTimeMillis());
        // Ids made in the same millisecond still differ.
        assertNotEquals(DateUtils.generateId(), DateUtils.generateId());
    }

    @Test
    public void recentLabels() {
        long now = System.currentTimeMillis();
        // Fifty seconds ago reads as 刚刚, and exactly one minute ago reads as 1分钟前.
        assertEquals("刚刚", TimeFormatter.formatRelativeTime(new Date(now - 50 * 1000L)));
        assertEquals("1分钟前", TimeFormatter.formatRelativeTime(new Date(now - MINUTE)));
        // Five minutes 55 seconds reads as 5, so the minutes are rounded down.
        assertEquals("5分钟前", TimeFormatter.formatRelativeTime(new Date(now - 6 * MINUTE + 5000)));

        // Just after midnight, ten minutes ago falls on the previous day, so the expected label is
        // chosen with isSameDay.
        Date tenMinutesAgo = new Date(now - 10 * MINUTE);
        String time = DateUtils.formatHourMinute(tenMinutesAgo);
        assertEquals(DateUtils.isSameDay(tenMinutesAgo, new Date()) ? time : "昨天 " + time,
                TimeFormatter.formatRelativeTime(tenMinutesAgo));
    }

    @Test
    public void labelsByCalendarDay() {
        // Yesterday noon is 12 to 36 hours ago, always "yesterday".
        assertEquals("昨天 12:00", TimeFormatter.formatRelativeTime(at(1, 12, 0)));
        // 24 to 48 hours ago but two calendar days back: the weekday, not "yesterday".
        Date twoDaysBack = at(2, 23, 59);
        assertEquals(DateUtils.weekdayName(twoDaysBack) + " 23:59", TimeFormatter.formatRelativeTime(twoDaysBack));
        // Six days back still shows the weekday; eight days back falls to the short date.
        assertEquals(DateUtils.weekdayName(at(6, 8, 5)) + " 08:05", TimeFormatter.formatRelativeTime(at(6, 8, 5)));
        Date older = at(8, 8, 5);
        assertEquals(DateUtils.formatShortDate(older), TimeFormatter.formatRelativeTime(older));
    }

    @Test
    public void daysBetweenCountsAcrossYearEndsBothWays() {
        Calendar from = Calendar.getInstance();
        from.set(2015, Calendar.DECEMBER, 31, 23, 0);
        Calendar to = Calendar.getInstance();
        to.set(2016, Calendar.JANUARY, 1, 1, 0);
        // Two hours across a year end count as one calendar day, and swapping the arguments flips
        // the sign.
        assertEquals(1, DateUtils.daysBetween(from.getTime(), to.getTime()));
        assertEquals(-1, DateUtils.daysBetween(to.getTime(), from.getTime()));
    }
}
