package com.norrilio.gevx2016.aws.presenter;

import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.aws.model.GetUserPoolConfigResponse;

/**
 * The password policy is fetched ahead of a reset only so that it is cached by then; the screen
 * shows nothing either way.
 */
class PasswordResetCallback implements AWSAccountStore.FetchPoolConfigCallback<GetUserPoolConfigResponse> {
    PasswordResetCallback(LoginPresenter presenter) {
    }

    @Override
    public void onSuccess(GetUserPoolConfigResponse response) {
    }

    @Override
    public void onError(String error) {
    }
}
