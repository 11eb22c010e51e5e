/*
 * Builds MediaRepositoryImpl objects for Dagger by taking a MediaApi and a CoroutineDispatcher
 * from two providers and passing them to the constructor. create stores the providers once. Each
 * get call then resolves both providers again and calls newInstance. Nothing is cached here, and
 * the empty @ScopeMetadata declares no scope.
 */
package com.tornerex.sign.json.online.data.repository.media;

import com.tornerex.sign.json.online.data.remote.api.MediaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaRepositoryImpl_Factory implements Factory<MediaRepositoryImpl> {
  public final Provider<MediaApi> apiProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MediaRepositoryImpl_Factory(Provider<MediaApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MediaRepositoryImpl get() {
    // The api provider is resolved before the dispatcher. Every call returns a new repository.
    return newInstance(apiProvider.get(), ioDispatcherProvider.get());
  }

  public static MediaRepositoryImpl_Factory create(Provider<MediaApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MediaRepositoryImpl_Factory(apiProvider, ioDispatcherProvider);
  }

  // Callers that already hold both dependencies can use this to skip the providers entirely.
  public static MediaRepositoryImpl newInstance(MediaApi api,
      CoroutineDispatcher ioDispatcher) {
    return new MediaRepositoryImpl(api, ioDispatcher);
  }
}
