/*
 * Hides the schedulesModes view, which this screen does not fill, and then attaches and starts
 * StopsPresenter. The presenter sends stop areas or states back through IStopsView. showStopAreas
 * wraps each stop area as a StopsAdapterItem, and stopsAdapterItemDelegate shows its name as the
 * row text.
 */
package com.`is`.android.views.schedules.stops.v2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calberio.instantbase.model.stop.StopArea
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.`is`.android.R
import com.`is`.android.domain.network.NetworkIds
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.SchedulesSearchFragment
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * The stops screen: the stop areas that [StopsPresenter] loads (searched on the server where the
 * network's stop areas are remote), shown by [StopsAdapter].
 */
class StopsFragment : SchedulesSearchFragment(R.string.schedules_stops_title), IStopsView {

    /**
     * Lazy, so requireContext runs only after attachment; Koin gets the context type, the
     * remote-stop-areas flag and the context to build the presenter.
     */
    override val presenter: StopsPresenter by lazy {
        get { parametersOf(CONTEXT_TYPE, NetworkIds.isRemoteStopAreas(requireContext()), requireContext()) }
    }
    override val adapter: StopsAdapter<IScheduleAdapterItem> by lazy {
        get { parametersOf(AdapterDelegatesManager(stopsAdapterItemDelegate()), this, requireContext()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.schedulesModes).visibility = View.GONE
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        presenter.init()
    }

    override fun showStopAreas(stopAreas: List<StopArea>) =
        adapter.setStopsAdapterItems(stopAreas.map { StopsAdapterItem(STOP_TYPE, it) })

    companion object {
        /** The search context of the schedules stop areas on the server. */
        const val CONTEXT_TYPE = "SCHEDULES_STOPAREAS"
        // The view type given to every stop row.
        const val STOP_TYPE = 0
    }
}

/** A stop area row: its name. */
fun stopsAdapterItemDelegate() =
    adapterDelegateViewBinding<StopsAdapterItem, IScheduleAdapterItem, ViewBinding>({ inflater, parent ->
        inflater.inflate(R.layout.schedules_stop_item, parent, false).let { row -> ViewBinding { row } }
    }) {
        // The row layout's root must be a TextView or the cast throws ClassCastException; a null
        // stop area leaves the text empty.
        bind { (binding.root as TextView).text = item.stopArea?.name }
    }
