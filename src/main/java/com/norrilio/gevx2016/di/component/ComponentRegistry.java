/*
 * A dependency container: get looks up a type in a per-registry map and, on a miss, create picks a
 * wired recipe by exact class or falls back to reflection through a public @Inject constructor.
 * Recipes call get for their own dependencies, so building one service builds its whole chain once
 * and caches each link. The inject overloads fill the fields of objects built elsewhere, either
 * through injector factories fed with lazy providers or, for other classes, by reflection over
 * @Inject fields. Several keys wrap static singletons, so those instances are shared with code
 * that never uses this registry.
 */
package com.norrilio.gevx2016.di.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.activity.addnotes.presenter.AddNotesPresenter;
import com.norrilio.gevx2016.activity.ratesession.interactor.RateSessionInteractor;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.agenda.list.contract.SessionListRepository;
import com.norrilio.gevx2016.api.ApiClient;
import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.aws.auth.AuthManagerFactory;
import com.norrilio.gevx2016.aws.auth.CognitoAuthManager;
import com.norrilio.gevx2016.aws.login.CognitoLoginHelper;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.AppPreferences;
import com.norrilio.gevx2016.common.EventConfigStore;
import com.norrilio.gevx2016.common.EventManager;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.companies.CompanyRepository;
import com.norrilio.gevx2016.companies.CompanyRepositoryMembersInjector;
import com.norrilio.gevx2016.core.AppRepository;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.data.helpers.PeopleFilter;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.dispatcher.JobDispatcherMembersInjector;
import com.norrilio.gevx2016.eventlogin.CachingEventLoginDataSource;
import com.norrilio.gevx2016.eventlogin.EventLoginDataSource;
import com.norrilio.gevx2016.eventlogin.EventLoginRepository;
import com.norrilio.gevx2016.eventlogin.EventLoginRepositoryMembersInjector;
import com.norrilio.gevx2016.eventlogin.LocalEventLoginDataSource;
import com.norrilio.gevx2016.fragment.exhibitor.data.CompanyDataSource;
import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorCache;
import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorRepository;
import com.norrilio.gevx2016.fragment.sponsor.data.SponsorCache;
import com.norrilio.gevx2016.hellodata.channel.ChannelRepository;
import com.norrilio.gevx2016.hellodata.channel.MessageRepository;
import com.norrilio.gevx2016.hellodata.store.ChannelManager;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.fetch.DataStoreJob;
import com.norrilio.gevx2016.job.fetch.DataStoreJobMembersInjectorFactory;
import com.norrilio.gevx2016.job.fetch.LeadsAppInitializationJob;
import com.norrilio.gevx2016.job.fetch.LeadsAppInitializationJobMembersInjectorFactory;
import com.norrilio.gevx2016.job.fetch.SessionsGetJob;
import com.norrilio.gevx2016.job.fetch.SessionsGetJobMembersInjectorFactory;
import com.norrilio.gevx2016.job.fetch.SimpleApiJob;
import com.norrilio.gevx2016.job.fetch.SimpleMembersInjectorFactory;
import com.norrilio.gevx2016.job.fetch.SponsorGetJob;
import com.norrilio.gevx2016.job.fetch.SponsorGetJobMembersInjectorFactory;
import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.lead.tasks.LeadsRepository;
import com.norrilio.gevx2016.lead.tasks.RemoteLeadsRepository;
import com.norrilio.gevx2016.lead.tasks.SyncLeadsRepository;
import com.norrilio.gevx2016.leadsync.SyncLeadsJob;
import com.norrilio.gevx2016.leadsync.SyncLeadsJob_Factory;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.maps.cache.EventMapsCache;
import com.norrilio.gevx2016.maps.cache.EventMapsCacheInjector;
import com.norrilio.gevx2016.maps.cache.ExpiringMapsCache;
import com.norrilio.gevx2016.maps.cache.MapsCache;
import com.norrilio.gevx2016.maps.cache.StorageMapsCache;
import com.norrilio.gevx2016.meetings.api.MeetingApi;
import com.norrilio.gevx2016.meetings.manager.MeetingManager;
import com.norrilio.gevx2016.network.CredentialsStore;
import com.norrilio.gevx2016.network.GevxApi;
import com.norrilio.gevx2016.network.api.ApiRepository;
import com.norrilio.gevx2016.notifications.NotificationManager2;
import com.norrilio.gevx2016.notifications.messages.MessageStore;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.people.PeopleRepository;
import com.norrilio.gevx2016.people.local.PeopleLocalStore;
import com.norrilio.gevx2016.people.remote.PeopleRemoteStore;
import com.norrilio.gevx2016.privacy.manager.PrivacyManager;
import com.norrilio.gevx2016.privacy.model.PrivateAppStateMachine;
import com.norrilio.gevx2016.repository.SpeakerRepository;
import com.norrilio.gevx2016.screens.ScreenRefresher;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.sync.SyncManager;
import com.norrilio.gevx2016.theme.color.SessionColorResolver;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.AppSettings;
import com.norrilio.gevx2016.util.ConnectivityMonitor;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.utils.SponsorRotator;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The app component: one instance of each app-wide service, made on first use, and the injection
 * of the app-level classes. Screens and fragments get theirs through ScreenComponent and
 * FragmentComponent, which draw on this registry.
 */
