package com.norrilio.gevx2016.aws.auth;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.model.GetUserPoolConfigResponse;
import com.norrilio.gevx2016.aws.model.LogStatus;
import com.norrilio.gevx2016.aws.model.VerifyEmailResponse;
import com.norrilio.gevx2016.model.User;

/**
 * The user's Cognito account as the sign-in screens see it. Accounts are looked up by e-mail; the
 * e-mail last saved is the account of this device. Error callbacks get texts for the user, those
 * with two strings a dialog title and a message.
 */
public interface AWSAccountStore {

    void saveEmail(String email);

    String getEmail();

    /** The screens also call the saved e-mail the user name or the account. */
    default String getUsername() {
        return getEmail();
    }

    default String getAccount() {
        return getEmail();
    }

    void addAuthListener(AuthListener listener);

    void removeAuthListener(AuthListener listener);

    /** Asks the backend whether the e-mail may sign in to the event and how its account stands. */
    void verifyEmail(String email, VerifyEmailCallback<VerifyEmailResponse> callback);

    void setupAccount(String eventName, String password, String email, SignUpCallback callback);

    void verifyCode(String email, String code, ConfirmSignUpCallback callback);

    void resendCode(String email, ResendCodeCallback<CognitoUserCodeDeliveryDetails> callback);

    void signIn(String email, String password, SignInCallback callback);

    /** Signs in, then loads the user's profile. */
    default void signIn(String email, String password, final LoginListener listener) {
        signIn(email, password, new SignInCallback() {
            @Override
            public void onSuccess() {
                fetchUserProfile(new UserProfileCallback<User>() {
                    @Override
                    public void handleLoginResult(User user) {
                        listener.onLoginSuccess(user);
                    }

                    @Override
                    public void handleLoginError(String title, String message) {
                        listener.onLoginError(title, message);
                    }
                });
            }

            @Override
            public void handleLoginError(String title, String message) {
                listener.onLoginError(title, message);
            }
        });
    }

    /** Sends a password reset code; the auth listeners hear how it goes. */
    void sendVerificationCode(String email);

    /** Resets the password with the code last sent; the auth listeners hear how it goes. */
    void confirmPasswordReset(String password, String code);

    void fetchPasswordPolicy(String appId, FetchPoolConfigCallback<GetUserPoolConfigResponse> callback);

    void fetchUserProfile(UserProfileCallback<User> callback);

    void fetchAccount(String email, UserDetailsCallback<CognitoUserDetails> callback);

    void loadSession(String email, SessionCallback callback);

    void requestClientCredentials(SessionCallback callback);

    void sendLog(AWSLogAction action, LogStatus status, String reason);

    /** Signs the current user out. */
    void clear();

    /** Hears the password reset started by sendVerificationCode. */
    interface AuthListener {
        void onCodeSent();

        void onSuccess();

        void showErrorDialog(String title, String message);
    }

    interface LoginListener {
        void onLoginSuccess(User user);

        void onLoginError(String title, String message);
    }

    interface VerifyEmailCallback<T> {
        void handleVerifyResult(T response);

        void handleVerifyError(String error);
    }

    interface SignUpCallback {
        void handleSetupResult(boolean userConfirmed);

        void handleSetupError(String errorString);
    }

    interface ConfirmSignUpCallback {
        void onSuccess();

        void handleVerifyError(String errorString);
    }

    interface ResendCodeCallback<T> {
        void handleCodeSent(T codeDeliveryDetails);

        void handleCodeError(String errorString);
    }

    interface SignInCallback {
        void onSuccess();

        void handleLoginError(String title, String message);
    }

    interface UserProfileCallback<T> {
        /** The user is null when no profile is kept for this app. */
        void handleLoginResult(T user);

        void handleLoginError(String title, String message);
    }

    interface FetchPoolConfigCallback<T> {
        void onSuccess(T response);

        void onError(String error);
    }

    interface SessionCallback {
        void onSuccess();

        void onFailure(String error);
    }

    interface UserDetailsCallback<T> {
        void onSuccess(T details);

        void onFailure(String error);
    }
}
