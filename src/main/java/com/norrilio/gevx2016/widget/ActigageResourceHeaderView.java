/*
 * A subheader with a title and a bottom strip, colored from ThemeManager. Each constructor
 * inflates the subheader layout and caches both views. setHeader applies the theme and then sets
 * the title.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.ThemeManager;

public class ActigageResourceHeaderView extends LinearLayout  {
    private TextView titleView;
    private View bottomView;

    public ActigageResourceHeaderView(Context context) {
        super(context);
        initView();

    }

    public ActigageResourceHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }


    public ActigageResourceHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView() {
        inflate(getContext(), R.layout.subheader, this);
        bottomView=findViewById(R.id.ll_bottom);
        titleView = (TextView) findViewById(R.id.subheader_text_view_with_typeface);
    }



    public void setHeader(ThemeManager themeManager, String titleHeader) {
        applyTheme(themeManager);
        setHeaderTitle(titleHeader);

    }

    public void applyTheme(ThemeManager themeManager) {
        // With a null manager the colors are skipped, but setHeader still sets the title.
        if (themeManager == null) return;
        // The strip takes the primary color and the title the secondary color.
        themeManager.applyColor(bottomView, ThemeManager.ThemeColor.Primary);
        themeManager.applyColor(titleView, ThemeManager.ThemeColor.Secondary);
    }

    public void setHeaderTitle(String title) {
        if (title == null) return;
        if (titleView == null) return;

        // The title is uppercased here, so it shows uppercase whatever the caller passes, and it
        // is made non-clickable.
        titleView.setText(title.toUpperCase());
        titleView.setClickable(false);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

    }
}
