/*
 * Reads the first line of a named entry inside the app's own APK, opened as a zip file, for the
 * channel and gdtchannel values. A missing entry, an empty entry or a read error gives an empty
 * string.
 */
package com.bralavik.androidwebo;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.ZipFile;

/**
 * The channel, packed into the APK under META-INF; "" where it is missing or can't be read.
 */
public class GlobalUtil {

    public static String initChannelContent(Context context) {
        return readApkEntry(context, "META-INF/channel");
    }

    /**
     * format: "<dmp id>|<dmp key>"
     */
    public static String initChannelGdt(Context context) {
        return readApkEntry(context, "META-INF/gdtchannel");
    }

    private static String readApkEntry(Context context, String name) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            if (apk.getEntry(name) == null) {
                return "";
            }
            // Only the first line is kept, and it is trimmed, so " 1110|abc\n" becomes "1110|abc".
            String line = new BufferedReader(new InputStreamReader(apk.getInputStream(apk.getEntry(name)), "UTF-8")).readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
