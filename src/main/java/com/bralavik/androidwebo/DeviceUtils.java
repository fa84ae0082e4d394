/*
 * Reads two device identifiers: the IMEI from TelephonyManager, turned into an empty string when a
 * SecurityException is thrown, and the Android ID from secure settings.
 */
package com.bralavik.androidwebo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    /**
     * The IMEI, or "" where the system refuses it: without READ_PHONE_STATE, and from Android 10 on.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // This is read from Settings.Secure, so unlike getIMEI it needs no phone-state permission.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
