/*
 * A currency as shown in lists; the pickers compare currencies by code.
 */
package com.drataren.app.domain.model

data class Currency(
    val code: String,
    val name: String,
    val isFavorite: Boolean = false
)
