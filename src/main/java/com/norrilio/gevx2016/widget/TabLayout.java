/*
 * Builds a horizontal bar of tabs from TabItem models and keeps the highlighted tab in step with
 * an optional ViewPager. setTabItems rebuilds every tab view, each a FrameLayout holding an
 * icon-and-title column plus a hidden badge, and stores tab and badge views in parallel lists
 * indexed by tab position. Selection goes through setToCurrentItem, which only changes alpha; taps
 * reach it via onTabClicked and pager changes via the internal page listener, which also relays
 * every pager callback to the caller's listener. setDistributeEvenly must be called before
 * setTabItems, because layout params are chosen as each tab is added.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrilio.gevx2016.model.TabItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar of the main screens: one icon, title and unread badge per menu tab, kept in step
 * with a ViewPager. The selected tab is fully opaque, the others dimmed.
 */
public class TabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int index);
    }

    /**
     * Tab containers and their badges: index i in both lists belongs to tab i, and setBadgeCount
     * relies on this pairing.
     */
    private final List<View> tabViews = new ArrayList<>();
    private final List<TextView> badgeViews = new ArrayList<>();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabReselectedListener reselectedListener;
    private boolean distributeEvenly;
    /**
     * Last index passed to setToCurrentItem; it survives setTabItems so a rebuilt bar restores the
     * same tab, and it is not range-checked.
     */
    private int selectedIndex;

    /**
     * The listener actually registered on the pager; it owns the tab highlight and relays each
     * callback, so a listener set through setOnPageChangeListener still receives every pager
     * event.
     */
    private final ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            setToCurrentItem(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabItems(List<TabItem> tabItems) {
        // Clearing both lists along with the child views keeps indexes aligned with the new items;
        // a null list leaves an empty bar but keeps selectedIndex.
        removeAllViews();
        tabViews.clear();
        badgeViews.clear();
        if (tabItems == null) {
            return;
        }
        for (int i = 0; i < tabItems.size(); i++) {
            addTab(tabItems.get(i), i);
        }
        // Clamps the kept selection into the new range: with selectedIndex 5 and three items this
        // selects 2; an empty list gives min(5, 0) = 0 with no tab to highlight.
        setToCurrentItem(Math.min(selectedIndex, Math.max(0, tabItems.size() - 1)));
    }

    private void addTab(TabItem item, final int index) {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        int iconSize = dp(24);
        ImageView icon = new ImageView(context);
        // A resource id wins over a URL; with neither, the icon stays empty but still takes its
        // 24dp slot. The URL case loads through Universal Image Loader's singleton.
        if (item.getIcon() != 0) {
            icon.setImageResource(item.getIcon());
        } else if (item.getIconUrl() != null) {
            ImageLoader.getInstance().displayImage(item.getIconUrl(), icon);
        }
        content.addView(icon, new LayoutParams(iconSize, iconSize));
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // white on the primary-coloured bar, as the toolbar's icons are
        title.setTextColor(0xFFFFFFFF);
        title.setSingleLine(true);
        content.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        FrameLayout tab = new FrameLayout(context);
        tab.setPadding(dp(8), dp(4), dp(8), dp(4));
        tab.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView badge = new TextView(context);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setTextColor(0xFFFFFFFF);
        badge.setBackgroundColor(0xFFD32F2F);
        badge.setPadding(dp(4), 0, dp(4), 0);
        // Badges start hidden; only setBadgeCount with a positive count shows them.
        badge.setVisibility(GONE);
        // Top-end gravity puts the badge in the tab's corner, drawn over the content because
        // FrameLayout draws later children above earlier ones.
        tab.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The listener captures the loop index, so tabs must be rebuilt through setTabItems if
        // their order changes.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(index);
            }
        });

        // With distributeEvenly each tab gets width 0 and weight 1, sharing the bar equally;
        // otherwise each wraps its content.
        addView(tab, distributeEvenly ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tabViews.add(tab);
        badgeViews.add(badge);
    }

    private void onTabClicked(int index) {
        // A tap on the already selected tab leaves the pager alone and only notifies the reselect
        // listener.
        if (index == selectedIndex) {
            if (reselectedListener != null) {
                reselectedListener.onTabReselected(index);
            }
            return;
        }
        // Highlighting first updates the bar even without a pager; setCurrentItem with false jumps
        // without animation.
        setToCurrentItem(index);
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
    }

    public void setupWithViewPager(ViewPager pager, int selected) {
        // Unhooking from a previous pager stops it from still driving this bar after rebinding.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pagerListener);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(pagerListener);
        // Both calls are needed: if the pager already shows that page it reports no page change,
        // so the highlight would otherwise not be set.
        viewPager.setCurrentItem(selected, false);
        setToCurrentItem(selected);
    }

    /** Marks the tab as selected without moving the pager. */
    public void setToCurrentItem(int index) {
        // Only alpha marks the selection, 1 for the chosen tab and 0.7 for the rest; an index
        // outside the tabs dims them all.
        selectedIndex = index;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setAlpha(i == index ? 1f : 0.7f);
        }
    }

    public void resetSelection() {
        setToCurrentItem(0);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnReselectedTabListener(OnTabReselectedListener listener) {
        reselectedListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Shows the count on the tab's badge; 0 hides it. */
    public void setBadgeCount(int index, int count) {
        // Out-of-range indexes, including calls before setTabItems, are ignored.
        if (index < 0 || index >= badgeViews.size()) {
            return;
        }
        TextView badge = badgeViews.get(index);
        // The text is updated even for zero or negative counts, which stay hidden.
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density, rounding: at density 1.5, dp(24) = 36 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
