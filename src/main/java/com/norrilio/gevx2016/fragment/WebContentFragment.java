/*
 * Shows a web page in a fragment, taking the address, link policy, section and title from the
 * arguments that newInstance sets. onCreateView attaches two clients to the web view.
 * ContentClient decides for each tapped link whether to load it in place or open the in-app
 * browser, and hides the progress view when a page finishes. UploadChromeClient sends the page's
 * file inputs to the host activity's chooser. The section and title also serve as the analytics
 * screen category and name.
 */
package com.norrilio.gevx2016.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.InAppBrowserActivity;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.common.AppConstants;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.util.UrlUtils;
import com.norrilio.gevx2016.widget.ActigageWebView;

/**
 * Shows the page of a "web" or "pages" link (its id is the address). Tapped links follow the
 * policy; file inputs of the page pick through MainActivity's chooser result.
 */
public class WebContentFragment extends BaseFragment implements TrackableFragment {
    private static final String ARG_URL = "url";
    private static final String ARG_POLICY = "policy";
    private static final String ARG_SECTION = "section";
    private static final String ARG_TITLE = "title";

    View progressView;

    /** Web and page links of menus and listings: links open in place. */
    public static WebContentFragment create(MenuItem item, String sectionName) {
        return newInstance(item, UrlPolicy.Policy.ALLOW, sectionName);
    }

    public static WebContentFragment newInstance(MenuItem item, UrlPolicy.Policy policy, String sectionName) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, item.getLink().id);
        // The policy is stored as its ordinal and read back with values() in onCreateView, so
        // reordering the enum changes the policy of fragments restored from saved state.
        args.putInt(ARG_POLICY, policy.ordinal());
        args.putString(ARG_SECTION, sectionName);
        args.putString(ARG_TITLE, item.getName());
        WebContentFragment fragment = new WebContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_content, container, false);
        progressView = view.findViewById(R.id.web_progress);
        ActigageWebView webView = (ActigageWebView) view.findViewById(R.id.web_content);
        webView.setWebViewClient(new ContentClient(this, UrlPolicy.Policy.values()[getArguments().getInt(ARG_POLICY)]));
        webView.setWebChromeClient(new UploadChromeClient(this));
        String url = getArguments().getString(ARG_URL);
        // With no address nothing loads, so onPageFinished never runs and the progress view stays
        // visible.
        if (url != null) {
            // An address for which needsPrefix is true is loaded with AppConstants.URL_SCHEME in
            // front of it; any other address loads as given.
            webView.loadUrl(UrlUtils.needsPrefix(url) ? AppConstants.URL_SCHEME + url : url);
        }
        return view;
    }

    @Override
    public String getScreenCategory() {
        return getArguments().getString(ARG_SECTION);
    }

    @Override
    public String getScreenName() {
        return getArguments().getString(ARG_TITLE);
    }

    static class ContentClient extends WebViewClient {
        final WebContentFragment fragment;
        final UrlPolicy.Policy policy;

        ContentClient(WebContentFragment fragment, UrlPolicy.Policy policy) {
            this.fragment = fragment;
            this.policy = policy;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the web view load the link itself. Under DENY with no attached
            // activity, the link also loads in place, because no browser can be started.
            if (policy == UrlPolicy.Policy.ALLOW || fragment.getActivity() == null) {
                return false;
            }
            Intent intent = new Intent(fragment.getActivity(), InAppBrowserActivity.class);
            intent.putExtra("extra.url", url);
            fragment.startActivity(intent);
            // Called on the activity right after startActivity, so the browser slides up over the
            // current screen.
            fragment.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished page, including links followed in place; this code only
            // hides the view and never shows it again.
            fragment.progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 1 and the static callback are what MainActivity.onActivityResult delivers to.
     */
    static class UploadChromeClient extends WebChromeClient {
        final WebContentFragment fragment;

        UploadChromeClient(WebContentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
            // Returning false tells the web view that no chooser was shown, so the page's file
            // input gets no result from here.
            if (!(fragment.getActivity() instanceof MainActivity)) {
                return false;
            }
            MainActivity.uploadCallbackLollipop = filePathCallback;
            // Started on the activity rather than the fragment, so the result reaches the
            // activity's onActivityResult with request code 1 unchanged.
            fragment.getActivity().startActivityForResult(params.createIntent(), 1);
            return true;
        }
    }
}
