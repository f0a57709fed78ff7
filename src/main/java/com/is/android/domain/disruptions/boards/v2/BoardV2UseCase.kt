package com.`is`.android.domain.disruptions.boards.v2

import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.data.disruptions.boards.BoardsRepository
import com.`is`.android.domain.LinesDisruptionsResponse
import com.`is`.android.domain.disruptions.TimeSortedLinesDisruptions

/**
 * Business logic for Board V2 feature.
 * This is the entry point of Board V2 feature.
 */
class BoardV2UseCase(
    private val repository: BoardsRepository,
    private val disruptionsItemsBuilder: DisruptionsItemsBuilder
) {
    /**
     * Invoked BoardV2UseCase that returns Result of List of BoardDisruptionItem provided by data layer.
     * Business logic is done, [List] of [BoardDisruptionItem] is ready to be displayed.
     *
     * @return [Result] of [List] of [BoardDisruptionItem]
     */
    suspend operator fun invoke(
        dispatcher: CoroutinesDispatcherProvider
    ): Result<List<BoardDisruptionItem>> {

        val boardResult = repository.getBoard()
        if (boardResult is Result.Error) {
            return boardResult
        }

        // Reached only when the result is not an Error; the cast assumes Success is the only other
        // case.
        val data = (boardResult as Result.Success).data

        val result = getBoardDisruptions(dispatcher, data)

        return Result.Success(result)
    }

    private suspend fun getBoardDisruptions(
        dispatcher: CoroutinesDispatcherProvider,
        response: LinesDisruptionsResponse
    ): List<BoardDisruptionItem> {
        val result = mutableListOf<BoardDisruptionItem>()

        val currentCategory: MutableList<BoardDisruptionItem>

        // Null lines become an empty list, so favorite items are still built when the response has
        // no lines.
        val lines = response.lines.orEmpty()

        currentCategory = buildItem(lines, dispatcher, true)
        result.addAll(currentCategory)

        // Future items come from the same unfiltered lines as current ones and are appended after
        // them, so the list reads current, then future.
        val futureCategory = buildItem(response.lines.orEmpty(), dispatcher, false)

        result.addAll(futureCategory)

        return result
    }

    private suspend fun buildItem(
        lines: List<TimeSortedLinesDisruptions>,
        dispatcher: CoroutinesDispatcherProvider,
        isCurrent: Boolean
    ): MutableList<BoardDisruptionItem> {
        val items = mutableListOf<BoardDisruptionItem>()
        // Within each category, favorite items come before mode items.
        items.addAll(disruptionsItemsBuilder.buildBoardFavoriteItems(dispatcher, isCurrent))
        items.addAll(disruptionsItemsBuilder.buildBoardModesItems(lines, isCurrent))
        return items
    }
}
