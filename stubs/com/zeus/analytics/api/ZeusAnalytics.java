// Stand-in for the com.zeus aggregator SDK, which is not here: analytics reports are written to
// the Android log.
package com.zeus.analytics.api;

import android.util.Log;

import com.zeus.analytics.api.entity.PropsInfo;

import java.util.List;
import java.util.Map;

public class ZeusAnalytics {

    private static final String TAG = "ZeusAnalytics";
    private static ZeusAnalytics instance;

    public static ZeusAnalytics getInstance() {
        if (instance == null) instance = new ZeusAnalytics();
        return instance;
    }

    public void startPlayingGame() {
        Log.i(TAG, "startPlayingGame");
    }

    public void onUserLv(int level) {
        Log.i(TAG, "onUserLv " + level);
    }

    public void customEvent(String event) {
        Log.i(TAG, "customEvent " + event);
    }

    public void customEvent(String event, Map<String, String> params) {
        Log.i(TAG, "customEvent " + event + " " + params);
    }

    public void startNewUserGuide(int step) {
        Log.i(TAG, "startNewUserGuide " + step);
    }

    public void endNewUserGuide(int step) {
        Log.i(TAG, "endNewUserGuide " + step);
    }

    public void propsGet(String way, String source, List<PropsInfo> props) {
        Log.i(TAG, "propsGet " + way + " " + source + " " + props);
    }

    public void propsConsume(String way, String source, List<PropsInfo> props) {
        Log.i(TAG, "propsConsume " + way + " " + source + " " + props);
    }

    public void onLevelStart(String level, String type) {
        Log.i(TAG, "onLevelStart " + level + " " + type);
    }

    public void onLevelFinish(String level) {
        Log.i(TAG, "onLevelFinish " + level);
    }
}
