/*
 * A started Service that, on each start, opens the private AppPreferences store, keeps it in the
 * static mSettings, and reads the saved ExitTime (0 if absent) and ExitData values before
 * returning the default start result. Binding is refused: onBind throws.
 */
package org.cocos2dx.tools;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

public class ProjService extends Service {
    public static SharedPreferences mSettings;

	public ProjService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	mSettings = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        long lastExitTime = mSettings.getLong("ExitTime", 0);
        String data = mSettings.getString("ExitData","");
        if (lastExitTime > 0)
        {
            long nowTime = System.currentTimeMillis()/1000;
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
