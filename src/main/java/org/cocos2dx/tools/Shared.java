/*
 * Static holder for the main Activity and its SharedPreferences, set through InitShared;
 * getContext and getSharedPreferences return null until that has run. The other methods are
 * calendar helpers in the device's default time zone, used by DailyDate and DailyCalendar:
 * building a Calendar from a Date or from year, month and day, counting the days in a month, and
 * finding tomorrow's time at a given hour and minute.
 */
package org.cocos2dx.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class Shared {
	public static Activity mainActivity;
	public static SharedPreferences setting;

	public static Calendar getCalendarFromDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c;
	}
	public static Context getContext(){
		return mainActivity;
	}
	public static long getMillisAtTimeNextDay(final int hour, final int minute, final long millis) {
		try {
			final Calendar dayAtTime = Calendar.getInstance();
			dayAtTime.setTimeInMillis(millis);
			// The day is added before the time fields are set, so the result always falls on the
			// next calendar day, e.g. hour 9, minute 30 gives 09:30:00.000 tomorrow even if that
			// time today is still ahead.
			dayAtTime.add(Calendar.DAY_OF_MONTH, 1);
			dayAtTime.set(Calendar.HOUR_OF_DAY, hour);
			dayAtTime.set(Calendar.MINUTE, minute);
			dayAtTime.set(Calendar.SECOND, 0);
			dayAtTime.set(Calendar.MILLISECOND, 0);
			return dayAtTime.getTimeInMillis();
		}
		catch (Throwable t) {}
		// Fallback: exactly 24 hours from now.
		return System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS;
	}

	public static long getMillisAtTimeTomorrow(final int hour, final int minute) {
		return getMillisAtTimeNextDay(hour, minute, System.currentTimeMillis());
	}
	public static int getNumDaysInMonth(int year, int month) {
		// Takes the first of the month and asks for its largest day, e.g. month 1 (February) gives
		// 28 or 29 depending on the year.
		return getCalendarFromDate(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}
	public static SharedPreferences getSharedPreferences(){
		return setting;
	}
	public static void InitShared(Activity mainActivity, SharedPreferences setting){
		Shared.mainActivity = mainActivity;
		Shared.setting = setting;
	}

	public static Calendar getCalendarFromDate(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes the time fields, so the result is local midnight, which the day counting
		// in DailyDate.getDaysSince depends on.
		c.clear();
		c.set(year, month, day);
		return c;
	}

}
