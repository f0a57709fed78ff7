/*
 * Holds one favorite entry as a WidgetItem and draws it as a HomeWidgetRow. The hosting
 * NavigationFragment is passed in only when the item is composed, and is handed to both click
 * callbacks when they fire.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import com.calberio.design.compose.homewidgets.HomeWidgetRow
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment

/**
 * The colorRes and iconTint fields are nullable resource ids, and iconTint defaults to null. The
 * two callbacks are stored as plain lambdas, so they take part in the generated equals and
 * hashCode.
 */
data class Favorite(
    val id: String,
    val title: String,
    val description: String,
    @ColorRes val colorRes: Int?,
    @DrawableRes val iconRes: Int,
    @ColorRes val iconTint: Int? = null,
    val onFavoriteClicked: (NavigationFragment) -> Unit,
    val onMoreOptionsClicked: (NavigationFragment) -> Unit
) : WidgetItem() {
    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        // Colours are resolved during composition. A null colorRes falls back to
        // MaterialTheme.colors.secondary, and a null iconTint passes Color.Unspecified. Padding
        // comes before clickable, so the padded margin sits outside the tap area of
        // onFavoriteClicked. The more-options action is wired separately.
        HomeWidgetRow(
            leftIconRes = iconRes,
            leftIconBackgroundColor = colorRes?.let { colorResource(colorRes) } ?: MaterialTheme.colors.secondary,
            title = StringResource(title),
            subTitle = StringResource(description),
            modifier = Modifier
                .padding(paddingValues)
                .clickable { onFavoriteClicked.invoke(fragment) },
            leftIconTintColor = if (iconTint != null) colorResource(iconTint) else Color.Unspecified,
            onMoreOptionsClicked = { onMoreOptionsClicked.invoke(fragment) }
        )
    }
}
