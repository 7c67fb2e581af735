package com.norrilio.gevx2016.leads.fragments;

import android.content.Context;

import com.norrilio.gevx2016.utils.ScannerViewFinder;

class QrScannerView extends me.dm7.barcodescanner.zxing.ZXingScannerView {
    final QrScannerFragment fragment;

    QrScannerView(QrScannerFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Overrides the base createViewFinderView(Context) to hand back a ScannerViewFinder with square mode switched on.
     */
    @Override
    protected me.dm7.barcodescanner.core.IViewFinder createViewFinderView(Context context) {
        ScannerViewFinder scanner = new ScannerViewFinder(context);
        scanner.setSquareViewFinder(true);
        return scanner;
    }
}
