// Stand-in for the com.zeus aggregator SDK, which is not here.
package com.zeus.user.api;

import com.zeus.user.api.entity.UserInfo;

public interface OnLoginListener {
    void onLoginSuccess(UserInfo user);

    void onLoginFailed(int code, String msg);
}
