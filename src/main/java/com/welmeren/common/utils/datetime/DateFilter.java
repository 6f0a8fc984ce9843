/*
 * Enumerates the seven days from today onward as filter choices, each holding a day offset added
 * to the current date. TODAY and TOMORROW take their titles from string resources, and the rest
 * format the shifted date through DateUtils.formatWeekdayDay. getDateFilterEnumFromString maps a
 * title back to its constant.
 */
package com.welmeren.common.utils.datetime;

import android.content.Context;

import androidx.annotation.Nullable;

import com.welmeren.common.R;

import java.util.Calendar;
import java.util.Date;

public enum DateFilter {
    TODAY(0) {
        @Override
        public String getTitle(Context context) {
            return context.getString(R.string.today);
        }
    },
    TOMORROW(1) {
        @Override
        public String getTitle(Context context) {
            return context.getString(R.string.tomorrow);
        }
    },
    THREE(2),
    FOUR(3),
    FIVE(4),
    SIX(5),
    SEVEN(6);

    /**
     * Days added to today: TODAY 0, TOMORROW 1, up to SEVEN 6.
     */
    private int mDayOffset;

    DateFilter(int dayOffset) {
        mDayOffset = dayOffset;
    }

    public static String formatDayTitle(Date date) {
        return DateUtils.formatWeekdayDay(date);
    }

    public Date getFilter(int timeZoneOffsetMinutes) {

        // Keeps the current time of day and moves only the date, so FOUR gives now plus 3 days.
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DAY_OF_YEAR, mDayOffset);
        return today.getTime();
    }

    public String getTitle(Context context) {
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DAY_OF_YEAR, mDayOffset);
        return formatDayTitle(today.getTime());
    }

    @Nullable
    public static DateFilter getDateFilterEnumFromString(Context context, String title) {
        for (DateFilter choice : DateFilter.values()) {
            // Titles are rebuilt at call time, so a weekday title saved earlier can match another
            // constant, or none, on a later date. A null title matches nothing.
            if (choice.getTitle(context).equalsIgnoreCase(title)) {
                return choice;
            }
        }
        return null;
    }

}
