/*
 * Defines DailyDate, a calendar day held as year, month (0-based, as in java.util.Calendar) and
 * day of month, converted to and from local time through Shared. It provides ordering, day and
 * month stepping that rolls over month and year ends, and several text forms: toParsableString and
 * parseFromString are inverses and carry dates in notification extras, while the server, display
 * and locale forms only format. Custom writeObject and readObject store the date as exactly three
 * ints.
 */
package org.cocos2dx.tools;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class DailyChallengeArchive
{
    public static class DailyDate implements Serializable, Comparable<DailyDate> {
		public static final long serialVersionUID = 1L;
		public int day;
		public int month;
		public int year;
		
		/**
		 * Takes today's date in the device's default time zone.
		 */
		public DailyDate() {
			set(new Date());
		}
		
		public DailyDate(int year, int month, int day) {
			set(year, month, day);
		}
		
		public DailyDate(Date day) {
			set(day);
		}
		
		public DailyDate(DailyDate day) {
			set(day);
		}
		
		@Override
		public int compareTo(DailyDate another) {
			if (another == null) return 1;
			// The weights keep the fields apart: month*35+day is at most 11*35+31 = 416 < 500, and
			// a day never reaches 35, so the sums order dates correctly. E.g. month 2 day 1 gives
			// 71 and month 1 day 31 gives 66, so the result is +5; only the sign is meaningful,
			// not a day count.
			int a = year*500 + month*35 + day;
			int b = another.year*500 + another.month*35 + another.day;
			return a - b;
		}
		
		public int compareToIgnoreDay(DailyDate another) {
			if (another == null) return 1;
			// Same weighting without the day, so any two days in one month compare as 0.
			int a = year*500 + month*35;
			int b = another.year*500 + another.month*35;
			return a - b;
		}
		
		public int getDaysSince(DailyDate another) {
			// Both dates are local midnights, so the gap is rounded to whole days: this counts day
			// boundaries crossed, and a summer time change between them moves no day. The result
			// is positive when this date is later.
			return (int)Math.round((toDate().getTime()-another.toDate().getTime())/86400000.0);
		}
		
		public DailyDate getDecrementedDay() {
			DailyDate decrementedDay = new DailyDate(this);
			decrementedDay.day--;
			// Day 1 steps to 0 and falls through to the last day of the previous month; from month
			// 0 that rolls back to month 11 of the year before.
			if (decrementedDay.day >= 1) return decrementedDay;
			decrementedDay = decrementedDay.getDecrementedMonth();
			decrementedDay.day = Shared.getNumDaysInMonth(decrementedDay.year, decrementedDay.month);
			return decrementedDay;
		}
		
		public DailyDate getDecrementedMonth() {
			DailyDate decrementedMonth = new DailyDate(this);
			decrementedMonth.month--;
			if (decrementedMonth.month < 0) {
				decrementedMonth.month = 11;
				decrementedMonth.year--;
			}
			return decrementedMonth;
		}
		
		public DailyDate getIncrementedDay() {
			DailyDate incrementedDay = new DailyDate(this);
			incrementedDay.day++;
			// Going past the month's length, e.g. day 31 of month 3 (which has 30 days), moves to
			// day 1 of the next month, and month 11 rolls into month 0 of the next year.
			if (incrementedDay.day <= Shared.getNumDaysInMonth(incrementedDay.year, incrementedDay.month)) return incrementedDay;
			incrementedDay = incrementedDay.getIncrementedMonth();
			incrementedDay.day = 1;
			return incrementedDay;
		}
		
		public DailyDate getIncrementedMonth() {
			DailyDate incrementedMonth = new DailyDate(this);
			incrementedMonth.month++;
			if (incrementedMonth.month > 11) {
				incrementedMonth.month = 0;
				incrementedMonth.year++;
			}
			return incrementedMonth;
		}
		
		public boolean isSameDay(DailyDate another) {
			// A null argument makes compareTo return 1, so this is false.
			return compareTo(another) == 0;
		}
		
		public boolean isSameMonth(DailyDate another) {
			return another != null && year == another.year && month == another.month;
		}
		
		/**
		 * The three ints are read back in sequence, so the order day, month, year must match
		 * writeObject.
		 */
		private void readObject(ObjectInputStream in) throws IOException {
			day = in.readInt();
			month = in.readInt();
			year = in.readInt();
		}
		
		public void set(int year, int month, int day) {
			this.day = day;
			this.month = month;
			this.year = year;
		}
		
		public void set(Date day) {
			Calendar calendar = Shared.getCalendarFromDate(day);
			this.day = calendar.get(Calendar.DAY_OF_MONTH);
			month = calendar.get(Calendar.MONTH);
			year = calendar.get(Calendar.YEAR);
		}
		
		public void set(DailyDate day) {
			// A null source leaves this date unchanged, so the copy constructor then keeps all
			// fields at zero.
			if (day != null) set(day.year, day.month, day.day);
		}
		
		public Calendar toCalendar() {
			// Shared clears the calendar before setting it, so the result is local midnight of
			// this day.
			return Shared.getCalendarFromDate(year, month, day);
		}
		
		public Date toDate() {
			return toCalendar().getTime();
		}
		
		public String toParsableString() {
			// Year, 0-based month and day separated by single spaces; parseFromString reads
			// exactly this shape.
			return String.format("%d %d %d", year, month, day);
		}
		
		public String toServerParsableString() {
			// Converts to a 1-based, zero-padded month, e.g. month 0 day 7 ends in -01-07.
			return String.format("%04d-%02d-%02d", year, month+1, day);
		}
		
		@Override
		public String toString() {
			// Month/day/year with 2000 subtracted from the year.
			return String.format("%d/%d/%d", month+1, day, year-2000);
		}
		
		public static DailyDate today() {
			return new DailyDate();
		}
		
		/**
		 * Written as three ints in the order readObject reads them.
		 */
		private void writeObject(ObjectOutputStream out) throws IOException {
			out.writeInt(day);
			out.writeInt(month);
			out.writeInt(year);
		}
		
		public String toUserFriendlyString() {
			try {
				// Short date in the device locale's format; any failure falls back to toString.
				return DateFormat.getDateInstance(DateFormat.SHORT).format(toDate());
			}
			catch (Throwable t) {}
			return toString();
		}

		public static DailyDate parseFromString(String string) {
			try {
				if (string == null) return null;
				String[] values = string.split(" ");
				// Too few parts or a non-numeric part throws, and the catch turns that into null,
				// the same result as a null string.
				return new DailyDate(Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]));
			}
			catch (Throwable t) {
				return null;
			}
		}
	}
	
}
