package com.`is`.android.views.schedules.stops.v2

import com.calberio.instantbase.model.stop.StopArea

/**
 * The stops screen as [StopsPresenter] drives it.
 */
interface IStopsView {
    fun showLoading()
    fun showEmptySearch()
    fun showEmptySearchResults()
    fun showStopAreas(stopAreas: List<StopArea>)
    fun showError(errorImageRes: Int?, errorTextRes: Int?)
}
