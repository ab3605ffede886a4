/*
 * Turns an alarm into a notification. The alarm's intent starts this service with the notification
 * serialized as the KEY_NOTIFY string, NotifyObject.from rebuilds it and NotificationUtil posts
 * it.
 */
package push.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.cocos2dx.javascript.SDKWrapper;

/**
 * Started by the alarms of AlarmTimerUtil (action TIMER_ACTION): posts the notification that the
 * KEY_NOTIFY extra carries, then stops.
 */
public class AlarmTimerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // No binding: the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            NotifyObject notify = NotifyObject.from(intent.getStringExtra("KEY_NOTIFY"));
            NotificationUtil.notifyByAlarmByReceiver(this, notify);
        } catch (Exception e) {
            SDKWrapper.n7jlog("N7Push:AlarmTimerService:" + e.getMessage());
        }
        // Stops in every case, even after a failure; START_NOT_STICKY keeps Android from
        // restarting it if it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
