/*
 * Declares what an analytics logger must take: init with a context and channel id, then one call
 * per kind of report. JLog reaches these through its static hooks, wrapping most arguments in
 * String arrays whose order follows the hook's parameters.
 */
package log;

import android.content.Context;

/**
 * An analytics logger: JLog hands each of the script's log calls to every registered one.
 */
public interface LogBase {
    void init(Context ctx, String channelId);

    void onLogin(String[] params);

    void onLevelUp(String param);

    void onChargeRequest(JLog.PAY_DATA data);

    void onChargeSuccess(String[] params);

    void adjust_conversion(String currency, String orderNo, String revenue, String price);

    void onMissionBegin(String[] params);

    void onMissionCompleted(String[] params);

    void onEvent(String[] params);

    void ads_revenue(String adnet, double revenue, String refer);

    void onMissionFailed(String[] params);

    void onChargeCheckOut(String params);

    void onReward(String[] params);

    void onPayOK_java(Object obj);

    void onResume();

    void onPause();

    void onPurchase(String[] params);

    void onItemUse(String[] params);
}
