/*
 * Handles a download the WebView reports. While the activity's loading flag is set, it opens
 * activity.url in an ACTION_VIEW intent, so another app handles it. With the flag clear, nothing
 * happens.
 */
package com.norrilio.gevx2016.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class InAppBrowserDownloadListener implements DownloadListener {
  final InAppBrowserActivity activity;

  InAppBrowserDownloadListener(InAppBrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    if(activity.loading) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.url));
      activity.startActivity(intent);
    }
  }
}
