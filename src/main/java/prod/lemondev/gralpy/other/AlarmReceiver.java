package prod.lemondev.gralpy.other;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.activity.StartActivity;

/**
 * Posts the fixed daily-coins notification each time this receiver gets a broadcast. It uses id 1,
 * so a later alarm replaces the earlier notification instead of adding a second one.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Sets the daily reminder, first due a day from now, or cancels it.
     */
    public static void schedule(Context context, boolean enabled) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
        if (enabled)
            alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                    AlarmManager.INTERVAL_DAY, alarmIntent);
        else
            alarmManager.cancel(alarmIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set up an intent so that tapping the notifications returns to this app
        Log.d("myTag", "on receive");

        Intent notificationIntent = new Intent(context, StartActivity.class);
        // addParentStack adds the parent activities declared for StartActivity in the manifest.
        // Pressing Back after tapping the notification then goes up through them instead of
        // leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(StartActivity.class);
        stackBuilder.addNextIntent(notificationIntent);

        // Uses the TaskStackBuilder to get a PendingIntent
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(
                100,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

		/*
         * Creates a notification and notifies the system about it
		 */

        // Instantiates a Builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		/*
         * Sets the notification content intent, the small icon, the title,
		 * and the text of the notification
		 */
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setTicker("New Message Alert!")
                .setContentTitle("Gralpy")
                .setContentText("You can now use your daily coins!")
                .setSmallIcon(R.drawable.icon_logo_white)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent)
                .setContentInfo("Info");

        // Gets an instance of the NotificationManager service
        NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Builds the notification and issues it
        notifyMgr.notify(1, builder.build());
    }
}
