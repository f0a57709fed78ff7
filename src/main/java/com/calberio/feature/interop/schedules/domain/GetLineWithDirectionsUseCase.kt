package com.calberio.feature.interop.schedules.domain

import com.calberio.feature.interop.schedules.data.LineService
import com.calberio.model.core.data.transport.Line
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow

/**
 * A line with its directions, kept in memory by line id: [fresh] asks the server again, otherwise
 * a line already loaded is given back as it is.
 */
class GetLineWithDirectionsUseCase(service: LineService) {

    private val store = StoreBuilder.from(Fetcher.of { lineId: String -> service.getLine(lineId) }).build()

    operator fun invoke(lineId: String, fresh: Boolean): Flow<StoreResponse<Line>> =
        store.stream(if (fresh) StoreRequest.fresh(lineId) else StoreRequest.cached(lineId, refresh = false))
}
