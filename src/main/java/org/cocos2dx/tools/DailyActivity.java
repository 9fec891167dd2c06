package org.cocos2dx.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.cpp.AppActivity;

public class DailyActivity extends Activity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        Intent spring = new Intent(this, AppActivity.class);
		
        Bundle bundle = new Bundle();
        // This activity is the notification's target. It just forwards to AppActivity with
        // openType 1 in the extras.
        int openType = 1;
        bundle.putInt("openType", openType);
        spring.putExtras(bundle);
        startActivity(spring);
    }
}
