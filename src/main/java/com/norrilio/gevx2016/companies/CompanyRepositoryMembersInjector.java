/*
 * Assigns CompanyRepository's api field from a provider of ApiService, so the repository is
 * injected by field and not through its constructor; create is a static factory for the injector.
 */
package com.norrilio.gevx2016.companies;

import com.norrilio.gevx2016.api.service.ApiService;

public final class CompanyRepositoryMembersInjector implements dagger.MembersInjector<CompanyRepository> {
  private final javax.inject.Provider<ApiService> apiProvider;

  public CompanyRepositoryMembersInjector(javax.inject.Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static dagger.MembersInjector<CompanyRepository> create(javax.inject.Provider<ApiService> apiProvider) {
    return new CompanyRepositoryMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(CompanyRepository instance) {
    // A null instance fails before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether repositories share one ApiService
    // depends on the provider's scoping.
    instance.api = apiProvider.get();
  }

}
