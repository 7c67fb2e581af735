// Stand-in for the AWS Cognito Identity Provider SDK: a user of the in-memory CognitoUserPool
// (see there for codes and errors). Handlers are answered on the main thread.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;

import static com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool.error;
import static com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool.issueCode;
import static com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool.post;

/**
 * Each call reads or changes the in-memory account of this user under the lock on pool.accounts
 * and answers its handler later through post, where the SDK calls the Cognito service instead.
 * Sign-in and password reset go through a continuation that the handler must continue, which calls
 * back into authenticate or resetPassword.
 */
public class CognitoUser {
    private final CognitoUserPool pool;
    private final String userId;

    CognitoUser(CognitoUserPool pool, String userId) {
        this.pool = pool;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void signOut() {
        synchronized (pool.accounts) {
            CognitoUserPool.Account account = pool.accounts.get(userId);
            if (account != null) {
                account.session = null;
            }
        }
        if (userId != null && userId.equals(pool.getCurrentUser().getUserId())) {
            pool.setCurrentUser(null);
        }
    }

    /** A live session is returned as it is; otherwise the handler is asked for the password. */
    public void getSessionInBackground(final AuthenticationHandler handler) {
        synchronized (pool.accounts) {
            CognitoUserPool.Account account = pool.accounts.get(userId);
            // A stored session is handed back with no expiry check, because sessions here never
            // expire; the SDK checks its cached tokens and tries the refresh token before it asks
            // the handler for a password.
            if (account != null && account.session != null) {
                final CognitoUserSession session = account.session;
                post(() -> handler.onSuccess(session));
            } else {
                final AuthenticationContinuation continuation = new AuthenticationContinuation(this, handler);
                post(() -> handler.getAuthenticationDetails(continuation, userId));
            }
        }
    }

    /** Run by AuthenticationContinuation.continueTask. */
    public void authenticate(AuthenticationDetails details, final AuthenticationHandler handler) {
        synchronized (pool.accounts) {
            CognitoUserPool.Account account = pool.accounts.get(details.getUserId());
            final Exception e;
            if (account == null) {
                e = error("User does not exist.", "UserNotFoundException");
            } else if (!account.password.equals(details.getPassword())) {
                e = error("Incorrect username or password.", "NotAuthorizedException");
            } else if (!account.confirmed) {
                e = error("User is not confirmed.", "UserNotConfirmedException");
            } else {
                final CognitoUserSession session = new CognitoUserSession();
                account.session = session;
                pool.setCurrentUser(details.getUserId());
                post(() -> handler.onSuccess(session));
                return;
            }
            post(() -> handler.onFailure(e));
        }
    }

    /** Needs a signed-in user, as the SDK reads the details with the session's access token. */
    public void getDetailsInBackground(final GetDetailsHandler handler) {
        synchronized (pool.accounts) {
            CognitoUserPool.Account account = pool.accounts.get(userId);
            if (account == null || account.session == null) {
                final Exception e = error("User is not authenticated.", "NotAuthorizedException");
                post(() -> handler.onFailure(e));
                return;
            }
            final CognitoUserDetails details = new CognitoUserDetails(new CognitoUserAttributes(account.attributes));
            post(() -> handler.onSuccess(details));
        }
    }

    /**
     * forcedAliasCreation is ignored here; in the service, true moves an e-mail or phone alias
     * already held by another user to the user being confirmed.
     */
    public void confirmSignUpInBackground(String confirmationCode, boolean forcedAliasCreation,
                                          final GenericHandler handler) {
        synchronized (pool.accounts) {
            CognitoUserPool.Account account = pool.accounts.get(userId);
            final Exception e;
            if (account == null) {
                e = error("Username/client id combination not found.", "UserNotFoundException");
            } else if (account.confirmed) {
                e = error("User cannot be confirmed. Current status is CONFIRMED", "NotAuthorizedException");
            } else if (!confirmationCode.equals(account.confirmationCode)) {
                e = error("Invalid verification code provided, please try again.", "CodeMismatchException");
            } else {
                account.confirmed = true;
                account.confirmationCode = null;
                post(() -> handler.onSuccess());
                return;
            }
            post(() -> handler.onFailure(e));
        }
    }

    public void resendConfirmationCodeInBackground(final VerificationHandler handler) {
        synchronized (pool.accounts) {
            final CognitoUserPool.Account account = pool.accounts.get(userId);
            final Exception e;
            if (account == null) {
                e = error("Username/client id combination not found.", "UserNotFoundException");
            } else if (account.confirmed) {
                e = error("User is already confirmed.", "InvalidParameterException");
            } else {
                account.confirmationCode = issueCode("confirmation", userId);
                post(() -> handler.onSuccess(account.deliveryDetails()));
                return;
            }
            post(() -> handler.onFailure(e));
        }
    }

    public void forgotPasswordInBackground(final ForgotPasswordHandler handler) {
        synchronized (pool.accounts) {
            CognitoUserPool.Account account = pool.accounts.get(userId);
            if (account == null) {
                final Exception e = error("Username/client id combination not found.", "UserNotFoundException");
                post(() -> handler.onFailure(e));
                return;
            }
            account.resetCode = issueCode("password reset", userId);
            final ForgotPasswordContinuation continuation = new ForgotPasswordContinuation(this, handler);
            post(() -> handler.getResetCode(continuation));
        }
    }

    /** Run by ForgotPasswordContinuation.continueTask; a reset ends any session of the user. */
    public void resetPassword(String code, String password, final ForgotPasswordHandler handler) {
        synchronized (pool.accounts) {
            CognitoUserPool.Account account = pool.accounts.get(userId);
            if (account == null || account.resetCode == null || !account.resetCode.equals(code)) {
                final Exception e = error("Invalid verification code provided, please try again.", "CodeMismatchException");
                post(() -> handler.onFailure(e));
                return;
            }
            account.password = password;
            account.resetCode = null;
            account.session = null;
            post(() -> handler.onSuccess());
        }
    }
}
