package com.`is`.android.data.disruptions.boards

import com.`is`.android.domain.disruptions.LineTimeSortedLinesDisruptions
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.views.disruptions.states.DisruptionsBoardAdapterItem

/**
 * The disruptions board screen's two sections, as adapter items.
 */
data class BoardsDisruptions(
    val currentDisruptions: List<DisruptionsBoardAdapterItem> = emptyList(),
    val futureDisruptions: List<DisruptionsBoardAdapterItem> = emptyList(),
)

/**
 * The disruptions of the favourite lines, one entry per line.
 */
data class FavoritesDisruptionsResponse(val disruptions: List<LineTimeSortedLinesDisruptions>? = null)

/**
 * One row of the board v2: a favourite line's or a transport mode's disruptions, current or future.
 */
data class BoardDisruptionItem(
    val type: Type,
    val title: String,
    val disruptions: List<LinesDisruption>,
    val isCurrent: Boolean,
) {
    enum class Type { FAVORITE, MODE }
}
