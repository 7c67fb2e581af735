/*
 * Fills the dependency fields of a CognitoAuthManager from nine injection providers, acting as a
 * Dagger MembersInjector. The providers are captured once, either by the constructor or through
 * create. Each injectMembers call then asks every provider for a value and writes it straight into
 * the target's package-visible fields. Until an injection like this has run, those fields in the
 * manager stay null.
 */
package com.norrilio.gevx2016.aws.auth;

import com.norrilio.gevx2016.aws.login.CognitoLoginHelper;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.network.CredentialsStore;
import com.norrilio.gevx2016.network.GevxApi;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.ResourceProvider;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthManagerFactory implements MembersInjector<CognitoAuthManager> {
    private final Provider<JobDispatcher> apiProvider;
    private final Provider<Bus> busProvider;
    private final Provider<CognitoLoginHelper> cognitoProvider;
    private final Provider<AppExecutors> executorsProvider;
    private final Provider<ResourceProvider> profileProvider;
    private final Provider<CredentialsStore> credentialsProvider;
    private final Provider<GevxApi> oauthProvider;
    private final Provider<UserSession> settingsProvider;
    private final Provider<PrefsWrapper> appStateProvider;

    /**
     * Only stores the providers. No value is requested until injectMembers runs, so a provider's
     * dependencies need not be ready when the factory is built.
     */
    public AuthManagerFactory(Provider<JobDispatcher> apiProvider,
      Provider<Bus> busProvider, Provider<CognitoLoginHelper> cognitoProvider,
      Provider<AppExecutors> executorsProvider, Provider<ResourceProvider> profileProvider,
      Provider<CredentialsStore> credentialsProvider, Provider<GevxApi> oauthProvider,
      Provider<UserSession> settingsProvider, Provider<PrefsWrapper> appStateProvider) {
        this.apiProvider = apiProvider;
        this.busProvider = busProvider;
        this.cognitoProvider = cognitoProvider;
        this.executorsProvider = executorsProvider;
        this.profileProvider = profileProvider;
        this.credentialsProvider = credentialsProvider;
        this.oauthProvider = oauthProvider;
        this.settingsProvider = settingsProvider;
        this.appStateProvider = appStateProvider;
    }

    /**
     * Static entry point that builds the same factory as the constructor, returned under the
     * MembersInjector interface type.
     */
    public static MembersInjector<CognitoAuthManager> create(
      Provider<JobDispatcher> apiProvider, Provider<Bus> busProvider,
      Provider<CognitoLoginHelper> cognitoProvider, Provider<AppExecutors> executorsProvider,
      Provider<ResourceProvider> profileProvider, Provider<CredentialsStore> credentialsProvider,
      Provider<GevxApi> oauthProvider, Provider<UserSession> settingsProvider,
      Provider<PrefsWrapper> appStateProvider) {
        return new AuthManagerFactory(apiProvider, busProvider, cognitoProvider,
                                      executorsProvider, profileProvider, credentialsProvider,
                                      oauthProvider, settingsProvider, appStateProvider);
    }

    @Override
    public void injectMembers(CognitoAuthManager instance) {
        // A null target is rejected with a NullPointerException before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException(
              "Cannot inject members into a null reference");
        } else {
            // Each field is assigned directly, so making any of these CognitoAuthManager fields
            // private or renaming it breaks this class. Provider and field names do not line up
            // one to one: profileProvider fills profileHelper and oauthProvider fills oauthClient.
            instance.api = this.apiProvider.get();
            instance.bus = this.busProvider.get();
            instance.cognito = this.cognitoProvider.get();
            instance.executors = this.executorsProvider.get();
            instance.profileHelper = this.profileProvider.get();
            instance.credentialsStore = this.credentialsProvider.get();
            instance.oauthClient = this.oauthProvider.get();
            instance.settings = this.settingsProvider.get();
            instance.appState = this.appStateProvider.get();
        }
    }
}
