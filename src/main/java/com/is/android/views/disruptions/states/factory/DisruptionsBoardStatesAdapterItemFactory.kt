/*
 * Builds a flat row list from disruptions and favourite lines. The favourites block appears only
 * when there is at least one favourite and the favourites' disruptions have arrived, even if that
 * list is empty. Each favourite gets the disruptions whose line ids contain its id. The section
 * header and its disruptions always follow.
 */
package com.`is`.android.views.disruptions.states.factory

import android.content.Context
import com.calberio.instantbase.model.line.Line
import com.`is`.android.R
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine
import com.`is`.android.views.disruptions.states.DisruptionsBoardAdapterItem

/**
 * Builds one section (current or future) of the disruptions board: the favourite lines with their
 * disruptions when those are known, then the board's disruptions.
 */
class DisruptionsBoardStatesAdapterItemFactory {

    fun getAdapterItems(
        disruptions: List<LinesDisruption>,
        favoriteLines: List<IFavoriteLine<Any>>?,
        favoritesDisruptions: List<LinesDisruption>?,
        isCurrent: Boolean,
        lines: List<Line>,
        context: Context,
    ): List<DisruptionsBoardAdapterItem> {
        val items = mutableListOf<DisruptionsBoardAdapterItem>()
        if (!favoriteLines.isNullOrEmpty() && favoritesDisruptions != null) {
            items += DisruptionsBoardAdapterItem.Header(context.getString(R.string.disruptions_board_favorite_lines))
            // Null names are dropped before joining, e.g. short "12" with long null gives "12",
            // and with long "Port" gives "12 - Port".
            favoriteLines.forEach { favorite ->
                items += DisruptionsBoardAdapterItem.FavoriteLine(
                    favorite.getId(),
                    listOfNotNull(favorite.getsName(), favorite.getlName()).joinToString(" - "),
                    favoritesDisruptions.filter { it.lineIds.orEmpty().contains(favorite.getId()) },
                )
            }
        }
        items += DisruptionsBoardAdapterItem.Header(
            context.getString(if (isCurrent) R.string.disruptions_board_current else R.string.disruptions_board_future)
        )
        // With no disruptions, the section is just its header. Lines that a disruption names but
        // that are missing from lines are left out.
        disruptions.forEach { disruption ->
            items += DisruptionsBoardAdapterItem.Disruption(
                disruption,
                lines.filter { disruption.lineIds.orEmpty().contains(it.id) },
            )
        }
        return items
    }
}
