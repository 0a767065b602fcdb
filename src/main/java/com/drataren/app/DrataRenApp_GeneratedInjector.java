/*
 * Single-method interface, implemented by SingletonC, for injecting a DrataRenApp instance.
 */
package com.drataren.app;

public interface DrataRenApp_GeneratedInjector {
  void injectDrataRenApp(DrataRenApp drataRenApp);
}
