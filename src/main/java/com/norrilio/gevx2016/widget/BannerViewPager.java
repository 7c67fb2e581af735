/*
 * Shows and hides an auto-sliding sponsor banner pager at the bottom of the screen. It animates
 * the pager's height and pads the bottom of the BannerManager's content view so the content sits
 * above the banner. bindManager supplies the manager and the slide delay. measureHeight must run
 * before updateForCategory does anything, because it builds the show animator that
 * updateForCategory checks for. updateForCategory then calls animateIn or animateHide depending on
 * the manager's excluded categories, and hideBanner hides the pager and drops the manager; both
 * animations run for 200 ms.
 */
package com.norrilio.gevx2016.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.banner.SponsorBannerAdapter;
import com.norrilio.gevx2016.model.Banner;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;

public class BannerViewPager extends com.android.caij.autoslideviewpager.AutoSlideViewPager {
    /**
     * Show animator from 0 to the measured height, built by measureHeight and reused on every
     * animateIn; it stays null until then.
     */
    private ValueAnimator heightAnimator;
    private BannerManager bannerManager;
    /**
     * Height used for content padding and as the start value of the hide animation; callers set
     * it, and it is kept apart from the measured height.
     */
    private int bannerHeight;


    public BannerViewPager(Context context) {
        super(context);
        configure();
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    /**
     * Acts only on a GONE to VISIBLE or a VISIBLE to GONE change, so repeated calls and an
     * INVISIBLE view leave auto-sliding and swiping as they were.
     */
    void updateVisibility(boolean visible) {

        if (visible && this.getVisibility() == View.GONE) {
            this.setVisibility(View.VISIBLE);
            startSlide();
            setSwipeable(true);
        } else if (!visible && this.getVisibility() == View.VISIBLE) {
            this.setVisibility(View.GONE);
            stopSlide();
            setSwipeable(false);
        }
    }

    /**
     * Slide the viewpager on the bottom of the screen, and push the content up.
     */
    private void animateIn() {

        if (this.getVisibility() == View.GONE) {
            updateVisibility(true);
            // Clears earlier animator listeners so repeated shows don't stack show listeners; the
            // height update listener is an update listener and stays attached.
            heightAnimator.removeAllListeners();
            heightAnimator.addListener(new BannerShowListener(this));
            heightAnimator.setDuration(200);
            heightAnimator.start();
        } else {
            // The pager is already showing, so only the content padding is applied again.
            setPadding(getBannerHeight());
        }
    }

    /**
     * Applies the default pager settings.
     */
    private void configure() {
        // Page dots are hidden and one page is kept off screen on each side. Auto-advance
        // transitions use factor 5.0 against 1.0 for swipes, and both dot colours are white.
        setShowPoint(false);
        setOffscreenPageLimit(1);
        setAutoScrollDurationFactor(5.0);
        setSwipeScrollDurationFactor(1.0);
        setSelectedColor(ThemeManager.getInstance().getColorHex(ThemeManager.ThemeColor.White));
        setUnselectedColor(ThemeManager.getInstance().getColorHex(ThemeManager.ThemeColor.White));
    }

    final int getBannerHeight() {
        return bannerHeight;
    }

    final void setPadding(int paddingBottom) {

        // Does nothing until a manager with a content view is set; the left, top and right
        // paddings are overwritten with 0.
        if (ValidationUtils.isNull(bannerManager)) {
            return;
        }

        if (ValidationUtils.isNull(bannerManager.getContentView())) {
            return;
        }

        bannerManager.getContentView().setPadding(0, 0, 0, paddingBottom);
    }

    public void hideBanner() {

        animateHide(true);
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setDelay(int delay) {

        // Takes seconds: 5 becomes an interval of 5000 ms, and 0 is set when the banner is reset.
        setIntervalTime(delay * 1000);
    }

    public void setManager(BannerManager manager) {
        this.bannerManager = manager;
    }

    /**
     * Hide the viewpager and remove the length from the normal list
     */
    private void animateHide(final boolean reset) {

        if (this.getVisibility() == View.VISIBLE) {
            // Padding is removed at once, before the height starts shrinking from bannerHeight to
            // 0.
            setPadding(0);
            ValueAnimator animator = createHeightAnimator(getBannerHeight(), 0);
            // Each hide builds a fresh animator, and the reset flag is handed to its listener.
            animator.addListener(new BannerHideListener(this, reset));
            animator.setDuration(200);
            animator.start();
        } else {

            setPadding(0);

            // Already hidden, so reset is applied at once: hideBanner leaves no manager and a zero
            // delay.
            if (reset) {
                setManager(null);
                setDelay(0);
            }
        }
    }


    private ValueAnimator createHeightAnimator(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new BannerHeightUpdateListener(this));
        return animator;
    }

    public int measureHeight(ViewTreeObserver.OnPreDrawListener preDrawListener) {
        // Unregisters the caller's pre-draw listener, so later draws don't call it again.
        this.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        updateVisibility(false);
        // UNSPECIFIED on both axes lets the pager report its natural height whatever its parent
        // allows. A measured height of 150 gives a show animation from 0 to 150 and returns 150.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        heightAnimator = createHeightAnimator(0, this.getMeasuredHeight());

        return getMeasuredHeight();
    }

    public void updateForCategory(final String tappedCategory) {

        if (ValidationUtils.isNull(bannerManager)) {
            return;
        }

        if (ValidationUtils.isNull(heightAnimator)) {
            return;
        }

        if (!bannerManager.isEnabled()) {
            return;
        }

        // An excluded category hides the pager without reset, so the manager is kept and a later
        // tap on another category can show it again.
        boolean containsCategory = bannerManager.getConfig().getSettings().getExcludedCategories().contains(tappedCategory);
        if (containsCategory) {
            animateHide(false);
        } else {
            animateIn();
        }
    }

    public void trackSponsor(Banner sponsorBanner, AnalyticsTracker tracker) {

        // The same label and company name go both to the screen tracker and, as a SCREEN_VIEW
        // event, to the logger.
        Analytics.trackScreen(tracker.getTracker(), "Banner: Sponsor ", sponsorBanner.getCompany().getCompanyName());

        Analytics.trackEvent(tracker.getLogger(),
                tracker.getSource(),
                AnalyticsEventType.SCREEN_VIEW,
                "Banner: Sponsor ", sponsorBanner.getCompany().getCompanyName());
    }

    /**
     * Brings the page of the given sponsor's banner to the front.
     */
    public void showBanner(Banner banner) {
        // Any other adapter, or an index below 0, leaves the current page; a match scrolls there
        // with animation.
        int position = getAdapter() instanceof SponsorBannerAdapter ? ((SponsorBannerAdapter) getAdapter()).indexOf(banner) : -1;
        if (position >= 0) {
            setCurrentItem(position, true);
        }
    }

    public void bindManager(BannerManager manager) {
        setManager(manager);
        // Reads the delay in seconds from the given manager's settings, so manager must not be
        // null.
        setDelay(manager.getConfig().getSettings().getDelay());
    }
}
