// Stand-in for the com.zeus aggregator SDK, which is not here: the platform's calls are written to
// the Android log, and its switches and sensitive words come from ZeusConfig.
package com.zeus.core.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.zeus.config.api.ZeusConfig;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;

import java.util.Arrays;

public class ZeusPlatform {

    private static final String TAG = "ZeusPlatform";
    private static ZeusPlatform instance;
    private Activity activity;

    public static ZeusPlatform getInstance() {
        if (instance == null) instance = new ZeusPlatform();
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        Log.i(TAG, "init " + activity);
    }

    public void exitGame() {
        activity.finish();
    }

    public boolean getSwitchState(String key) {
        return "true".equals(ZeusConfig.getInstance().getString(key));
    }

    public void sensitiveWordsCheck(String text, ContentType type, OnSensitiveWordsCheckListener listener) {
        for (String word : ZeusConfig.getInstance().getString("sensitive_words").split(",")) {
            char[] stars = new char[word.length()];
            Arrays.fill(stars, '*');
            text = text.replace(word, new String(stars));
        }
        listener.onSuccess(text);
    }

    public void showUserCenter(Activity activity) {
        Log.i(TAG, "showUserCenter " + activity);
    }

    public void showCommentDialog(Activity activity, OnRewardCallback callback) {
        callback.onReward("comment");
    }

    public void skipQQChat(String key) {
        Log.i(TAG, "skipQQChat " + key);
    }

    public void joinQQGroup(String key) {
        Log.i(TAG, "joinQQGroup " + key);
    }

    public static class Lifecycle {
        public static void onStart() {
            Log.i(TAG, "Lifecycle.onStart");
        }

        public static void onResume() {
            Log.i(TAG, "Lifecycle.onResume");
        }

        public static void onPause() {
            Log.i(TAG, "Lifecycle.onPause");
        }

        public static void onStop() {
            Log.i(TAG, "Lifecycle.onStop");
        }

        public static void onRestart() {
            Log.i(TAG, "Lifecycle.onRestart");
        }

        public static void onDestroy() {
            Log.i(TAG, "Lifecycle.onDestroy");
        }

        public static void onNewIntent(Intent intent) {
            Log.i(TAG, "Lifecycle.onNewIntent " + intent);
        }

        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            Log.i(TAG, "Lifecycle.onActivityResult " + requestCode + " " + resultCode);
        }

        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Log.i(TAG, "Lifecycle.onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
        }

        public static void onConfigurationChanged(Configuration newConfig) {
            Log.i(TAG, "Lifecycle.onConfigurationChanged " + newConfig);
        }
    }
}
