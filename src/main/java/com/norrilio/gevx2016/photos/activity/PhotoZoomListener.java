package com.norrilio.gevx2016.photos.activity;

import android.widget.LinearLayout;

import com.norrilio.gevx2016.widget.TouchImageView;

/**
 * Zooming into a photo hides the toolbar and caption, as a double tap does. captionEmpty is the
 * adapter's gotoCaption flag.
 */
class PhotoZoomListener implements TouchImageView.OnZoomChangeListener {
    final PhotoDetailActivity.PhotoPagerAdapter pagerAdapter;
    final int position;
    final LinearLayout captionLayout;
    final boolean captionEmpty;

    PhotoZoomListener(PhotoDetailActivity.PhotoPagerAdapter pagerAdapter, int position, LinearLayout captionLayout, boolean captionEmpty) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
        this.captionLayout = captionLayout;
        this.captionEmpty = captionEmpty;
    }

    @Override
    public void onZoomChanged(float scale) {
        if (scale > 1f) {
            pagerAdapter.onDoubleTap(position, captionLayout, captionEmpty);
        }
    }
}
