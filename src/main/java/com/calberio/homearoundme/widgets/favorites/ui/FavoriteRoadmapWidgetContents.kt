/*
 * Holds two composable lambdas as plain values: a more-options icon and a sample
 * FavoriteRoadmapWidget built from fixed text and four mode entries. Callers invoke them like
 * functions.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.calberio.core.R
import com.calberio.model.core.data.transport.Modes
import com.ncapdevi.fragnav.NavigationFragment
import com.calberio.homearoundme.widgets.favorites.R as FavoritesR

/**
 * The drawable and the content description come from core R, while the tint comes from the
 * favorites module's R, so the file needs both R imports.
 */
internal val roadmapMoreOptionsIcon: @Composable () -> Unit = {
  Icon( // Menu
        painter = painterResource(id = R.drawable.ic_more_vert_black_24dp),
        contentDescription = stringResource(R.string.more_info),
        tint = colorResource(id = FavoritesR.color.home_button_color)
    )
}
/**
 * The arguments are positional: two address strings, a departure label, the mode entries and two
 * no-op callbacks. Only the BUS entry has a line, and only the BIKE entry passes a third value.
 */
internal val favoriteRoadmapWidgetPreview: @Composable () -> Unit = {
  FavoriteRoadmapWidget(
        "10 avenue Fictive, 00000 Exempleville",
        "10 avenue Fictive, 00000 Exempleville",
        "Départ à 12h45 le 23/02/2019",
        listOf(
            FavoriteRoadmapWidget.ModeLineItem(
                Modes.CAR, emptyList()
            ),
            FavoriteRoadmapWidget.ModeLineItem(
                Modes.BUS, listOf(
                    FavoriteRoadmapWidget.ModeLineItem.Line("#00000", "#FFFFF", "12", "")
                )
            ),
            FavoriteRoadmapWidget.ModeLineItem(
                Modes.BIKE, emptyList(), "3 km"
            ),
            FavoriteRoadmapWidget.ModeLineItem(
                Modes.TRAIN, emptyList()
            )

        ), {}, {}

    ).ComposableItem(PaddingValues(), NavigationFragment())
}
