/*
 * Renders a sample Recent entry with a fixed title and locality, called through the object's
 * invoke operator.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.ncapdevi.fragnav.NavigationFragment

internal object RecentItemPreview {
    @Composable
    operator fun invoke() {
        // It uses an empty id and no-op callbacks, and ComposableItem gets zero padding and a new
        // NavigationFragment.
        Recent(
            id = "",
            title = "Gare de Paris",
            locality = "Paris",
            onClick = {},
            onSeeMore = {}
        ).ComposableItem(PaddingValues(), NavigationFragment())
    }
}
