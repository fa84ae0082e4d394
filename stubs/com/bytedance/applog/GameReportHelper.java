// Stand-in for the RangersAppLog SDK, which can't be had here; only the TT branches reach it.
package com.bytedance.applog;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean success) {}

    public static void onEventPurchase(String type, String name, String id, int number, String channel, String currency, boolean success, int amount) {}

    public static void onEventCreateGameRole(String roleId) {}

    public static void onEventLogin(String method, boolean success) {}

    public static void onEventUpdateLevel(int level) {}
}
