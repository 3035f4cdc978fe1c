package mars.nomad.com.m1_init.AlarmService;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m33_cimilrealaram.mvp.AlarmPresenter;
import mars.nomad.com.m1_init.R;

/**
 * Receives the alarms set by AlarmPresenter: shows a notification, then sets the next one, since
 * from Android M on AlarmPresenter sets a single exact alarm.
 */
public class AlarmReveiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "channel_alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0; interval 0 then means a daily repeat in setNextAlarm.
        long interval = intent.getLongExtra("interval", 0);
        int requestCode = intent.getIntExtra("requestCode", 0);
        long time = intent.getLongExtra("time", 0);

        // The notification goes first and each step has its own catch, so a scheduling failure
        // still leaves the notice shown.
        showNotification(context, requestCode);
        setNextAlarm(context, requestCode, interval, time);
    }

    /**
     * The request code is the notification id, so each alarm keeps one notification.
     */
    private void showNotification(Context context, int requestCode) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists changes nothing, so this is safe to
                // repeat on every alarm.
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "알람", NotificationManager.IMPORTANCE_HIGH));
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle("알람");
            builder.setContentText("유축할 시간입니다.");
            builder.setAutoCancel(true);
            // Priority takes effect before O; from O on the channel importance governs instead.
            builder.setPriority(NotificationCompat.PRIORITY_MAX);

            notificationManager.notify(requestCode, builder.build());
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Under the same request code, so cancelAlarm still finds it. Before M AlarmPresenter's alarm
     * repeats by itself and is left alone.
     */
    private void setNextAlarm(Context context, int requestCode, long interval, long time) {
        try {
            // Example for the step below: interval 30 and scheduled time T give T + 30 * 60 * 1000
            // = T + 1,800,000 ms; interval 0 gives T + 86,400,000 ms. interval is a long, so the
            // product does not overflow int.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            // The next time counts from the scheduled time, not from now: interval minutes later,
            // or a day later for a daily alarm (interval 0).
            AlarmPresenter.schedule(context, requestCode, interval, time + (interval > 0 ? interval * 60 * 1000 : AlarmManager.INTERVAL_DAY));
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
