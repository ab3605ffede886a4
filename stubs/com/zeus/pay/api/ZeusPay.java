// Stand-in for the com.zeus aggregator SDK, which is not here: billing is not here, so a pay
// request fails unless a test's own call to setPaying(true) makes it pay. A paid order stays
// unfinished until reportOrderComplete.
package com.zeus.pay.api;

import android.app.Activity;
import android.util.Log;

import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ZeusPay {

    private static final String TAG = "ZeusPay";
    private static ZeusPay instance;
    private boolean paying = false;
    private final List<PayOrderInfo> unfinished = new ArrayList<PayOrderInfo>();

    public static ZeusPay getInstance() {
        if (instance == null) instance = new ZeusPay();
        return instance;
    }

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void pay(Activity activity, PayParams params, OnPayListener listener) {
        if (!paying) {
            listener.onPayFailed(-1, "billing is not available");
            return;
        }
        PayOrderInfo order = new PayOrderInfo(UUID.randomUUID().toString(), params.getProductId());
        unfinished.add(order);
        listener.onPaySuccess(order);
    }

    public void gameReceivePaySuccess(PayOrderInfo order) {
        Log.i(TAG, "gameReceivePaySuccess " + order);
    }

    public void reportOrderComplete(PayOrderInfo order, boolean repaired) {
        unfinished.remove(order);
        Log.i(TAG, "reportOrderComplete " + order + " repaired=" + repaired);
    }

    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        listener.onQuerySuccess(new ArrayList<PayOrderInfo>(unfinished));
    }
}
