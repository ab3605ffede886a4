// Stand-in for the com.zeus aggregator SDK, which is not here: no social apps are here, so a
// share is written to the Android log.
package com.zeus.share.api;

import android.util.Log;

import com.zeus.core.api.base.OnRewardCallback;

public class ZeusShare {

    private static ZeusShare instance;

    public static ZeusShare getInstance() {
        if (instance == null) instance = new ZeusShare();
        return instance;
    }

    public void share(String json, OnRewardCallback callback) {
        Log.i("ZeusShare", "share " + json);
    }
}
