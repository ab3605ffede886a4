/*
 * Schedules notifications through alarms and posts them when an alarm delivers a NotifyObject
 * back. notifyByAlarm packs the object into a serialized string extra and sets an alarm keyed by
 * its type. clearNotifyMsg cancels by that same key, and notifyByAlarmByReceiver builds the
 * notification with the builder that suits the running API level. The type value therefore ties
 * together the alarm, its cancellation and the posted notification.
 */
package push.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.SDKWrapper;

public class NotificationUtil {

    /**
     * 清除通知消息
     * @param context
     * @param notifyId 通知消息id
     */
    public static void clearNotifyMsg(Context context,int notifyId) {
        // Only the pending alarm for notifyId is cancelled; a notification already shown with that
        // id stays in place.
        AlarmTimerUtil.cancelAlarmTimer(context,notifyId);
    }

    public static void notifyByAlarm(Context context, NotifyObject notify) {

        // firstTime is unboxed here, so a null value throws NullPointerException, while zero or
        // negative times schedule nothing.
        if(notify.firstTime>0L) {
            try {

                SDKWrapper.n7jlog("N7Push:set notify:" + notify.type);

                Map<String, Serializable> tmap = new HashMap<>();
                tmap.put("KEY_NOTIFY_ID", notify.type);
                // The object travels as an ISO-8859-1 string produced by NotifyObject.to, next to
                // its id, and NotifyObject.from reverses it.
                tmap.put("KEY_NOTIFY", NotifyObject.to(notify));

                AlarmTimerUtil.setAlarmTimer(context, notify.type, notify.firstTime, tmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void notifyByAlarmByReceiver(Context context, NotifyObject notify) {

        if (context == null) return;
        if (notify == null) return;

        SDKWrapper.n7jlog("N7Push:notifyByAlarmByReceiver:" + notify.type);
        notifyMsg(context, notify, notify.type);
    }

    private static void notifyMsg(Context context, NotifyObject notify,int notifyId) {
        NotificationManager notificationManager =(NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        //启动activity
        Intent appIntent = new Intent(context, notify.activityClass);
        // A blank or whitespace-only param adds no extra.
        if(notify.param!=null && notify.param.trim().length()>0){
            appIntent.putExtra("param", notify.param);
        }
        // Request code 1 with FLAG_UPDATE_CURRENT makes notifications that target the same
        // activity share one PendingIntent. Tapping any of them delivers the extras of the most
        // recently posted one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,1,appIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        SDKWrapper.n7jlog("N7Push:notifyMsg:SDK_INT:" + Build.VERSION.SDK_INT);
        // The method branches on API level. Level 26 and up needs a channel, 23 to 25 use the
        // support NotificationCompat builder, and 16 to 22 use the platform builder. On 15 and
        // below the method posts nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            String CHANNEL_ID = "n7_puppy_channel_01";
            CharSequence name = "notice";
            String description = "just show notice";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.enableLights(true);
            mChannel.setDescription(description);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // This runs on every call; creating a channel whose id already exists does not make a
            // second channel.
            notificationManager.createNotificationChannel(mChannel);

            Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID);
            builder.setAutoCancel(true);//点击后取消通知  
            builder.setContentIntent(pendingIntent);
            builder.setContentTitle(notify.title);//设置通知标题  
            builder.setContentText(notify.content);//设置通知内容  
            builder.setOngoing(false);
            builder.setSmallIcon(notify.icon);//设置小图标  
            builder.setWhen(System.currentTimeMillis());//设置来通知时各种事件  
            if(notify.subText!=null && notify.subText.trim().length()>0)
            {
                builder.setSubText(notify.subText);
            }
            // Posting with notifyId replaces any notification still shown under that id instead of
            // adding another.
            notificationManager.notify(notifyId, builder.build());
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            NotificationCompat.Builder builderN = new NotificationCompat.Builder(context);
            builderN.setContentTitle(notify.title);
            builderN.setContentText(notify.content);
            builderN.setSmallIcon(notify.icon);
            builderN.setContentIntent(pendingIntent);
            builderN.setAutoCancel(true);
            builderN.setOngoing(false);
            builderN.setWhen(System.currentTimeMillis());
            if(notify.subText!=null && notify.subText.trim().length()>0)
            {
                builderN.setSubText(notify.subText);
            }
            // Same content as the API 26 branch, but with no channel and no custom vibration or
            // light settings.
            notificationManager.notify(notifyId, builderN.build());
        }
        else  if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {//  Android 4.1 Build.VERSION_CODES.JELLY_BEAN
//Notification.Builder创建通知
            Notification.Builder builder = new Notification.Builder(context);
            builder.setAutoCancel(true);//点击后取消通知  
            builder.setContentIntent(pendingIntent);
            builder.setContentTitle(notify.title);//设置通知标题  
            builder.setContentText(notify.content);//设置通知内容  
            builder.setOngoing(false);
            builder.setSmallIcon(notify.icon);//设置小图标  
            builder.setWhen(System.currentTimeMillis());//设置来通知时各种事件  
            if(notify.subText!=null && notify.subText.trim().length()>0)
            {
                builder.setSubText(notify.subText);
            }
            notificationManager.notify(notifyId, builder.build());
        }
    }
}
