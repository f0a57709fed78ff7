package com.`is`.android.views.schedules.base

import android.os.Handler

/**
 * Presenter of a schedules search screen (view [V], results [T]). Requests are debounced on
 * [debouncer]; [lastApiQuerySent] is the query of the latest request, and each answer comes back
 * with the query it was sent for.
 */
interface ISchedulesPresenter<V, T> {

    val debouncer: Handler

    var lastApiQuerySent: String?

    fun init()

    fun onStart()

    fun attachView(view: V)

    fun onPause()

    fun onStop()

    fun filter(search: String?)

    fun onAPISuccess(resultItems: List<T>?, searchConstraint: String?)

    fun onAPIError(errorImageRes: Int?, errorTextRes: Int?, searchConstraint: String?)

    /**
     * True when a later search has become the current one: the answer's query is no longer the
     * last one sent, so the answer is stale and the callers drop it.
     */
    fun doesLastSearchIsCurrentOne(searchConstraint: String?): Boolean = searchConstraint != lastApiQuerySent
}
