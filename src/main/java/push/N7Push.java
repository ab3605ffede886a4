/*
 * Takes push requests as JSON strings, works out when each reminder should fire, and passes a
 * NotifyObject to NotificationUtil, which schedules an alarm keyed by the request's id. All calls
 * go through one lazily created instance that holds the Context given to vinit and an account
 * email. vinit must run before set or cancel, since both pass that Context on.
 */
package push;

import android.content.Context;

import com.kwad.sdk.R;

import java.util.Calendar;
import java.util.Date;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKWrapper;
import org.json.JSONObject;

import push.utils.NotificationUtil;
import push.utils.NotifyObject;

public class N7Push {

    private String _email_ = null;
    private Context _context_ = null;

    private static N7Push ins = null;

    public static N7Push instance(){
        if (ins == null)
        {
            ins  = new N7Push();
        }
        return ins;
    }

    public static void logined(String email) { instance()._logined(email); }
    public static void vinit(Context context)
    {
        instance()._vinit(context);
    }

    public static void logout() { instance()._email_ = null; }

    /**
     * Any parse error or missing required key is caught here and only logged, so a bad request
     * schedules nothing and the caller sees no exception.
     */
    public static void set(String data) {

        try
        {
            JSONObject pjson = new JSONObject(data);
            instance().setPush(pjson);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            SDKWrapper.n7jlog("set push " + e.getMessage());
        }
    }

    /**
     * data must be the decimal id used in set. A non-numeric string throws NumberFormatException
     * to the caller.
     */
    public static void cancel(String data) {
        NotificationUtil.clearNotifyMsg(instance()._context_, Integer.parseInt(data));
    }

    public static void setEMail(String email) {

        SDKWrapper.n7jlog("N7Push account email:" + email);
        instance()._email_ = email;
    }

    private void setPush(JSONObject jsonParam) throws Exception {
        int id = 0;
        int second = 0;
        int hour = 0;

        long time = 0;
        if (jsonParam.has("tomorrow"))
        {
            Calendar cal = Calendar.getInstance();
            Date today = new Date(System.currentTimeMillis());
            cal.setTime(today);
            cal.add(Calendar.DAY_OF_YEAR,1);
            int reminderHour = jsonParam.getInt("tomorrow");
            // Hours before 7 are moved to 8, so tomorrow=5 gives 8 o'clock tomorrow. Minutes and
            // seconds keep the current clock's values because only the hour is set.
            if (reminderHour < 7) reminderHour = 8;

            cal.set(Calendar.HOUR_OF_DAY,reminderHour);
            time = cal.getTimeInMillis();

            SDKWrapper.n7jlog("N7Push time:" + reminderHour + ":" + cal.get(Calendar.MINUTE));
        }
        else {
            if (jsonParam.has("second"))
            {
                second = jsonParam.getInt("second");
            }
            if (jsonParam.has("hour"))
            {
                hour = jsonParam.getInt("hour");
                // hour overrides second when both are present. For example, hour=2 gives 7200
                // seconds, so the alarm fires at now plus 7,200,000 ms.
                second = hour * 60 * 60;
            }

            time = System.currentTimeMillis() + (second * 1000L);

            Calendar cal = Calendar.getInstance();
            Date today = new Date(time);
            cal.setTime(today);
            int reminderHour = cal.get(Calendar.HOUR_OF_DAY);
            //clean if far away 11PM ~ 7AM
            SDKWrapper.n7jlog("N7Push time:" + reminderHour + ":" + cal.get(Calendar.MINUTE));
            // Only a computed firing hour from 7 through 22 is scheduled. Anything that lands at
            // 23:00 or before 7:00 returns without setting an alarm.
            if (reminderHour < 23 && reminderHour >= 7) {

            }
            else
            {
                SDKWrapper.n7jlog("N7Push Too late cancel!!");
                return;
            }
        }

        // id is read only after the time checks, so a request dropped as too late needs no id. The
        // id becomes both the alarm request code and the notification id.
        id = jsonParam.getInt("id");

        NotifyObject notify = new NotifyObject();
        notify.type = id;
        notify.title = jsonParam.getString("title");
        if (jsonParam.has("subtext")) notify.subText = jsonParam.getString("subtext");
        notify.content = jsonParam.has("text")?jsonParam.getString("text"):notify.title;
 
        notify.activityClass = AppActivity.class;

        notify.firstTime = time;
        notify.icon = R.drawable.ic_launcher;

        SDKWrapper.n7jlog("N7Push NotifyObject:" + id + "," + notify.title);

        NotificationUtil.notifyByAlarm(_context_, notify);
    }

    private void _logined(String email)
    {
    }
    private void _vinit(Context context)
    {
        _context_ = context;
    }
}
