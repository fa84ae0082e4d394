package com.bralavik.androidwebo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the game page; a link that it follows opens in NewActivity.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(this, appliction.getManifestStringData(this, "GAME_URL")).setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                startActivity(new Intent(MainActivity.this, NewActivity.class).setData(Uri.parse(url)));
                return true;
            }
        });
    }

    /**
     * Shows url in a WebView with JavaScript on and the bridge added as "android".
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    static WebView showPage(Activity activity, String url) {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebJSutils(activity), "android");
        webView.loadUrl(url);
        activity.setContentView(webView);
        return webView;
    }
}
