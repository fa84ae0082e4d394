/*
 * Builds a report URL from the REPORT_URL manifest value, the given type, value and pay type, and
 * the Android ID, then requests it on a new thread and logs the response code under the tag Biz.
 */
package com.bralavik.androidwebo;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Biz {

    /**
     * Reports the event to REPORT_URL off the main thread that the bridge calls this on.
     */
    public void gdtReportLog(String type, String value, String payType, Context context) {
        // Each part is percent-encoded so an & or = inside it can't split the query; an empty
        // payType still gives "pay_type=".
        String url = appliction.getManifestStringData(context, "REPORT_URL") + "?type=" + Uri.encode(type)
                + "&value=" + Uri.encode(value) + "&pay_type=" + Uri.encode(payType)
                + "&android_id=" + Uri.encode(DeviceUtils.getAndroidId(context));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    Log.e("Biz", type + " report: " + connection.getResponseCode());
                    connection.disconnect();
                } catch (IOException e) {
                    Log.e("Biz", type + " report failed", e);
                }
            }
        }).start();
    }
}
