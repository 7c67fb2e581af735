/*
 * Switches an exhibitor cell between its logo and its name text as the image loader reports on the
 * logo.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * For a logo not cached yet: a loaded logo replaces the name, a failed one leaves the name shown.
 */
class LogoLoadListener extends SimpleImageLoadingListener {
    final ExhibitorViewHolderBinder2 binder;
    final ExhibitorLogoOnlyViewHolder holder;

    LogoLoadListener(ExhibitorViewHolderBinder2 binder, ExhibitorLogoOnlyViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Shows the logo and hides the name text, because the cell displays one or the other.
        holder.mCompanyLogoImageView.setVisibility(View.VISIBLE);
        holder.mExhibitorsTextContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Only the name text is shown again; the logo view's visibility is left as it was.
        holder.mExhibitorsTextContainer.setVisibility(View.VISIBLE);
    }
}
