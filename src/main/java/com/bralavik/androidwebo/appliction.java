/*
 * Application subclass that keeps the application Context in a static field and initializes an
 * ad-tracking SDK when the process starts. Because "GDTGG" is compared with constant strings, the
 * GDTAction branch runs: it reads a channel string from GlobalUtil, splits it into a DMP id and
 * key, and passes them to GDTAction.init. The two static helpers read manifest meta-data entries
 * as text for the other branch.
 */
package com.bralavik.androidwebo;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.qq.gdt.action.GDTAction;

public class appliction extends Application {

    /**
     * Set in onCreate, so getContext returns null if called before the Application has been
     * created.
     */
    private static Context context;

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        if ("GDTGG".equals("TT")) {
            String TT_APPID = "";
            TT_APPID = getManifestData(this, "TT_APPID");
            getManifestStringData(this, "TT_NAME");
            String gameChannel = "";
            // When the channel content is empty, the game channel defaults to "1".
            if (TextUtils.isEmpty(GlobalUtil.initChannelContent(this))) {
                gameChannel = "1";
            } else {
                gameChannel = GlobalUtil.initChannelContent(this);
            }
            InitConfig config = new InitConfig(TT_APPID, gameChannel);
            config.setUriConfig(0);
            AppLog.setEnableLog(false); // 关闭 debug 信息
            config.setEnablePlay(true); // 支持游戏导量
            AppLog.init(this, config);
        } else if ("GDTGG".equals("GDTGG")) {

            Log.e("sssss", "GDTGG");
            String GDT_DMP_ID = "";
            String GDT_DMP_KEY = "";
            // An empty or null channel string leaves both DMP values empty, and GDTAction.init is
            // still called with them.
            if (TextUtils.isEmpty(GlobalUtil.initChannelGdt(this))) {
                GDT_DMP_ID = "";
                GDT_DMP_KEY = "";
            } else {
                // For example, "1234|abcd" gives id "1234" and key "abcd".
                String gdtContent = GlobalUtil.initChannelGdt(this);
                // format: "<dmp id>|<dmp key>"
                String[] dmpArray = gdtContent.split("\\|");
                // The pipe is escaped because split takes a regex. With no key after a pipe, the
                // key stays "".
                GDT_DMP_ID = dmpArray[0];
                GDT_DMP_KEY = dmpArray.length > 1 ? dmpArray[1] : "";
            }
            GDTAction.init(this, GDT_DMP_ID, GDT_DMP_KEY);
        } else {
            Log.e("sssss", "ey");
        }
    }

    public static Context getContext() {
        return context;
    }


    /**
     * Reads a String meta-data entry; appending "" turns a missing entry's null into the text
     * "null", and a failed package lookup returns "".
     */
    public static String getManifestStringData(Context mContext, String dataname) {
        ApplicationInfo appInfo = null;
        String appMV = "";
        try {
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            appMV = appInfo.metaData.getString(dataname);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appMV + "";
    }


    /**
     * Reads an int meta-data entry as text, e.g. 12345 gives "12345"; a missing key yields "0"
     * because Bundle.getInt defaults to 0, and an absent meta-data bundle or a failed lookup
     * yields "".
     */
    public static String getManifestData(Context mContext, String dataname) {
        ApplicationInfo appInfo = null;
        String appMV = "";
        try {
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                appMV = appInfo.metaData.getInt(dataname) + "";
                Log.e("ash***********", appMV);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appMV;
    }

}
