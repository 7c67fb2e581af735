package com.norrilio.gevx2016.aws.presenter;

import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.model.User;

/**
 * Signs in with the entered password, then loads the profile; login counts as done once it is
 * there.
 */
class LoginSignInCallback implements AWSAccountStore.SignInCallback, AWSAccountStore.UserProfileCallback<User> {
    final LoginPresenter presenter;

    LoginSignInCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        presenter.authService.fetchUserProfile(this);
    }

    @Override
    public void handleLoginResult(User user) {
        presenter.view.logAction(AWSLogAction.LOGIN);
        // Without a profile there is no user to keep, but the login itself succeeded.
        if (user != null) {
            presenter.view.onUserLoggedIn(user);
        } else {
            presenter.view.finishWithResult(true);
        }
    }

    @Override
    public void handleLoginError(String title, String message) {
        presenter.view.reportError(title, message);
    }
}
