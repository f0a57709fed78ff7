/*
 * Wraps the form request in a Result: the form on success, or any thrown Exception as
 * Result.Error.
 */
package com.calberio.tod.domain

import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.tod.data.TodService

/**
 * Loads the transport-on-demand form from the server.
 */
class SearchTodFormUseCase(private val service: TodService) {
    suspend operator fun invoke(): Result<TodForm> =
        try {
            Result.Success(service.getTodForm())
        } catch (e: Exception) {
            Result.Error(e)
        }
}
