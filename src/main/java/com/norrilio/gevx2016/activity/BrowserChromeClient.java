/*
 * Passes WebView load progress, which WebChromeClient reports from 0 to 100, straight to the
 * in-app browser activity's progress bar.
 */
package com.norrilio.gevx2016.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Drives the browser's progress bar while a page loads.
 */
class BrowserChromeClient extends WebChromeClient {
    final InAppBrowserActivity activity;

    BrowserChromeClient(InAppBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }
}
