package com.calberio.sdk.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/**
 * A value posted through LiveData that must be handled only once (navigation, dialogs...).
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * Returns the content the first time, then null.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}

/**
 * Observes events and calls [onEvent] once per event, with its content.
 */
fun <T> LiveData<out Event<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner) { event -> event?.getContentIfNotHandled()?.let(onEvent) }
}
