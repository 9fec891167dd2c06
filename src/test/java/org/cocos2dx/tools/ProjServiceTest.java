/*
 * Drives ProjService through Robolectric's service controller. Starting it must expose the
 * "AppPreferences" file through the static mSettings, and binding must throw.
 */
package org.cocos2dx.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProjServiceTest {
	@Test
	public void startLoadsAppPreferences() {
		// The value is stored before the service starts, so reading it back shows that mSettings
		// opens the file the app already wrote.
		RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
				.edit().putLong("ExitTime", 1700000000L).commit();
		Robolectric.buildService(ProjService.class).create().startCommand(0, 1);
		assertEquals(1700000000L, ProjService.mSettings.getLong("ExitTime", 0));
	}

	@Test
	public void bindingThrows() {
		ProjService service = Robolectric.buildService(ProjService.class).create().get();
		assertThrows(UnsupportedOperationException.class, () -> service.onBind(new Intent()));
	}
}
