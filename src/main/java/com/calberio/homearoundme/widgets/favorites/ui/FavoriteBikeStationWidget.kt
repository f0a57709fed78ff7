/*
 * Compose preview that draws FavoriteBikeStationPreviewData through HomeWidgetCard inside
 * InstantTheme.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.calberio.design.compose.ui.InstantTheme

@Preview
@Composable
fun FavoriteBikeStationWidgetPreview() {
    InstantTheme {
        HomeWidgetCard(widget = FavoriteBikeStationPreviewData)
    }
}
