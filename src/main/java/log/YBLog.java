/*
 * Forwards game telemetry to the ZeusAnalytics SDK by implementing LogBase, so a caller can send
 * it login, level, payment, guide, mission, reward, purchase and item-use calls. Each handler
 * reads positional string arguments, sometimes parses a JSON string with strToMap, and turns them
 * into customEvent, guide, level or props calls on ZeusAnalytics.getInstance(), writing trace
 * lines through SDKWrapper.n7jlog. onEvent is the main router: it picks a branch by the event name
 * in params[0] and returns after the first match. The shared instance is created only by
 * instance(Context), so instance() returns null until that has run.
 */
package log;

import android.content.Context;

import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.api.entity.PropsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.SDKWrapper;
import org.json.JSONObject;

public class YBLog implements LogBase {

    /**
     * Shared instance, created lazily by instance(Context) and never reset here.
     */
    private static YBLog ins = null;

    /**
     * Returns the current instance without creating it, so it yields null if instance(Context) has
     * not been called first.
     */
    public static YBLog instance() {
        return ins;
    }

    /**
     * The first call builds the instance with an empty key, and the constructor ignores both
     * arguments; later calls return that same object and ignore ctx.
     */
    public static YBLog instance(Context ctx) {
        if (ins == null) {
            ins = new YBLog(ctx, "");
        }
        return ins;
    }

    public YBLog(Context ctx, String key) {

    }

    @Override
    public void init(Context ctx, String channelId) {

    }

    @Override
    public void onLogin(String[] params) {
        // 开始游戏
        ZeusAnalytics.getInstance().startPlayingGame();
    }

    @Override
    public void onLevelUp(String param) {
        SDKWrapper.n7jlog("YBLog.lvlUp:"+param);
        // A non-numeric level makes parseInt throw NumberFormatException out of this method before
        // onUserLv is reported.
        int total_lev = Integer.parseInt(param);
        // 设置等级
        ZeusAnalytics.getInstance().onUserLv(total_lev);

        // Levels 4, 5 and 6 each fire exactly one extra milestone event after onUserLv; any other
        // level sends only onUserLv.
        if (total_lev == 4) {
            ZeusAnalytics.getInstance().customEvent("event_1");
            SDKWrapper.n7jlog("YBLog.event_1");
        }
        if (total_lev == 5) {
            ZeusAnalytics.getInstance().customEvent("event_2");
            SDKWrapper.n7jlog("YBLog.event_2");
        }
        if (total_lev == 6) {
            ZeusAnalytics.getInstance().customEvent("event_3");
            SDKWrapper.n7jlog("YBLog.event_3");
        }
    }

    @Override
    public void onChargeRequest(JLog.PAY_DATA data) {

    }

    @Override
    public void onChargeSuccess(String[] params) {
        Map<String, String> map = new HashMap<String, String>();
        // Only params[0] is used, as the "params" attribute of pay_success; an empty array throws
        // ArrayIndexOutOfBoundsException.
        map.put("params", params[0]);
        SDKWrapper.n7jlog("YBLog.onChargeSuccess:" + params[0]);
        ZeusAnalytics.getInstance().customEvent("pay_success", map);
        // "permit_" 类商品额外上报 event_6
        if (params[0].indexOf("permit_")>=0) {
            ZeusAnalytics.getInstance().customEvent("event_6");
            SDKWrapper.n7jlog("YBLog.event_6");
        }
    }

    @Override
    public void adjust_conversion(String currency, String orderNo,
                                  String revenue, String price) {

    }

    @Override
    public void onMissionBegin(String[] params) {

    }

    @Override
    public void onMissionCompleted(String[] params) {
        // The mission id is appended directly to the event name, e.g. params[0] "12" sends
        // missionComplete12.
        SDKWrapper.n7jlog("YBLog.onMissionCompleted:" + params[0]);
        // 通关事件
        ZeusAnalytics.getInstance().customEvent("missionComplete" + params[0]);
    }

