/*
 * Checks two calendar helpers in Shared, both using the default time zone.
 */
package org.cocos2dx.tools;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class SharedTest {
	@Test
	public void nextDayAtTimeZeroesSecondsAcrossAMonthEnd() {
		Calendar from = Calendar.getInstance();
		from.set(2024, Calendar.FEBRUARY, 29, 17, 45, 12);
		from.set(Calendar.MILLISECOND, 345);
		Calendar expected = Calendar.getInstance();
		expected.clear();
		expected.set(2024, Calendar.MARCH, 1, 9, 30);
		assertEquals(expected.getTimeInMillis(), Shared.getMillisAtTimeNextDay(9, 30, from.getTimeInMillis()));
	}

	@Test
	public void februaryHasALeapDay() {
		assertEquals(29, Shared.getNumDaysInMonth(2024, Calendar.FEBRUARY));
		assertEquals(28, Shared.getNumDaysInMonth(2023, Calendar.FEBRUARY));
	}
}
