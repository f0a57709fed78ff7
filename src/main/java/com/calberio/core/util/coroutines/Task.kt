package com.calberio.core.util.coroutines

import androidx.lifecycle.MutableLiveData
import com.calberio.core.utilities.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Describes a task: the [request] to run and what to do on [success] or [error].
 */
class TaskBuilder<T> internal constructor() {
    internal var request: (suspend () -> Result<T>)? = null
    internal var onSuccess: (T) -> Unit = {}
    internal var onError: (Throwable) -> Unit = {}

    fun request(block: suspend () -> Result<T>) {
        request = block
    }

    fun success(block: (T) -> Unit) {
        onSuccess = block
    }

    fun error(block: (Throwable) -> Unit) {
        onError = block
    }
}

/**
 * Launches the request in this scope and calls success or error with its result, in the scope's
 * context. [loading] (if given) is true while the request runs. An exception thrown by the request
 * is handed to error, like an Error result.
 */
fun <T> CoroutineScope.task(
    loading: MutableLiveData<Boolean>? = null,
    block: TaskBuilder<T>.() -> Unit,
): Job {
    val builder = TaskBuilder<T>().apply(block)
    val request = requireNotNull(builder.request) { "task without request" }
    return launch {
        loading?.postValue(true)
        val result = try {
            request()
        } catch (e: kotlinx.coroutines.CancellationException) {
            loading?.postValue(false)
            throw e
        } catch (e: Exception) {
            Result.Error(e)
        }
        loading?.postValue(false)
        when (result) {
            is Result.Success -> builder.onSuccess(result.data)
            is Result.Error -> builder.onError(result.exception)
        }
    }
}