public class ComponentRegistry {

    /**
     * Jobs post from their worker threads while subscribers touch views, so events posted off the
     * main thread are delivered on it.
     */
    static final class MainThreadBus extends Bus {
        /**
         * Bound to the main looper, so any runnable posted to it runs on the main thread whichever
         * thread posts it.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        MainThreadBus() {
            // Services register from whichever thread first needs them.
            super(ThreadEnforcer.ANY);
        }

        @Override
        public void post(final Object event) {
            // On the main thread delivery is synchronous, so subscribers have run before post
            // returns; from any other thread delivery is only queued, and the poster cannot count
            // on the handlers having run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                // The handler queue is first in, first out, so posts from one worker thread keep
                // their order, but an event posted on the main thread in the meantime is delivered
                // at once and can overtake them.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls Bus.post directly and skips the thread check of this override.
                        MainThreadBus.super.post(event);
                    }
                });
            }
        }
    }

    /**
     * Handed out for the Context key and used to build the job manager, API client, database and
     * other services bound to the application.
     */
    private final ActigageApplication app;
    /**
     * Keyed by the requested class, not the built class: SessionListContract and
     * SessionListContract.Executor map to one object stored under both keys, while ApiService and
     * GevxApi each get their own create result.
     */
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public ComponentRegistry(ActigageApplication app) {
        this.app = app;
    }

