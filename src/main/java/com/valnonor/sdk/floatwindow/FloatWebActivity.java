/*
 * Reads title and url from the starting intent, shows the title, and loads the url in a WebView
 * with JavaScript enabled.
 */
package com.valnonor.sdk.floatwindow;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

/**
 * Shows a page of the float menu: the "title" extra above a WebView that loads the "url" extra.
 */
public class FloatWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "valnonor_float_web_layout"));
        TextView title = (TextView) findViewById(MResource.getIdByName(this, "id", "valnonor_float_web_title"));
        title.setText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(MResource.getIdByName(this, "id", "valnonor_float_web_view"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
