/*
 * Checks each script call that ZeusPlay handles by its visible effect: the reply run by the
 * engine, the SDK's log, an analytics report, a started intent or the end of the game. ZeusPay and
 * ZeusRealNameCertification switches make paying succeed or the real-name check fail, and every
 * switch is turned back off in a finally block.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;

import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.ZeusPay;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.realname.api.ZeusRealNameCertification;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class ZeusPlayTest extends AppTest {

    /**
     * A valid order. The price must parse as a whole number (6.5 is rejected below), and zh_id is
     * the product id echoed back on success.
     */
    private static final String ORDER = "{\"desc\":\"60 gems\",\"price\":\"6\",\"zh_id\":\"gem60\",\"payscene\":\"shop\",\"productName\":\"Gems\"}";

    @Test
    public void getSdkCfgJoinsTheValuesAndRejectsNoKeys() {
        ZeusPlay.getSdkCfg("kefuqq!qqgroup_key!nokey");
        ZeusPlay.getSdkCfg("!!");
        // Keys are split at '!' and their values joined the same way, with an unknown key leaving
        // an empty last field. Only empty keys give no reply and an error log instead.
        assertEquals(Arrays.asList("sdk_yb.getSdkCfged('800012345!kG7rT2xQ!')"), js());
        assertTrue(logs("SDKWrapper").contains("ZP:getSdkCfg:error:!!"));
    }

    @Test
    public void payIsUnpaidUnlessTheTestPays() {
        ZeusPlay.pay(ORDER);
        assertEquals(Collections.emptyList(), js());
        assertTrue(logs("SDKWrapper").contains("ZP:pay.fail-1 ,msg: billing is not available"));
        // Without the switch, pay only logs the failure and reports iap_sku_click; the script gets
        // no reply.
        assertEquals(Arrays.asList("customEvent iap_sku_click"), logs("ZeusAnalytics"));

        ZeusPay.getInstance().setPaying(true);
        try {
            ZeusPlay.pullUpPay(ORDER);
        } finally {
            ZeusPay.getInstance().setPaying(false);
        }
        List<String> js = js();
        assertEquals(1, js.size());
        // A paid order replies code 0, a 36-character order id and the product.
        assertTrue(js.get(0), js.get(0).matches("sdk_yb\\.payed\\('0,[-0-9a-f]{36},gem60'\\)"));
        ZeusPlay.stuckOrder("");
        // The paid order was delivered, so no order is stuck.
        assertEquals("sdk_yb.stuckOrdered('0,')", js().get(1));
    }

    @Test
    public void payRepliesTheErrorOfABadOrder() {
        ZeusPlay.pay(ORDER.replace("\"6\"", "\"6.5\""));
        ZeusPlay.pay("{\"desc\":\"60 gems\"}");
        // A bad order replies -1 with the error message: 6.5 fails as a number, and a missing
        // price is named.
        assertEquals(Arrays.asList("sdk_yb.payed('-1,For input string: \"6.5\"')",
                "sdk_yb.payed('-1,No value for price')"), js());
    }

    @Test
    public void stuckOrdersAreRepaired() {
        PayParams params = new PayParams();
        params.setProductId("gem60");
        ZeusPay.getInstance().setPaying(true);
        try {
            // The game was gone before it received this order.
            ZeusPay.getInstance().pay(app.get(), params, new OnPayListener() {
                public void onPaySuccess(PayOrderInfo order) {}
                public void onPayCancel() {}
                public void onPayFailed(int code, String msg) {}
            });
        } finally {
            ZeusPay.getInstance().setPaying(false);
        }
        ZeusPlay.stuckOrder("");
        ZeusPlay.repairOrder("");
        ZeusPlay.stuckOrder("");
        // gem60 is listed once as stuck, repairOrder clears it, and the next check lists none.
        assertEquals(Arrays.asList("sdk_yb.stuckOrdered('0,gem60,')", "sdk_yb.repairOrdered('0,')",
                "sdk_yb.stuckOrdered('0,')"), js());
    }

    @Test
    public void switchesAndSensitiveWordsFollowTheConfig() {
        ZeusPlay.switcState("show_share");
        ZeusPlay.switcState("nokey");
        ZeusPlay.sensitive("nice cat");
        ZeusPlay.sensitive("you fool");
        assertEquals(Arrays.asList("sdk_yb.switcStateed('1')", "sdk_yb.switcStateed('0')",
                "sdk_yb.sensitiveed('0')", "sdk_yb.sensitiveed('1')"), js());
        // A flagged text is logged with the flagged word masked, one star per letter.
        assertTrue(logs("SDKWrapper").contains("ZP:sensitiveed.is success:you ****"));
    }

    @Test
    public void loginCdKeyAndMarkReply() {
        ZeusPlay.login("");
        ZeusPlay.showCd("");
        ZeusPlay.showMark("");
        List<String> js = js();
        assertTrue(js.get(0), js.get(0).matches("sdk_yb\\.logined\\('0,guest,[-0-9a-f]{36}'\\)"));
        // showCd answers 1,-1 with the error text; login, checked above, answers 0, guest and an
        // id.
        assertEquals(Arrays.asList("sdk_yb.showCded('1,-1,no redeem server')", "sdk_yb.showMarked('1')"),
                js.subList(1, 3));
    }

    @Test
    public void urlQqAndTheOtherCallsReachTheirTargets() {
        ZeusPlay.openUrl("https://example.com/help");
        Intent view = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/help", view.getDataString());

        ZeusPlay.toQQ("chat");
        ZeusPlay.toQQ("group");
        ZeusPlay.showUser("");
        // Indexes 3 to 5 skip init, onStart and onResume; chat and group use the same configured
        // values that getSdkCfg returned.
        assertEquals(Arrays.asList("skipQQChat 800012345", "joinQQGroup kG7rT2xQ", "showUserCenter " + app.get()),
                logs("ZeusPlatform").subList(3, 6));
        ZeusPlay.leisure("");
        ZeusPlay.share("{\"text\":\"hi\"}");
        assertEquals(Arrays.asList("leisureGameSubject"), logs("ZeusUser"));
        assertEquals(Arrays.asList("share {\"text\":\"hi\"}"), logs("ZeusShare"));
        ZeusPlay.exitGame("");
        assertTrue(app.get().isFinishing());
    }

    @Test
    public void aRefusedRealNameEndsTheGame() {
        ZeusRealNameCertification.getInstance().setRefusing(true);
        try {
            app = Robolectric.buildActivity(AppActivity.class).setup();
        } finally {
            ZeusRealNameCertification.getInstance().setRefusing(false);
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("实名认证失败", shadowOf(dialog).getMessage().toString());
        // The game stays alive while the dialog shows; cancelling it and idling the looper then
        // finish the activity and kill the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        dialog.cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(app.get().isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
