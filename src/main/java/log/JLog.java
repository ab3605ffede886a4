/*
 * Fans the script's log calls out to analytics loggers. Loggers join a shared static set through
 * register, and each hook then calls the matching LogBase method on every one, in registration
 * order, packing its strings into an array. onGAEvent turns key/value pairs into a JSON string and
 * passes it through onEvent, and strToMap parses JSON by way of YBLog and returns a fresh HashMap.
 */
package log;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * The script's log calls: each static hook hands its strings to every registered logger.
 */
public class JLog {

    /**
     * The argument of LogBase.onChargeRequest.
     */
    public static class PAY_DATA {
    }

    /**
     * A LinkedHashSet keeps registration order and ignores a logger already in it; nothing here
     * ever removes one.
     */
    private static Set<LogBase> logs = new LinkedHashSet<LogBase>();

    public static void register(LogBase log) {
        logs.add(log);
    }

    public static void onLogin() {
        // Loggers get an empty array here, never null.
        for (LogBase log : logs) log.onLogin(new String[]{});
    }

    public static void onLevelUp(String level) {
        for (LogBase log : logs) log.onLevelUp(level);
    }

    public static void onChargeSuccess(String productId) {
        for (LogBase log : logs) log.onChargeSuccess(new String[]{productId});
    }

    public static void onMissionCompleted(String mission) {
        for (LogBase log : logs) log.onMissionCompleted(new String[]{mission});
    }

    public static void onEvent(String name, String json) {
        for (LogBase log : logs) log.onEvent(new String[]{name, json});
    }

    public static void onReward(String count, String beforeCount, String name) {
        for (LogBase log : logs) log.onReward(new String[]{count, beforeCount, name});
    }

    public static void onPurchase(String name, String count, String beforeCount) {
        for (LogBase log : logs) log.onPurchase(new String[]{name, count, beforeCount});
    }

    public static void onItemUse(String name, String count, String source) {
        for (LogBase log : logs) log.onItemUse(new String[]{name, count, source});
    }

    /**
     * pairs are key, value, key, value...; they reach onEvent as one JSON object.
     */
    public static void onGAEvent(String name, String[] pairs) {
        Map<String, String> map = new HashMap<String, String>();
        // The i + 1 bound drops a trailing key that has no value, and a repeated key keeps its
        // last value; for example {"product_id","60 gems"} becomes {"product_id":"60 gems"}.
        for (int i = 0; i + 1 < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        onEvent(name, new JSONObject(map).toString());
    }

    public static Map<String, Object> strToMap(String json) {
        return new HashMap<String, Object>(YBLog.strToMap(json));
    }
}
