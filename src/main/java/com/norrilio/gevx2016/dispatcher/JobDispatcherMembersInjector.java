/*
 * Fills the five injected fields of a JobDispatcher from providers given at construction. create
 * and the constructor only store the providers; nothing is resolved until injectMembers runs, and
 * each call asks the first four providers again. The FragmentManager provider is instead wrapped
 * in a Lazy that defers the lookup.
 */
package com.norrilio.gevx2016.dispatcher;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.path.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import com.norrilio.gevx2016.network.api.ApiRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class JobDispatcherMembersInjector implements MembersInjector<JobDispatcher> {
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<ApiRepository> repositoryProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public JobDispatcherMembersInjector(
      Provider<JobManager> jobManagerProvider,
      Provider<ApiRepository> repositoryProvider,
      Provider<Bus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  public static MembersInjector<JobDispatcher> create(
      Provider<JobManager> jobManagerProvider,
      Provider<ApiRepository> repositoryProvider,
      Provider<Bus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new JobDispatcherMembersInjector(
        jobManagerProvider,
        repositoryProvider,
        eventBusProvider,
        contextProvider,
        fragmentManagerProvider);
  }

  @Override
  public void injectMembers(JobDispatcher instance) {
    // Rejects null up front so the failure names its cause instead of appearing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; JobDispatcher's constructor needs eventBus to be set
    // once this method returns.
    instance.jobManager = jobManagerProvider.get();
    instance.repository = repositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    // DoubleCheck.lazy calls the provider at most once, on the first Lazy.get, and caches that
    // instance; each injectMembers call makes a new Lazy.
    instance.fragmentManager = DoubleCheck.lazy(fragmentManagerProvider);
  }
}
