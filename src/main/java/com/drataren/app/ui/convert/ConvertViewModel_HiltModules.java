/*
 * Registers ConvertViewModel with Hilt. BindsModule maps its class key to the injected
 * ConvertViewModel as a ViewModel, and KeyModule adds the same class key, mapped to true, to the
 * key set. The outer class only groups both modules.
 */
package com.drataren.app.ui.convert;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConvertViewModel_HiltModules {
  private ConvertViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(ConvertViewModel.class)
    public abstract ViewModel binds(ConvertViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(ConvertViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
