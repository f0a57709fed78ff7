package com.calberio.repository.core.data.line

import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.transport.Line
import com.calberio.webservice.core.data.LineResponse
import com.calberio.webservice.core.data.toLine
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.`is`.android.data.remote.SchedulesService
import kotlin.coroutines.cancellation.CancellationException

/**
 * All the lines of the network, keyed by the school-lines setting (0 or 1). A failed load gives
 * [Result.Error]; a line that cannot be read is dropped and logged. [service] is asked for each
 * load, so that a load goes to the current server address.
 */
class LineRepository(private val service: () -> SchedulesService) {

    private val store: Store<Int, Result<List<Line>>> = StoreBuilder.from(
        Fetcher.of { scholar: Int ->
            try {
                Result.Success(service().getAllLines(scholar).mapNotNull { response ->
                    try {
                        response.toLine()
                    } catch (e: Exception) {
                        Timber.parser(LineResponse::class.simpleName ?: "Unknown", response, e)
                        null
                    }
                })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    ).build()

    fun getLines(): Store<Int, Result<List<Line>>> = store
}
