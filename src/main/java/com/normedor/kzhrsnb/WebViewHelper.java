/*
 * Static helpers that configure a WebView's text encoding and install fresh default WebViewClient
 * and WebChromeClient instances; each call replaces whatever setting or client the view had
 * before.
 */
package com.normedor.kzhrsnb;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up the WebView that shows the bundled privacy page.
 */
public class WebViewHelper {
    public static void setWebSettings(WebView wv) {
        // Pages that declare no charset are decoded as UTF-8.
        wv.getSettings().setDefaultTextEncodingName("utf-8");
    }

    public static void initWebViewClient(Activity activity, WebView wv) {
        // Pages and links then load in this WebView, not in a browser.
        wv.setWebViewClient(new WebViewClient());
    }

    public static void initWebChromeClient(WebView wv) {
        // Shows the page's JavaScript dialogs and takes its title.
        wv.setWebChromeClient(new WebChromeClient());
    }
}
