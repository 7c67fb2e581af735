/*
 * SwipeRefreshLayout subclass with the two usual constructors, so it can be built in code or
 * inflated from XML; all refresh behaviour is inherited unchanged.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container; listeners implement RefreshableLayout.OnRefreshListener.
 */
public class RefreshableLayout extends SwipeRefreshLayout {

    public RefreshableLayout(Context context) {
        super(context);
    }

    public RefreshableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
