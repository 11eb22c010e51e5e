/*
 * Supplies the MediaRepository interface binding by passing a MediaApi and a coroutine dispatcher,
 * both taken from providers, to MediaModule.INSTANCE. The qualifier metadata names IoDispatcher,
 * so the dispatcher injected here is the one bound under that qualifier. Each get resolves both
 * providers and then delegates to provideMediaRepository. This class caches nothing.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.remote.api.MediaApi;
import com.tornerex.sign.json.online.data.repository.media.MediaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.tornerex.sign.json.online.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaModule_ProvideMediaRepositoryFactory implements Factory<MediaRepository> {
  public final Provider<MediaApi> apiProvider;

  // This provider is resolved on every get. Which dispatcher it yields depends on how the
  // component binds the IoDispatcher qualifier.
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MediaModule_ProvideMediaRepositoryFactory(Provider<MediaApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MediaRepository get() {
    return provideMediaRepository(apiProvider.get(), ioDispatcherProvider.get());
  }

  public static MediaModule_ProvideMediaRepositoryFactory create(
      Provider<MediaApi> apiProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MediaModule_ProvideMediaRepositoryFactory(apiProvider, ioDispatcherProvider);
  }

  public static MediaRepository provideMediaRepository(MediaApi api,
      CoroutineDispatcher ioDispatcher) {
    // A null return from the module method makes checkNotNullFromProvides throw rather than inject
    // null.
    return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.provideMediaRepository(api, ioDispatcher));
  }
}
