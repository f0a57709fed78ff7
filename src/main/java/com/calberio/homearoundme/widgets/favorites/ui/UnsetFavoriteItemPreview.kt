/*
 * Renders a sample UnsetFavorite through the object's invoke operator, using resources from two
 * modules.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.calberio.core.R
import com.ncapdevi.fragnav.NavigationFragment
import com.calberio.homearoundme.widgets.favorites.R as FavoritesR

internal object UnsetFavoriteItemPreview {
    @Composable
    operator fun invoke() {
        // The title string comes from core R and the icon from the favorites module. onClick does
        // nothing, and ComposableItem gets zero padding.
        UnsetFavorite(
            titleResId = R.string.work,
            iconResId = FavoritesR.drawable.ic_fav_home,
            onClick = {}
        ).ComposableItem(PaddingValues(), NavigationFragment())
    }
}
