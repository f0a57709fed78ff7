/*
 * Composes one sample Favorite item through an invoke operator, so the object can be called like a
 * composable function.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.calberio.homearoundme.widgets.favorites.R
import com.ncapdevi.fragnav.NavigationFragment
import com.calberio.design.R as DesignR

internal object FavoriteItemPreview {
    @Composable
    operator fun invoke() {
        // Both click callbacks do nothing, and ComposableItem gets zero PaddingValues and a newly
        // built NavigationFragment.
        Favorite(
            id = "12",
            title = "Title",
            description = "desc",
            colorRes = DesignR.color.red_error,
            iconRes = R.drawable.ic_fav_home,
            onFavoriteClicked = {},
            onMoreOptionsClicked = {}
        ).ComposableItem(PaddingValues(), NavigationFragment())
    }
}
