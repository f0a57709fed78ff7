/*
 * Compose preview that draws RoadmapPreviewData in a HomeWidgetCard inside InstantTheme.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.calberio.design.compose.ui.InstantTheme

@Preview
@Composable
fun FavoriteRoadmapWidgetPreview() {
    InstantTheme {
        // Both click handlers are given as empty lambdas, so taps in the preview trigger nothing.
        HomeWidgetCard(widget = RoadmapPreviewData, onWidgetItemClicked = {}, onWidgetClicked = {})
    }
}
