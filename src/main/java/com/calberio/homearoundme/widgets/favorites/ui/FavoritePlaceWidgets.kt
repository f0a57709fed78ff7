/*
 * Three Compose previews, each wrapping one data set in InstantTheme and drawing it with
 * HomeWidgetCard: FavoritePreviewData, UnSetFavoritePreviewData and RecentPlacePreviewData.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.calberio.design.compose.ui.InstantTheme

@Preview
@Composable
fun FavoritePreview() {
    InstantTheme {
        HomeWidgetCard(widget = FavoritePreviewData)
    }
}

@Preview
@Composable
fun UnsetFavoritePreview() {
    InstantTheme {
        HomeWidgetCard(widget = UnSetFavoritePreviewData)
    }
}


@Preview
@Composable
fun RecentPreview() {
    InstantTheme {
        HomeWidgetCard(widget = RecentPlacePreviewData)
    }
}
