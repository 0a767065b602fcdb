package com.drataren.app.ui.convert

// Default key/content type for list items: always null.
internal object NullItemKey : (Any?) -> Nothing? {
    /**
     * A null key makes the lazy list identify items by position.
     */
    override fun invoke(item: Any?): Nothing? = null
}
