/*
 * Checks how JLog's hooks become analytics reports. Each test calls the static hooks, which reach
 * the logger registered at app start, and compares the exact list of lines logged under the
 * ZeusAnalytics tag.
 */
package log;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.cocos2dx.javascript.AppTest;
import org.junit.Test;

public class JLogTest extends AppTest {

    private static void assertReports(String... reports) {
        // Compares the whole list in order, so a missing or extra report fails the test.
        assertEquals(Arrays.asList(reports), logs("ZeusAnalytics"));
    }

    @Test
    public void levelUpSetsTheLevelAndItsEvent() {
        JLog.onLevelUp("5");
        JLog.onLevelUp("7");
        // Level 5 also fires event_2, while level 7 only sets the level.
        assertReports("onUserLv 5", "customEvent event_2", "onUserLv 7");
    }

    @Test
    public void guideEvents() {
        JLog.onEvent("guideg12000_0", null);
        JLog.onEvent("guideg13000", null);
        JLog.onEvent("guidegX", null);
        JLog.onEvent("GUIDE_FINISH", "{\"id\":\"g15\"}");
        JLog.onEvent("GUIDE_FINISH", "{}");
        // Five guide events give six reports; the step is 0 throughout, except for the id g15,
        // which reports 15.
        assertReports("startNewUserGuide 0", "startNewUserGuide 0", "endNewUserGuide 0",
                "startNewUserGuide 0", "endNewUserGuide 0", "endNewUserGuide 15");
    }

    @Test
    public void namedEventsAndTheirParams() {
        JLog.onEvent("dlg_dialog_shop", null);
        JLog.onEvent("predownload_5_size", "bad json");
        JLog.onEvent("scene_map", null);
        JLog.onEvent("RV_show", null);
        JLog.onEvent("ecoFinishRoom", "{\"n\":\"3\"}");
        JLog.onEvent("pay_failed", null);
        // The part before the first underscore names the event and the rest becomes its params, as
        // dlg_dialog_shop shows. Bad JSON still reports, and RV_show and ecoFinishRoom are
        // renamed.
        assertReports("customEvent dlg {params=dialog_shop}", "customEvent predownload {size=5}",
                "customEvent scene_map {show=1}", "customEvent reward_complete", "customEvent finish_room_3",
                "customEvent pay_failed");
    }

    @Test
    public void levelsAndPropsFromEvents() {
        JLog.onEvent("lvlup", "{\"gold\":\"3\"}");
        JLog.onEvent("TaskGupBegin", "{\"gup\":\"1-2\",\"tm\":\"30\"}");
        JLog.onEvent("TaskGupEnd", "{\"gup\":\"1-2\",\"tm\":\"30\"}");
        assertReports("propsGet lvlup lvlup [gold x3 before 0]", "onLevelStart 1-2 game", "onLevelFinish 1-2");
    }

    @Test
    public void chargeMissionAndLogin() {
        JLog.onChargeSuccess("permit_month");
        JLog.onChargeSuccess("gem60");
        JLog.onMissionCompleted("3");
        JLog.onLogin();
        // permit_month adds event_6, while gem60 does not.
        assertReports("customEvent pay_success {params=permit_month}", "customEvent event_6",
                "customEvent pay_success {params=gem60}", "customEvent missionComplete3", "startPlayingGame");
    }

    @Test
    public void propsGotAndConsumed() {
        JLog.onReward("10", "5", "Coin_shop_x");
        JLog.onReward("10", "5", "coin");
        JLog.onPurchase("gem_store", "2", "7");
        JLog.onItemUse("bomb", "1", "battle");
        // Coin_shop_x reports item coin from source shop_x, while plain coin, with no underscore,
        // reports nothing; a missing before-count shows as 0.
        assertReports("propsGet award shop_x [coin x10 before 5]", "propsConsume purchase store [gem x2 before 7]",
                "propsConsume itemuse battle [bomb x1 before 0]");
    }

    @Test
    public void gaEventsReachOnEventAsJson() {
        JLog.onGAEvent("dlg_dialog_shop", new String[]{"product_id", "60 gems"});
        assertReports("customEvent dlg {product_id=60 gems, params=dialog_shop}");
    }
}
