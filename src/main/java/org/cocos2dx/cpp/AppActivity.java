package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.tools.DailyCalendar;
import org.cocos2dx.tools.ProjService;
import org.cocos2dx.tools.Shared;
import org.cocos2dx.tools.VGRes;

/**
 * Stand-in for the engine's activity, which is not part of this project: it only does the setup
 * that the game's Java side relies on. The engine's renderer and native library are not rebuilt.
 */
public class AppActivity extends Activity {
	// Off unless a game's activity turns it on before super.onCreate; DailyActivity opens this
	// class directly.
	public static boolean bDebugLog = false;
	// 1 when opened from the daily notification through DailyActivity, 0 otherwise.
	public static int openType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Shared.InitShared(this, getSharedPreferences("AppPreferences", Context.MODE_PRIVATE));
		VGRes.InitResourceHelper(this);
		DailyCalendar.b_Test = bDebugLog;
		openType = getIntent().getIntExtra("openType", 0);
		startService(new Intent(this, ProjService.class));
	}

	/**
	 * A subclass calls this itself after super.onCreate.
	 */
	public void onCreateStep1(Bundle savedInstanceState) {
	}
}
