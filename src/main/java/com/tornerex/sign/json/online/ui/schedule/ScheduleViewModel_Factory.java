/*
 * Dagger factory that builds a ScheduleViewModel from three repository providers. create stores
 * the providers, and get pulls one value from each on every call. newInstance takes ready
 * repositories and skips the providers entirely. The constructor receives them in account, layout,
 * media order.
 */
package com.tornerex.sign.json.online.ui.schedule;

import com.tornerex.sign.json.online.data.repository.account.AccountRepository;
import com.tornerex.sign.json.online.data.repository.layout.xml.LayoutRepository;
import com.tornerex.sign.json.online.data.repository.media.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleViewModel_Factory implements Factory<ScheduleViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<LayoutRepository> repositoryLayoutProvider;

  private final Provider<MediaRepository> repositoryMediaProvider;

  public ScheduleViewModel_Factory(Provider<AccountRepository> repositoryProvider,
      Provider<LayoutRepository> repositoryLayoutProvider,
      Provider<MediaRepository> repositoryMediaProvider) {
    this.repositoryProvider = repositoryProvider;
    this.repositoryLayoutProvider = repositoryLayoutProvider;
    this.repositoryMediaProvider = repositoryMediaProvider;
  }

  @Override
  public ScheduleViewModel get() {
    // Each call asks every provider again. Whether two view models share a repository therefore
    // depends on how those providers are scoped, not on this factory.
    return newInstance(repositoryProvider.get(), repositoryLayoutProvider.get(), repositoryMediaProvider.get());
  }

  public static ScheduleViewModel_Factory create(Provider<AccountRepository> repositoryProvider,
      Provider<LayoutRepository> repositoryLayoutProvider,
      Provider<MediaRepository> repositoryMediaProvider) {
    return new ScheduleViewModel_Factory(repositoryProvider, repositoryLayoutProvider, repositoryMediaProvider);
  }

  /**
   * The argument order must match ScheduleViewModel's constructor, which takes the account, layout
   * and media repositories in that order.
   */
  public static ScheduleViewModel newInstance(AccountRepository repository,
      LayoutRepository repositoryLayout, MediaRepository repositoryMedia) {
    return new ScheduleViewModel(repository, repositoryLayout, repositoryMedia);
  }
}
