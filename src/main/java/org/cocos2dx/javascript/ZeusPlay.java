/*
 * Forwards activity lifecycle events to ZeusPlatform and turns calls from the script side into SDK
 * requests. Each static entry point takes a string argument, and most of them answer
 * asynchronously through SDKWrapper.n7calltojs with a comma- or "!"-joined string, usually led by
 * a status code. Two pieces of state link the calls: the activity stored by vinit, and
 * payOrderInfoList, which stuckOrder fills and repairOrder consumes, so repairOrder needs a
 * successful stuckOrder first.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.cdkey.api.ZeusCdkey;
import com.zeus.config.api.ZeusConfig;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.ZeusPay;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.api.ZeusRealNameCertification;
import com.zeus.share.api.ZeusShare;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.ZeusUser;
import com.zeus.user.api.entity.UserInfo;

import java.util.List;

import log.JLog;

import org.json.JSONObject;

/**
 * Forwards activity lifecycle calls to ZeusPlatform and exposes static entry points that reply
 * through SDKWrapper.n7calltojs under "sdk_yb.*" names. The static methods read mInstance and its
 * activity, so getInstance and vinit must run before them.
 */
public class ZeusPlay implements pf_interface {

    /**
     * Created lazily by getInstance; the static entry points dereference it directly.
     */
    public static ZeusPlay mInstance = null;

    public ZeusPlay() {
    }

    public static ZeusPlay getInstance() {
        if (null == mInstance) {
            mInstance = new ZeusPlay();
        }
        return mInstance;
    }

    @Override
    public void onResume() {
        ZeusPlatform.Lifecycle.onResume();
    }

    @Override
    public void onPause() {
        ZeusPlatform.Lifecycle.onPause();
    }

    @Override
    public void onStop() {
        ZeusPlatform.Lifecycle.onStop();
    }

    @Override
    public void onStart() {
        ZeusPlatform.Lifecycle.onStart();
    }

    @Override
    public void onDestroy() {
        ZeusPlatform.Lifecycle.onDestroy();
    }