    @Override
    public void onEvent(String[] params) {
        // 新手引导
        if (params[0].indexOf("guideg") != -1) {
            SDKWrapper.n7jlog("YBLog." + params[0]);
            try {
                // Everything after the first six characters is the id, e.g. "guideg12000_3" gives
                // "12000_3" and "guideg7" gives "7".
                String guide_id = params[0].substring(6);
                // Without an underscore after the first character the step defaults to "0", so "7"
                // becomes {"7","0"}; any parts after a second underscore are ignored.
                String[] idparams = guide_id.indexOf("_") > 0 ? guide_id.split("_") : new String[]{guide_id, "0"};
                int maxId = Integer.parseInt(idparams[0]);
                int miniId = Integer.parseInt(idparams[1]);
                // 第一步，启动开始（12000 从 0 开始，其余从 1 开始）
                int firstId = 1;
                // Trace: "guideg12000_0" gives maxId 12000, miniId 0 and firstId 0, so an extra
                // startNewUserGuide(0) precedes the usual start/end pair; "guideg7_1" sends the
                // extra start for step 1, while "guideg7" (miniId 0) does not.
                if (maxId == 12000) firstId = 0;
                if (miniId == firstId) ZeusAnalytics.getInstance().startNewUserGuide(firstId);
                if (miniId == firstId) SDKWrapper.n7jlog("YBLog.startNewUserGuide:maxId:"+idparams[0]);
                // 上报新手引导开始
                ZeusAnalytics.getInstance().startNewUserGuide(miniId);
                // 上报新手引导结束
                ZeusAnalytics.getInstance().endNewUserGuide(miniId);
                SDKWrapper.n7jlog("YBLog.startNewUserGuide:miniId:"+miniId);
            } catch (Exception e) {
                // Non-numeric ids land here, and the event is dropped apart from this trace
                // because the branch returns below.
                SDKWrapper.n7jlog("YBLog.guideg:error");
            }
            return;
        }
        // Every branch below reads params[1], so from here params needs at least two entries; null
        // or invalid JSON gives an empty or partial map rather than an exception.
        Map<String, String> map = strToMap(params[1]);
        // 新手引导，结束事件
        if (params[0].equals("GUIDE_FINISH")) {
            if (map.containsKey("id")) {
                // The first character of the id is dropped, e.g. {"id":"g15"} ends guide step 15;
                // without an id nothing is sent, and a non-numeric rest throws
                // NumberFormatException out of onEvent.
                String gid = map.get("id").substring(1);
                // 步骤id,用于统计
                ZeusAnalytics.getInstance().endNewUserGuide(Integer.parseInt(gid));
                SDKWrapper.n7jlog("YBLog.endNewUserGuide:"+gid);
            }
            return;
        }
        // Names matched here are split on "_" and the first part becomes the event name, with the
        // parsed JSON as attributes; pay_failed is excluded and so reaches the default customEvent
        // at the end.
        if (params[0].indexOf("dlg_dialog") != -1 ||
                params[0].indexOf("buyBox") != -1 ||
                params[0].indexOf("predownload") != -1 ||
                params[0].indexOf("missionComplete") != -1 ||
                (params[0].indexOf("pay_") != -1 && params[0].indexOf("pay_failed") == -1) // pay_failed 不走此分支
        ) {
            // E.g. "pay_gold_10" splits to ["pay","gold","10"]; the name then becomes pay_click
            // and params becomes "gold_10".
            String[] arr = params[0].split("_");
            // 支付_点击
            if (params[0].indexOf("pay_") != -1) arr[0] = "pay_click";
            // 事件名称，后面的参数统计
            if (params[0].indexOf("predownload") != -1 && arr.length>=3) {
                // For predownload with at least three parts the third part is the key and the
                // second the value, e.g. "predownload_5_res" adds res=5 under event predownload.
                map.put(arr[2], arr[1]);
            } else {
                // Otherwise the text after the first underscore is stored under "params",
                // replacing any "params" key from the JSON.
                map.put("params", params[0].substring(params[0].indexOf("_")+1));
            }
            SDKWrapper.n7jlog("YBLog.arr[0]:"+arr[0]+" map: "+map);
            ZeusAnalytics.getInstance().customEvent(arr[0], map);
            return;
        }
        // 场景
        if (params[0].equals("scene_map")) {
            // 小地图进入次数
            map.put("show", "1");
            // Sends the JSON attributes from params[1] plus show=1.
            ZeusAnalytics.getInstance().customEvent(params[0], map);
            return;
        }
        // 看广告
        if (params[0].equals("RV_show")) {
            // RV_show is reported as reward_complete with no attributes.
            ZeusAnalytics.getInstance().customEvent("reward_complete");
            SDKWrapper.n7jlog("YBLog.award_watchAd");
            return;
        }
        if (params[0].equals("lvlup")) {
            // 升级获得道具
            // 道具list
            List<PropsInfo> lstPropsInfo = new ArrayList<PropsInfo>();
            // Each JSON key is a prop id and its value a count, e.g. {"gold":"50"} gives one
            // PropsInfo gold x50; a non-numeric count throws NumberFormatException out of onEvent.
            for (String key : map.keySet()) {// 遍历键
                PropsInfo pinfo = new PropsInfo();
                pinfo.setPropsId(key); // 道具ID
                pinfo.setPropsNum(Integer.parseInt(map.get(key))); // 数量
                lstPropsInfo.add(pinfo);
            }
            // 道具获得事件
            ZeusAnalytics.getInstance().propsGet(params[0], params[0], lstPropsInfo);
            SDKWrapper.n7jlog("YBLog.propsGet:"+params[0]);
            return;
        }
        if (params[0].equals("TaskGupBegin")) {
            // The JSON is parsed again through JLog.strToMap and gup is cast to String, then
            // passed as the level id with category "game".
            String gup = (String) JLog.strToMap(params[1]).get("gup");
            // 关卡开始
            ZeusAnalytics.getInstance().onLevelStart(gup,"game");
            SDKWrapper.n7jlog("YBLog.onLevelStart:gup:"+gup);
            return;
        }
        if (params[0].equals("TaskGupEnd")) {
            Map<String,Object> m = JLog.strToMap(params[1]);
            String gup = (String)m.get("gup");
            // tm defaults to 0 and negatives are raised to 0, but it appears only in the trace
            // line; a non-numeric tm throws before onLevelFinish is sent.
            int tm = 0;
            if (m.containsKey("tm")) {
                tm = Integer.parseInt((String) m.get("tm"));
                if (tm < 0) tm = 0;
            }
            // 关卡结束
            ZeusAnalytics.getInstance().onLevelFinish(gup);
            SDKWrapper.n7jlog("YBLog.onLevelFinish:gup:"+gup+" tm:"+tm);
            return;
        }
        if (params[0].equals("ecoFinishRoom")) {
            Map<String,Object> m = JLog.strToMap(params[1]);
            if (m.containsKey("n")) {
                // E.g. {"n":"3"} sends finish_room_3; without n nothing is reported.
                String n = (String) m.get("n");
                ZeusAnalytics.getInstance().customEvent("finish_room_"+n);
                SDKWrapper.n7jlog("YBLog.finish_room_:"+n);
            }
            return;
        }
        // 默认自定义属性
        SDKWrapper.n7jlog("YBLog.customEvent:"+params[0]);
        // Any unmatched name is sent as a bare custom event, without the parsed attributes.
        ZeusAnalytics.getInstance().customEvent(params[0]);
    }

