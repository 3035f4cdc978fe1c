package mars.nomad.com.m33_cimilrealaram.mvp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;
import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Callback.RecyclerViewClickListener;
import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m0_database.Util.DbPredicate;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m1_init.AlarmService.AlarmReveiver;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimilreAlarmDataModel;
import mars.nomad.com.m33_cimilrealaram.Adapter.AdapterCimilreAlarmList;

/**
 * Loads the alarm list and schedules or cancels system alarms for single alarm models.
 */
public class AlarmPresenter {
    private AdapterCimilreAlarmList mAdapter;

    public void getAlarmList(Context mContext, CommonCallback.SingleObjectCallback<AdapterCimilreAlarmList> callback, RecyclerViewClickListener<CimilreAlarmDataModel> alarmClick) {
        try {
            List<CimilreAlarmDataModel> dataModels = CommonDbManager.getList(CimilreAlarmDataModel.class);
            mAdapter = new AdapterCimilreAlarmList(mContext, dataModels, alarmClick);
            callback.onSuccess(mAdapter);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    public void setAlarm(Context context, CimilreAlarmDataModel dataModel) {
        try {
            // If any stored alarm already has the same hour and minute, its own system alarm is
            // cancelled, and it is marked online and updated by hour and minute after the new
            // system alarm is set, so it keeps one row.
            CimilreAlarmDataModel model = CommonDbManager.getFirstItem(CimilreAlarmDataModel.class, new DbPredicate<CimilreAlarmDataModel>() {
                @Override
                public boolean apply(CimilreAlarmDataModel model) {
                    return dataModel.getHour() == model.getHour() && dataModel.getMinute() == model.getMinute();
                }
            });

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, dataModel.getHour());
            // Sets the first trigger to today's hour and minute plus the interval, on the minute;
            // Calendar rolls overflowing minutes into the next hour. A time already past is set
            // for the same time tomorrow.
            calendar.set(Calendar.MINUTE, dataModel.getMinute() + (int) dataModel.getInterval());
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            // The request code packs interval, hour and minute. For example, interval 30, hour 7,
            // minute 5 gives 300705. cancelAlarm must rebuild the same number to find this
            // PendingIntent.
            int requestCode = (int) dataModel.getInterval() * 10000 + dataModel.getHour() * 100 + dataModel.getMinute();
            dataModel.setRequestCode(requestCode);

            if (model != null) {
                cancelAlarm(context, model);
            }
            schedule(context, requestCode, dataModel.getInterval(), calendar.getTimeInMillis());
            if (model != null) {
                dataModel.isOnline = 1;
                dataModel.saveOrUpdate("hour = ? AND minute = ? ", String.valueOf(dataModel.getHour()), String.valueOf(dataModel.getMinute()));
            } else {
                dataModel.save();
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Sets the system alarm that AlarmReveiver gets, with the extras it reads; AlarmReveiver sets
     * the next one through here too, under the same request code.
     */
    public static void schedule(Context context, int requestCode, long interval, long time) {
        Intent intent = new Intent(context, AlarmReveiver.class);
        intent.putExtra("interval", interval);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("time", time);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On API 23 and above, fires once exactly, even in Doze. Below that, repeats every 24
        // hours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public void cancelAlarm(Context context, CimilreAlarmDataModel dataModel) {
        try {
            Intent intent = new Intent(context, AlarmReveiver.class);
            // Matches by request code and receiver class only; extras do not count in the match,
            // so this plain intent finds the scheduled alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) dataModel.getInterval() * 10000 + dataModel.getHour() * 100 + dataModel.getMinute(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (pendingIntent != null)
                alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
