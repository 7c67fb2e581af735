/*
 * Final step of the verify-then-sign-in chain: receives the fetched user profile and reports
 * completion to the verification view, reached through VerifiedLoginCallback and
 * EmailVerificationCallback.
 */
package com.norrilio.gevx2016.aws.presenter;

import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.model.User;

class LoginCallback implements AWSAccountStore.UserProfileCallback<User> {
    final VerifiedLoginCallback outer;

    LoginCallback(VerifiedLoginCallback outer) {
        this.outer = outer;
    }

    @Override
    public void handleLoginResult(User user) {
        outer.outer.presenter.view.logAction(AWSLogAction.LOGIN);
        outer.outer.presenter.view.showProgress("", 4);
        outer.outer.presenter.view.setInputEnabled(true);
        // A null user skips onUserLoaded but still marks login completed as true.
        if (null != user) {
            outer.outer.presenter.view.onUserLoaded(user);
        }
        outer.outer.presenter.view.setLoginCompleted(true);
    }

    @Override
    public void handleLoginError(String email, String errorString) {
        // A failure only reports completion as false; no dialog or progress change happens here.
        outer.outer.presenter.view.setLoginCompleted(false);
    }
}
