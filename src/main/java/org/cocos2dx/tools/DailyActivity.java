/*
 * Activity opened by tapping the daily notification; it starts AppActivity with an extras bundle
 * in which openType is set to 1.
 */
package org.cocos2dx.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.cpp.AppActivity;

public class DailyActivity extends Activity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, AppActivity.class);
		
        Bundle bundle = new Bundle();
        bundle.putInt("openType", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
