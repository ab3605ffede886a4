/*
 * Writes the Java side's log under the tag SDKWrapper and calls back into the script through the
 * activity held in appActivity.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The Java side's log and its way back to the script: n7calltojs has the engine run
 * function('argument') on its GL thread.
 */
public class SDKWrapper {

    private static final String TAG = "SDKWrapper";

    // Set by AppActivity when it is created.
    static AppActivity appActivity = null;

    public static AppActivity getAppActivity() {
        return appActivity;
    }

    public static void n7jlog(String str) {
        Log.d(TAG, str);
    }

    public static void n7log(String str) {
        Log.i(TAG, str);
    }

    public static void n7calltojs(String function, String arg) {
        // Builds the call as a string; for example ("sdk_yb.entered", "hi") gives
        // sdk_yb.entered('hi'). It runs later on the GL thread, not before this method returns.
        final String js = function + "('" + arg + "')";
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    /**
     * Ends the game: the app activity finishes and the process is killed.
     */
    public static void kill() {
        // The process is killed right after finish is requested, without waiting for the activity
        // to close.
        appActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
