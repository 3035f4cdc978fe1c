/*
 * Receives Firebase data messages. It copies the recognised keys into a ZcPushDataModel, shows a
 * notification for it, then posts app events chosen by the push's position and type. A partial
 * wake lock is held for the whole handling. Notification ids and PendingIntent request codes come
 * from a counter stored in NsPreference. Each step catches and logs its own exceptions, so one
 * failing step does not stop the next.
 */
package mars.nomad.com.m0_NsFrameWork.Push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;

import mars.nomad.com.m0_NsFrameWork.BaseApplication;
import mars.nomad.com.m0_NsFrameWork.Event.EventPoster;
import mars.nomad.com.m0_NsFrameWork.Event.ZcChatReceivedEvent;
import mars.nomad.com.m0_NsFrameWork.Event.ZcRefreshEvent;
import mars.nomad.com.m0_NsFrameWork.Event.ZcShowDialogEvent;
import mars.nomad.com.m0_NsFrameWork.Info.ZzimCongConstants;
import mars.nomad.com.m0_NsFrameWork.R;
import mars.nomad.com.m0_NsFrameWork.Util.AlarmResolverUtil;
import mars.nomad.com.m0_NsFrameWork.Util.StringChecker;
import mars.nomad.com.m0_database.MyInfoDb;
import mars.nomad.com.m0_database.SharedPreference.NsPreference;
import mars.nomad.com.m0_database.ZzimCong.ZcPushDataModel;
import mars.nomad.com.m0_logger.ErrorController;

