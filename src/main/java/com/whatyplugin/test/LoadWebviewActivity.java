/*
 * Fills the screen with a WebView built in code and loads the Const.SITE_LOCAL_URL value current
 * when onCreate runs.
 */
package com.whatyplugin.test;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.whatyplugin.imooc.logic.utils.Const;

public class LoadWebviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(Const.SITE_LOCAL_URL);
    }
}
