package com.calberio.feature.interop.schedules.domain

import com.calberio.feature.interop.schedules.data.LineService
import com.calberio.model.core.data.transport.Line
import com.dropbox.android.external.store4.ResponseOrigin
import com.dropbox.android.external.store4.StoreResponse
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A line with its directions, kept in memory by line id: [fresh] asks the server again, otherwise
 * a line already loaded is given back as it is. (Store4's own builder cannot run on this Kotlin
 * runtime, so the responses are made here.)
 */
class GetLineWithDirectionsUseCase(private val service: LineService) {

    private val lines = ConcurrentHashMap<String, Line>()

    operator fun invoke(lineId: String, fresh: Boolean): Flow<StoreResponse<Line>> = flow {
        val cached = lines[lineId]?.takeUnless { fresh }
        if (cached != null) return@flow emit(StoreResponse.Data(cached, ResponseOrigin.Cache))
        emit(StoreResponse.Loading(ResponseOrigin.Fetcher))
        val response = try {
            StoreResponse.Data(service.getLine(lineId).also { lines[lineId] = it }, ResponseOrigin.Fetcher)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            StoreResponse.Error.Exception(e, ResponseOrigin.Fetcher)
        }
        emit(response)
    }
}
