package com.calberio.core.utilities.result

/**
 * Outcome of an operation: [Success] with its data or [Error] with what went wrong.
 * Covariant, so an [Error] can be returned as the result of any type.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: Throwable) : Result<Nothing>()

    companion object {
        fun <T> success(data: T): Result<T> = Success(data)

        fun error(exception: Throwable): Result<Nothing> = Error(exception)
    }
}
