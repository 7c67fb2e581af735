/*
 * Callback receiving a scanned QR text plus the view that can resume scanning.
 */
package com.norrilio.gevx2016.leads.model;

import com.norrilio.gevx2016.mvp.RefreshableView;

public interface FetchQrCodeResultListener {
    void onFetchingQrBarcodeValue(String result, RefreshableView scannerView);
}
