/*
 * Renders NextDepartureRowItem with a null argument, called through the object's invoke operator.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.runtime.Composable

internal object EmptyNextDepartureRowPreview {
    @Composable
    operator fun invoke() {
        NextDepartureRowItem(null)
    }
}
