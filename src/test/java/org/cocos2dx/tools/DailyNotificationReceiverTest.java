package org.cocos2dx.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

// A config of its own gives this class its own sandbox, so the statics are as fresh as in a
// process that the alarm starts with no game running, and its notification then opens. The
// instrumented package reads the time from Robolectric's clock, which stands still.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.tools")
public class DailyNotificationReceiverTest {
	@Test
	public void alarmInAProcessWithNoGameReArmsADayLaterAndItsNotificationKeepsTestModeOff() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		Intent intent = new Intent(app, DailyNotificationReceiver.class)
				.putExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_TIMESTAMP, DailyChallengeArchive.DailyDate.today().toParsableString());
		new DailyNotificationReceiver().onReceive(app, intent);

		assertEquals(ShadowSystem.currentTimeMillis() + AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).getTriggerAtMs());

		DailyActivity daily = Robolectric.buildActivity(DailyActivity.class).setup().get();
		Robolectric.buildActivity(AppActivity.class, shadowOf(daily).getNextStartedActivity()).setup();
		DailyCalendar.setNotificationsEnabled(true, 9, 30);
		assertEquals(Shared.getMillisAtTimeTomorrow(9, 30), alarms.getScheduledAlarms().get(0).getTriggerAtMs());
	}
}
