package com.norrilio.gevx2016.utils;

import android.content.Context;

import me.dm7.barcodescanner.core.ViewFinderView;

/**
 * Finder frame drawn over the QR scanner preview; QrScannerView switches it to square mode.
 */
public class ScannerViewFinder extends ViewFinderView {

    public ScannerViewFinder(Context context) {
        super(context);
    }
}
