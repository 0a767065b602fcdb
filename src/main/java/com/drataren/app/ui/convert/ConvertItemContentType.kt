package com.drataren.app.ui.convert

import com.drataren.app.domain.model.ConversionResult

// Maps a list index to the content type of the item at that position.
internal class ConvertItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<ConversionResult>
) : (Int) -> Any? {
    /**
     * Null is allowed here; items with equal content types can reuse compositions.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