    /** The single instance of the type, made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        // The synchronized method makes the check and the create a single step per registry, and
        // because the lock is reentrant, recipes can call get on the same thread for their
        // dependencies.
        Object instance = instances.get(type);
        // A recipe that returns null, such as MenuManager before the menus load, is stored as
        // null; null reads as a miss, so create runs again on every later request until it returns
        // an object.
        if (instance == null) {
            instance = create(type);
            instances.put(type, instance);
        }
        // The unchecked cast relies on each recipe returning the requested type; a wrong recipe
        // fails only where the caller uses the result.
        return (T) instance;
    }

    <T> Provider<T> provider(final Class<T> type) {
        // Lazy: the instance is resolved when the provider's get runs, not when the provider is
        // made, so injectors can be built before their dependencies exist, and each call returns
        // the cached instance.
        return new Provider<T>() {
            @Override
            public T get() {
                // The qualified call is needed: inside the anonymous Provider the bare name get
                // resolves to Provider's own method, which takes no argument.
                return ComponentRegistry.this.get(type);
            }
        };
    }

    private Object create(Class<?> type) {
        // Matching is by class identity, so a subclass or an interface not listed here falls
        // through to construct.
        if (type == Context.class) {
            return app;
        } else if (type == Bus.class) {
            // One bus per registry, so every service given Bus posts to and registers on the same
            // instance.
            return new MainThreadBus();
        } else if (type == JobManager.class) {
            // The job queue's injector sees each job it handles, so jobs draw on the same cached
            // instances as the rest of the app.
            return new JobManager(app, new Configuration.Builder(app)
                    .id("actigage-jobs")
                    .injector(new DependencyInjector() {
                        @Override
                        public void inject(Job job) {
                            // Only BaseJob subclasses get this registry; other Job types are left
                            // as they are.
                            if (job instanceof BaseJob) {
                                ((BaseJob) job).inject(ComponentRegistry.this);
                            }
                        }
                    })
                    .build());
        } else if (type == JobDispatcher.class) {
            return new JobDispatcher(this);
        } else if (type == ApiRepository.class) {
            return new ApiRepository();
        } else if (type == CredentialsStore.class) {
            return new CredentialsStore();
        } else if (type == ApiClient.class) {
            return new ApiClient(app, get(CredentialsStore.class));
        } else if (type == ApiService.class || type == GevxApi.class) {
            // Both service interfaces come from the same client, but each key runs create on its
            // own, so ApiService and GevxApi are separate objects.
            return get(ApiClient.class).create(type);
        } else if (type == ActigageRoomDatabase.class) {
            // Returns the database's own static instance, so code that calls
            // ActigageRoomDatabase.getInstance directly gets this same object.
            return ActigageRoomDatabase.getInstance(app);
        } else if (type == PrefsWrapper.class) {
            // From here to EventManager the keys wrap static singletons; the registry only caches
            // a reference to each.
            return PrefsWrapper.getInstance();
        } else if (type == AppInfo.class) {
            return AppInfo.getInstance();
        } else if (type == AnalyticsTracker.class) {
            return AnalyticsTracker.getInstance();
        } else if (type == ThemeManager.class) {
            return ThemeManager.getInstance();
        } else if (type == AppConfig.class) {
            return AppConfig.getInstance();
        } else if (type == MenuManager.class) {
            // Exists only once the menus are loaded; until then the field stays null (asked again
            // on the next injection).
            return MenuManager.isInitialized() ? MenuManager.getInstance() : null;
        } else if (type == AppPreferences.class) {
            return AppPreferences.getInstance();
        } else if (type == EventConfigStore.class) {
            return EventConfigStore.getInstance();
        } else if (type == EventManager.class) {
            return EventManager.getInstance();
        } else if (type == UserSession.class) {
            // The same session goes to the leads remote repository and the auth manager, since
            // both ask get for UserSession.
            return new UserSession(get(PrefsWrapper.class), get(JobDispatcher.class));
        } else if (type == PrivateAppStateMachine.class) {
            return new PrivateAppStateMachine();
        } else if (type == PrivacyManager.class) {
            // The state machine is resolved through get, so the one PrivacyManager holds is the
            // one cached under its own key.
            return new PrivacyManager(get(PrefsWrapper.class), get(PrivateAppStateMachine.class));
        } else if (type == EventLoginDataSource.class) {
            // The EventLoginRepository made here gets this registry but is never stored under its
            // own class.
            return new CachingEventLoginDataSource(new LocalEventLoginDataSource(), new EventLoginRepository(this));
        } else if (type == CognitoLoginHelper.class) {
            return CognitoLoginHelper.initAndGet(app, get(PrefsWrapper.class));
        } else if (type == AWSAccountStore.class) {
            // Requested as the AWSAccountStore interface and built as CognitoAuthManager; a
            // request for CognitoAuthManager.class is a different key and does not return this
            // object.
            return new CognitoAuthManager(this);
        } else if (type == SyncManager.class) {
            return new SyncManager(get(JobManager.class));
        } else if (type == AppExecutors.class) {
            return new AppExecutors();
        } else if (type == ConnectivityMonitor.class) {
            return new ConnectivityMonitor(app);
        } else if (type == ResourceProvider.class) {
            return new ResourceProvider(app);
        } else if (type == AppRepository.class) {
            return new AppRepository();
        } else if (type == BannerManager.class) {
            return BannerManager.getInstance();
        } else if (type == SpeakerRepository.class) {
            return SpeakerRepository.getInstance();
        } else if (type == CompanyDataSource.class) {
            // Stored under the CompanyDataSource interface; the CompanyRepository behind it gets
            // this registry and the AppInfo singleton.
            return new CompanyRepository(this, AppInfo.getInstance());
        } else if (type == FilterStore.class) {
            return new FilterStore();
        } else if (type == MessageStore.class) {
            return new MessageStore();
        } else if (type == ChannelManager.class) {
            return new ChannelManager(get(PrefsWrapper.class));
        } else if (type == NotificationManager2.class) {
            return new NotificationManager2(get(PrefsWrapper.class));
        } else if (type == DataLoader.class) {
            return new DataLoader(get(ApiService.class), get(PrefsWrapper.class));
        } else if (type == HelloLoader.class) {
            return new HelloLoader(get(ApiService.class), get(PrefsWrapper.class), get(FilterStore.class));
        } else if (type == MessageRepository.class) {
            return new MessageRepository(get(ApiService.class));
        } else if (type == ChannelRepository.class) {
            return new ChannelRepository(get(MessageRepository.class), get(FilterStore.class), get(MessageStore.class));
        } else if (type == MeetingApi.class) {
            return new MeetingApi(get(ApiService.class), get(PrefsWrapper.class));
        } else if (type == MeetingManager.class) {
            return new MeetingManager(get(MeetingApi.class), get(PrefsWrapper.class));
        } else if (type == SponsorCache.class) {
            return new SponsorCache(get(ApiService.class), get(PrefsWrapper.class), get(Bus.class));
        } else if (type == ExhibitorCache.class) {
            return new ExhibitorCache(get(ApiService.class), get(PrefsWrapper.class));
        } else if (type == ExhibitorRepository.class) {
            return new ExhibitorRepository();
        } else if (type == PeopleFilter.class) {
            return new PeopleFilter();
        } else if (type == ScreenRefresher.class) {
            return new ScreenRefresher(get(Bus.class));
        } else if (type == MapsCache.class) {
            // The storage and event layers are built fresh inside this recipe and are cached only
            // as part of the MapsCache built around them.
            return new ExpiringMapsCache(new StorageMapsCache(get(PrefsWrapper.class), get(AppExecutors.class)),
                    new EventMapsCache(this), get(ScreenRefresher.class));
        } else if (type == PeopleRepository2.class) {
            // The PeopleRepository2 key is served by PeopleRepository; its local and remote stores
            // are built here and held only by it.
            return new PeopleRepository(get(JobDispatcher.class), new PeopleLocalStore(get(PrefsWrapper.class)),
                    new PeopleRemoteStore(get(ApiService.class)), get(ScreenRefresher.class), get(PrefsWrapper.class));
        } else if (type == LeadsDataSource.class) {
            // A remote repository over the API and a local one over prefs and the Room database
            // are combined; only the combined source is cached.
            return new SyncLeadsRepository(
                    new RemoteLeadsRepository(get(GevxApi.class), get(ApiClient.class), get(UserSession.class)),
                    new LeadsRepository(get(PrefsWrapper.class), get(ActigageRoomDatabase.class), get(AppExecutors.class)));
        } else if (type == SessionColorResolver.class) {
            return new SessionColorResolver();
        } else if (type == SessionListContract.class) {
            return new SessionListRepository(get(ApiService.class), get(JobDispatcher.class));
        } else if (type == SessionListContract.Executor.class) {
            // The agenda repository is also the executor the sync jobs drive.
            return get(SessionListContract.class);
        } else if (type == RateSessionInteractor.class) {
            return new RateSessionInteractor(get(JobDispatcher.class));
        } else if (type == AddNotesPresenter.class) {
            return new AddNotesPresenter(get(JobDispatcher.class));
        } else if (type == SponsorRotator.class) {
            return new SponsorRotator(get(PrefsWrapper.class), get(MessageStore.class));
        } else if (type == AppSettings.class) {
            return new AppSettings(get(JobDispatcher.class));
        }
        // No recipe matched, so the class must provide its own @Inject constructor.
        return construct(type);
    }

    /** Any other class is built through its @Inject constructor, its parameters from this registry. */
    private Object construct(Class<?> type) {
        // getConstructors lists only public constructors, in no set order, so a non-public @Inject
        // constructor is never found, and with several annotated ones the first in the list is
        // used.
        for (Constructor<?> constructor : type.getConstructors()) {
            if (constructor.isAnnotationPresent(Inject.class)) {
                Class<?>[] parameterTypes = constructor.getParameterTypes();
                Object[] arguments = new Object[parameterTypes.length];
                for (int i = 0; i < parameterTypes.length; i++) {
                    // A parameter typed ComponentRegistry gets this registry itself, and every
                    // other parameter is resolved through get; for example a constructor taking
                    // (ComponentRegistry, Bus) gets this object and the shared MainThreadBus.
                    arguments[i] = parameterTypes[i] == ComponentRegistry.class ? this : get(parameterTypes[i]);
                }
                try {
                    // Errors thrown by the constructor, and access errors, surface as
                    // IllegalStateException carrying the cause.
                    return constructor.newInstance(arguments);
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot create " + type.getName(), e);
                }
            }
        }
        // Reached when the class has neither a recipe above nor a public @Inject constructor.
        throw new IllegalArgumentException("No binding for " + type.getName());
    }

