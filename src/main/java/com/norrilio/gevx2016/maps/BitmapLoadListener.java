/*
 * Passes a finished map bitmap from the image loader to the floor plan fragment held by
 * MapImageDisplayer. It reads the fragment through that displayer and keeps no reference of its
 * own. A new listener is built for each displayImage call.
 */
package com.norrilio.gevx2016.maps;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BitmapLoadListener implements ImageLoadingListener {
    /**
     * Only the fragment field of this displayer is read, and only when loading completes.
     */
    final MapImageDisplayer imageTask;

    BitmapLoadListener(MapImageDisplayer imageTask) {
        this.imageTask = imageTask;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
    }

    /**
     * The bitmap is passed on only when fragment.isAdded() returns true, and otherwise dropped. The
     * failure and cancellation callbacks do nothing.
     */
    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (!imageTask.fragment.isAdded()) {
            return;
        } else {
            imageTask.fragment.onMapLoaded(bitmap);
            return;
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
