/*
 * Checks that VGRes finds the app's string and drawable ids by name after the game activity has
 * run its setup.
 */
package org.cocos2dx.tools;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.cocos2dx.game.Solitaire3Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VGResTest {
	@Test
	public void findsTheAppsResourcesByName() {
		Resources resources = Robolectric.buildActivity(Solitaire3Activity.class).setup().get().getResources();
		assertEquals("daily_challenge_notification_message", resources.getResourceEntryName(VGRes.getStringId("daily_challenge_notification_message")));
		assertEquals("ic_stat_notify_large", resources.getResourceEntryName(VGRes.getDrawableId("ic_stat_notify_large")));
		// 0 is not a valid resource id, so it marks a name that was not found.
		assertEquals(0, VGRes.getStringId("no_such_string"));
	}
}
