// Stand-in for the com.zeus aggregator SDK, which is not here.
package com.zeus.cdkey.api;

public interface OnUseCdKeyListener {
    void onSuccess(String result);

    void onFailed(int code, String msg);
}
