/*
 * Turns disruption data into board rows. For favourites, it reads the favourite lines on the main
 * dispatcher, requests disruptions for all their ids in one call, and emits one row per favourite,
 * even one without disruptions. For modes, it takes the server's time-sorted data and keeps only
 * modes with disruptions on the chosen side. isCurrent picks the current or future lists in both
 * methods and is copied into each row.
 */
package com.`is`.android.domain.disruptions.boards.v2

import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.Status
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.data.disruptions.boards.BoardsRepository
import com.`is`.android.domain.disruptions.TimeSortedLinesDisruptions
import com.`is`.android.favorites.domain.favorites.FavoritesManagerImpl
import com.`is`.android.sharedextensions.getNextValue
import kotlinx.coroutines.withContext

/**
 * Builds the board v2 rows: one per favourite line, one per transport mode with disruptions.
 */
class DisruptionsItemsBuilder(
    private val repository: BoardsRepository,
    private val favoritesManager: FavoritesManagerImpl,
) {

    /** The favourite lines' current or future disruptions; none when favourites or their disruptions fail. */
    suspend fun buildBoardFavoriteItems(
        dispatcher: CoroutinesDispatcherProvider,
        isCurrent: Boolean,
    ): List<BoardDisruptionItem> {
        // getNextValue is given a predicate that accepts any value not in LOADING, null included.
        val resource = withContext(dispatcher.main) {
            favoritesManager.favoriteLines.getNextValue { it?.status != Status.LOADING }
        }
        // Data is kept only on SUCCESS; an error or null resource gives an empty list and the
        // early return.
        val favorites = resource?.data.takeIf { resource?.status == Status.SUCCESS }.orEmpty()
        if (favorites.isEmpty()) return emptyList()
        // Ids are joined by pipes: favourites A and B give "A|B".
        val result = repository.getFavoritesDisruptions(favorites.joinToString("|") { it.getId() })
        // Any non-Success result, or a null body or list, yields no rows at all rather than rows
        // without disruptions.
        val lines = (result as? Result.Success)?.data?.disruptions ?: return emptyList()
        return favorites.map { favorite ->
            val disruptions = try {
                // Only the first entry whose lineId matches is used. If reading it throws, the
                // exception is logged and this favourite's row gets an empty list while the others
                // are kept.
                lines.firstOrNull { it.lineId == favorite.getId() }
                    ?.let { if (isCurrent) it.currentDisruptions else it.futureDisruptions }
                    .orEmpty()
            } catch (e: Exception) {
                Timber.w(e)
                emptyList()
            }
            // The label joins the non-null short and long names: "12" and "Gare" give "12 - Gare",
            // and a missing long name leaves "12".
            BoardDisruptionItem(
                BoardDisruptionItem.Type.FAVORITE,
                listOfNotNull(favorite.getsName(), favorite.getlName()).joinToString(" - "),
                disruptions,
                isCurrent,
            )
        }
    }

    /** One row per mode that has current (or future) disruptions. */
    fun buildBoardModesItems(
        lines: List<TimeSortedLinesDisruptions>,
        isCurrent: Boolean,
    ): List<BoardDisruptionItem> = lines.mapNotNull { mode ->
        val disruptions = if (isCurrent) mode.currentDisruptions else mode.futureDisruptions
        // Modes without disruptions on the chosen side are dropped; a null mode name becomes an
        // empty label.
        if (disruptions.isEmpty()) null
        else BoardDisruptionItem(BoardDisruptionItem.Type.MODE, mode.mode.orEmpty(), disruptions, isCurrent)
    }
}
