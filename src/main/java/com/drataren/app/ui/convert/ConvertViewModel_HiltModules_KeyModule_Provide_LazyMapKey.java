package com.drataren.app.ui.convert;

/**
 * Utility class to calculate the @LazyClassKey value.
 */
public final class ConvertViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ConvertViewModel keepFieldType = null;

  /**
   * Must equal ConvertViewModel's fully qualified name, or key lookup misses.
   */
  public static String lazyClassKeyName = "com.drataren.app.ui.convert."
      + "ConvertViewModel";
}
