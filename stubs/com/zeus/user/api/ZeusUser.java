// Stand-in for the com.zeus aggregator SDK, which is not here: sign-in is not here, so login
// signs in a local guest whose id is made once per run.
package com.zeus.user.api;

import android.app.Activity;
import android.util.Log;

import com.zeus.user.api.entity.UserInfo;

import java.util.UUID;

public class ZeusUser {

    private static ZeusUser instance;
    private UserInfo guest;

    public static ZeusUser getInstance() {
        if (instance == null) instance = new ZeusUser();
        return instance;
    }

    public void login(Activity activity, OnLoginListener listener) {
        if (guest == null) guest = new UserInfo("guest", UUID.randomUUID().toString());
        listener.onLoginSuccess(guest);
    }

    public void leisureGameSubject() {
        Log.i("ZeusUser", "leisureGameSubject");
    }
}
