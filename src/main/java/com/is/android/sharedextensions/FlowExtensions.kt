package com.`is`.android.sharedextensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Calls [action] with the value of each Data response; every response passes on unchanged.
 */
fun <T> Flow<StoreResponse<T>>.onEachData(action: suspend (T) -> Unit): Flow<StoreResponse<T>> =
    onEach { response -> if (response is StoreResponse.Data) action(response.value) }

/**
 * Calls [action] with the error of each Error response (a message error becomes an Exception with
 * that message); every response passes on unchanged.
 */
fun <T> Flow<StoreResponse<T>>.onError(action: suspend (Throwable) -> Unit): Flow<StoreResponse<T>> =
    onEach { response ->
        when (response) {
            is StoreResponse.Error.Exception -> action(response.error)
            is StoreResponse.Error.Message -> action(Exception(response.message))
            else -> Unit
        }
    }

/**
 * Suspends until this LiveData holds a value (the current one included) that [predicate] accepts,
 * and returns it. Observes on the main thread.
 */
suspend fun <T> LiveData<T>.getNextValue(predicate: (T?) -> Boolean): T? =
    withContext(Dispatchers.Main.immediate) {
        suspendCancellableCoroutine { continuation ->
            val observer = object : Observer<T> {
                override fun onChanged(value: T) {
                    if (predicate(value)) {
                        removeObserver(this)
                        if (continuation.isActive) continuation.resume(value)
                    }
                }
            }
            observeForever(observer)
            continuation.invokeOnCancellation {
                Dispatchers.Main.immediate.dispatch(continuation.context) { removeObserver(observer) }
            }
        }
    }
