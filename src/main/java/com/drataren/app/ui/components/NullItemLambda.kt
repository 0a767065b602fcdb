/*
 * A single shared function object that ignores its argument and always returns null.
 */
package com.drataren.app.ui.components

object NullItemLambda : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
