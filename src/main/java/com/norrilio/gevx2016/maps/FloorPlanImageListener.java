/*
 * Once the floor plan image has loaded into the fragment's image view, attaches pinch and pan zoom
 * to that view and stores the attacher on the fragment.
 */
package com.norrilio.gevx2016.maps;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FloorPlanImageListener implements ImageLoadingListener {
    final FloorPlanFragment fragment;

    FloorPlanImageListener(FloorPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A new PhotoViewAttacher is made on every completed load and replaces the one in
        // fragment.imageAttacher. Failed or cancelled loads leave the field as it was.
        fragment.imageAttacher = new uk.co.senab.photoview.PhotoViewAttacher(fragment.mImageView);
        fragment.imageAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
