package com.drataren.app.ui.convert

import com.drataren.app.domain.model.ConversionResult

// Maps a list index to the key of the item at that position.
internal class ConvertItemKey(
    private val key: (Any?) -> Any,
    private val items: List<ConversionResult>
) : (Int) -> Any {
    /**
     * index must be within items, and the keys returned must be unique.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
