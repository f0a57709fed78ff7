/*
 * Holds fixed HomeWidget samples for previews. Each pairs a title with a list of WidgetItems whose
 * callbacks do nothing, so tapping in a preview has no effect.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import com.calberio.core.R
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.StringResource
import com.calberio.homearoundme.widgets.favorites.R as FavoritesR

/** Sample widgets shown by the previews. */
val FavoritePreviewData = HomeWidget(
    title = StringResource(FavoritesR.string.favorites_title),
    items = listOf(
        Favorite("1", "Maison", "10 avenue Fictive, Exempleville", null, FavoritesR.drawable.ic_fav_home, null, {}, {}),
        Divider(),
        Favorite("2", "Sport", "2 rue du Stade, Exempleville", R.color.poi_place, R.drawable.ic_mode_place, null, {}, {}),
    ),
)

/**
 * The trailing lambda is the onClick that does nothing; the title comes from core R and the icon
 * from this module.
 */
val UnSetFavoritePreviewData = HomeWidget(
    title = StringResource(FavoritesR.string.favorites_title),
    items = listOf(UnsetFavorite(R.string.work, FavoritesR.drawable.ic_fav_home) {}),
)

/**
 * A single Recent row under the recents title.
 */
val RecentPlacePreviewData = HomeWidget(
    title = StringResource(FavoritesR.string.recents_title),
    items = listOf(Recent("1", "Gare de Paris", "Paris", {}, {})),
)

/**
 * The colour is fully qualified because R and FavoritesR already name other resource classes.
 */
val FavoriteBikeStationPreviewData = HomeWidget(
    title = StringResource(FavoritesR.string.favorites_title),
    items = listOf(
        Favorite("3", "Station Vélo Gare", "12 vélos, 4 places", com.calberio.design.R.color.mode_bikesharingstation,
            R.drawable.ic_mode_bikesharingstation, null, {}, {}),
    ),
)

/**
 * A null title makes HomeWidgetCard draw no header; both badge colours are valid hex, so
 * parseColor uses them instead of its fallbacks.
 */
val RoadmapPreviewData = HomeWidget(
    title = null,
    items = listOf(
        FavoriteRoadmapWidget(
            "10 avenue Fictive, 00000 Exempleville", "Gare de Paris", "Départ à 12h45 le 23/02/2019",
            listOf(
                FavoriteRoadmapWidget.ModeLineItem(Modes.WALK, emptyList(), "300 m"),
                FavoriteRoadmapWidget.ModeLineItem(Modes.BUS, listOf(FavoriteRoadmapWidget.ModeLineItem.Line("#1976D2", "#FFFFFF", "12", "12"))),
            ),
            {}, {},
        ),
    ),
)
