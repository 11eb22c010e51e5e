/*
 * Creates a HisenseManager by passing the application Context to
 * JarModule.INSTANCE.provideHisenseManager, and throws if the module yields null. The Singleton
 * scope is only recorded in metadata, because this class keeps no instance and each get() asks the
 * module again.
 */
package com.tornerex.sign.json.online.module;

import android.content.Context;

import com.zalmevik.hotel.HisenseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class JarModule_ProvideHisenseManagerFactory implements Factory<HisenseManager> {
  public final Provider<Context> contextProvider;

  public JarModule_ProvideHisenseManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HisenseManager get() {
    // The context provider must supply the ApplicationContext-qualified binding named in the
    // qualifier metadata, not just any Context.
    return provideHisenseManager(contextProvider.get());
  }

  public static JarModule_ProvideHisenseManagerFactory create(Provider<Context> contextProvider) {
    return new JarModule_ProvideHisenseManagerFactory(contextProvider);
  }

  public static HisenseManager provideHisenseManager(Context context) {
    return Preconditions.checkNotNullFromProvides(JarModule.INSTANCE.provideHisenseManager(context));
  }
}
