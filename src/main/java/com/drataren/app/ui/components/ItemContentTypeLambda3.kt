package com.drataren.app.ui.components

class ItemContentTypeLambda3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Looks up the item at index, then applies contentType; out-of-range indexes throw.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
