/*
 * Runnable that loads one map's image from its URL into the fragment's image view through the
 * shared ImageLoader. A BitmapLoadListener built on this displayer reports the bitmap back to the
 * fragment.
 */
package com.norrilio.gevx2016.maps;

import com.norrilio.gevx2016.model.MapResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

class MapImageDisplayer implements Runnable {
    final FloorPlanFragment fragment;
    final MapResponse response;

    MapImageDisplayer(FloorPlanFragment fragment, MapResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        // Memory and disk caching let repeat displays of the same URL skip the download.
        // ImageScaleType.NONE keeps the bitmap at its original size.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE);
        ImageLoader.getInstance().displayImage(response.getMapUrl(), fragment.mImageView, optionsBuilder.build(), new BitmapLoadListener(this));
    }
}
