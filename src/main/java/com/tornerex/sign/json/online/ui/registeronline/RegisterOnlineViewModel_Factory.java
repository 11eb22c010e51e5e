/*
 * Builds RegisterOnlineViewModel instances for Dagger from an AccountRepository provider: get asks
 * the provider for a repository and passes it to newInstance, which calls the constructor.
 */
package com.tornerex.sign.json.online.ui.registeronline;

import com.tornerex.sign.json.online.data.repository.account.AccountRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegisterOnlineViewModel_Factory implements Factory<RegisterOnlineViewModel> {
  public final Provider<AccountRepository> repositoryProvider;

  public RegisterOnlineViewModel_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegisterOnlineViewModel get() {
    // Every call builds a new view model, so two calls give two distinct objects; any sharing is
    // up to whoever calls get.
    return newInstance(repositoryProvider.get());
  }

  public static RegisterOnlineViewModel_Factory create(
      Provider<AccountRepository> repositoryProvider) {
    return new RegisterOnlineViewModel_Factory(repositoryProvider);
  }

  public static RegisterOnlineViewModel newInstance(AccountRepository repository) {
    return new RegisterOnlineViewModel(repository);
  }
}
