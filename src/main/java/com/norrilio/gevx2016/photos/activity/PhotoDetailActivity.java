/*
 * Shows a group of photos full-screen in a swipeable pager and lets the user download or share the
 * current one. onCreate injects dependencies, binds and themes the views, then loads the photo
 * group named in the launching intent and builds the pager from the result. Taps on a photo toggle
 * a black, chrome-free view by animating the toolbar and caption away and back. Share and download
 * first check storage permission; when a request is needed, the shareRequested flag carries the
 * chosen action into onRequestPermissionsResult, which resumes saveAndSend. Each save or share
 * also records analytics.
 */
package com.norrilio.gevx2016.photos.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.AppFlavor;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.model.AWSLogDevicePlatform;
import com.norrilio.gevx2016.aws.model.AWSUserLogsRequest;
import com.norrilio.gevx2016.aws.model.LogStatus;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.photo.data.PhotoGroupRepository;
import com.norrilio.gevx2016.photo.model.Photo;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;
import com.norrilio.gevx2016.widget.TouchImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class PhotoDetailActivity extends BaseActivity {

    /**
     * Loaded photo list, read by saveAndSend to pick the current photo; it stays null until the
     * repository callback fires, so share and download do nothing before then.
     */
    List<Photo> photos;
    @Bind(R.id.toolbar)
    View mToolBar;
    @Bind(R.id.btnClose)
    ImageView closeBtn;
    @Bind(R.id.btnShare)
    ImageView shareBtn;
    @Bind(R.id.btnDownload)
    ImageView downloadBtn;
    @Bind(R.id.tvPhotoCounter)
    TextView tvPhotoCounter;
    @Bind(R.id.pager)
    ViewPager mViewPager;
    @Inject
    AppExecutors eventService;
    @Inject
    PhotoGroupRepository photoGroupLoader;
    @Inject
    JobDispatcher userLogSender;
    @Inject
    UserSession userSession;

    /**
     * Page to open first, taken from the intent extra with 0 as default and applied in setupPager
     * once photos arrive.
     */
    private int initialPosition;
    /**
     * Null until the group loads; updatePhotoCounter checks it so an early call cannot fail.
     */
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Remembers whether the last press was share (true) or download (false), because the
     * permission result arrives later in onRequestPermissionsResult, which must know which action
     * to resume.
     */
    private boolean shareRequested;

    /**
     * onPageSelected refreshes the "n of m" counter for the given position.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The position is zero-based; updatePhotoCounter adds one for display.
            updatePhotoCounter(position);
        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    };

    @Override
    protected void refreshContent() {

    }

    /**
     * The bound toolbar serves as the top navigation bar; the other view hooks return null because
     * this screen has no drawer, menu or person view.
     */
    @Override
    protected View getTopNavBar() {
        return mToolBar;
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
    protected ImageView getNavImage() {
        return null;
    }

    @Override
    protected SimplePersonInfoView getChatPersonView() {
        return null;
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }

    /**
     * Returns the pager's solid background colour, or 0 when the background is not a
     * ColorDrawable; 0 equals Color.TRANSPARENT, so onSingleTap treats "no colour" and
     * "transparent" alike.
     */
    final int getPagerBackgroundColor() {

        Drawable background = mViewPager.getBackground();

        //Reading the color from the background drawable
        if (background instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) background;
            return (colorDrawable.getColor());
        }

        return 0;
    }

    /**
     * The screen title configured for the photos resource serves as the analytics screen name and
     * event label.
     */
    private String getPhotoCategory() {

        return MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.PHOTOS);
    }

    /**
     * The directory sits under the external storage root, is named after the app_name string and
     * ends in a separator, so a file name can be appended directly.
     */
    private String getPhotoDirectoryPath() {

        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + getResources().getString(R.string.app_name)
                + File.separator;
        return path;
    }

    /**
     * Back goes through closeScreen so it plays the same slide-down exit as the close button.
     */
    @Override
    public void onBackPressed() {

        closeScreen();
    }

    @OnClick(R.id.btnClose)
    public void onCloseClicked(View view) {

        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters: the layout must exist before ButterKnife binds, setupViews needs the
        // bound views, and handleIntent needs the injected repository.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        getScreenComponent().inject(this);
        ButterKnife.bind(this);
        setupViews();
        handleIntent(getIntent());
    }

    @OnClick(R.id.btnDownload)
    public void onDownloadClicked(View view) {

        // Cleared first so that a permission granted later resumes a download, not a share.
        shareRequested = false;
        // loadAwsSession returns true only when write permission is held or not needed below
        // Android M; otherwise it has started a request and onRequestPermissionsResult continues.
        if (loadAwsSession())
            saveAndSend(false);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array means the request was cancelled, so nothing resumes.
        if (grantResults.length == 0) {
            return;
        }

        switch (requestCode) {

            // Code 2 answers the write-storage request from loadAwsSession; even after a grant,
            // refreshMenuItems still checks read permission and may start request 3 instead of
            // saving now.
            case 2:

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (refreshMenuItems()) {
                        saveAndSend(shareRequested);
                    }
                }
                break;

            // Code 3 answers the read-storage request from refreshMenuItems and is the last step
            // before saving.
            case 3:

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveAndSend(shareRequested);
                }
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.btnShare)
    public void onShareClicked(View view) {

        // Set before the permission check so an asynchronous grant resumes as a share.
        shareRequested = true;
        if (loadAwsSession())
            saveAndSend(true);
    }

    /**
     * Builds the user log entry from the share-photo action, the current time, the session email,
     * OS release, manufacturer and model, and success status. Both share and download reach it
     * through logPhotoAction, so both log the share-photo action.
     */
    private AWSUserLogsRequest createUserLogRequest() {

        final AWSUserLogsRequest logRequest = new AWSUserLogsRequest();
        logRequest.setAction(AWSLogAction.SHARE_PHOTO.getLogAction());
        logRequest.setDate(new Date());
        logRequest.setEmail(userSession.getEmail());
        logRequest.setPlatform(new AWSLogDevicePlatform("Android", Build.VERSION.RELEASE));
        logRequest.setDevice(Build.MANUFACTURER + " " + Build.MODEL);
        logRequest.setStatus(LogStatus.SUCCESS.getLogStatus());

        return logRequest;
    }

    /**
     * Themes the toolbar and registers the three buttons as top nav icons. The counter takes the
     * configured tint, or white when none is set. Share and download show only when the named app
     * flavor has sharing enabled.
     */
    private void setupViews() {

        ThemeManager.getInstance().applyColor(mToolBar, ThemeManager.ThemeColor.Primary);
        addTopNavIcon(closeBtn);
        addTopNavIcon(shareBtn);
        addTopNavIcon(downloadBtn);

        final String tintColor = AppConfig.getInstance().getEventConfig().getTopNavTintColour();
        if (!ValidationUtils.isBlank(tintColor)) {
            ThemeManager.getInstance().applyTextColour(tvPhotoCounter, tintColor);
        } else {
            tvPhotoCounter.setTextColor(Color.WHITE);
        }

        if (AppFlavor.forName("actigage_leads").sharingEnabled) {
            shareBtn.setVisibility(View.VISIBLE);
            downloadBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
            downloadBtn.setVisibility(View.GONE);
        }
    }

    private void sendUserLog() {
        userLogSender.sendUserLogs(AppInfo.getInstance().getEventId(), createUserLogRequest());
    }

    /**
     * Example: position 2 with 5 photos shows "3 of 5"; an empty group shows an empty string
     * rather than "1 of 0".
     */
    private void updatePhotoCounter(int position) {

        if (ValidationUtils.isNull(pagerAdapter)) return;
        int count = pagerAdapter.getCount();
        String text = count == 0 ? "" : (position + 1) + " of " + count;
        tvPhotoCounter.setText(text);
    }

    /**
     * The pending transition keeps the screen beneath in place while this one slides down.
     */
    private void closeScreen() {

        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
        super.onBackPressed();
    }

    /**
     * Records a screen view and a user event keyed by photo id using the trackers from dataCache;
     * the remote user log is sent only for logged-in sessions.
     */
    private void logPhotoAction(String photoId) {

        Analytics.trackScreen(dataCache.getScreenTracker(), getPhotoCategory(), photoId);
        Analytics.trackEvent(dataCache.getEventTracker(), dataCache.getEventCategory(), AnalyticsEventType.USER_EVENT, getPhotoCategory(), photoId);

        if (userSession.isLoggedIn())
            sendUserLog();
    }

    private void saveAndSend(boolean shareImage) {

        try {

            // The current pager item picks the photo; the size check covers an index beyond the
            // list, such as before the group has loaded.
            if (photos == null || mViewPager.getCurrentItem() >= photos.size()) return;
            Photo cp = photos.get(mViewPager.getCurrentItem());
            if (!ValidationUtils.isNull(cp)) {
                // The file name is the photo id plus ".png", so repeated saves of one photo use
                // the same path.
                String fileName = cp.getId() + ".png";
                String url = cp.getImageUrl();
                File myDir = new File(getPhotoDirectoryPath());
                File file = new File(getPhotoDirectoryPath(), fileName);

                // When the directory is missing and mkdirs fails, nothing is saved or shared, but
                // the analytics below still run.
                if (!myDir.exists()) {
                    boolean madeDirectory = myDir.mkdirs();
                    if (madeDirectory) {
                        saveOrShare(shareImage, url, file);
                    }
                } else {
                    saveOrShare(shareImage, url, file);
                }

                logPhotoAction(cp.getId());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveOrShare(boolean shareImage, String url, File file) throws IOException {

        if (ValidationUtils.isNull(file)) return;

        // Share copies the image locally and opens a chooser; download hands the URL to the system
        // DownloadManager.
        if (shareImage) {
            downloadAndShare(url, file);
        } else {
            downloadWithManager(url, file);
        }
    }

    private void setupPager(List<Photo> photos) {

        // Anonymous subclass supplies the tap behaviour, using the pager's background colour as
        // the state of the chrome-free view.
        pagerAdapter = new PhotoPagerAdapter(this, photos) {
            @Override
            public void onSingleTap(int position, LinearLayout captionLayout, boolean gotoCaption) {
                // A transparent or colourless background means chrome is visible, so the pager
                // turns black, the toolbar slides up by its bottom edge and the caption slides
                // down by its top. Black means hidden, so transparency returns and both slide back
                // to 0. Any other colour does nothing.
                int color = getPagerBackgroundColor();
                if (color == 0) {
                    mViewPager.setBackgroundColor(Color.BLACK);
                    animateTranslateAccelerate(mToolBar, -mToolBar.getBottom());
                    // A blank caption's layout is GONE, so it is not animated.
                    if (!gotoCaption)
                        animateTranslateAccelerate(captionLayout, captionLayout.getTop());
                } else if (color == Color.BLACK) {
                    mViewPager.setBackgroundColor(Color.TRANSPARENT);
                    animateTranslateDecelerate(mToolBar, 0);
                    if (!gotoCaption)
                        animateTranslateDecelerate(captionLayout, 0);
                }
            }

            @Override
            public void onDoubleTap(int position, LinearLayout captionLayout, boolean gotoCaption) {
                // Double tap only hides chrome, even if already hidden; a later single tap on the
                // black background restores it.
                mViewPager.setBackgroundColor(Color.BLACK);
                animateTranslateAccelerate(mToolBar, -mToolBar.getBottom());
                if (!gotoCaption)
                    animateTranslateAccelerate(captionLayout, captionLayout.getTop());
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(initialPosition);
        // The listener is added after setCurrentItem, so the counter for the first page is set
        // explicitly on the next line.
        mViewPager.addOnPageChangeListener(pageChangeListener);
        updatePhotoCounter(initialPosition);
    }

    private void handleIntent(Intent intent) {

        if (intent != null) {
            String photoGroupTitle = intent.getStringExtra("photo-group-title");
            initialPosition = intent.getIntExtra("selected-photo-position", 0);
            // Without a group title no load happens and the pager gets no adapter.
            if (ValidationUtils.isBlank(photoGroupTitle)) return;
            // Every outcome builds the pager; empty and failed loads use a fresh empty list, which
            // gives zero pages and an empty counter.
            photoGroupLoader.load(photoGroupTitle, new PhotoGroupRepository.PhotoGroupCallback<List<Photo>>() {
                @Override
                public void onLoaded(List<Photo> photoGroup) {
                    photos = photoGroup;
                    setupPager(photoGroup);
                }

                @Override
                public void onEmpty() {
                    photos = new ArrayList<>();
                    setupPager(photos);
                }

                @Override
                public void onFailed(Exception ex) {
                    photos = new ArrayList<>();
                    setupPager(photos);
                }
            });
        }
    }

    /**
     * Returns true when read-storage permission is held or the platform is below Android M;
     * otherwise it asks for it with request code 3 and returns false, leaving the save to
     * onRequestPermissionsResult.
     */
    public boolean refreshMenuItems() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final int readPermission = checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE);

            if (readPermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(PhotoDetailActivity.this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
            return false;
        }
        return true;
    }

    /**
     * Same pattern for write-storage permission, with request code 2.
     */
    public boolean loadAwsSession() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final int writePermission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(PhotoDetailActivity.this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return false;
        }
        return true;
    }

    /**
     * Each page inflates the pager item layout, starts an asynchronous image load and wires the
     * photo's tap and zoom listeners; subclasses decide what single and double taps do.
     */
    public abstract class PhotoPagerAdapter extends PagerAdapter {

        LayoutInflater inflater;
        Context context;
        /**
         * The adapter keeps its own reference to the list passed in; getCount and instantiateItem
         * read from it, not from the activity field.
         */
        private List<Photo> photos;

        public PhotoPagerAdapter(Context context, List<Photo> photos) {
            this.context = context;
            this.photos = photos;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page root returned by instantiateItem is cast to RelativeLayout here, so the
            // item layout's root must be one.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            boolean gotoCaption;
            View itemView = inflater.inflate(R.layout.photo_detail_pager_item, container, false);

            Photo selectedPhoto = photos.get(position);
            final TouchImageView photoView = (TouchImageView) itemView.findViewById(R.id.imgPhoto);
            final TextView tvCaption = (TextView) itemView.findViewById(R.id.tvCaption);
            final LinearLayout rlBottom = (LinearLayout) itemView.findViewById(R.id.rl_bottom);
            final ProgressBar imageLoadingProgress = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            final FrameLayout backgroundLayout = (FrameLayout) itemView.findViewById(R.id.imgBgView);

            // The photo stays hidden behind a spinner until PhotoImageLoadListener reports
            // completion.
            photoView.setVisibility(View.GONE);
            imageLoadingProgress.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(selectedPhoto.getImageUrl(), photoView,
                    new PhotoImageLoadListener(this, photoView, imageLoadingProgress, backgroundLayout));

            // gotoCaption is true when the caption is blank; the tap handlers use it to skip
            // animating the hidden caption bar.
            if (ValidationUtils.isBlank(selectedPhoto.getCaption())) {
                rlBottom.setVisibility(View.GONE);
                gotoCaption = true;
            } else {
                gotoCaption = false;
                tvCaption.setText(selectedPhoto.getCaption());
                rlBottom.setVisibility(View.VISIBLE);
            }
            container.addView(itemView);

            photoView.setOnDoubleTapListener(new PhotoTapListener(this, position, rlBottom, gotoCaption));
            photoView.setOnZoomChangeListener(new PhotoZoomListener(this, position, rlBottom, gotoCaption));

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Recycles the page's bitmap before removing the view; the cast requires the image
            // view to hold a BitmapDrawable or nothing.
            View view = (View) object;
            TouchImageView imageView = (TouchImageView) view.findViewById(R.id.imgPhoto);
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null)
                    if (!bitmap.isRecycled())
                        bitmap.recycle();
            }
            ((ViewPager) container).removeView(view);
        }

        public abstract void onSingleTap(int position, LinearLayout captionLayout, boolean gotoCaption);

        public abstract void onDoubleTap(int position, LinearLayout captionLayout, boolean gotoCaption);
    }

    /**
     * Slides the view vertically to aTop on an accelerating curve; used to move the toolbar and
     * caption out of sight.
     */
    private void animateTranslateAccelerate(View view, int aTop) {
        view.animate().translationY(aTop).setListener(new ToolbarHideAnimationListener(this, view)).setInterpolator(new AccelerateInterpolator()).start();
    }

    /**
     * Same move on a decelerating curve; used to bring the toolbar and caption back to translation
     * 0.
     */
    private void animateTranslateDecelerate(View view, int aTop) {
        view.animate().translationY(aTop).setListener(new ToolbarShowAnimationListener(this, view)).setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * Shares through a content URI from the FileProvider whose authority is the package name plus
     * ".provider", granting the receiving app read access; a provider with that authority must be
     * declared.
     */
    private void shareFile(File file) {

        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        intentShareFile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentShareFile.setType("image/png");
        startActivity(Intent.createChooser(intentShareFile, "Share image via"));
    }

    /**
     * An existing file is shared as is. Otherwise the image comes from the image loader's disk
     * cache when cached, or else from a fresh network stream, and is copied into the file first.
     */
    private void downloadAndShare(String url, File file) throws IOException {

        if (!file.exists()) {
            InputStream is = null;

            if (AppUtils.isImageCached(url)) {
                File imageFile = ImageLoader.getInstance().getDiskCache().get(url);
                is = new FileInputStream(imageFile);
            } else {
                BaseImageDownloader downloader = new BaseImageDownloader(this);
                is = downloader.getStream(url, null);
            }
            if (is != null) {
                try {
                    OutputStream os = new FileOutputStream(file);
                    boolean copied = false;
                    try {
                        IoUtils.copyStream(is, os, null);
                        copied = true;
                    } finally {
                        os.close();
                        // A failed copy removes the partial file so a later share does not reuse
                        // it.
                        if (!copied) file.delete();
                    }
                } finally {
                    is.close(); // must close the stream
                }
            }
        }
        shareFile(file);
    }

    /**
     * Any earlier file is deleted so the download can write to the same path; the download runs in
     * the background, described by the event name, with a notification that stays on completion.
     */
    private void downloadWithManager(String url, File file) {

        Toast.makeText(this, "Downloading..", Toast.LENGTH_SHORT).show();

        if (file.exists())
            file.delete();

        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDescription(AppInfo.getInstance().getEventName());
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("image/png");
        request.setDestinationUri(Uri.fromFile(file));
        downloadManager.enqueue(request);
    }
}
