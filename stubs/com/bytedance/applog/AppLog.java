// Stand-in for the RangersAppLog SDK, which can't be had here; only the TT branches reach it.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {

    public static void setEnableLog(boolean enable) {}

    public static void init(Context context, InitConfig config) {}
}
