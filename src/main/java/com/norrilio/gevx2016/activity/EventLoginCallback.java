package com.norrilio.gevx2016.activity;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.engine.api.model.EventLoginResponse;
import com.norrilio.gevx2016.eventlogin.EventLoginDataSource;
import com.norrilio.gevx2016.events.InitResult;

/**
 * The private app's event login from the splash: on success the app config loads and the main
 * screen opens with the stored private app; on error the load error shows.
 */
class EventLoginCallback implements EventLoginDataSource.EventLoginCallback<EventLoginResponse> {
    final SplashScreenActivity activity;

    EventLoginCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EventLoginResponse eventLoginResponse) {
        InitResult result = new InitResult(InitResult.InitStatus.SUCCESS);
        result.setPrivateApp(PrefsWrapper.getInstance().getPrivateApp());
        SplashScreenActivity.accessLoadAppConfig(activity, result, true);
    }

    @Override
    public void onError(String errorTitle, String error) {
        activity.showLoadingIfNeeded(ValidationUtils.isBlank(error)
                ? activity.getString(R.string.error_dialog_unable_to_load_app) : error);
    }
}
