package com.bralavik.androidwebo;

import android.app.Activity;
import android.os.Bundle;

/**
 * The payment screen: shows the URL it was started with; its page calls pay_close to go back.
 */
public class NewActivity extends Activity {
    public static Activity AActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AActivity = this;
        MainActivity.showPage(this, getIntent().getDataString());
    }
}
