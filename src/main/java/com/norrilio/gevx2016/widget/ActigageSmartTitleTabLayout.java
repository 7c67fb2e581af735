/*
 * A TabLayout that takes its indicator and text colors from the theme at construction. It changes
 * two private TabLayout fields through reflection. setupWithViewPager starts in scrollable mode
 * and, once laid out, switches to fixed mode if all tabs fit. setMinTabWidth sets a minimum tab
 * width equal to the screen width divided by a tab count.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;

import java.lang.reflect.Field;

public class ActigageSmartTitleTabLayout extends TabLayout {
    public ActigageSmartTitleTabLayout(Context context) {
        super(context);
        initView();
    }

    public ActigageSmartTitleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActigageSmartTitleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
       // Theme colors are read once here; later theme changes do not reach an existing layout.
       setSelectedTabIndicatorColor(ThemeManager.getInstance().getThemeColor(ThemeManager.ThemeColor.Primary));
       setBackground(ContextCompat.getDrawable(getContext(), R.drawable.custom_tab_indicator));
       // Unselected tabs use tab_default_color, and the selected tab uses the secondary theme
       // color.
       setTabTextColors(getResources().getColor(R.color.tab_default_color),ThemeManager.getInstance().getThemeColor(ThemeManager.ThemeColor.Secondary));
    }

    /**
     * Writes TabLayout's private tabTextAppearance field. If reflection fails, the error is only
     * printed and the appearance is unchanged.
     */
    public void setTabTextAppearance(int attr) {
        try {
            Field mTabTextAppearance = TabLayout.class.getDeclaredField("tabTextAppearance");
            mTabTextAppearance.setAccessible(true);
            mTabTextAppearance.set(this, attr);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        // A null pager returns early and leaves the current tabs untouched.
        if (ValidationUtils.isNull(viewPager)) return;
        super.setupWithViewPager(viewPager);
        // Scrollable until laid out; tabs that fit side by side then switch to fixed.
        setTabMode(MODE_SCROLLABLE);
        post(new Runnable() {
            @Override
            public void run() {
                // For example, a 900 px row of tabs inside a 1080 px layout switches to fixed
                // mode, while a 1200 px row stays scrollable.
                if (getChildCount() > 0 && getChildAt(0).getWidth() <= getWidth()) setTabMode(MODE_FIXED);
            }
        });
    }

    public void setMinTabWidth(int count) {
        // A count of zero or less becomes 1, which avoids division by zero.
        count = count <= 0 ? 1 : count;
        // Integer division: a 1080 px screen with count 3 gives 360, and with count 7 gives 154.
        int dw = AppUtils.getScreenSize(getContext())[0] / count;
        try {
            // Reflection failures are only printed, leaving TabLayout's own minimum width in
            // place.
            Field mrequestedTabMinWidth = TabLayout.class.getDeclaredField("requestedTabMinWidth");
            mrequestedTabMinWidth.setAccessible(true);
            mrequestedTabMinWidth.set(this, dw);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
