package com.norrilio.gevx2016.leads.fragments;

import android.content.Context;

import com.norrilio.gevx2016.utils.ScannerViewFinder;

class QrScannerView extends g.a.a.b.b_2 {
    final QrScannerFragment fragment;

    QrScannerView(QrScannerFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Overrides the base a(Context) to hand back a ScannerViewFinder with square mode switched on.
     */
    @Override
    protected g.a.a.a.k_2 a(Context context) {
        ScannerViewFinder scanner = new ScannerViewFinder(context);
        scanner.setSquareViewFinder(true);
        return scanner;
    }
}
