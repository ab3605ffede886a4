// Stand-in for the com.zeus aggregator SDK, which is not here.
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

public interface OnPayListener {
    void onPaySuccess(PayOrderInfo order);

    void onPayCancel();

    void onPayFailed(int code, String msg);
}
