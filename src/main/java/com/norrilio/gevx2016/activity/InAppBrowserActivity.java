/*
 * Shows an in-app web browser screen. onCreate binds the views, paints the top and bottom bars in
 * the theme's primary colour, tints text and icons white, then reads the "extra.url" intent extra
 * and passes it to setupAndLoad. setupAndLoad installs the web view client, download listener and
 * chrome client before loading. Toolbar buttons drive the web view's history and reload, share the
 * URL, or hand it to an external browser. A long press on an image opens a two-row dialog rendered
 * by ItemAdapter and stores the image URL in downloadUrl, so that a later permission grant can
 * pass it to downloadFile for DownloadManager.
 */
package com.norrilio.gevx2016.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.TrackFlags;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.AppConstants;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.DrawableTintHelper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.util.UrlUtils;
import com.norrilio.gevx2016.widget.ActigageWebView;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InAppBrowserActivity extends BaseActivity {

    @Bind(R.id.forward)
    ImageView btnForward;
    @Bind(R.id.backward)
    ImageView btnBackward;
    @Bind(R.id.open_via_browser)
    ImageView btnOpenChrome;
    @Bind(R.id.btn_refresh)
    ImageView btnRefresh;
    @Bind(R.id.share)
    ImageView btnShare;
    /**
     * Set once in onCreate to white, and applied to the title, the URL text and every toolbar
     * icon.
     */
    int textColor;
    boolean loading = false;
    /**
     * Replaced by each image long press in onCreateContextMenu.
     */
    com.orhanobut.dialogplus.DialogPlus dialog;
    /**
     * Set in onCreate from the launching intent and read by onShare and onOpenViaBrowser; it stays
     * null when the extra is missing.
     */
    public String url;
    /**
     * Captured by onCreateContextMenu; downloadFile rejects it if it is still null when permission
     * comes back.
     */
    String downloadUrl;
    @Bind(R.id.webView)
    ActigageWebView mBrowser;
    @Bind(R.id.toolbar)
    LinearLayout mToolbar;
    @Bind(R.id.urlView)
    TextView mUrlTextView;
    @Bind(R.id.titleView)
    TextView mTitleView;
    @Bind(R.id.btn_close)
    ImageView btnClose;
    @Bind(R.id.img_https)
    ImageView imgHttps;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.navBar)
    LinearLayout navBarBottom;

    /**
     * Returns a path of the form Pictures/img_<yyyyMMdd_HHmmss>_.jpg without creating the file;
     * DownloadManager writes it. Two downloads in the same second map to the same name.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(storageDir + "/" + imageFileName + ".jpg");
    }

    /**
     * Adds AppConstants.URL_SCHEME only when UrlUtils.hasScheme finds no scheme, so a bare host
     * gains one and a URL that already has a scheme loads unchanged.
     */
    final void loadUrlWithPrefix(WebView webView, String url) {
        if (!UrlUtils.hasScheme(url)) {
            url = AppConstants.URL_SCHEME + url;
        }
        webView.loadUrl(url);
    }

    /**
     * The IllegalArgumentException on null lets onRequestPermissionsResult show its message as a
     * toast. The request shows a notification when complete, uses the app name as its description,
     * and saves to the path from createImageFile.
     */
    final void downloadFile(String downloadUrl) {
        if (downloadUrl == null) {
            throw new IllegalArgumentException("No URL found");
        }
        Toast.makeText(this, "Downloading", Toast.LENGTH_SHORT).show();
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        File file = createImageFile();
        Uri fileUri = Uri.fromFile(file);
        request.setDescription(AppInfo.getInstance().getAppName());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(fileUri);
        downloadManager.enqueue(request);
    }

    /**
     * When the URL starts with the fixed prefix, it is handed to an external ACTION_VIEW activity
     * and true is returned so the caller knows it was handled. Any other URL returns false
     * untouched. A null url throws NullPointerException.
     */
    boolean openSprsLink(String url) {
        if (url.startsWith("http://sprs.parl.gov.sg/search/sprs3topic?reportid=")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Back closes the screen instead of stepping back through web history, which only the backward
     * button reaches. The transition keeps the previous screen still while this one slides down.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }


    @OnClick(R.id.backward)
    public void onBackward(View view) {
        // With the guard, the button does nothing at the start of history.
        if (mBrowser.canGoBack()) {
            mBrowser.goBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, otherwise the window throws, so
        // this comes first.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_browser);
        // Every @Bind field used below is null until this call.
        ButterKnife.bind(this);
        mToolbar.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().getColorHex(ThemeManager.ThemeColor.Primary)));
        navBarBottom.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().getColorHex(ThemeManager.ThemeColor.Primary)));
        textColor = Color.parseColor("#FFFFFF");
        // With the flag off, share is hidden and the bar's weight sum is set to 3, so its
        // remaining children divide the width by that total.
        if (!TrackFlags.findFlag("actigage_leads").enabled) {
            btnShare.setVisibility(View.GONE);
            navBarBottom.setWeightSum(3f);
        }
        progressBar.setProgress(0);
        mUrlTextView.setTextColor(textColor);
        mTitleView.setTextColor(textColor);
        btnClose.setColorFilter(textColor);
        imgHttps.setColorFilter(textColor);
        btnForward.setColorFilter(textColor);
        btnBackward.setColorFilter(textColor);
        btnShare.setColorFilter(textColor);
        btnOpenChrome.setColorFilter(textColor);
        btnRefresh.setColorFilter(textColor);
        // Long presses on the web view now reach onCreateContextMenu.
        registerForContextMenu(mBrowser);
        btnClose.setOnClickListener(new InAppBrowserCloseClickListener(this));
        // Without the extra, the screen closes at once with an error toast and url stays null.
        if (getIntent() == null || !getIntent().hasExtra("extra.url")) {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
            Toast.makeText(this, getResources().getString(R.string.error_no_url), Toast.LENGTH_SHORT).show();
        } else {
            url = getIntent().getStringExtra("extra.url");
            setupAndLoad(mBrowser, url);
            mUrlTextView.setText(url);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The hit test describes what lay under the long press. Only an image, plain or inside a
        // link, gets the dialog.
        WebView.HitTestResult result = mBrowser.getHitTestResult();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            //Popup for download
            String colour = ThemeManager.getInstance().getTheme(ActigageApplication.instance).getBaseColour();
            // For both accepted hit types, getExtra gives the image URL, which is kept for the
            // download after permission.
            downloadUrl = result.getExtra();
            List<DialogItem> items = new ArrayList<>();
            items.add(new DialogItem(getString(R.string.dialog_download_photo), R.drawable.ic_file_download, colour));
            items.add(new DialogItem(getString(R.string.dialog_download_cancel), R.drawable.ic_cancel, colour));
            ItemAdapter dialogAdapter = new ItemAdapter(this, R.layout.layout_item_icon_with_text, items);
            dialogAdapter.setItemClickListener(new ContextMenuClickListener(this));
            com.orhanobut.dialogplus.DialogPlusBuilder builder = com.orhanobut.dialogplus.DialogPlus.newDialog(this);
            builder.setAdapter(dialogAdapter);
            // The dialog is built non-cancelable and kept in dialog.
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        }
    }

    @OnClick(R.id.forward)
    public void onForward(View view) {
        if (mBrowser.canGoForward()) {
            mBrowser.goForward();
        }
    }

    @OnClick(R.id.open_via_browser)
    public void onOpenViaBrowser(View view) {
        // The stored url goes to one specific browser package, and only if AppUtils finds that
        // package installed; otherwise a toast explains the failure. NEW_TASK starts the browser
        // in its own task.
        if (AppUtils.isPackageInstalled(this, "com.android.chrome")) {
            Intent i = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setPackage("com.android.chrome");
            startActivity(i);
        } else {
            Toast.makeText(this, "Couldn't find chrome app to launch the URL!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // ID 200 shows only the toast and consumes the event; all other IDs go to the
            // superclass.
            case 200:
                Toast.makeText(this, "Downloading", Toast.LENGTH_SHORT).show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_refresh)
    public void onRefresh(View view) {
        mBrowser.reload();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The loop returns on its first entry, so only grantResults[0] decides the outcome. Denied
        // shows a toast. Granted downloads downloadUrl, and a null URL becomes a toast of the
        // exception message. An empty array does nothing.
        if (requestCode == 1001) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    //Stop download
                    Toast.makeText(this, "Unable to perform download", Toast.LENGTH_SHORT).show();
                    return;
                } else if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    try {
                        downloadFile(downloadUrl);
                        return;
                    } catch (IllegalArgumentException ae) {
                        Toast.makeText(this, ae.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
    }

    @OnClick(R.id.share)
    public void onShare(View view) {
        // Sends the URL as plain text through a chooser, so the user picks the target app each
        // time.
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(share, "Share via"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupAndLoad(WebView browser, String url) {
        // Navigation
        browser.setWebViewClient(new InAppBrowserWebViewClient(this, browser));

        browser.setDownloadListener(new InAppBrowserDownloadListener(this));
        browser.setWebChromeClient(new BrowserChromeClient(this));
        // Strings that UrlUtils counts as web URLs go through loadUrlWithPrefix to gain a scheme;
        // anything else is loaded exactly as given.
        if (UrlUtils.isWebUrl(url)) {
            loadUrlWithPrefix(browser, url);
        } else {
            browser.loadUrl(url);
        }
    }

    /**
     * A disabled button is drawn at half opacity and stops taking clicks; enabling restores full
     * opacity.
     */
    public void setButtonEnabled(ImageView button, boolean enabled) {
        button.setAlpha(enabled ? 1f : .5f);
        button.setEnabled(enabled);
        button.setClickable(enabled);
    }

    /**
     * This screen returns nothing for BaseActivity's hooks: false here, an empty refreshContent,
     * and null from each view getter below.
     */
    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }

    @Override
    protected void refreshContent() {

    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    @Override
    protected SimplePersonInfoView getChatPersonView() {
        return null;
    }

    @Override
    public View getDrawer() {
        return null;
    }

    @Override
    protected View getPrimaryView() {
        return null;
    }

    @Override
    protected View getSecondaryView() {
        return null;
    }

    @Override
    protected View getTopNavBar() {
        return null;
    }

    @Override
    protected ImageView getNavImage() {
        return null;
    }

    String resolveTitle(WebView webView, String url) {
        if (ValidationUtils.isBlank(webView.getTitle())) {
            int i = url.lastIndexOf("/");
            return i < 0 ? url : url.substring(0, i);
        }
        return webView.getTitle();
    }

    /**
     * One dialog row. color is read by Color.parseColor in ItemAdapter, so it must be a valid
     * colour string such as "#RRGGBB".
     */
    class DialogItem {
        private int iconRes;
        private String color;
        String title;

        public DialogItem(String title, int iconRes, String color) {
            this.title = title;
            this.iconRes = iconRes;
            this.color = color;
        }
    }

    /**
     * The list is kept here instead of being passed to ArrayAdapter's constructor, so getCount and
     * getItem are overridden to read it.
     */
    static class ItemAdapter extends ArrayAdapter<DialogItem> {
        private List<DialogItem> items;
        ItemClickListener itemClickListener;

        public ItemAdapter(Context context, int resource, List<DialogItem> items) {
            super(context, resource);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is ignored and no parent is
            // attached.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_icon_with_text, null, false);
            ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
            TextView title = (TextView) itemView.findViewById(R.id.more_item_title);
            DialogItem item = items.get(position);
            title.setText(item.title);
            // A malformed colour string makes parseColor throw IllegalArgumentException. The
            // drawable is fetched and tinted each time a row is built.
            int _color = Color.parseColor(item.color);
            Drawable icRes = ContextCompat.getDrawable(getContext(), item.iconRes);
            DrawableTintHelper.tint(_color, icRes);
            icon.setImageDrawable(icRes);
            // Taps go through ItemClickHandler, which is given this adapter, the item and its
            // position.
            itemView.setOnClickListener(new ItemClickHandler(this, item, position));
            return itemView;
        }

        public void setItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public DialogItem getItem(int position) {
            return items.get(position);
        }

        /**
         * Called for a row tap with the item and its index in the list.
         */
        public interface ItemClickListener {
            void onItemClick(DialogItem item, int pos);
        }
    }
}
