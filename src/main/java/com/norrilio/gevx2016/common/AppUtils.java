/*
 * Static helpers for screen size, view measurement, dialogs and toasts, string checks, image
 * disk-cache lookups and installed-package checks, plus the schedule logic that decides whether
 * featured and menu items are live now. The visibility checks parse the scheduled publish and
 * unpublish strings with DateParser, turn them and DateParser.now() into whole epoch seconds, and
 * test the half-open window from publish up to but not including unpublish. An instance wraps one
 * activity's non-cancelable progress dialog, which dismissProgress closes only while that activity
 * is not finishing.
 */
package com.norrilio.gevx2016.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.norrilio.gevx2016.ChannelAccess;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.util.DateParser;
import com.norrilio.gevx2016.util.DebugLog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AppUtils {

  /**
   * The Z is quoted, so it is matched as literal text rather than parsed as a zone offset.
   */
  @SuppressLint("SimpleDateFormat")
  static SimpleDateFormat UTC_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

  /**
   * Same layout as UTC_FORMAT but with single M and d, so month and day are not zero-padded when
   * formatting and may be one or two digits when parsing.
   */
  @SuppressLint("SimpleDateFormat")
  static SimpleDateFormat ZONE_FORMAT = new SimpleDateFormat("yyyy-M-d'T'HH:mm:ss.SSS'Z'");

  /**
   * Set only by the constructor; it stays null when the constructor got a null activity, and
   * dismissProgress then does nothing.
   */
  private Activity             activity       = null;

  /**
   * The field initializer sets this to null before the constructor body runs, so the constructor
   * always makes a new dialog for its activity.
   */
  private ProgressDialog progressDialog       = null;




  /**
   * With a null activity both fields stay null and no dialog is made. Otherwise the dialog cannot
   * be canceled by the back key or an outside touch, and key events go to a ProgressKeyListener
   * that holds this instance.
   */
  public AppUtils(Activity act) {
    if (act == null) return;

    activity = act;

    if (progressDialog == null){
      progressDialog = new ProgressDialog(act);
    }
    progressDialog.setCancelable(false);
    progressDialog.setOnKeyListener(new ProgressKeyListener(this));

  }

  /**
   * Whitespace counts as content here, unlike ValidationUtils.isBlank: "  " gives false, and only
   * null or length 0 give true.
   */
  public static boolean isNullOrBlank(String val){
    return val == null || val.length() <= 0;
  }

  /**
   * Width in pixels of the default display as reported by Display.getSize.
   */
  public static int getScreenWidth(Context c) {
    WindowManager wm = ((WindowManager)c.getSystemService(Context.WINDOW_SERVICE));
    Display display = wm.getDefaultDisplay();
    Point size = new Point();

    display.getSize(size);

    return size.x;
  }



  /**
   * MenuManager must be initialized first, since getInstance throws IllegalStateException
   * otherwise; the feature name comes from getScreenTitle, so the text matches whatever the menu
   * calls the messaging screen.
   */
  public static void showMessagingUnavailable(final Context context){

    String message = "The " + MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.MESSAGING)
    + " feature is available only after the event has been Published.";

    AlertDialog dialog = new AlertDialog.Builder(context)
        .setMessage(message)

        .setNegativeButton("Dismiss", null)
        .create();


    dialog.setCanceledOnTouchOutside(false);
    // The listener recolors the Dismiss (negative) button once the dialog is shown.
    dialog.setOnShowListener(new DialogShowListener());

    if (!dialog.isShowing()) {
      dialog.show();
    }

  }


  public static void showConnectionError(Context context) {
    Toast.makeText(context, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
  }

  /**
   * Two null or empty strings never count as the same: ("", "") and (null, null) both give false;
   * otherwise it is a case-sensitive equals.
   */
  public static boolean isSameString(String str1, String str2){

    if (isNullOrBlank(str1) || isNullOrBlank(str2)){
      return false;
    }else{
      return str1.equals(str2);
    }

  }



  /**
   * Skips when there is no activity or it is finishing, so the dialog is not touched while its
   * window is going away; cancel also notifies any cancel listener, which dismiss alone would not.
   */
  public void dismissProgress() {
    if(activity == null) return;
    if(activity.isFinishing()) return;

    if(progressDialog.isShowing())
      progressDialog.cancel();
  }


  /**
   * Drops the millisecond part, so times within the same second compare equal: 10:00:00.100 and
   * 10:00:00.900 give the same value.
   */
  private static long toEpochSeconds(Date date) {
    return TimeUnit.MILLISECONDS.toSeconds(date.getTime());
  }

  //publish and unpublish logic
  private static boolean isFeaturedPublished(FeaturedItem featuredItem) {

    // No schedule at all means the item is always live.
    if (AppUtils.isNullOrBlank(featuredItem.getScheduledPublishDateTime())
        && AppUtils.isNullOrBlank(featuredItem.getScheduledUnpublishDateTime())) {
      return true; //nothing is set
    }

    // Bounds stay 0 when a string is blank or DateParser returns null for it.
    long publishSeconds = 0;
    Date publish = null;

    if (!isNullOrBlank(featuredItem.getScheduledPublishDateTime())) {
      publish = DateParser.parse(featuredItem.getScheduledPublishDateTime());

      if (!ValidationUtils.isNull(publish)) {
        publishSeconds = toEpochSeconds(publish);
      }
    }

    long unpublishSeconds = 0;
    Date unpublish = null;

    if (!isNullOrBlank(featuredItem.getScheduledUnpublishDateTime())) {
      unpublish = DateParser.parse(featuredItem.getScheduledUnpublishDateTime());

      if (!ValidationUtils.isNull(unpublish)) {
        unpublishSeconds = toEpochSeconds(unpublish);
      }
    }

    //our current time
    Date now = DateParser.now();

    // Only a start: live from that second on; with publish at second 1000, now 1000 gives true and
    // 999 gives false.
    if (!ValidationUtils.isNull(publish) && ValidationUtils.isNull(unpublish)) { //we have publish date but no unpublish date
      return toEpochSeconds(now) >= publishSeconds;
    }

    // Only an end: live strictly before it, so now equal to the unpublish second already gives
    // false.
    if (ValidationUtils.isNull(publish) && !ValidationUtils.isNull(unpublish)) { //we have unpublish date but no publish date
      return toEpochSeconds(now) < unpublishSeconds;
    }

    // Both bounds parsed. If neither parsed although strings were present, both are 0 and now < 0
    // fails, so the item is hidden; a publish at or after unpublish also gives false.
    if (toEpochSeconds(now) >= publishSeconds && toEpochSeconds(now) < unpublishSeconds) {
      return true;
    }

    return false;
  }

  /**
   * Width is capped at the screen width and height is unbounded, so the result is the height the
   * view wants when it is no wider than the screen; the call also overwrites the view's stored
   * measured size.
   */
  public static int measureHeight(Context context, View view) {

    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(AppUtils.getScreenWidth(context), View.MeasureSpec.AT_MOST);
    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(widthMeasureSpec,

    heightMeasureSpec);

    return view.getMeasuredHeight();

  }

  /**
   * Draft items skip the schedule: they show only when the fixed channel's visibility is PRIVATE.
   * For other items a null publish or unpublish string means visible, and, unlike featured items,
   * the window is checked only when both strings parse; if either parse fails the item stays
   * visible.
   */
  public static boolean isMenuItemVisible(MenuItem menuItem) {

    if (menuItem.getStatus().equalsIgnoreCase("draft")) {
      return ChannelAccess.ChannelEntry.findChannel("actigage_leads").visibility == ChannelAccess.ChannelVisibility.PRIVATE;
    }

    // Either bound missing shows the item, even when only a future publish date is set.
    if (menuItem.getScheduledPublishDateTime() == null || menuItem.getScheduledUnpublishDateTime() == null) {
      DebugLog.log("MENU_VISI", "menu: " + menuItem.getName() + " true");
      return true;
    }

    Date publish = DateParser.parse(menuItem.getScheduledPublishDateTime());
    Date unpublish = DateParser.parse(menuItem.getScheduledUnpublishDateTime());

    if (!ValidationUtils.isNull(publish) && !ValidationUtils.isNull(unpublish)) {
      long publishSeconds = toEpochSeconds(publish);
      long unpublishSeconds = toEpochSeconds(unpublish);

      Date now = DateParser.now();

      return toEpochSeconds(now) >= publishSeconds && toEpochSeconds(now) < unpublishSeconds;
    }

    return true;

  }


  /**
   * True when the Universal Image Loader disk cache holds a file for this uri; it reads the loader
   * singleton, so the loader must be configured first.
   */
  public static boolean isImageCached(String uri){
    return DiskCacheUtils.findInCache(uri, ImageLoader.getInstance().getDiskCache()) != null;
  }

  /**
   * A null item is hidden; otherwise the schedule decides.
   */
  public static boolean isFeaturedVisible(FeaturedItem featuredItem) {

    if (ValidationUtils.isNull(featuredItem)) {
      return false;
    }

    return isFeaturedPublished(featuredItem);
  }

  /**
   * getPackageInfo throws NameNotFoundException for a name that is not installed; GET_ACTIVITIES
   * only adds activity data to the info, which is not read here.
   */
  public static boolean isPackageInstalled(Context context, String packageName){

    PackageManager pm = context.getPackageManager();

    boolean installed = false;
    try {
      pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      installed = false;
    }

    return installed;
  }

  /**
   * @param color         - Your ARGB color you want to change
   * @param factor        - between 0f and 1f, 0f will be transparent, 1f pure color.
   * @return              - Your new transparent color with the ARGB format.
   */
  public static int withAlpha(int color, float factor) {
    // Scales the existing alpha instead of replacing it: alpha 200 with factor 0.5 gives 100, and
    // the red, green and blue channels are kept.
    return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
  }

  /*
   * helper method to get the width and height of the screen as a width and height array
   */
  public static int[] getScreenSize(Context context) {

    // The result is {width, height}; each fallback runs only when either entry is still 0 after
    // the step before.
    int SIZE_INDEX_WIDTH = 0;
    int SIZE_INDEX_HEIGHT = 1;
    int[] displaySize = new int[]{0, 0};

    WindowManager wm = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
    Display display = wm.getDefaultDisplay();

    Point size = new Point();
    display.getSize(size);
    displaySize[SIZE_INDEX_WIDTH] = size.x;
    displaySize[SIZE_INDEX_HEIGHT] = size.y;

    if (!hasNonZeroSize(displaySize)) {

      // if nothing, try DisplayMetrics
      DisplayMetrics metrics = new DisplayMetrics();
      display.getMetrics(metrics);
      displaySize[SIZE_INDEX_WIDTH] = metrics.widthPixels;
      displaySize[SIZE_INDEX_HEIGHT] = metrics.heightPixels;
    }

    // Whatever the last fallback returns is kept, even if still zero.
    if (!hasNonZeroSize(displaySize)) {

      // if still nothing, try legacy methods
      displaySize[SIZE_INDEX_WIDTH] = display.getWidth();
      displaySize[SIZE_INDEX_HEIGHT] = display.getHeight();
    }
    return displaySize;
  }

  /**
   * False when either dimension is 0, so a half-filled size also triggers the next fallback.
   */
  private static boolean hasNonZeroSize(int[] displaySize) {

    return displaySize[0] != 0 && displaySize[1] != 0;
  }

}
