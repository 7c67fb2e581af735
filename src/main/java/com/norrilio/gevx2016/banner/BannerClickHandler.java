package com.norrilio.gevx2016.banner;

import android.content.Context;
import android.view.View;

import com.norrilio.gevx2016.model.Banner;

/**
 * Click on a banner page; BannerView keeps its banner as the view's tag.
 */
public abstract class BannerClickHandler implements View.OnClickListener {
    protected final Context context;

    public BannerClickHandler(Context context) {
        this.context = context;
    }

    public abstract void onBannerClick(Banner banner);

    @Override
    public void onClick(View view) {
        onBannerClick((Banner) view.getTag());
    }
}
