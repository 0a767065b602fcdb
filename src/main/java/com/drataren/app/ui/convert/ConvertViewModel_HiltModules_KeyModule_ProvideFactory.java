package com.drataren.app.ui.convert;

import dagger.internal.Factory;

/**
 * A {@link Factory} for the {@link Boolean} value associated with the LazyClassKey in the
 * key module for ConvertViewModel.
 */
public final class ConvertViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the one shared instance, which the holder class creates on first use.
   */
  public static ConvertViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module so the key's value is defined in one place.
    return ConvertViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ConvertViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConvertViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
