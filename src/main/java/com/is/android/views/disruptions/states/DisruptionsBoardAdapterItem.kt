package com.`is`.android.views.disruptions.states

import com.calberio.instantbase.model.line.Line
import com.`is`.android.domain.disruptions.LinesDisruption

/**
 * The rows of a disruptions board section.
 */
sealed class DisruptionsBoardAdapterItem {
    data class Header(val title: String) : DisruptionsBoardAdapterItem()

    /** A favourite line with its disruptions (none: the line runs normally). */
    data class FavoriteLine(
        val lineId: String,
        val name: String,
        val disruptions: List<LinesDisruption>,
    ) : DisruptionsBoardAdapterItem()

    /** A disruption of the board with the known lines it affects. */
    data class Disruption(
        val disruption: LinesDisruption,
        val lines: List<Line>,
    ) : DisruptionsBoardAdapterItem()
}
