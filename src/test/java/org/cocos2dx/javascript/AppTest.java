/*
 * Base of the tests. Before each one the app activity is built and taken through setup, and logs
 * and js read back the Android log, which is how the tests see SDK calls and script calls.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program as Android does, then reads its log: the script's replies, the SDK's calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<AppActivity> app;

    @Before
    public void startApp() {
        // setup runs create through resume, so each test begins with ZeusPlatform holding init,
        // onStart and onResume.
        app = Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** The messages logged under tag, once the GL (here UI) thread has run. */
    protected static List<String> logs(String tag) {
        // Idling first runs work posted to the main looper, such as n7calltojs's script calls,
        // before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ret = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) ret.add(item.msg);
        return ret;
    }

    /** The script lines that the engine ran. */
    protected static List<String> js() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }
}
