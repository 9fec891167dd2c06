/*
 * Covers DailyChallengeArchive.DailyDate, a year, zero-based month and day: its ordering, steps of
 * a day or a month across month and year ends, counts of days, its three string forms and Java
 * serialization.
 */
package org.cocos2dx.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.TimeZone;

import org.cocos2dx.tools.DailyChallengeArchive.DailyDate;
import org.junit.Test;

public class DailyDateTest {
	@Test
	public void comparesByYearThenMonthThenDay() {
		DailyDate date = new DailyDate(2024, 2, 15);
		assertTrue(date.compareTo(new DailyDate(2023, 11, 31)) > 0);
		assertTrue(date.compareTo(new DailyDate(2024, 3, 1)) < 0);
		assertTrue(date.compareTo(new DailyDate(2024, 2, 16)) < 0);
		assertEquals(0, date.compareTo(new DailyDate(2024, 2, 15)));
		assertTrue(date.compareTo(null) > 0);
		// compareToIgnoreDay compares only year and month, so day 31 against day 15 of the same
		// month gives 0. A null argument sorts below any date.
		assertEquals(0, date.compareToIgnoreDay(new DailyDate(2024, 2, 31)));
		assertTrue(date.compareToIgnoreDay(new DailyDate(2024, 1, 1)) > 0);
	}

	@Test
	public void stepsCrossMonthAndYearEnds() {
		assertEquals("2024-03-16", new DailyDate(2024, 2, 15).getIncrementedDay().toServerParsableString());
		// Month 1 is February. 2024 is a leap year, so the 28th steps to the 29th and the 29th
		// steps to March 1.
		assertEquals("2024-02-29", new DailyDate(2024, 1, 28).getIncrementedDay().toServerParsableString());
		assertEquals("2024-03-01", new DailyDate(2024, 1, 29).getIncrementedDay().toServerParsableString());
		assertEquals("2025-01-01", new DailyDate(2024, 11, 31).getIncrementedDay().toServerParsableString());
		assertEquals("2024-02-29", new DailyDate(2024, 2, 1).getDecrementedDay().toServerParsableString());
		assertEquals("2023-12-31", new DailyDate(2024, 0, 1).getDecrementedDay().toServerParsableString());
		assertEquals("2025-01-15", new DailyDate(2024, 11, 15).getIncrementedMonth().toServerParsableString());
		assertEquals("2023-12-15", new DailyDate(2024, 0, 15).getDecrementedMonth().toServerParsableString());
	}

	@Test
	public void countsDaysBetweenDates() {
		// February 24 to March 5, 2024 is 10 days, counting February 29. The sign turns negative
		// when the argument is later, here by the 366 days of 2024.
		assertEquals(10, new DailyDate(2024, 2, 5).getDaysSince(new DailyDate(2024, 1, 24)));
		assertEquals(-366, new DailyDate(2024, 0, 1).getDaysSince(new DailyDate(2025, 0, 1)));
		TimeZone zone = TimeZone.getDefault();
		// The span from March 20 to April 2 crosses London's 23-hour spring-forward day, and it
		// must still count as 13 days, not 12.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
		try {
			// Summer time starts on March 30, 2025 in London.
			assertEquals(13, new DailyDate(2025, 3, 2).getDaysSince(new DailyDate(2025, 2, 20)));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void writesAndParsesItsStrings() {
		DailyDate date = new DailyDate(2024, 2, 5);
		// toParsableString keeps the zero-based month, and parseFromString reads it back. The
		// server form uses a one-based month, and toString gives month/day/two-digit year.
		assertEquals("2024 2 5", date.toParsableString());
		assertTrue(date.isSameDay(DailyDate.parseFromString(date.toParsableString())));
		assertNull(DailyDate.parseFromString(null));
		assertNull(DailyDate.parseFromString("2024 x 5"));
		assertEquals("2024-03-05", date.toServerParsableString());
		assertEquals("3/5/24", date.toString());
	}

	@Test
	public void survivesSerialization() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			// February 29 is chosen so that a leap day must survive the round trip through an
			// object stream.
			out.writeObject(new DailyDate(2024, 1, 29));
		}
		DailyDate read = (DailyDate) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("2024-02-29", read.toServerParsableString());
	}
}
