/*
 * Puts a Cognito user pool and the app's job dispatcher behind AWSAccountStore, covering sign-up,
 * confirmation, sign-in, sessions, password reset, profile lookups and audit logs. Pool calls run
 * in the background, with handler objects that receive this manager and the caller's callback.
 * Backend requests go through JobDispatcher tagged with a random request id, and the caller's
 * callback waits in a map under that id. The reply arrives as an Otto bus event and is handed to
 * the shared executor, where a task such as UserPoolConfigTask matches the id, runs the callback
 * and removes it. Field injection must finish in the constructor before bus registration.
 */
package com.norrilio.gevx2016.aws.auth;

import android.os.Build;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.norrilio.gevx2016.aws.login.CognitoLoginHelper;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.model.AWSLogDevicePlatform;
import com.norrilio.gevx2016.aws.model.AWSUserLogsRequest;
import com.norrilio.gevx2016.aws.model.AWSUserPoolConfigResponseWrapper;
import com.norrilio.gevx2016.aws.model.AWSVerifyEmailResponseWrapper;
import com.norrilio.gevx2016.aws.model.GetUserPoolConfigResponse;
import com.norrilio.gevx2016.aws.model.LogStatus;
import com.norrilio.gevx2016.aws.model.VerifyEmailResponse;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.model.UserResponseWrapper;
import com.norrilio.gevx2016.network.ApiHeaders;
import com.norrilio.gevx2016.network.CredentialsStore;
import com.norrilio.gevx2016.network.GevxApi;
import com.norrilio.gevx2016.network.api.RequestHeaders;
import com.norrilio.gevx2016.network.api.TokenParams;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.FeatureFlags;
import com.norrilio.gevx2016.util.ResourceProvider;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class CognitoAuthManager implements AWSAccountStore {
    CognitoLoginHelper cognito;
    PrefsWrapper appState;
    GevxApi oauthClient;
    JobDispatcher api;
    ResourceProvider profileHelper;
    /**
     * Continuation of the forgot-password flow. confirmPasswordReset reads it without a null
     * check, so it must be set before that call.
     */
    ForgotPasswordContinuation pendingReset;
    CredentialsStore credentialsStore;
    Bus bus;
    UserSession settings;
    AppExecutors executors;
    /**
     * Pending callbacks keyed by the random request id sent with each dispatcher job. A reply task
     * matches the id echoed in the response wrapper. Entries are added on the caller's thread and
     * read and removed on the executor.
     */
    HashMap<String, AWSAccountStore.VerifyEmailCallback<VerifyEmailResponse>> verifyEmailCallbacks = new HashMap<>();
    HashMap<String, AWSAccountStore.UserProfileCallback<User>> profileCallbacks = new HashMap<>();
    HashMap<String, AWSAccountStore.FetchPoolConfigCallback<GetUserPoolConfigResponse>> userPoolCallbacks = new HashMap<>();
    /**
     * Registered listeners. addAuthListener keeps at most one entry per listener, as judged by
     * equals.
     */
    List<AWSAccountStore.AuthListener> listeners = new ArrayList<>();

    public CognitoAuthManager(ComponentRegistry registry) {
        // Injection comes first because bus and every other dependency field is null until inject
        // fills it. Registering then subscribes the three @Subscribe methods below, which receive
        // dispatcher replies.
        registry.inject(this);
        this.bus.register(this);
    }

    private GetUserPoolConfigResponse getCachedUserPoolConfig() {
        // Goes through PrefsWrapper.getInstance() rather than the injected appState, the same
        // store that cacheUserPoolConfig writes to.
        return PrefsWrapper.getInstance().getUserPoolConfig();
    }

    @Override
    public void clear() {
        // Signs out whichever user the pool reports as current, then logs SIGN_OUT with SUCCESS.
        // The empty reason is never sent, because buildLogRequest sets a reason only for FAIL.
        this.cognito.getUserPool().getCurrentUser().signOut();
        this.sendLog(AWSLogAction.SIGN_OUT, LogStatus.SUCCESS, "");
    }

    @Subscribe
    public void onAWSFetchUserProfileResponseReceived(UserResponseWrapper wrapper) {
        // Each bus handler only hands the reply to the shared executor. Callback lookup and the
        // caller's callback therefore run on that executor, not on the thread that posted the
        // event.
        this.executors.executor().execute(new AWSFetchUserProfileResponseReceived(this, wrapper));
    }

    @Subscribe
    public void onAWSUserPoolConfigResponseReceived(AWSUserPoolConfigResponseWrapper wrapper) {
        this.executors.executor().execute(new UserPoolConfigTask(this, wrapper));
    }

    @Subscribe
    public void onAWSVerifyEmailResponseReceived(AWSVerifyEmailResponseWrapper wrapper) {
        this.executors.executor().execute(new VerifyEmailResponseTask(this, wrapper));
    }

    @Override
    public void saveEmail(String emailId) {
        PrefsWrapper.getInstance().setAwsEmailId(emailId);
    }

    @Override
    public void addAuthListener(AuthListener listener) {
        if (listener == null) {
            return;
        }
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void fetchAccount(String email,
      UserDetailsCallback<CognitoUserDetails> callBack) {
        // Pool user names are the event id followed by the e-mail address.
        String eventId = AppInfo.getInstance().getEventId();
        String userName = eventId + email;
        this.cognito
            .getUserPool()
            .getUser(userName)
            .getDetailsInBackground(
          new UserDetailsHandler(this, callBack)
        );
    }

    @Override
    public void loadSession(String email, SessionCallback callback) {
        String eventId = AppInfo.getInstance().getEventId();
        String userName = eventId + email;
        this.cognito
            .getUserPool()
            .getUser(userName)
            .getSessionInBackground(
          new SessionHandler(this, callback)
        );
    }

    @Override
    public void fetchPasswordPolicy(String poolId,
      FetchPoolConfigCallback<GetUserPoolConfigResponse> callback) {
        // A cached pool config answers at once, on the calling thread, and poolId is then unused.
        // Otherwise the callback waits under a new request id until
        // onAWSUserPoolConfigResponseReceived delivers the reply through UserPoolConfigTask.
        if (this.getCachedUserPoolConfig() != null) {
            callback.onSuccess(this.getCachedUserPoolConfig());
        } else {
            String requestId = UUID.randomUUID().toString();
            // A fresh random UUID practically never repeats, so this guard only keeps an existing
            // callback from being overwritten.
            if (!this.userPoolCallbacks.containsKey(requestId)) {
                this.userPoolCallbacks.put(requestId, callback);
            }

            this.api.createNote(poolId, requestId);
        }
    }

    public final void sendLog(AWSLogAction action, LogStatus status, String reason) {
        // The log goes out through the dispatcher under the current event id, with no request id
        // or callback kept for it.
        AWSUserLogsRequest request = this.buildLogRequest(action, status, reason);
        String eventId = AppInfo.getInstance().getEventId();
        this.api.sendUserLogs(eventId, request);
    }

    @Override
    public void verifyEmail(String email, VerifyEmailCallback<VerifyEmailResponse> callback) {
        String requestId;
        // Same request-id pattern as fetchPasswordPolicy. The reply arrives as
        // AWSVerifyEmailResponseWrapper and is handled by VerifyEmailResponseTask on the executor.
        if (!this.verifyEmailCallbacks.containsKey(requestId = UUID.randomUUID().toString())) {
            this.verifyEmailCallbacks.put(requestId, callback);
        }

        String eventId = AppInfo.getInstance().getEventId();
        this.api.registerDevice(eventId, email, requestId);
    }

    @Override
    public void fetchUserProfile(UserProfileCallback<User> callback) {
        // Profiles are fetched only when the profile module is enabled in the colour config or the
        // build is the lead app. Otherwise the callback gets a null result immediately, on the
        // caller's thread.
        if (this.appState.getColorConfig().isProfileModule() || FeatureFlags.isLeadApp()) {
            String requestId = UUID.randomUUID().toString();
            if (!this.profileCallbacks.containsKey(requestId)) {
                this.profileCallbacks.put(requestId, callback);
            }

            this.api.fetchSession(requestId);
        } else {
            callback.handleLoginResult(null);
        }

    }

    @Override
    public void setupAccount(String eventName, String password, String email,
      SignUpCallback callback) {
        String eventId = AppInfo.getInstance().getEventId();
        String userName = eventId + email;
        CognitoUserAttributes attributes = new CognitoUserAttributes();
        // Every account signs up with role attendee, plus the event id and email as further
        // attributes.
        attributes.addAttribute("custom:role", "attendee");
        // In a multi-event build the event name comes from the caller. Single-event and lead
        // builds take it from AppInfo and ignore the eventName argument.
        if (!FeatureFlags.isSingleEventApp() && !FeatureFlags.isLeadApp()) {
            attributes.addAttribute("custom:eventName", eventName);
        } else {
            String appEventName = AppInfo.getInstance().getEventName();
            attributes.addAttribute("custom:eventName", appEventName);
        }

        attributes.addAttribute("custom:eventId", eventId);
        attributes.addAttribute("email", email);
        // Sign-up uses the prefixed user name, passes null validation data, and reports through
        // SignUpHandler.
        this.cognito
            .getUserPool()
            .signUpInBackground(
          userName,
          password,
          attributes,
          null,
          new SignUpHandler(this, callback)
        );
    }

    @Override
    public void verifyCode(String email, String pkey, ConfirmSignUpCallback body) {
        String eventId = AppInfo.getInstance().getEventId();
        String userName = eventId + email;
        // Confirms the emailed code for the prefixed user name, passing true for forced alias
        // creation.
        this.cognito
            .getUserPool()
            .getUser(userName)
            .confirmSignUpInBackground(
          pkey,
          true,
          new ConfirmSignUpHandler(this, body)
        );
    }

    @Override
    public void resendCode(String email,
      ResendCodeCallback<CognitoUserCodeDeliveryDetails> callback) {
        String eventId = AppInfo.getInstance().getEventId();
        String userName = eventId + email;
        this.cognito
            .getUserPool()
            .getUser(userName)
            .resendConfirmationCodeInBackground(
          new ResendCodeHandler(this, callback)
        );
    }

    @Override
    public void signIn(String email, String password, SignInCallback callback) {
        String eventId = AppInfo.getInstance().getEventId();
        String userKey = eventId + email;
        CognitoUser user = this.cognito.getUserPool().getUser(userKey);
        // Only the handler receives the password, together with the prefixed user name.
        // getSessionInBackground starts the session request with that handler.
        SignInHandler handler = new SignInHandler(this, userKey, callback, password);
        user.getSessionInBackground(handler);
    }

    @Override
    public void sendVerificationCode(String email) {
        String eventId = AppInfo.getInstance().getEventId();
        String userName = eventId + email;
        // Starts the forgot-password flow without a caller callback, so its progress reaches the
        // app only through ForgotPasswordHandler, which is given this manager.
        this.cognito
            .getUserPool()
            .getUser(userName)
            .forgotPasswordInBackground(
          new ForgotPasswordHandler(this)
        );
    }

    @Override
    public void removeAuthListener(AuthListener listener) {
        if (listener == null) {
            return;
        }
        // Removing a listener that was never added changes nothing.
        this.listeners.remove(listener);
    }

    @Override
    public String getEmail() {
        return PrefsWrapper.getInstance().getAwsEmailId();
    }

    // Keeps only the text before the first parenthesis of the service message.
    String extractErrorMessage(Exception e) {
        if (e == null) {
            return "";
        }
        String message = e.getMessage();
        if (message == null) {
            return "";
        }
        // "Bad code (Service: X)" yields "Bad code " with its trailing space kept. A message made
        // only of "(" characters splits into an empty array, so the localized message is returned
        // instead.
        String[] parts = message.split("\\(");
        return parts.length >= 1 ? parts[0] : e.getLocalizedMessage();
    }

    @Override
    public void confirmPasswordReset(String password, String code) {
        // Password and code must both be set on the continuation before continueTask submits them.
        ForgotPasswordContinuation continuation = this.pendingReset;
        continuation.setPassword(password);
        continuation = this.pendingReset;
        continuation.setVerificationCode(code);
        this.pendingReset.continueTask();
    }

    public void cacheUserPoolConfig(GetUserPoolConfigResponse response) {
        PrefsWrapper.getInstance().setUserPoolConfig(response);
    }

    @Override
    public void requestClientCredentials(SessionCallback callback) {
        // The credentials store is configured with the static header and token parameter sets
        // before the client_credentials token request is queued. ClientTokenCallback receives the
        // reply along with the session callback.
        RequestHeaders headers = new RequestHeaders(ApiHeaders.headers);
        TokenParams params = new TokenParams(ApiHeaders.tokenParams);
        this.credentialsStore.configure(headers, params);
        this.oauthClient
            .requestClientToken("client_credentials")
            .enqueue(
          new ClientTokenCallback(this, callback)
        );
    }

    private AWSUserLogsRequest buildLogRequest(AWSLogAction action,
      LogStatus status, String reason) {
        // In the lead app an action text A is logged as "Lead-A"; other builds log A unchanged.
        String prefix = FeatureFlags.isLeadApp() ? "Lead-" : "";
        AWSUserLogsRequest httpEntity = new AWSUserLogsRequest();
        StringBuilder logs = new StringBuilder();
        logs.append(prefix);
        String logAction = action.getLogAction();
        logs.append(logAction);
        String s = logs.toString();
        httpEntity.setAction(s);
        Date date = new Date();
        httpEntity.setDate(date);
        String email = this.getEmail();
        httpEntity.setEmail(email);
        // Platform is always "Android" plus the OS release. Device is the manufacturer and model
        // joined by one space.
        AWSLogDevicePlatform platform = new AWSLogDevicePlatform(
          "Android",
          Build.VERSION.RELEASE
        );
        httpEntity.setPlatform(platform);
        StringBuilder device = new StringBuilder();
        String part = Build.MANUFACTURER;
        device.append(part);
        part = " ";
        device.append(part);
        String buildModel = Build.MODEL;
        device.append(buildModel);
        String model = device.toString();
        httpEntity.setDevice(model);
        String log = status.getLogStatus();
        httpEntity.setStatus(log);
        // The reason is attached only for FAIL, so reasons passed with other statuses are dropped.
        if (status == LogStatus.FAIL) {
            httpEntity.setReason(reason);
        }

        return httpEntity;
    }
}
