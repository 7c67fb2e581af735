package com.norrilio.gevx2016;

import com.actigage.leads.R;

/**
 * Attribute arrays of the app's custom views, as declared in res/values/attrs_start.xml.
 */
public final class Styleables {
    private Styleables() {
    }

    public static final int[] SimplePersonInfoView = R.styleable.SimplePersonInfoView;
}