public class NFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
        ErrorController.showMessage("onCreate NFirebaseMessagingService");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The lock is declared outside the try, so the release at the end can reach it even if
        // acquiring it failed.
        PowerManager.WakeLock mWakeLock = null;
        try {
            // Keep the device awake while the push is being handled; released once it is.
            PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen may stay off. It is
            // acquired without a timeout, so only the release below frees it.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");

            if (mWakeLock != null) {
                if (!mWakeLock.isHeld()) {
                    mWakeLock.acquire();
                }
            }

        } catch (Exception e) {
            ErrorController.showError(e);
        }

        // This is a separate try, so an exception in parsing, notifying or posting still falls
        // through to the wake lock release.
        try {
            ErrorController.showMessage("From : " + remoteMessage.getFrom() + ", " + remoteMessage.getData().size());

            Map<String, String> map = remoteMessage.getData();

            Iterator<String> iterator = map.keySet().iterator();

            String option1 = null;
            String option2 = null;
            String key 	= null;
            String msg 	= null;
            String vib = null;
            String type	= null;
            String badge = null;
            String sound = null;
            String position = null;

            // Keys match case-insensitively, so "MSG" fills msg. Unlisted keys are only logged,
            // and absent keys leave their field null. If two keys differ only in case, the one
            // iterated last wins.
            while (iterator.hasNext()) {
                String _key = iterator.next();
                String value = map.get(_key);
                ErrorController.showMessage("[onMessageReceived Key] key : " + _key +", value : " + value);
                if(_key.equalsIgnoreCase("option1"))  option1 = map.get(_key);
                if(_key.equalsIgnoreCase("option2"))  option2 = map.get(_key);
                if(_key.equalsIgnoreCase("key"))  key = map.get(_key);
                if(_key.equalsIgnoreCase("msg"))  msg = map.get(_key);
                if(_key.equalsIgnoreCase("vib"))  vib = map.get(_key);
                if(_key.equalsIgnoreCase("type"))  type = map.get(_key);
                if(_key.equalsIgnoreCase("badge"))  badge = map.get(_key);
                if(_key.equalsIgnoreCase("sound"))  sound = map.get(_key);
                if(_key.equalsIgnoreCase("position"))  position = map.get(_key);
            }

            ZcPushDataModel push = new ZcPushDataModel(
                    option1,
                    option2,
                    key,
                    msg,
                    vib,
                    type,
                    badge,
                    sound,
                    position);

            // Send Notification
            sendNotification(push);

             // 구동중 여부에 따라 Refresh이벤트를 보내야함
             sendEventOnRuntime(push);

        }catch(Exception e) {
            ErrorController.showError(e);
        }

        // The release is guarded by isHeld, because acquiring may have failed or been skipped in
        // the first try.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    /**
     * 푸쉬 수신시 동작
     */
    private void sendNotification(ZcPushDataModel push) {

        try {

            // The target activity is looked up by name at runtime, and a ClassNotFoundException
            // ends up in the catch with no notification. SINGLE_TOP means an ActivityPush already
            // on top gets the intent instead of a new instance being started.
            Intent intent = new Intent(BaseApplication.getGlobalApplicationContext(), Class.forName("mars.nomad.com.zzimcong.ActivityPush")).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setAction("com.nomad.mars.push.received");
            // PUT PUSH MODEL TO STORE DATA
            intent.putExtra("PUSH", push);

            // Read and increment the counter, so each push gets its own request code and
            // notification id. For example, a stored 7 is used now and 8 is saved for the next
            // push. The counter moves on even when no notification is shown.
            int requestCode = NsPreference.getPushRequestCode(BaseApplication.getGlobalApplicationContext());
            NsPreference.setPushRequestCode(BaseApplication.getGlobalApplicationContext(), requestCode + 1);

            // Distinct request codes keep earlier FLAG_ONE_SHOT intents from being matched and
            // replaced by this one, so each tap opens its own push data.
            PendingIntent pendingIntent = PendingIntent.getActivity(BaseApplication.getGlobalApplicationContext(), requestCode,intent, PendingIntent.FLAG_ONE_SHOT);

            Notification.InboxStyle inboxStyle = new Notification.InboxStyle();

            NotificationManager notificationManager = (NotificationManager)BaseApplication.getGlobalApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // This channel id must match the channel created below for Android O and later.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApplication.getGlobalApplicationContext(), "channel_zc");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            builder.setTicker("찜콩");
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle("찜콩");
            builder.setContentText(push.getMsg());
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(push.getMsg()));
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setPriority(Notification.PRIORITY_MAX);
            // 서버로부터 내려오는 정보로 사운드 셋팅
            if (StringChecker.isStringNotNull(push.getSound()) && push.getSound().equalsIgnoreCase("default")) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            } else {
                builder.setSound(null);
            }

            // "1" gives a pattern of 1000 ms delay then 1000 ms vibration. {0} has no vibration
            // segment, so nothing vibrates.
            if (StringChecker.isStringNotNull(push.getVib()) && push.getVib().equalsIgnoreCase("1")) {
                builder.setVibrate(new long[]{1000, 1000});
            } else {
                builder.setVibrate(new long[]{0});

            }

            // 로그인 상태이고 채팅방 밖에 있을 때만 알림 표시
            if (MyInfoDb.getMe() != null
                    && StringChecker.isStringNotNull(push.getMsg()) && !ZzimCongConstants.IS_INSIDE_CHAT_ROOM) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Android keeps the sound and vibration of a channel from its first creation.
                    // Re-creating "channel_zc" here does not change them, so the null settings
                    // below only take effect if this is the first time the channel is created.
                    NotificationChannel notificationChannel = new NotificationChannel("channel_zc", "channel_zc", NotificationManager.IMPORTANCE_HIGH );

                    // This is the exact negation of the builder's sound test above, so the channel
                    // goes silent in the same cases.
                    if (!StringChecker.isStringNotNull(push.getSound()) || !push.getSound().equalsIgnoreCase("default")) {
                        notificationChannel.setSound(null, null);
                        notificationChannel.setVibrationPattern(new long[]{0});
                    }
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                // Using the request code as the id makes each push a separate notification instead
                // of replacing the previous one.
                notificationManager.notify(requestCode, builder.build());
            }

        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }



    /**
     * sendEventOnRuntime
     * 구동 여부에 따른 처리
     */
    public void sendEventOnRuntime(ZcPushDataModel push) {
        try {

            // Position and type must both be non-empty. Otherwise the push is only logged and no
            // event is posted.
            if(!StringChecker.isStringNotNull(push.getPosition()) || !StringChecker.isStringNotNull(push.getType())) {
                ErrorController.showMessage("{NSPUSH} NO POSITION FOR PUSH");
                return;
            }

            // Each position reacts only with one specific type, for example GET_PICK with PICK. A
            // pair not listed below posts nothing.
            if(push.getPosition().equalsIgnoreCase("GET_PICK") && push.getType().equalsIgnoreCase("PICK")) {
                EventPoster.post(new ZcRefreshEvent(0));
            } else if(push.getPosition().equalsIgnoreCase("DENY_PICK") && push.getType().equalsIgnoreCase("APP")) {
                EventPoster.post(new ZcRefreshEvent(0));

            } else if(push.getPosition().equalsIgnoreCase("COMP_PICK") && push.getType().equalsIgnoreCase("MSG")) {
                // The refresh is posted before the dialog event, so subscribers see them in that
                // order.
                EventPoster.post(new ZcRefreshEvent(0));
                EventPoster.post(new ZcShowDialogEvent(0));

            } else if(push.getPosition().equalsIgnoreCase("EXP_PICK") && push.getType().equalsIgnoreCase("APP")) {
                EventPoster.post(new ZcRefreshEvent(0));

            } else if(push.getPosition().equalsIgnoreCase("EXP_ZZIM") && push.getType().equalsIgnoreCase("APP")) {
                EventPoster.post(new ZcRefreshEvent(0));

            } else if(push.getPosition().equalsIgnoreCase("SEND_MSG") && push.getType().equalsIgnoreCase("MSG")) {
                // This is the only branch that passes data on: the push key goes into the chat
                // event and may be null if the message had no key.
                EventPoster.post(new ZcChatReceivedEvent(push.getKey()));

            } else if(push.getPosition().equalsIgnoreCase("RES_CONN") && push.getType().equalsIgnoreCase("CONNECT")) {
                EventPoster.post(new ZcRefreshEvent(0));

            } else if(push.getPosition().equalsIgnoreCase("CANCEL_CONN") && push.getType().equalsIgnoreCase("APP")) {
                EventPoster.post(new ZcRefreshEvent(0));

            } else if(push.getPosition().equalsIgnoreCase("RUSH_ZZIM") && push.getType().equalsIgnoreCase("CONNECT")) {
                EventPoster.post(new ZcRefreshEvent(0));

            } else if(push.getPosition().equalsIgnoreCase("CANCEL_ZZIM") && push.getType().equalsIgnoreCase("APP")) {
                EventPoster.post(new ZcRefreshEvent(0));

            } else if(push.getPosition().equalsIgnoreCase("REPORT_ZZIM") && push.getType().equalsIgnoreCase("APP")) {
                EventPoster.post(new ZcRefreshEvent(0));

            } else if(push.getPosition().equalsIgnoreCase("GET_CONN") && push.getType().equalsIgnoreCase("CONG_LOG")) {
                EventPoster.post(new ZcRefreshEvent(0));

            } else if(push.getPosition().equalsIgnoreCase("COMP_CONN") && push.getType().equalsIgnoreCase("LIST")) {
                EventPoster.post(new ZcRefreshEvent(0));
            }


        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }



    /**
     * 조건에 따른 알람 설정
     */
    private void ringAlarm(String type, NotificationManager notificationManager, int notificationId, NotificationCompat.Builder builder) {
        // Any type starting with "ESTIMATE" always notifies. Each other listed type notifies only
        // if AlarmResolverUtil.isEnabled returns true for its index, and unlisted or empty types
        // notify nothing. Every branch posts with id 234, so each call replaces the previous one.
        try {
            if(StringChecker.isStringNotNull(type) && type.startsWith("ESTIMATE")) {
                notificationManager.notify(234, builder.build());
            }else if(StringChecker.isStringNotNull(type) && type.equalsIgnoreCase("JOIN1")) {
                if(AlarmResolverUtil.isEnabled(5)) {
                    notificationManager.notify(234, builder.build());
                }
            }
            else if(StringChecker.isStringNotNull(type) && type.equalsIgnoreCase("JOIN3")) {
                if(AlarmResolverUtil.isEnabled(6)) {
                    notificationManager.notify(234, builder.build());
                }
            }
            else if(StringChecker.isStringNotNull(type) && type.equalsIgnoreCase("LIKE")) {
                if(AlarmResolverUtil.isEnabled(2)) {
                    notificationManager.notify(234, builder.build());
                }
            }
            else if(StringChecker.isStringNotNull(type) && type.equalsIgnoreCase("FAVORITE")) {
                if(AlarmResolverUtil.isEnabled(3)) {
                    notificationManager.notify(234, builder.build());
                }
            }
            else if(StringChecker.isStringNotNull(type) && type.equalsIgnoreCase("LIKE_MATCH")) {
                if(AlarmResolverUtil.isEnabled(0)) {
                    notificationManager.notify(234, builder.build());
                }
            }
            else if(StringChecker.isStringNotNull(type) && type.equalsIgnoreCase("NOTICE")) {
                if(AlarmResolverUtil.isEnabled(7)) {
                    notificationManager.notify(234, builder.build());
                }
            }
            else if(StringChecker.isStringNotNull(type) && type.equalsIgnoreCase("MATCH_TIME")) {
                if(AlarmResolverUtil.isEnabled(1)) {
                    notificationManager.notify(234, builder.build());
                }
            }
            else if(StringChecker.isStringNotNull(type) && type.equalsIgnoreCase("CHAT")) {
                if(AlarmResolverUtil.isEnabled(4)) {
                    notificationManager.notify(234, builder.build());
                }
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

}
