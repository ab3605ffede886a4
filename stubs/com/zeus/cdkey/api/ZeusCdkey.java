// Stand-in for the com.zeus aggregator SDK, which is not here: a redeem code is checked by the
// game's server, which is not here either, so every code is refused.
package com.zeus.cdkey.api;

import android.app.Activity;

public class ZeusCdkey {

    private static ZeusCdkey instance;

    public static ZeusCdkey getInstance() {
        if (instance == null) instance = new ZeusCdkey();
        return instance;
    }

    public void showCdKeyCenter(Activity activity, OnUseCdKeyListener listener) {
        listener.onFailed(-1, "no redeem server");
    }
}
