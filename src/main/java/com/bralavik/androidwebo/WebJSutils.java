/*
 * Exposes methods to a WebView page's JavaScript that report game events (register, purchase, role
 * creation, login, level-up) to an ad-tracking SDK, and one that closes the payment screen. Each
 * bridge method only posts a Runnable to a Handler bound to the thread that built this object, so
 * SDK calls and activity finishing run there. Every handler compares the fixed string "GDTGG" with
 * "TT" and then with "GDTGG", so the GDTAction/ActionUtils branch is the one that runs. Before the
 * register, purchase and login reports, the SDK user id is set from the IMEI, or from the Android
 * ID when the IMEI is empty.
 */
package com.bralavik.androidwebo;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.bytedance.applog.GameReportHelper;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJSutils {
    /**
     * Activity handed to Biz and DeviceUtils for the report log and for reading device ids.
     */
    Activity mContext;
    /**
     * Created in the constructor with no Looper argument, so it binds to the constructing thread's
     * Looper; the constructor must run on a thread that has one, such as the UI thread.
     */
    Handler handler;

    public WebJSutils(Activity context) {
        this.mContext = context;
        handler = new Handler();
    }


    /**
     * 注册
     */
    @JavascriptInterface
    public void tt_register() {
        // Bridge calls arrive on a WebView background thread, and posting moves the reporting onto
        // the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("webutils", "tt_register");
                if ("GDTGG".equals("TT")) {
                    GameReportHelper.onEventRegister("wechat", true);
                } else if ("GDTGG".equals("GDTGG")) {
                    new Biz().gdtReportLog("register", "0", "", mContext);
                    // The IMEI is read once to test for empty and again to use it; when it is
                    // empty the Android ID becomes the unique id instead.
                    if (TextUtils.isEmpty(DeviceUtils.getIMEI(mContext))) {
                        GDTAction.setUserUniqueId(DeviceUtils.getAndroidId(mContext));
                    } else {
                        GDTAction.setUserUniqueId(DeviceUtils.getIMEI(mContext));
                    }
                    ActionUtils.onRegister("注册", true);
                }
            }
        });
    }

    /**
     * 付费
     */
    @JavascriptInterface
    public void tt_purchase(String gift, String flower, String goods_id, int goods_number, String wechat, String currency, boolean yes_no, int money) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("webutils", "tt_purchase");
                if ("GDTGG".equals("TT")) {
                    GameReportHelper.onEventPurchase(gift, flower, goods_id, goods_number, wechat, currency, yes_no, Integer.valueOf(changeF2Y(money)));
                } else if ("GDTGG".equals("GDTGG")) {
                    JSONObject actionParam = new JSONObject();
                    try {
                        // The GDT branch uses money unconverted, in the units JavaScript passed,
                        // both as the action "value" and as the string amount in the Biz log with
                        // payment type "wxpay".
                        actionParam.put("value", money);
                        new Biz().gdtReportLog("purchase", money + "", "wxpay", mContext);
                        if (TextUtils.isEmpty(DeviceUtils.getIMEI(mContext))) {
                            GDTAction.setUserUniqueId(DeviceUtils.getAndroidId(mContext));
                        } else {
                            GDTAction.setUserUniqueId(DeviceUtils.getIMEI(mContext));
                        }
                        GDTAction.logAction("PURCHASE", actionParam);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 创建角色
     */
    @JavascriptInterface
    public void tt_create_game_role() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("webutils", "tt_create_game_role");
                // The only call here is in the TT branch, so with the GDTGG constant this method
                // just logs.
                if ("GDTGG".equals("TT")) {
                    GameReportHelper.onEventCreateGameRole("");
                }
            }
        });
    }


    /**
     * 登录
     */
    @JavascriptInterface
    public void tt_login() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("webutils", "tt_login");

                if ("GDTGG".equals("TT")) {
                    GameReportHelper.onEventLogin("", true);
                } else if ("GDTGG".equals("GDTGG")) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("name", "登录页面");
                        // The IMEI-or-Android-ID choice is the same as in tt_register and is made
                        // before ActionUtils.onLogin.
                        if (TextUtils.isEmpty(DeviceUtils.getIMEI(mContext))) {
                            GDTAction.setUserUniqueId(DeviceUtils.getAndroidId(mContext));
                        } else {
                            GDTAction.setUserUniqueId(DeviceUtils.getIMEI(mContext));
                        }
                        ActionUtils.onLogin("登录", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 用户升级
     */
    @JavascriptInterface
    public void tt_update_level(int level) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("webutils", "tt_update_level");

                if ("GDTGG".equals("TT")) {
                    GameReportHelper.onEventUpdateLevel(level);
                } else if ("GDTGG".equals("GDTGG")) {
                    // The level from JavaScript is passed through unchanged.
                    ActionUtils.onUpdateLevel(level);
                }
            }
        });
    }


    /**
     * 关闭支付界面
     */
    @JavascriptInterface
    public void pay_close() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("webutils", "pay_close");
                // AActivity is a static field of NewActivity; when it is null the call does
                // nothing beyond the log.
                if (NewActivity.AActivity != null) {
                    NewActivity.AActivity.finish();
                }
            }
        });
    }


    /**
     * Converts an amount in hundredths to whole units as a decimal string, e.g. 1234 becomes
     * "12.34" and 500 becomes "5" because both operands have scale 0; dividing by 100 always
     * terminates, so divide without a MathContext does not throw here.
     */
    public static String changeF2Y(int amount) {
        return BigDecimal.valueOf(amount).divide(new BigDecimal(100)).toString();
    }

}
