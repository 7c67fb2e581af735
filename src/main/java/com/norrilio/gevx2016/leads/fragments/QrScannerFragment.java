/*
 * Full-screen QR scanner fragment that reports each decoded code to a FetchQrCodeResultListener.
 * onCreateView builds the scanner view; onResume shows it, registers the fragment as result
 * handler and starts the camera; onPause hides it and stops the camera. Each decoded result's text
 * goes to the listener together with this fragment, whose setRefreshing resumes the camera preview
 * so scanning can continue. The fragment supplies no toolbar and no toolbar actions.
 */
package com.norrilio.gevx2016.leads.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.mvp.RefreshableView;
import com.norrilio.gevx2016.leads.model.FetchQrCodeResultListener;
import com.google.zxing.Result;

import java.util.List;

public class QrScannerFragment extends BaseFragment implements me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler, RefreshableView {

    me.dm7.barcodescanner.zxing.ZXingScannerView scannerView;
    /**
     * Static, so the listener is shared by every instance in the process and each newInstance call
     * replaces it for all of them, including ones already on screen.
     */
    private static FetchQrCodeResultListener resultListener;

    /**
     * The listener is stored before the fragment is built, so it is in place by the time any
     * result arrives.
     */
    public static QrScannerFragment newInstance(FetchQrCodeResultListener listener) {
        resultListener = listener;
        return new QrScannerFragment();
    }

    @Override
    public String getResourceTitle() {
        return ResourceType.LEADS.getResourceName();
    }

    @Override
    protected ResourceType getFragmentType() {
        return ResourceType.LEADS;
    }

    /**
     * Returns the menu's screen title for the leads resource; when the menu has none, the result
     * is null either way.
     */
    @Override
    public String getScreenName() {
        MenuManager manager = MenuManager.getInstance();
        String screenName = manager.getScreenTitle(ResourceType.LEADS);

        if (screenName != null) {
            return screenName;
        }

        return null;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The refreshing flag is ignored; this always calls scannerView.resumeCameraPreview(this).
        scannerView.resumeCameraPreview(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause hides the view before stopCamera(), and onResume shows it before startCamera();
        // both need onCreateView to have set scannerView.
        scannerView.setVisibility(View.GONE);
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setVisibility(View.VISIBLE);
        // The handler is registered before startCamera() every time onResume runs.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public String getTrackingName() {
        return MenuManager.getInstance().getScreenTitle(ResourceType.LEADS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The custom view is kept in scannerView, which the lifecycle and setRefreshing methods
        // all dereference afterwards.
        scannerView = new QrScannerView(this, getActivity());
        return scannerView;
    }

    @Override
    public void handleResult(Result result) {
        // If newInstance was never called in this process, resultListener is null; the hosting
        // activity is the listener then.
        FetchQrCodeResultListener listener = resultListener != null
                ? resultListener : (FetchQrCodeResultListener) getActivity();
        // Passing this as the RefreshableView lets the listener resume scanning later through
        // setRefreshing.
        listener.onFetchingQrBarcodeValue(result.getText(), this);
    }

    @Override
    protected void setupToolbar() {
        // Left empty so that no toolbar is set up for the scanner screen.
        return;
    }

    @Override
    protected List<ColoredView> getLeftActions() {
        // Returns null here and in the two overrides below: the fragment declares no toolbar
        // actions and no custom toolbar.
        return null;
    }

    @Override
    protected List<ColoredView> getRightActions() {
        return null;
    }

    @Override
    protected View getCustomToolbar() {
        return null;
    }

}
