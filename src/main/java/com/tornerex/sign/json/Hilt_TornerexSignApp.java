/*
 * Base application that makes TornerexSignApp injectable. It owns the ApplicationComponentManager,
 * whose supplier builds DaggerTornerexSignApp_HiltComponents_SingletonC from an
 * ApplicationContextModule wrapping this application the first time the component is asked for.
 * onCreate injects the subclass's fields once through TornerexSignApp_GeneratedInjector before
 * Application.onCreate returns, so the subclass can use them right after its super.onCreate().
 */
package com.tornerex.sign.json;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TornerexSignApp extends Application implements GeneratedComponentManagerHolder {
  public boolean injected = false;

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerTornerexSignApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_TornerexSignApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The manager builds the component on the first call and returns the same one afterwards.
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  public void hiltInternalInject() {
    // The flag makes injection run at most once, even if onCreate is called again.
    if (!injected) {
      injected = true;
      ((TornerexSignApp_GeneratedInjector) generatedComponent()).injectTornerexSignApp(UnsafeCasts.<TornerexSignApp>unsafeCast(this));
    }
  }
}
