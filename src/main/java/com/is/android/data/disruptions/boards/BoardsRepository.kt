/*
 * Fetches disruption data from the v3 service for the configured network and turns any thrown
 * exception into Result.Error instead of letting it propagate.
 */
package com.`is`.android.data.disruptions.boards

import android.content.Context
import com.calberio.core.utilities.result.Result
import com.`is`.android.Contents
import com.`is`.android.Parameters
import com.`is`.android.domain.LinesDisruptionsResponse

/**
 * The disruptions board and the favourite lines' disruptions, from the server.
 */
class BoardsRepository(private val context: Context) {

    /**
     * The service is looked up on each call.
     */
    suspend fun getBoard(): Result<LinesDisruptionsResponse> = call {
        Contents.get().instantServicev3.getDisruptionsBoard(Parameters.getNetwork(context))
    }

    /** [lines]: the line ids joined with "|". */
    suspend fun getFavoritesDisruptions(lines: String): Result<FavoritesDisruptionsResponse> = call {
        Contents.get().instantServicev3.getLinesDisruptions(Parameters.getNetwork(context), lines)
    }

    /**
     * Inline, so the block can call suspend service functions from inside the suspending callers.
     */
    private inline fun <T> call(block: () -> T): Result<T> = try {
        Result.Success(block())
    } catch (e: Exception) {
        Result.Error(e)
    }
}
