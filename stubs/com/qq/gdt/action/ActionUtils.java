// Stand-in for the GDT user-action SDK, which can't be had here: each call logs one line in place
// of sending it to the ad service.
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {

    public static void onRegister(String method, boolean success) {
        Log.i("ActionUtils", "onRegister " + method + " " + success);
    }

    public static void onLogin(String method, boolean success) {
        Log.i("ActionUtils", "onLogin " + method + " " + success);
    }

    public static void onUpdateLevel(int level) {
        Log.i("ActionUtils", "onUpdateLevel " + level);
    }
}
