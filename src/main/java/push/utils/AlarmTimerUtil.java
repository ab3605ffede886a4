package push.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;
import java.util.Map;

import org.cocos2dx.javascript.SDKWrapper;

/**
 * All alarms start AlarmTimerService with the action TIMER_ACTION, so the request code timerId is
 * the only thing that tells their PendingIntents apart.
 */
public class AlarmTimerUtil {

    private static String ALARM_ACTION = "TIMER_ACTION";


    /**
     *
     * @param context
     * @param timerId 定时器唯一id
     */
    public static void cancelAlarmTimer(Context context, int timerId) {

        Intent i = new Intent(context, AlarmTimerService.class);
        i.setAction(ALARM_ACTION);
        // Cancelling matches on getService, service, action and request code only; extras are
        // ignored, so this Intent finds the one built in setAlarmTimer.
        PendingIntent pi = PendingIntent.getService(context, timerId, i, 0);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pi);

    }

    /**
     *
     * @param context 上下文
     * @param timerId 定时器唯一id
     * @param timeStamp 执行定时任务的时间戳
     */
    public static void setAlarmTimer(Context context, int timerId, long timeStamp,
                              Map<String, Serializable> map) {
        Intent i = new Intent(context, AlarmTimerService.class);
        i.setAction(ALARM_ACTION);

        if (map != null)
        {
            for(String key : map.keySet()) {
                i.putExtra(key, map.get(key));
            }
        }

        SDKWrapper.n7jlog("N7Push:setAlarmTimer:" + timerId);

        // FLAG_UPDATE_CURRENT puts the new extras into a PendingIntent still pending for timerId.
        PendingIntent pi = PendingIntent.getService(context, timerId, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    
        // From M the exact alarm also fires in Doze. Lollipop uses an alarm clock, which is exact.
        // KitKat needs setExact because set became inexact there. Earlier, set is exact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeStamp, pi);
    
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(timeStamp, pi), pi);
            
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeStamp, pi);
    
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeStamp, pi);
        }
    }
}
