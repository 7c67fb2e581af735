/*
 * Keeps the in-app browser's toolbar in step with its WebView. onPageStarted shows progress and
 * hides the title, and onPageFinished does the reverse. shouldOverrideUrlLoading takes over link
 * navigation and starts each load itself. All three rewrite the HTTPS icon, the display URL and
 * activity.url. They also share the activity's loading flag: shouldOverrideUrlLoading leaves it
 * true after starting a load, and onPageFinished clears it.
 */
package com.norrilio.gevx2016.activity;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrilio.gevx2016.util.UrlUtils;

class InAppBrowserWebViewClient extends WebViewClient {
  final InAppBrowserActivity activity;

  final WebView webView;

  InAppBrowserWebViewClient(InAppBrowserActivity activity, WebView webView) {
    this.activity = activity;
    this.webView = webView;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // The icon and URL text are rewritten here only when no load started by
    // shouldOverrideUrlLoading is pending, since that path already set them.
    if (!activity.loading) {
      if (URLUtil.isHttpsUrl(url)) {
        activity.imgHttps.setVisibility(View.VISIBLE);
      } else {
        activity.imgHttps.setVisibility(View.GONE);
      }
      activity.mUrlTextView.setText(UrlUtils.getDisplayUrl(url));
    }

    // The title shows again and the URL text switches to top gravity, undoing the centred layout
    // that onPageStarted set.
    activity.mTitleView.setText(activity.resolveTitle(webView, url));
    activity.mTitleView.setVisibility(View.VISIBLE);
    activity.mUrlTextView.setGravity(Gravity.TOP | Gravity.START);

    activity.progressBar.setVisibility(View.GONE);

    // Back and forward buttons are recomputed from mBrowser's history on both page start and page
    // finish.
    activity.setButtonEnabled(activity.btnBackward, activity.mBrowser.canGoBack());
    activity.setButtonEnabled(activity.btnForward, activity.mBrowser.canGoForward());

    // update completed, reset loading to false
    activity.loading = false;

    activity.url = url;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    activity.progressBar.setVisibility(View.VISIBLE);

    activity.mTitleView.setVisibility(View.GONE);
    activity.mUrlTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);

    activity.setButtonEnabled(activity.btnBackward, activity.mBrowser.canGoBack());
    activity.setButtonEnabled(activity.btnForward, activity.mBrowser.canGoForward());

    if(URLUtil.isHttpsUrl(url)){
      activity.imgHttps.setVisibility(View.VISIBLE);
    }else{
      activity.imgHttps.setVisibility(View.GONE);
    }
    activity.mUrlTextView.setText(UrlUtils.getDisplayUrl(url));

    activity.url = url;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // A link openSprsLink handles is cancelled here and goes no further.
    if (activity.openSprsLink(url)) { return true; }

    if(URLUtil.isHttpsUrl(url)){
      activity.imgHttps.setVisibility(View.VISIBLE);
    }else{
      activity.imgHttps.setVisibility(View.GONE);
    }
    activity.mUrlTextView.setText(UrlUtils.getDisplayUrl(url));

    // override state: not yet load
    activity.loading = false;

    activity.url = url;

    // needsPrefix picks between loadUrlWithPrefix and a plain loadUrl. In both branches loading
    // ends true, so onPageFinished skips its own icon and URL update.
    if (UrlUtils.needsPrefix(url)) {
      activity.loading = true;
      activity.loadUrlWithPrefix(webView, url);
    } else {
      webView.loadUrl(url);
      activity.loading = true;
    }
    // Returning true stops the WebView from loading the URL itself; the explicit load calls above
    // do that.
    return true;
  }
}