    @Override
    public void ads_revenue(String adnet, double revenue, String refer) {

    }

    @Override
    public void onMissionFailed(String[] params) {

    }

    /**
     * Turns a flat JSON object string into a String map, reading values with getString; null gives
     * an empty map, and on an error the failure is traced and any entries read before it are kept.
     */
    public static Map<String, String> strToMap(String pay_ext) {
        Map<String, String> map_ret = new HashMap<String, String>();
        if (pay_ext == null) return map_ret;
        try {
            JSONObject obj = new JSONObject(pay_ext);
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = obj.getString(key);
                map_ret.put(key, value);
            }
        } catch (Exception e) {
            SDKWrapper.n7jlog("strToMap:error:"+pay_ext);
        }
        return map_ret;
    }

    @Override
    public void onChargeCheckOut(String params) {

    }

    @Override
    public void onReward(String[] params) {
        // Expects [count, countBefore, propName]; shorter arrays are ignored.
        if (params.length<3) return;
        try {
            String propsName = params[2].toLowerCase();
            // The lowercased name splits at its first underscore into prop id and source, e.g.
            // "Gold_Daily" gives gold and daily; a name without an underscore or a non-numeric
            // count throws inside the try and the reward is dropped without a trace.
            String[] propsNames = propsName.split("_", 2);
            // 道具ID
            PropsInfo pinfo = new PropsInfo();
            pinfo.setPropsId(propsNames[0]);
            pinfo.setPropsNum(Integer.parseInt(params[0])); // 奖励数量
            pinfo.setBeforeNum(Integer.parseInt(params[1])); // 获取前数量
            List<PropsInfo> lstPropsInfo = new ArrayList<PropsInfo>();
            lstPropsInfo.add(pinfo);
            // 道具获得事件
            ZeusAnalytics.getInstance().propsGet("award", propsNames[1], lstPropsInfo);
            SDKWrapper.n7jlog("YBLog.OnReward:propsGet:"+propsNames[0]+","+propsNames[1]+","+params[0]+","+params[1]);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPayOK_java(Object obj) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPurchase(String[] params) {
        String propName = params[0];
        // Expects [propName, count, countBefore], e.g. "gem_shop" gives id gem and route shop;
        // unlike onReward the name is not lowercased and nothing is caught, so a name without an
        // underscore or a non-numeric count throws to the caller.
        String[] propsNames = propName.split("_", 2);

        // 道具ID
        PropsInfo pinfo = new PropsInfo();
        pinfo.setPropsId(propsNames[0]);
        pinfo.setPropsNum(Integer.parseInt(params[1])); // 购买数量
        pinfo.setBeforeNum(Integer.parseInt(params[2])); // 购买前数量
        List<PropsInfo> lstPropsInfo = new ArrayList<PropsInfo>();
        lstPropsInfo.add(pinfo);
        // 道具购买事件
        ZeusAnalytics.getInstance().propsConsume("purchase", propsNames[1], lstPropsInfo); // 消息参数：购买途径
        SDKWrapper.n7jlog("YBLog.onPurchase:"+propsNames[0]+","+propsNames[1]+","+params[1]+","+params[2]);
    }

    /**
     * Expects [propId, count, source]; the id is used whole rather than split.
     */
    @Override
    public void onItemUse(String[] params) {
        // 道具消耗对象
        PropsInfo pinfo = new PropsInfo();
        pinfo.setPropsId(params[0]);
        pinfo.setPropsNum(Integer.parseInt(params[1]));
        List<PropsInfo> itemList = new ArrayList<PropsInfo>();
        itemList.add(pinfo);
        // 使用道具事件
        ZeusAnalytics.getInstance().propsConsume("itemuse", params[2], itemList); // 消息参数：来源
    }
}
