/*
 * Checks local push. N7Push.set parses a JSON request and schedules an alarm whose intent starts a
 * service, and that service posts the notification; the tests read the scheduled alarms and posted
 * notifications from Robolectric's shadows. zoneWhere moves the default time zone so the fire time
 * lands at a chosen hour, and restoreZone puts it back after each test.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppTest;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class N7PushTest extends AppTest {

    /**
     * Captured when the class loads, before any test changes it.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    private Context context() {
        return app.get();
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private NotificationManager notifications() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Makes the time zone one where the time delayMillis from now falls at hour:30. */
    private static void zoneWhere(long delayMillis, int hour) {
        long day = 24 * 3600000L;
        // Offset that moves the fire time to hour:30 local time, wrapped into -12 h to 12 h. For
        // example, firing at 10:00 UTC for hour 7 gives -9,000,000 % day, then (+day) % day =
        // 77,400,000; that is at least half a day, so the result is -9,000,000 ms, which is
        // UTC-2:30. The half hour keeps the check clear of the hour boundary while the test runs.
        long offset = ((hour * 3600000L + 1800000L - (System.currentTimeMillis() + delayMillis) % day) % day + day) % day;
        if (offset >= day / 2) offset -= day;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    private static Intent appIntentOf(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aScheduledNotificationFiresThroughTheService() throws Exception {
        N7Push.set("{\"id\":3,\"title\":\"Energy low\",\"tomorrow\":9}");
        N7Push.set("{\"id\":3,\"title\":\"Energy full\",\"text\":\"Come back\",\"subtext\":\"Lv 5\",\"tomorrow\":9}");
        // Reusing id 3 replaces the first alarm.
        assertEquals(1, alarms().size());
        ScheduledAlarm alarm = alarms().get(0);
        Calendar fire = Calendar.getInstance();
        fire.setTimeInMillis(alarm.getTriggerAtMs());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), fire.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, fire.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Starts the service the alarm names, with a copy of its intent, as the alarm would.
        Robolectric.buildService(Class.forName(fired.getComponent().getClassName()).asSubclass(android.app.Service.class), new Intent(fired))
                .create().startCommand(0, 1);
        Notification posted = shadowOf(notifications()).getNotification(3);
        assertEquals("Energy full", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Lv 5", posted.extras.getString(Notification.EXTRA_SUB_TEXT));
        // Tapping the notification opens AppActivity.
        assertEquals(AppActivity.class.getName(), appIntentOf(posted).getComponent().getClassName());

        N7Push.cancel("3");
        assertEquals(0, alarms().size());
    }

    @Test
    public void onlyAGoodRequestIsScheduled() throws Exception {
        N7Push.set("{\"id\":4,\"title\":\"Early\",\"tomorrow\":3}");
        ScheduledAlarm alarm = alarms().get(0);
        Calendar fire = Calendar.getInstance();
        fire.setTimeInMillis(alarm.getTriggerAtMs());
        // A 3 o'clock request fires at 8 instead.
        assertEquals(8, fire.get(Calendar.HOUR_OF_DAY));
        String notify = shadowOf(alarm.operation).getSavedIntent().getStringExtra("KEY_NOTIFY");
        assertEquals("Early", push.utils.NotifyObject.from(notify).content);
        N7Push.set("{\"id\":5,");
        N7Push.set("{\"id\":5,\"tomorrow\":9}");
        // Neither the cut-off JSON nor the request without a title adds an alarm.
        assertEquals(1, alarms().size());
        assertTrue(logs("SDKWrapper").contains("set push No value for title"));
    }

    @Test
    public void delaysFireOnlyFromSevenToTwentyTwo() {
        int[][] hourAndCount = {{6, 0}, {7, 1}, {22, 2}, {23, 2}};
        for (int[] c : hourAndCount) {
            zoneWhere(2 * 3600000L, c[0]);
            // A delay of 2 h 5 s, landing at c[0]:30 plus 5 s. Distinct ids keep earlier alarms,
            // so the count only grows: 6:30 is refused, 7:30 and 22:30 are kept, and 23:30 is
            // refused.
            N7Push.set("{\"id\":" + c[0] + ",\"title\":\"Later\",\"second\":5,\"hour\":2}");
            assertEquals("at " + c[0], c[1], alarms().size());
        }
        zoneWhere(90000L, 12);
        N7Push.set("{\"id\":12,\"title\":\"Soon\",\"second\":90}");
        // A 90 s delay at 12:30 is kept too.
        assertEquals(3, alarms().size());
    }

    @Test
    public void theDailyRewardBroadcastPosts() {
        context().sendBroadcast(new Intent(context(), LocalPushReceiver.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Notification posted = shadowOf(notifications()).getNotification(0);
        assertEquals("Daily Rewards", posted.extras.getString(Notification.EXTRA_TITLE));
        // The content intent carries localPush=DailyReward to AppActivity, and the notification's
        // channel exists.
        assertEquals("DailyReward", appIntentOf(posted).getStringExtra("localPush"));
        assertEquals(AppActivity.class.getName(), appIntentOf(posted).getComponent().getClassName());
        assertNotNull(notifications().getNotificationChannel(posted.getChannelId()));
    }
}
