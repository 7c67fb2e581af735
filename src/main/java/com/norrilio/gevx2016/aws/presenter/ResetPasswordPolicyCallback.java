/*
 * Bridges the pool config fetch to the reset presenter: both outcomes call updatePassword with the
 * stored code and password, and differ only in passing a policy or null.
 */
package com.norrilio.gevx2016.aws.presenter;

import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.aws.model.GetUserPoolConfigResponse;

/**
 * Carries the code and password to updatePassword. Without a policy (the fetch failed) the local
 * strength check is skipped.
 */
class ResetPasswordPolicyCallback implements AWSAccountStore.FetchPoolConfigCallback<GetUserPoolConfigResponse> {
    final ResetPasswordPresenter presenter;
    final String verificationCode;
    final String password;

    ResetPasswordPolicyCallback(ResetPasswordPresenter presenter, String verificationCode, String password) {
        this.presenter = presenter;
        this.verificationCode = verificationCode;
        this.password = password;
    }

    @Override
    public void onSuccess(GetUserPoolConfigResponse response) {
        // getPasswordPolicy returns null when the response carried no policy, so updatePassword
        // can see null here too.
        presenter.updatePassword(response.getPasswordPolicy(), verificationCode, password);
    }

    @Override
    public void onError(String error) {
        // The error text is dropped and the reset still goes ahead.
        presenter.updatePassword(null, verificationCode, password);
    }
}
