// Stand-in for the com.zeus aggregator SDK, which is not here.
package com.zeus.core.api.base;

public interface OnSensitiveWordsCheckListener {
    void onSuccess(String text);

    void onFailed(int code, String msg);
}
