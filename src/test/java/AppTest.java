/*
 * Runs the app under Robolectric with a local report server on port 8093, started before each test
 * and stopped after it. Each test drives the WebJSutils object that MainActivity registers as
 * "android". It then checks what GDTAction and ActionUtils write to the log and which requests
 * reach the server's queue.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.bralavik.androidwebo.MainActivity;
import com.bralavik.androidwebo.NewActivity;
import com.bralavik.androidwebo.WebJSutils;
import com.bralavik.androidwebo.appliction;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private HttpServer server;
    private Activity activity;
    private WebJSutils bridge;

    @Before
    public void setUp() throws Exception {
        // The queue is static and outlives a test, so it is emptied first; otherwise a late report
        // from an earlier test could be read here.
        ReportServer.received.clear();
        server = ReportServer.start(8093);
        // Starting the activity also creates the application, whose onCreate gives the first "init
        // " line that several assertions expect.
        activity = Robolectric.setupActivity(MainActivity.class);
        bridge = bridge(activity);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "aid42");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Runs the posted calls, then gives what has been logged under tag. */
    private static List<String> log(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowLog keeps every entry since the test began, so this gives the whole list and not
        // just new lines, which is why the expected lists grow.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static WebView page(Activity activity) {
        return (WebView) shadowOf(activity).getContentView();
    }

    private static WebJSutils bridge(Activity activity) {
        // This is the object that was passed to addJavascriptInterface, so tests call its methods
        // directly, as the page's JavaScript would.
        return (WebJSutils) shadowOf(page(activity)).getJavascriptInterface("android");
    }

    private static String report() throws InterruptedException {
        // Reports are sent from a background thread, so this waits up to ten seconds and gives
        // null if none arrived.
        return ReportServer.received.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void appStartInitialisesGdtFromTheApkChannel() throws Exception {
        appliction app = (appliction) activity.getApplication();
        // The test APK has no gdtchannel entry, so the id and the key are both empty, which leaves
        // two spaces.
        assertEquals(List.of("init  "), log("GDTAction"));

        File apk = File.createTempFile("channel", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/gdtchannel"));
            zip.write(" 1110|abc\n".getBytes());
        }
        // Pointing sourceDir at the temporary zip makes the next onCreate read the channel from
        // it.
        app.getApplicationInfo().sourceDir = apk.getPath();
        app.onCreate();
        // The leading space and the newline are trimmed, and the expected line shows the id and
        // key split at the bar.
        assertEquals(List.of("init  ", "init 1110 abc"), log("GDTAction"));
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/gdtchannel"));
            zip.write("1110".getBytes());
        }
        app.onCreate();
        // Without a bar the key is expected to be empty; get(2) is the third line, because earlier
        // lines stay in the log.
        assertEquals("init 1110 ", log("GDTAction").get(2));
    }

    @Test
    public void manifestSettingsAreRead() {
        assertEquals("100000", appliction.getManifestData(activity, "TT_APPID"));
        assertEquals("game", appliction.getManifestStringData(activity, "TT_NAME"));
    }

    @Test
    public void startLoadsTheGameWithTheBridge() {
        assertEquals("http://127.0.0.1:8093/", shadowOf(page(activity)).getLastLoadedUrl());
        assertTrue(page(activity).getSettings().getJavaScriptEnabled());
        assertTrue(bridge != null);
    }

    @Test
    public void linkOpensThePaymentScreenWhichPayCloseFinishes() {
        assertTrue(page(activity).getWebViewClient().shouldOverrideUrlLoading(page(activity), "http://127.0.0.1:8093/pay"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewActivity.class.getName(), intent.getComponent().getClassName());

        Activity payment = Robolectric.buildActivity(NewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:8093/pay", shadowOf(page(payment)).getLastLoadedUrl());
        // The payment screen stored itself in NewActivity.AActivity on create, so its pay_close is
        // expected to finish it.
        bridge(payment).pay_close();
        log("");
        assertTrue(payment.isFinishing());

        // With AActivity cleared, pay_close from the main page is expected to leave MainActivity
        // running.
        NewActivity.AActivity = null;
        bridge.pay_close();
        log("");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerUsesTheImeiWhenPermittedAndReports() throws Exception {
        TelephonyManager phone = activity.getSystemService(TelephonyManager.class);
        shadowOf(phone).setDeviceId("imei7");
        bridge.tt_register();
        assertEquals(List.of("init  ", "setUserUniqueId imei7"), log("GDTAction"));
        // Refused without READ_PHONE_STATE: the Android ID.
        shadowOf(phone).setReadPhoneStatePermission(false);
        bridge.tt_register();
        assertEquals(List.of("init  ", "setUserUniqueId imei7", "setUserUniqueId aid42"), log("GDTAction"));
        assertEquals(List.of("onRegister 注册 true", "onRegister 注册 true"), log("ActionUtils"));
        // Each register call also reports through Biz, so two requests are expected, and both
        // carry the Android ID whichever user ID was chosen.
        assertEquals("/report?type=register&value=0&pay_type=&android_id=aid42", report());
        assertEquals("/report?type=register&value=0&pay_type=&android_id=aid42", report());
    }

    @Test
    public void purchaseLogsTheGdtActionAndReports() throws Exception {
        bridge.tt_purchase("gift", "flower", "g1", 1, "wechat", "CNY", true, 1999);
        // The logged JSON holds the raw amount 1999, not the result of changeF2Y.
        assertEquals(List.of("init  ", "setUserUniqueId aid42", "logAction PURCHASE {\"value\":1999}"), log("GDTAction"));
        // For the channel "wechat" the expected pay_type is "wxpay".
        assertEquals("/report?type=purchase&value=1999&pay_type=wxpay&android_id=aid42", report());
    }

    @Test
    public void loginSetsTheUserIdAndLogsIn() {
        bridge.tt_login();
        assertEquals(List.of("init  ", "setUserUniqueId aid42"), log("GDTAction"));
        assertEquals(List.of("onLogin 登录 true"), log("ActionUtils"));
    }

    @Test
    public void updateLevelReachesGdt() {
        bridge.tt_update_level(7);
        assertEquals(List.of("onUpdateLevel 7"), log("ActionUtils"));
    }

    @Test
    public void changeF2YDividesByHundred() {
        assertEquals("19.99", WebJSutils.changeF2Y(1999));
        // A whole amount gets no decimal part: 100 becomes "1", not "1.00".
        assertEquals("1", WebJSutils.changeF2Y(100));
    }
}
