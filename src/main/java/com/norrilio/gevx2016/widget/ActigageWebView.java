/*
 * WebView subclass whose constructors all call init(), which turns on JavaScript and DOM storage.
 * Views inflated from XML and views created in code therefore get the same settings.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for event pages and rich descriptions: JavaScript and DOM storage on.
 */
public class ActigageWebView extends WebView {

    public ActigageWebView(Context context) {
        super(context);
        init();
    }

    public ActigageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActigageWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
