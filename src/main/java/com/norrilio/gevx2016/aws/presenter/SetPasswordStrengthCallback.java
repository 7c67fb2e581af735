/*
 * Bridges the pool config fetch to the setup presenter: either outcome calls applyPassword with
 * the stored e-mail, valueOfName and password, so a failed fetch never stops sign-up.
 */
package com.norrilio.gevx2016.aws.presenter;

import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.aws.model.GetUserPoolConfigResponse;

/**
 * Carries the sign-up input to applyPassword. Without a policy (the fetch failed) the local
 * strength check is skipped.
 */
class SetPasswordStrengthCallback implements AWSAccountStore.FetchPoolConfigCallback<GetUserPoolConfigResponse> {
    final AccountSetupPresenter presenter;
    final String password;
    final String email;
    final String valueOfName;

    SetPasswordStrengthCallback(AccountSetupPresenter presenter, String password, String email, String valueOfName) {
        this.presenter = presenter;
        this.password = password;
        this.email = email;
        this.valueOfName = valueOfName;
    }

    @Override
    public void onSuccess(GetUserPoolConfigResponse response) {
        // applyPassword takes email, valueOfName, password, while the constructor takes password,
        // email, valueOfName; keep the two orders apart when changing either.
        presenter.applyPassword(response.getPasswordPolicy(), email, valueOfName, password);
    }

    @Override
    public void onError(String error) {
        // The error text is dropped.
        presenter.applyPassword(null, email, valueOfName, password);
    }
}
