package com.norrilio.gevx2016.util;

import android.net.Uri;
import android.util.Patterns;

public class UrlUtils {

    public static boolean hasScheme(String url) {
        return url.contains("://");
    }

    /** Web addresses, with or without a scheme ("www.example.com", "https://example.com/a"). */
    public static boolean isWebUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /** A web address typed without a scheme, which the WebView would not load as given. */
    public static boolean needsPrefix(String url) {
        return isWebUrl(url) && !hasScheme(url);
    }

    /** The host shown in the address bar; the URL itself when it has none. */
    public static String getDisplayUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host == null ? url : host;
    }
}
