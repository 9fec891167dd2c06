/*
 * Runs the game activity under Robolectric and checks the setup that AppActivity.onCreate
 * performs: the shared context and preferences, the resource helper, the test-mode flag, the
 * service start and openType. The second test follows the notification path, in which
 * DailyActivity starts AppActivity with an openType extra of 1.
 */
package org.cocos2dx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.tools.DailyActivity;
import org.cocos2dx.tools.DailyCalendar;
import org.cocos2dx.tools.ProjService;
import org.cocos2dx.tools.Shared;
import org.cocos2dx.tools.VGRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Solitaire3ActivityTest {
	@Test
	public void launcherStartSetsUpTheGame() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Solitaire3Activity activity = Robolectric.buildActivity(Solitaire3Activity.class, launch).setup().get();

		assertSame(activity, Shared.getContext());
		assertSame(activity, VGRes.mContext);
		assertEquals("Solitaire", activity.getString(VGRes.getStringId("app_name")));
		// Writing through Shared and reading back the "AppPreferences" file shows that both use
		// the same preferences.
		Shared.getSharedPreferences().edit().putLong("ExitTime", 7).commit();
		assertEquals(7, activity.getSharedPreferences("AppPreferences", 0).getLong("ExitTime", 0));
		assertFalse(AppActivity.bDebugLog);
		assertFalse(DailyCalendar.b_Test);
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(ProjService.class.getName(), service.getComponent().getClassName());
		// A launcher intent has no openType extra, so getIntExtra falls back to 0.
		assertEquals(0, AppActivity.openType);
	}

	@Test
	public void dailyNotificationOpensTheGameWithOpenType1() {
		DailyActivity daily = Robolectric.buildActivity(DailyActivity.class).setup().get();
		Intent started = shadowOf(daily).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("openType", 0));

		// openType is static, so it holds the value read by the most recent onCreate.
		Robolectric.buildActivity(AppActivity.class, started).setup();
		assertEquals(1, AppActivity.openType);
	}
}