    @Override
    public void onRestart() {
        ZeusPlatform.Lifecycle.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Context activity, int requestCode, int resultCode, Intent data) {
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);
    }

    /**
     * Set by vinit. It is used by pay, the cd key centre, the user centre, the comment dialog,
     * login and alertDialog.
     */
    Activity activity;

    @Override
    public void vinit(Context activity){
        // The caller must pass an Activity, otherwise this cast throws ClassCastException.
        this.activity = (Activity)activity;
        ZeusPlatform.getInstance().init(this.activity);
    }

    public static void exitGame(String json) {
        log("退出游戏");
        ZeusPlatform.getInstance().exitGame();
    }

    /**
     * Maps a null config value to "", so getSdkCfg and toQQ never receive null from here.
     */
    public static String getConfig(String key) {
        String ret = ZeusConfig.getInstance().getString(key);
        if (ret == null) ret = "";
        return ret;
    }

    /**
     * Keys are separated by "!" and the values are rejoined with "!" in the same order. For
     * example, "a!b" with a=1 and b unset replies "1!". Input made only of separators such as "!!"
     * splits to an empty array and is logged without any reply.
     */
    public static void getSdkCfg(String keys) {
        String[] names = keys.split("!");
        if (names.length < 1) {
            log("getSdkCfg:error:" + keys);
            return;
        }
        String ret = getConfig(names[0]);
        for (int i=1;i< names.length; ++i) {
            ret += "!" + getConfig(names[i]);
        }
        log("getSdkCfg:" + keys + "=" + ret);

        SDKWrapper.n7calltojs("sdk_yb.getSdkCfged", ret);
    }

    /**
     * A successful payment is acknowledged to the SDK, reported to the script as
     * "0,orderId,productId", then marked complete with flag false (repairOrder passes true).
     * Cancel sends nothing, and failure only logs.
     */
    private OnPayListener mOnPayListener = new OnPayListener() {

        @Override
        public void onPaySuccess(PayOrderInfo order) {
            log("pay.success: " + order);

            ZeusPay.getInstance().gameReceivePaySuccess(order);

            SDKWrapper.n7calltojs("sdk_yb.payed", "0," + order.getZeusOrderId() + "," + order.getProductId());

            ZeusPay.getInstance().reportOrderComplete(order, false);
        }

        @Override
        public void onPayCancel() {

        }

        @Override
        public void onPayFailed(int code, String msg) {
            log("pay.fail" + code + " ,msg: " + msg);
        }
    };

    static private void log(String str) {
        SDKWrapper.n7log("ZP:"+str);
    }

    /**
     * The JSON must hold desc, price, zh_id, payscene and productName. Price is parsed as whole
     * yuan, so "6" means 6 yuan. A missing key or a non-numeric price lands in the catch, which
     * replies "-1,<message>".
     */
    public static void pullUpPay(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String buyText = obj.getString("desc");
            String price = obj.getString("price");
            String dsId = obj.getString("zh_id");
            String payScene = obj.getString("payscene");
            String productName = obj.getString("productName");

            PayParams params = new PayParams();
            params.setPrice(Integer.parseInt(price));
            params.setUnit(PayParams.UNIT.RMB_YUAN);
            params.setProductId(dsId);
            params.setProductName(productName);
            params.setProductDesc(buyText);
            params.setPayScene(payScene);
            log("支付：" + params);
            // The payment outcome is delivered through mOnPayListener, not by this call.
            ZeusPay.getInstance().pay(mInstance.activity, params, mInstance.mOnPayListener);

            // Records an analytics event tagged with the product id once the pay request has been
            // issued.
            JLog.onGAEvent("iap_sku_click", new String[]{"product_id", dsId});

        } catch (Exception e) {
            log("PayMethodActivity:pay:ERROR:"+json);
            SDKWrapper.n7calltojs("sdk_yb.payed", "-1,"+e.getMessage());
        }
    }

    public static void pay(String json) {
        log("支付："+json);
        pullUpPay(json);
    }

    public static void leisure(String json) {
        log("leisure:"+json);
        ZeusUser.getInstance().leisureGameSubject();
    }

    /**
     * Null until stuckOrder succeeds. repairOrder iterates over it and then clears it.
     */
    List<PayOrderInfo> payOrderInfoList;
    public static void stuckOrder(String json) {
        // Nothing is sent to the script when the query fails.
        ZeusPay.getInstance().queryPayOrderInfo(new OnQueryPayOrderListener() {
            @Override
            public void onQueryFailed(int i, String s) {
            }

            @Override
            public void onQuerySuccess(List<PayOrderInfo> list) {
                mInstance.payOrderInfoList = list;
                // The reply is "0," followed by each product id with a trailing comma, e.g. orders
                // p1 and p2 give "0,p1,p2,", and an empty list gives "0,".
                String ret = "0,";
                for (PayOrderInfo order: list) ret += order.getProductId() + ",";
                SDKWrapper.n7calltojs("sdk_yb.stuckOrdered", ret);
            }
        });
    }

    public static void repairOrder(String json) {
        // Each stored order is delivered and marked complete with flag true. The list is then
        // cleared so a second call does not resend those orders unless stuckOrder refills it.
        for (PayOrderInfo order : mInstance.payOrderInfoList) {
            ZeusPay.getInstance().gameReceivePaySuccess(order);
            ZeusPay.getInstance().reportOrderComplete(order, true);
        }
        mInstance.payOrderInfoList.clear();
        SDKWrapper.n7calltojs("sdk_yb.repairOrdered", "0,");
    }

    public static void switcState(String json) {
        boolean ret = ZeusPlatform.getInstance().getSwitchState(json);
        // The script receives "1" when the switch is on and "0" otherwise.
        SDKWrapper.n7calltojs("sdk_yb.switcStateed", ret ? "1" : "0");
    }

    public static void sensitive(String content) {
        log("sensitiveed.check:"+ content);
        // The text is checked as a nickname. If the returned string equals the input, the reply is
        // "0", meaning unchanged. If it differs, or the check fails, the reply is "1".
        ZeusPlatform.getInstance().sensitiveWordsCheck(content, ContentType.NICKNAME, new OnSensitiveWordsCheckListener() {
            @Override
            public void onSuccess(String s) {
                log("sensitiveed.is success:"+ s);
                SDKWrapper.n7calltojs("sdk_yb.sensitiveed", content.equals(s) ? "0" : "1");
            }

            @Override
            public void onFailed(int i, String s) {
                log("sensitiveed.is fail:"+ i + " msg: " + s);
                SDKWrapper.n7calltojs("sdk_yb.sensitiveed", "1");
            }
        });
    }

    public static void share(String json) {
        // The reward callback is empty, so share sends no reply to the script.
        ZeusShare.getInstance().share(json, new OnRewardCallback() {
            @Override
            public void onReward(String type) {
            }
        });
    }

    public static void showCd(String json) {
        // Replies "0,<result>" on success or "1,<code>,<msg>" on failure.
        ZeusCdkey.getInstance().showCdKeyCenter(mInstance.activity, new OnUseCdKeyListener() {
            @Override
            public void onSuccess(String r) {
                log("showCd.is success:"+r);
                SDKWrapper.n7calltojs("sdk_yb.showCded", "0,"+r);
            }

            @Override
            public void onFailed(int c, String msg) {
                log("showCd.is success:"+c+" msg:" + msg);
                SDKWrapper.n7calltojs("sdk_yb.showCded", "1,"+c+","+msg);
            }
        });
    }

    public static void showUser(String json) {
        ZeusPlatform.getInstance().showUserCenter(mInstance.activity);
    }

    public static void showMark(String json) {
        log("showMark:"+json);
        // "1" is sent only when the reward callback fires. No other outcome produces a reply.
        ZeusPlatform.getInstance().showCommentDialog(mInstance.activity, new OnRewardCallback() {
            @Override
            public void onReward(String s) {
                log("goto market reward.");
                SDKWrapper.n7calltojs("sdk_yb.showMarked", "1");
            }
        });
    }

    public static void login(String json) {
        SDKWrapper.n7jlog("YunbuLogin:" + json);
        // Replies "0,userName,userId" on success, or "<code>,<msg>" on failure.
        ZeusUser.getInstance().login(mInstance.activity, new OnLoginListener() {

            @Override
            public void onLoginSuccess(UserInfo user) {
                SDKWrapper.n7calltojs("sdk_yb.logined", "0,"+user.getUserName()+","+user.getUserId());
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                SDKWrapper.n7calltojs("sdk_yb.logined", code+","+msg);
            }
        });
    }

    /**
     * The whole argument is treated as a URI and opened with ACTION_VIEW from SDKWrapper's
     * activity, so unlike the other launchers it does not rely on vinit.
     */
    public static void openUrl(String json) {
        log("openUrl:"+json);
        Uri uri = Uri.parse(json);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        SDKWrapper.getAppActivity().startActivity(intent);
    }

    /**
     * "chat" opens a QQ chat using the kefuqq config value, and "group" joins the group named by
     * qqgroup_key. Any other value does nothing.
     */
    public static void toQQ(String json) {
        String key = "";
        switch (json) {
            case "chat":
                key = getConfig("kefuqq");
                ZeusPlatform.getInstance().skipQQChat(key);
                break;
            case "group":
                key = getConfig("qqgroup_key");
                ZeusPlatform.getInstance().joinQQGroup(key);
                break;
        }
    }

    public void alertDialog(final String message){
        // The dialog is built on the UI thread because views must be created there. Cancelling it
        // calls SDKWrapper.kill.
        SDKWrapper.getAppActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setTitle("提示:")
                        .setMessage(message)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                        SDKWrapper.kill();
                            }
                        })
                        .create();
                alertDialog.show();
            }
        });
    }

    /**
     * If certification fails, alertDialog is shown, and cancelling that dialog ends the app. This
     * path uses the instance activity, so vinit must have run first.
     */
    public void realName() {
        // 判断是否已经实名认证
        ZeusRealNameCertification.getInstance().isRealNameCertification();
        // 请求实名认证
        ZeusRealNameCertification.getInstance().realNameCertification(new OnRealNameCertificationListener() {
            @Override
            public void onCertificationSuccess(int i) {
                log("realname.success");
            }

            @Override
            public void onCertificationFailed(int i) {
                log("realname.fail");
                alertDialog("实名认证失败");
            }
        });
    }
}
