package com.drataren.app.ui.settings;

/**
 * Utility class to calculate the @LazyClassKey value.
 */
public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingsViewModel keepFieldType = null;

  /**
   * Must equal SettingsViewModel's fully qualified name, or key lookup misses.
   */
  public static String lazyClassKeyName = "com.drataren.app.ui.settings."
      + "SettingsViewModel";
}