    /**
     * Overloads are chosen at compile time: a JobDispatcher held in a variable typed Object
     * reaches inject(Object) and its reflective field walk instead of this method.
     */
    public void inject(JobDispatcher dispatcher) {
        // Each dependency is passed as a provider, so it is resolved only when the injector fills
        // the fields.
        JobDispatcherMembersInjector.create(provider(JobManager.class), provider(ApiRepository.class),
                provider(Bus.class), provider(Context.class), new Provider<FragmentManager>() {
                    @Override
                    public FragmentManager get() {
                        // Never dereferenced by the dispatcher; no screen's manager is app-wide.
                        return null;
                    }
                })
                .injectMembers(dispatcher);
    }

    public void inject(EventLoginRepository repository) {
        EventLoginRepositoryMembersInjector.create(provider(JobDispatcher.class), provider(Bus.class))
                .injectMembers(repository);
    }

    public void inject(EventMapsCache cache) {
        EventMapsCacheInjector.create(provider(JobDispatcher.class), provider(Bus.class)).injectMembers(cache);
    }

    public void inject(CompanyRepository repository) {
        CompanyRepositoryMembersInjector.create(provider(ApiService.class))
                .injectMembers(repository);
    }

    public void inject(CognitoAuthManager manager) {
        AuthManagerFactory.create(provider(JobDispatcher.class), provider(Bus.class), provider(CognitoLoginHelper.class),
                provider(AppExecutors.class), provider(ResourceProvider.class), provider(CredentialsStore.class),
                provider(GevxApi.class), provider(UserSession.class), provider(PrefsWrapper.class))
                .injectMembers(manager);
    }

