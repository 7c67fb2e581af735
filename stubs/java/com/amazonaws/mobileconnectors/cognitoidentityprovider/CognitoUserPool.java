// Stand-in for the AWS Cognito Identity Provider SDK (aws-android-sdk-cognitoidentityprovider):
// an in-memory user pool, shared per pool id within the process. Sign-up creates an unconfirmed
// user; confirmation and password-reset codes are 6 digits. Each code is printed as
// "confirmation code for <user>: <code>" (or "password reset code for ...") and can be read with
// CognitoUserPool.lastCodeFor(<user>). Failures carry the service's message and error code, e.g.
// "Incorrect username or password. (... Error Code: NotAuthorizedException)". As in the SDK, the
// *InBackground calls answer their handler later, on the main thread. userStatus(<user>) tells the
// backend stand-in (which answers the app's "verify e-mail" request) how an account stands.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.regions.Regions;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class CognitoUserPool {
    private static final Map<String, Map<String, Account>> POOLS = new HashMap<>();
    private static final Map<String, String> CURRENT_USERS = new HashMap<>();
    private static final Map<String, String> LAST_CODES = new HashMap<>();
    private static final Random RANDOM = new Random();

    private final String userPoolId;
    final Map<String, Account> accounts;

    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret, Regions region) {
        this.userPoolId = userPoolId;
        synchronized (POOLS) {
            if (!POOLS.containsKey(userPoolId)) {
                POOLS.put(userPoolId, new HashMap<String, Account>());
            }
            accounts = POOLS.get(userPoolId);
        }
    }

    /** The last confirmation or reset code issued to this pool user name, or null. */
    public static synchronized String lastCodeFor(String userId) {
        return LAST_CODES.get(userId);
    }

    /** "CONFIRMED" or "UNCONFIRMED" (the service's user status), or null for no such user. */
    public static String userStatus(String userId) {
        synchronized (POOLS) {
            for (Map<String, Account> accounts : POOLS.values()) {
                synchronized (accounts) {
                    if (accounts.containsKey(userId)) {
                        return accounts.get(userId).confirmed ? "CONFIRMED" : "UNCONFIRMED";
                    }
                }
            }
        }
        return null;
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(this, userId);
    }

    /** The user last signed in to this pool; its user id is null when nobody is. */
    public CognitoUser getCurrentUser() {
        synchronized (CURRENT_USERS) {
            return new CognitoUser(this, CURRENT_USERS.get(userPoolId));
        }
    }

    public void signUpInBackground(String userId, String password, CognitoUserAttributes userAttributes,
                                   Map<String, String> validationData, final SignUpHandler handler) {
        synchronized (accounts) {
            if (accounts.containsKey(userId)) {
                final Exception e = error("User already exists", "UsernameExistsException");
                post(() -> handler.onFailure(e));
                return;
            }
            final Account account = new Account(password, userAttributes.getAttributes());
            account.confirmationCode = issueCode("confirmation", userId);
            accounts.put(userId, account);
            final CognitoUser user = getUser(userId);
            post(() -> handler.onSuccess(user, false, account.deliveryDetails()));
        }
    }

    void setCurrentUser(String userId) {
        synchronized (CURRENT_USERS) {
            CURRENT_USERS.put(userPoolId, userId);
        }
    }

    static synchronized String issueCode(String kind, String userId) {
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        LAST_CODES.put(userId, code);
        System.out.println(kind + " code for " + userId + ": " + code);
        return code;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** An error as the service reports it: message, then the error code. */
    static Exception error(String message, String errorCode) {
        return new Exception(message
                + " (Service: AmazonCognitoIdentityProvider; Status Code: 400; Error Code: " + errorCode + ")");
    }

    static class Account {
        String password;
        final Map<String, String> attributes;
        boolean confirmed;
        String confirmationCode;
        String resetCode;
        CognitoUserSession session;

        Account(String password, Map<String, String> attributes) {
            this.password = password;
            this.attributes = new HashMap<>(attributes);
        }

        CognitoUserCodeDeliveryDetails deliveryDetails() {
            return new CognitoUserCodeDeliveryDetails(attributes.get("email"));
        }
    }
}
