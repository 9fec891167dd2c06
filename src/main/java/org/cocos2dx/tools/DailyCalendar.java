/*
 * Schedules and cancels the daily reminder alarm. getNotificationPendingIntent builds the
 * broadcast PendingIntent for DailyNotificationReceiver, carrying today's date, the message and
 * app-name strings, two icon ids and the package name as extras; setNotificationsEnabled hands it
 * to AlarmManager or cancels it. The receiver reads these extras back under the same key
 * constants, so both sides must use the same keys. The main path needs Shared and VGRes to be
 * initialised first; if it throws, a second pass resolves resources through the passed context.
 */
package org.cocos2dx.tools;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class DailyCalendar {
	public static final String DAILY_NOTIFICATION_EXTRAS_APP_NAME = "DailyNotificationAppName";
	public static final String DAILY_NOTIFICATION_EXTRAS_ICON_ID = "DailyNotificationIcon";
	public static final String DAILY_NOTIFICATION_EXTRAS_ICON_LARGE_ID = "DailyNotificationIconLarge";
	public static final String DAILY_NOTIFICATION_EXTRAS_MAIN_CLASS = "DailyNotificationMainClass";
	public static final String DAILY_NOTIFICATION_EXTRAS_MESSAGE = "DailyNotificationMessage";
	public static final String DAILY_NOTIFICATION_EXTRAS_PACKAGE = "DailyNotificationPackage";
	public static final String DAILY_NOTIFICATION_EXTRAS_TIMESTAMP = "DailyNotificationTimestamp";
	public static final String DAILY_NOTIFICATION_LAUNCH_KEY = "DailyNotificationLaunched";
	
	//test
	public static boolean b_Test = false;
    
    public static PendingIntent getNotificationPendingIntent(Context context) {
		PendingIntent pendingIntent = null;
		try {
            Intent intent = new Intent(context, DailyNotificationReceiver.class);
            // The timestamp is today's date in toParsableString form; the receiver parses it back
            // to count days since this scheduling.
            intent.putExtra(DAILY_NOTIFICATION_EXTRAS_TIMESTAMP, (new DailyChallengeArchive.DailyDate()).toParsableString());
            intent.putExtra(DAILY_NOTIFICATION_EXTRAS_MESSAGE, Shared.getContext().getString(VGRes.getStringId("daily_challenge_notification_message")));
            intent.putExtra(DAILY_NOTIFICATION_EXTRAS_APP_NAME, Shared.getContext().getString(VGRes.getStringId("app_name")));
            intent.putExtra(DAILY_NOTIFICATION_EXTRAS_ICON_ID, VGRes.getDrawableId("ic_stat_notify"));
            intent.putExtra(DAILY_NOTIFICATION_EXTRAS_ICON_LARGE_ID, VGRes.getDrawableId("ic_stat_notify_large"));
            intent.putExtra(DAILY_NOTIFICATION_EXTRAS_PACKAGE, Shared.getContext().getPackageName());
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the single PendingIntent for this
            // receiver and replaces its extras; because intent matching ignores extras, later
            // cancel calls match this same alarm.
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            
		} catch (Exception e0) {
			try {
	            Intent intent = new Intent(context, DailyNotificationReceiver.class);
	            intent.putExtra(DAILY_NOTIFICATION_EXTRAS_TIMESTAMP, (new DailyChallengeArchive.DailyDate()).toParsableString());
	            intent.putExtra(DAILY_NOTIFICATION_EXTRAS_MESSAGE, context.getString(VGRes.getMyResource(context, "daily_challenge_notification_message", "string")));
	            intent.putExtra(DAILY_NOTIFICATION_EXTRAS_APP_NAME, context.getString(VGRes.getMyResource(context, "app_name", "string")));
	            intent.putExtra(DAILY_NOTIFICATION_EXTRAS_ICON_ID, VGRes.getMyResource(context, "ic_stat_notify", "drawable"));
	            intent.putExtra(DAILY_NOTIFICATION_EXTRAS_ICON_LARGE_ID, VGRes.getMyResource(context, "ic_stat_notify_large", "drawable"));
	            intent.putExtra(DAILY_NOTIFICATION_EXTRAS_PACKAGE, context.getPackageName());
	            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	            
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
        
		return pendingIntent;
    }

	public static void setNotificationsEnabled(boolean enabled, int hour, int min) {
		// Any failure, including a null context before Shared.InitShared has run, is swallowed
		// silently.
		try {
			Context context = Shared.getContext();
	        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	        // Removes any notification already shown under id 1, the id DailyNotificationReceiver
	        // posts with, before the alarm is set or cancelled.
	        notificationManager.cancel(1);
			
	        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	        PendingIntent pendingIntent = getNotificationPendingIntent(context);
	        if(enabled) {
	        	// Absolute wall-clock time tomorrow at hour:min, e.g. hour 20, min 0 gives
	        	// 20:00:00.000 local time on the next day.
	        	long when = Shared.getMillisAtTimeTomorrow(hour, min);
				long toInterval = AlarmManager.INTERVAL_DAY;
				// With b_Test set, the start time becomes 10 000 ms and the interval 20 000 ms
				// instead of tomorrow's time and one day.
				if(b_Test){
					when = 1000 * 10;
					toInterval = 1000 * 20;
				}
				// From API 19, setWindow fires once somewhere in a window of toInterval after when
				// (a whole day by default), so the receiver arms the next alarm itself; older
				// versions repeat every toInterval.
				if(android.os.Build.VERSION.SDK_INT >= 19) alarmManager.setWindow(AlarmManager.RTC_WAKEUP, when, toInterval, pendingIntent);
				else alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, when, toInterval, pendingIntent);
	        }
	        else {
	            alarmManager.cancel(pendingIntent);
	        }
		} catch (Throwable t) {
		}
	}
}
