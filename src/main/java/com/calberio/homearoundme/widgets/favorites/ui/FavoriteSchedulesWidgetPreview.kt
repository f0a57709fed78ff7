/*
 * Renders a sample FavoriteSchedulesWidget for the aerial lift mode, called through the object's
 * invoke operator.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.calberio.model.core.data.transport.Modes
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.flow

internal object FavoriteSchedulesWidgetPreview {
    @Composable
    operator fun invoke() {
        // dynamicDepartures is a flow that completes without emitting, so the widget gets no
        // departure values. The action and onMoreClick callbacks do nothing.
        FavoriteSchedulesWidget(
            id = "12",
            modes = Modes.AERIALLIFT,
            lineId = "44",
            lineColor = "#000",
            linesCount = "4",
            lineLabel = "",
            description = "Direction",
            title = "Title",
            dynamicDepartures = flow { },
            action = {},
            onMoreClick = {}
        ).ComposableItem(
            PaddingValues(), NavigationFragment()
        )
    }
}
