package com.drataren.app.ui.convert

// Default key/content type for list items: always null.
private object NullItemKey : (Any?) -> Nothing? {
    /**
     * A null key makes the lazy list identify items by position.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
