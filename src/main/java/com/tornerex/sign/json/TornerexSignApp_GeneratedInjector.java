/*
 * Declares an entry point installed in the singleton component that fills the application object's
 * injected fields when the component calls injectTornerexSignApp.
 */
package com.tornerex.sign.json;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TornerexSignApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface TornerexSignApp_GeneratedInjector {
  void injectTornerexSignApp(TornerexSignApp tornerexSignApp);
}
