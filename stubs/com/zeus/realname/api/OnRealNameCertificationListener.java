// Stand-in for the com.zeus aggregator SDK, which is not here.
package com.zeus.realname.api;

public interface OnRealNameCertificationListener {
    void onCertificationSuccess(int code);

    void onCertificationFailed(int code);
}
