/*
 * Adapts a conversion list into a lazy-list item content function that renders items[index] as a
 * RecentConversionItem, ignoring the scope argument. The index must lie within items.
 */
package com.drataren.app.ui.convert

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.drataren.app.domain.model.ConversionResult
import com.drataren.app.ui.components.RecentConversionItem

internal class ConvertItemContent(val items: List<ConversionResult>) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        RecentConversionItem(items[index])
    }
}
