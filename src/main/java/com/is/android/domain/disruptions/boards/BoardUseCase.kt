/*
 * Builds the disruptions board shown to the user from several sources. It fetches the board from
 * the repository and, on success, pools the current and future disruptions of every line. It also
 * loads all lines and the user's favorite lines, records the favorites as a tagging user property,
 * and fetches disruptions for the favorites. The adapter item factory then turns these into two
 * item lists, one for current disruptions and one for future ones. Only a failed board fetch is
 * returned as an error; failures in the later steps fall back to empty or null inputs.
 */
package com.`is`.android.domain.disruptions.boards

import android.content.Context
import android.text.TextUtils

import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.Status
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.CommonUserProperties
import com.`is`.android.data.disruptions.boards.BoardsDisruptions
import com.`is`.android.data.disruptions.boards.BoardsRepository
import com.`is`.android.domain.LinesDisruptionsResponse
import com.`is`.android.domain.disruptions.LineTimeSortedLinesDisruptions
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.usecases.lines.GetAllLinesUseCase
import com.`is`.android.favorites.domain.favorites.FavoritesManagerImpl
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine
import com.`is`.android.sharedextensions.getNextValue
import com.`is`.android.views.disruptions.states.factory.DisruptionsBoardStatesAdapterItemFactory

import kotlinx.coroutines.withContext

class BoardUseCase(
    private val repository: BoardsRepository,
    private val adapterItemFactory: DisruptionsBoardStatesAdapterItemFactory,
    private val favoritesManager: FavoritesManagerImpl,
    private val tagManager: SDKTagManager,
    private val getAllLinesUseCase: GetAllLinesUseCase,
) {

    /**
     * The error from getBoard is passed through as is, so the later lookups run only after a
     * successful board fetch.
     */
    suspend operator fun invoke(
        dispatcher: CoroutinesDispatcherProvider,
        context: Context
    ): Result<BoardsDisruptions> {
        return when (val result = repository.getBoard()) {
            is Result.Success -> {
                val disruptions = getBoardDisruptions(dispatcher, result.data, context)
                Result.Success(disruptions ?: BoardsDisruptions())
            }
            is Result.Error -> result
        }
    }

    private suspend fun getBoardDisruptions(
        dispatcher: CoroutinesDispatcherProvider,
        response : LinesDisruptionsResponse,
        context: Context
    ): BoardsDisruptions? {
        val currentDisruptions: MutableList<LinesDisruption> = mutableListOf()
        val futureDisruptions: MutableList<LinesDisruption> = mutableListOf()

        // If the response has no lines, both lists stay empty. Disruptions from every line are
        // appended in order, with no removal of duplicates.
        response.lines?.let { lines ->
            lines.forEach { lineDisruption ->
                currentDisruptions.addAll(lineDisruption.currentDisruptions)
                futureDisruptions.addAll(lineDisruption.futureDisruptions)

            }
        }
        // If loading all lines fails, the board is still built, using an empty line list.
        val lines = when (val getAllLinesResult = getAllLinesUseCase()) {
            is Result.Error -> emptyList()
            is Result.Success -> getAllLinesResult.data
        }

        // Favorite lines are read from LiveData, so this has to run on the main dispatcher
        val favoriteLines: List<IFavoriteLine<Any>>? = withContext(dispatcher.main) {
            // getNextValue skips emissions that are null or still LOADING and returns the first
            // one that has settled.
            val resource = favoritesManager.favoriteLines
                .getNextValue { it?.status != Status.LOADING }!!
            // Any settled status other than SUCCESS logs a warning and yields null, so the board
            // is built as if there were no favorites.
            return@withContext when (resource.status) {
                Status.SUCCESS -> resource.data
                else -> {
                    Timber.w(IllegalStateException())
                    null
                }
            }
        }
        // Tagging runs only when favorites loaded successfully; an empty favorites list still
        // updates the property with an empty list.
        favoriteLines?.let { tagLineSubscriptions(it.toList()) }//tag Line sub
        // Favorite ids are joined with a pipe, so ids A and B become "A|B".
        val param = TextUtils.join(
            "|",
            favoriteLines.orEmpty().map { it.getId() }
        )

        // On error both favorite disruption lists below become null.
        val disruptionsFav = when (val disruptionsFavResult = repository.getFavoritesDisruptions(param)) {
            is Result.Success -> disruptionsFavResult.data
            is Result.Error -> null
        }

        // Each entry is read inside try, so an exception from one entry is logged and only that
        // entry is dropped; the remaining lists are flattened into one.
        val currentDisruptionsFav: List<LinesDisruption>? = disruptionsFav?.disruptions?.mapNotNull {
            try {
                it.currentDisruptions
            } catch (e: Exception) {
                Timber.parser(LineTimeSortedLinesDisruptions::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }?.flatten()
        // Same per-entry handling as above, applied to future disruptions.
        val futureDisruptionsFav: List<LinesDisruption>? = disruptionsFav?.disruptions?.mapNotNull {
            try {
                it.futureDisruptions
            } catch (e: Exception) {
                Timber.parser(LineTimeSortedLinesDisruptions::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }?.flatten()

        // The flag is true for the current list and false for the future list; both calls get the
        // same favorites and lines.
        return BoardsDisruptions(
            adapterItemFactory.getAdapterItems(
                currentDisruptions,
                favoriteLines,
                currentDisruptionsFav,
                true,
                lines,
                context
            ),
            adapterItemFactory.getAdapterItems(
                futureDisruptions,
                favoriteLines,
                futureDisruptionsFav,
                false,
                lines,
                context
            )
        )
    }

    private fun tagLineSubscriptions(favoriteLines: List<IFavoriteLine<Any>>) {
        // Each favorite's getsName and getlName are joined with " - " after null parts are
        // dropped, so "X" and "Y" give "X - Y", while "X" with null gives "X".
        val lineSubscriptions = favoriteLines.map { line ->
            listOfNotNull(
                line.getsName(),
                line.getlName()
            ).joinToString(" - ")
        }

        // The empty trailing lambda means the outcome of the update is ignored.
        tagManager.updateUserProperties(
            mapOf(
                CommonUserProperties.LINE_SUBSCRPTIONS.value to lineSubscriptions,
            )
        ) { }
    }
}
