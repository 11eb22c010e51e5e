/*
 * Builds the ProofOfPlayDB by handing the application context to AppModule.provideProofOfPlayDB.
 * The context provider, qualified as ApplicationContext, is asked for its value only inside get,
 * so creating the factory does no work. Each get call runs the module method again.
 */
package com.tornerex.sign.json.online.module;

import android.content.Context;

import com.tornerex.sign.json.online.data.local.database.ProofOfPlayDB;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideProofOfPlayDBFactory implements Factory<ProofOfPlayDB> {
  public final Provider<Context> contextProvider;

  public AppModule_ProvideProofOfPlayDBFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProofOfPlayDB get() {
    return provideProofOfPlayDB(contextProvider.get());
  }

  public static AppModule_ProvideProofOfPlayDBFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideProofOfPlayDBFactory(contextProvider);
  }

  public static ProofOfPlayDB provideProofOfPlayDB(Context context) {
    // checkNotNullFromProvides turns a null database from the module into a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProofOfPlayDB(context));
  }
}
