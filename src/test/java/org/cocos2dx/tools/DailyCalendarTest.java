/*
 * Exercises the daily-challenge reminder under Robolectric: arming and disarming the alarm through
 * DailyCalendar, the extras put on the alarm's intent, and how DailyNotificationReceiver posts a
 * notification and re-arms the alarm. Each test first starts the game activity, so the static
 * context, preferences and resource helper are in place. The shadow alarm manager keeps each
 * alarm's PendingIntent, so the tests read back the saved intent instead of waiting for real time.
 */
package org.cocos2dx.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;

import org.cocos2dx.game.Solitaire3Activity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class DailyCalendarTest {
	private static final long DAY = AlarmManager.INTERVAL_DAY;
	private Context context;
	private ShadowAlarmManager alarms;
	private NotificationManager notifications;

	@Before
	public void startFromLauncher() {
		context = Robolectric.buildActivity(Solitaire3Activity.class).setup().get();
		alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Requires exactly one alarm, so re-arming must replace the earlier alarm rather than add one.
	 * Returns the intent that the alarm will broadcast.
	 */
	private Intent armedIntent() {
		assertEquals(1, alarms.getScheduledAlarms().size());
		return shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent();
	}

	@Test
	public void armingSetsTomorrowsAlarmWithTheNotificationsContent() {
		assertNotNull(DailyCalendar.getNotificationPendingIntent(context));
		DailyCalendar.setNotificationsEnabled(true, 9, 30);

		// The expected trigger is tomorrow at 09:30:00.000 local time. For example, arming on
		// March 5 fires on March 6 at 09:30.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		tomorrow.set(Calendar.HOUR_OF_DAY, 9);
		tomorrow.set(Calendar.MINUTE, 30);
		tomorrow.set(Calendar.SECOND, 0);
		tomorrow.set(Calendar.MILLISECOND, 0);
		Intent intent = armedIntent();
		ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(tomorrow.getTimeInMillis(), alarm.getTriggerAtMs());
		assertEquals(DAY, alarm.getWindowLengthMs());
		assertEquals(DailyNotificationReceiver.class.getName(), intent.getComponent().getClassName());
		// The timestamp is today's date in DailyDate's space-separated form. The receiver test
		// below shows that its age decides whether a notification is posted.
		assertEquals(DailyChallengeArchive.DailyDate.today().toParsableString(), intent.getStringExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_TIMESTAMP));
		assertEquals("A new daily challenge is waiting for you.", intent.getStringExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_MESSAGE));
		assertEquals("Solitaire", intent.getStringExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_APP_NAME));
		assertEquals(VGRes.getDrawableId("ic_stat_notify"), intent.getIntExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_ICON_ID, 0));
		assertEquals(VGRes.getDrawableId("ic_stat_notify_large"), intent.getIntExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_ICON_LARGE_ID, 0));
		assertEquals("org.cocos2dx.game", intent.getStringExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_PACKAGE));
	}

	@Test
	public void testModeArmsAfter10sWithA20sWindow() {
		// b_Test is static and each AppActivity.onCreate overwrites it from bDebugLog, so setting
		// it after setup keeps it for this test.
		DailyCalendar.b_Test = true;
		DailyCalendar.setNotificationsEnabled(true, 9, 30);
		ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
		// Both values are checked as fixed numbers, not as offsets from the current time.
		assertEquals(10000, alarm.getTriggerAtMs());
		assertEquals(20000, alarm.getWindowLengthMs());
	}

	@Test
	public void turningOffRemovesTheNotificationAndCancelsTheAlarm() {
		DailyCalendar.setNotificationsEnabled(true, 9, 30);
		// Notification id 1 is posted by hand, to show that turning the reminder off removes the
		// id the receiver uses, whoever posted it.
		notifications.notify(1, new Notification());
		DailyCalendar.setNotificationsEnabled(false, 9, 30);
		assertNull(shadowOf(notifications).getNotification(1));
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		DailyCalendar.setNotificationsEnabled(true, 9, 30);
		// canalAlarm, given the intent of the armed alarm, removes that alarm, even with null as
		// the third argument.
		DailyNotificationReceiver.canalAlarm(context, armedIntent(), null);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void firedAlarmNotifiesAndReArmsADayLater() {
		DailyCalendar.setNotificationsEnabled(true, 9, 30);
		// Taken before the alarm fires, so the re-armed time can be bounded between firedAt plus a
		// day and now plus a day.
		long firedAt = System.currentTimeMillis();
		alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
		// The broadcast is delivered on the main looper, so the looper must be idled before the
		// notification exists.
		shadowOf(Looper.getMainLooper()).idle();

		Notification notification = shadowOf(notifications).getNotification(1);
		assertEquals("Solitaire", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("A new daily challenge is waiting for you.", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(VGRes.getDrawableId("ic_stat_notify"), notification.getSmallIcon().getResId());
		assertNotNull(notification.getLargeIcon());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(DailyActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		long when = alarms.getScheduledAlarms().get(0).getTriggerAtMs();
		assertTrue(when >= firedAt + DAY && when <= System.currentTimeMillis() + DAY);
		assertEquals(DailyNotificationReceiver.class.getName(), armedIntent().getComponent().getClassName());
	}

	/**
	 * Gives the receiver the armed intent with its timestamp moved the given number of days into
	 * the past. It reports whether notification 1 was posted, after cancelAll clears any earlier
	 * one.
	 */
	private boolean notifiesAfter(int days, Intent armed) {
		DailyChallengeArchive.DailyDate date = DailyChallengeArchive.DailyDate.today();
		for (int i = 0; i < days; i++) date = date.getDecrementedDay();
		notifications.cancelAll();
		new DailyNotificationReceiver().onReceive(context, new Intent(armed).putExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_TIMESTAMP, date.toParsableString()));
		return shadowOf(notifications).getNotification(1) != null;
	}

	@Test
	public void receiverNotifiesUpToDay3AndOnDay10ThenCancels() {
		DailyCalendar.setNotificationsEnabled(true, 9, 30);
		Intent armed = armedIntent();
		assertTrue(notifiesAfter(3, armed));
		assertFalse(notifiesAfter(4, armed));
		assertTrue(notifiesAfter(10, armed));
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertFalse(notifiesAfter(11, armed));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
