// Stand-in for the GDT user-action SDK, which can't be had here: each call logs one line in place
// of sending it to the ad service.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.i("GDTAction", "init " + userActionSetId + " " + appSecretKey);
    }

    public static void setUserUniqueId(String userId) {
        Log.i("GDTAction", "setUserUniqueId " + userId);
    }

    public static void logAction(String type, JSONObject param) {
        Log.i("GDTAction", "logAction " + type + " " + param);
    }
}
