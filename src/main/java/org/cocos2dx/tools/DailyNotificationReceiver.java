/*
 * Handles the daily alarm broadcast set up by DailyCalendar. It reads the extras DailyCalendar
 * stored and uses the timestamp to decide whether to notify, skip the day or stop for good, then
 * posts notification id 1, which opens DailyActivity when tapped. On API 19 and later it re-arms
 * the one-shot alarm with the same incoming intent, so the first timestamp stays with every later
 * alarm. Every failure is swallowed.
 */
package org.cocos2dx.tools;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

public class DailyNotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String timestamp = intent.getStringExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_TIMESTAMP);
	        String message = intent.getStringExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_MESSAGE);
	        String appName = intent.getStringExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_APP_NAME);
	        int iconId = intent.getIntExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_ICON_ID, 0);
	        int iconLargeId = intent.getIntExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_ICON_LARGE_ID, 0);
	        intent.getStringExtra(DailyCalendar.DAILY_NOTIFICATION_EXTRAS_PACKAGE);
	        
	        // Notify only within 3 days of the scheduling date, or on day 10; after that stop
	        DailyChallengeArchive.DailyDate lastPlay = DailyChallengeArchive.DailyDate.parseFromString(timestamp);
	        // A missing or unparsable timestamp skips the day check and goes straight to
	        // notifying.
	        if (lastPlay != null) {
	        	// Days from the stamped scheduling date to today, e.g. 2 notifies, 5 returns
	        	// without a notification, 10 notifies again and 11 cancels the alarm.
	        	int daysSinceLastPlay = (new DailyChallengeArchive.DailyDate()).getDaysSince(lastPlay);
	        	if (daysSinceLastPlay <= 3 || daysSinceLastPlay == 10) {}
	        	else if (daysSinceLastPlay > 10) {
	        		// cancel the alarm
	        		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		            // Rebuilt with request code 0 for the same receiver, so it matches the pending
		            // alarm even though its extras are new.
		            PendingIntent pendingIntent = DailyCalendar.getNotificationPendingIntent(context);
		            alarmManager.cancel(pendingIntent);
	        		return;
	        	}
	        	else return;
	        }

	        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	        
	        Intent notificationIntent = new Intent(context, DailyActivity.class);
	        // NEW_TASK is required because a receiver's context has no activity task to start
	        // into.
	        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        notificationIntent.putExtra(DailyCalendar.DAILY_NOTIFICATION_LAUNCH_KEY, true);
	        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

	        Notification.Builder builder = new Notification.Builder(context);
	        builder.setContentTitle(appName);
	        builder.setContentText(message);
	        builder.setSmallIcon(iconId);
	        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconLargeId));
	        builder.setTicker(message);
	        builder.setWhen(System.currentTimeMillis());
	        builder.setContentIntent(pendingIntent);
	        builder.setAutoCancel(true);

	        Notification notification = builder.build();

	        // DEFAULT_ALL adds the default sound, vibration and lights.
	        notification.defaults = Notification.DEFAULT_ALL;

	        // Id 1 is also the id DailyCalendar.setNotificationsEnabled cancels, and each new
	        // notice replaces the previous one.
	        notificationManager.notify(1, notification);
	        
	        // Schedule the alarm again
	        if(android.os.Build.VERSION.SDK_INT >= 19){
	        	// setWindow alarms fire only once, so each delivery arms the next: it starts one
	        	// day from now and may fire at any point within a further day.
	        	long when = AlarmManager.INTERVAL_DAY;
	        	int maxDelay = 1000 * 60 * 60 * 24;
				if(DailyCalendar.b_Test) {
					when = 1000 * 10;
					maxDelay = 1000 * 30;
				}
	        	// The received intent is passed back with its extras, so later deliveries still
	        	// count days from the first timestamp.
	        	setAlarmTime(context, System.currentTimeMillis() + when, intent, maxDelay);
	        }
		} catch(Throwable t){
		}
    }
    
	/**
	 * Cancels any alarm that matches the given intent; FLAG_CANCEL_CURRENT also voids the existing
	 * PendingIntent.
	 */
	public static void canalAlarm(Context context, Intent intent, String action) {
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(operation);
	}

	public static void setAlarmTime(Context context, long when, Intent intent, int maxDelay) { 
		AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE); 
		// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this receiver, so the new one
		// carries this intent's extras.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 
		0, 
		intent,
		PendingIntent.FLAG_CANCEL_CURRENT);
		// Below API 19 nothing is set here; on those versions the repeating alarm from
		// DailyCalendar fires again on its own.
		if(android.os.Build.VERSION.SDK_INT >= 19){
			alarm.setWindow(AlarmManager.RTC, when, maxDelay, pendingIntent);
		}
	}
}
