package com.norrilio.gevx2016.companies;

import com.norrilio.gevx2016.network.api.ApiService;

public final class CompanyRepositoryMembersInjector implements d.b_2<CompanyRepository> {
  private final f.a.a_2<ApiService> apiProvider;

  public CompanyRepositoryMembersInjector(f.a.a_2<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static d.b_2<CompanyRepository> create(f.a.a_2<ApiService> apiProvider) {
    return new CompanyRepositoryMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(CompanyRepository instance) {
    // A null instance fails at once with a message, not on the field assignment below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read on every injection, so each instance gets whatever apiProvider.get()
    // returns then.
    instance.api = apiProvider.get();
  }

}
