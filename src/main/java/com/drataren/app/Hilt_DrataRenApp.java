/*
 * Base of the application class: it owns the singleton Dagger component and injects the
 * application's fields at the start of onCreate. The component is built with an
 * ApplicationContextModule that carries this application, and generatedComponent hands it out
 * through the manager.
 */
package com.drataren.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of DrataRenApp as hilt-compiler writes it: holds the singleton component and injects
 * the application before super.onCreate() runs.
 */
public abstract class Hilt_DrataRenApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The lambda runs when the manager first needs the component, not when this object is
   * constructed.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerDrataRenApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DrataRenApp.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injecting before super.onCreate means that subclass code after its own super call sees every
    // field set.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes injection run once, even if this method is called again.
    if (!injected) {
      injected = true;
      ((DrataRenApp_GeneratedInjector) generatedComponent()).injectDrataRenApp(UnsafeCasts.<DrataRenApp>unsafeCast(this));
    }
  }
}
