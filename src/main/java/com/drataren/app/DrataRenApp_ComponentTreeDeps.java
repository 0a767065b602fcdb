/*
 * Declares an empty final class that has no members or behavior.
 */
package com.drataren.app;

public final class DrataRenApp_ComponentTreeDeps {
}