    public void inject(SyncLeadsJob job) {
        SyncLeadsJob_Factory.create(provider(GevxApi.class), provider(Bus.class), provider(ActigageRoomDatabase.class),
                provider(AppExecutors.class), provider(ApiClient.class))
                .injectMembers(job);
    }

    public void inject(SimpleApiJob job) {
        SimpleMembersInjectorFactory.create(provider(ApiService.class), provider(Bus.class)).injectMembers(job);
    }

    public void inject(DataStoreJob job) {
        DataStoreJobMembersInjectorFactory.create(provider(ApiService.class), provider(ApiClient.class), provider(Bus.class))
                .injectMembers(job);
    }

    public void inject(SponsorGetJob job) {
        SponsorGetJobMembersInjectorFactory.create(provider(ApiService.class), provider(Bus.class)).injectMembers(job);
    }

    public void inject(LeadsAppInitializationJob job) {
        // ThemeManager and Context both resolve to objects shared by the whole process: the
        // ThemeManager singleton and the Application.
        LeadsAppInitializationJobMembersInjectorFactory.create(provider(ApiService.class), provider(CredentialsStore.class),
                provider(Bus.class), provider(PrefsWrapper.class), provider(ThemeManager.class), provider(Context.class))
                .injectMembers(job);
    }

    public void inject(SessionsGetJob job) {
        // The Executor provider resolves to the SessionListRepository cached under
        // SessionListContract, so the job and every holder of that contract share one object.
        SessionsGetJobMembersInjectorFactory.create(provider(ApiService.class), provider(Bus.class),
                provider(SessionListContract.Executor.class), provider(JobDispatcher.class),
                provider(PeopleRepository2.class), provider(SponsorCache.class), provider(ExhibitorCache.class),
                provider(MapsCache.class)).injectMembers(job);
    }

    /**
     * Classes without a checked-in injector: every @Inject field the class and its app
     * superclasses declare is set to the single instance of its type.
     */
    public void inject(Object target) {
        // Walks up the class chain while the class name lies in the app's package, so fields of
        // framework or library superclasses are never touched, and a class outside the package
        // stops the walk at once.
        for (Class<?> type = target.getClass(); type != null && type.getName().startsWith("com.norrilio.gevx2016."); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    // Needed for private fields; when get returns null, as for MenuManager before
                    // the menus load, the field is set to null.
                    field.setAccessible(true);
                    try {
                        // The field's declared type is the lookup key, so a field typed as an
                        // interface needs a recipe under that interface; for example a
                        // PeopleRepository2 field gets the PeopleRepository built above.
                        field.set(target, get(field.getType()));
                    } catch (IllegalAccessException e) {
                        // Wrapped in an unchecked exception so callers need not handle it.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
