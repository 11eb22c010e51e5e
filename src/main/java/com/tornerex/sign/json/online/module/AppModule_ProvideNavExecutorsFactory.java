/*
 * Hands out the NavExecutors built by AppModule, which needs no inputs. Because the factory holds
 * no state, create returns one instance kept in a nested class that the JVM initialises on first
 * use.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.utils.thread.NavExecutors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideNavExecutorsFactory implements Factory<NavExecutors> {
  @Override
  public NavExecutors get() {
    return provideNavExecutors();
  }

  public static AppModule_ProvideNavExecutorsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavExecutors provideNavExecutors() {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNavExecutors());
  }

  public static final class InstanceHolder {
    public static final AppModule_ProvideNavExecutorsFactory INSTANCE = new AppModule_ProvideNavExecutorsFactory();
  }
}
