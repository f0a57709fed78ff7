package com.`is`.android.views.schedules

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.stop.StopArea
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.R
import com.`is`.android.domain.network.NetworkIds
import com.`is`.android.views.schedules.lines.v2.ILinesView
import com.`is`.android.views.schedules.stops.v2.IStopsView
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper (debounce delays, answers posted back) until [done] holds. */
fun waitUntil(done: () -> Boolean) {
    repeat(250) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(20)
    }
    error("timed out")
}

fun passDebounce() = ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)

/** The app's context, but on the Stif network (its stop areas are searched on the server). */
fun stifContext(base: Context): Context = object : ContextWrapper(base) {
    private val res = object : Resources(base.resources.assets, base.resources.displayMetrics, base.resources.configuration) {
        override fun getInteger(id: Int) = if (id == R.integer.network_id) NetworkIds.STIF else super.getInteger(id)
    }

    override fun getResources(): Resources = res
}

/** A lines and stops screen that writes down what it is told to show. */
class RecordingView(var modes: List<Modes> = listOf(Modes.BUS, Modes.TRAMWAY)) : ILinesView, IStopsView {
    val shown = mutableListOf<String>()
    override fun getSelectedModes() = modes
    override fun showLoading() { shown += "loading" }
    override fun showEmptySearch() { shown += "emptySearch" }
    override fun showEmptySearchResults() { shown += "emptyResults" }
    override fun showLines(lines: List<Line>) { shown += "lines " + lines.joinToString { it.id } }
    override fun showStopAreas(stopAreas: List<StopArea>) { shown += "stops " + stopAreas.joinToString { it.id } }
    override fun showError(errorImageRes: Int?, errorTextRes: Int?) { shown += "error $errorImageRes $errorTextRes" }
    fun last() = shown.lastOrNull()
}
