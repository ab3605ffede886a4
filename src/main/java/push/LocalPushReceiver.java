/*
 * Posts a fixed Daily Rewards notification every time a broadcast reaches this receiver, whatever
 * its action or extras, which are only logged. Tapping the notification opens AppActivity with the
 * extra localPush set to DailyReward, and the notification clears itself.
 */
package push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.kwad.sdk.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKWrapper;

public class LocalPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent mainIntent = new Intent(context, AppActivity.class);

        SDKWrapper.n7jlog("push action:" + intent.getAction() + ",extra:" + intent.getStringExtra("data"));

        mainIntent.putExtra("localPush", "DailyReward");
 
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every delivery and
        // refreshes its extras instead of creating new ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
 
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setTicker("Receive Rewards")
                                                .setContentTitle("Daily Rewards")
                                                .setContentText("Daily Rewards, Click to receive.")
                                                .setAutoCancel(true)
                                                .setDefaults(Notification.DEFAULT_SOUND)
                                                .setContentIntent(contentIntent);

        mBuilder.setSmallIcon(R.drawable.ic_launcher);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 importance comes from the channel, so the channel is made high and its id
        // set; older versions take priority from the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("Apptest.default.channel", "Daily Rewards", NotificationManager.IMPORTANCE_HIGH));
                mBuilder.setChannelId("Apptest.default.channel");
        } else {
                mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        // The fixed id 0 means a later broadcast replaces the earlier notification instead of
        // adding a second one.
        manager.notify(0, mBuilder.build());

    }
}
