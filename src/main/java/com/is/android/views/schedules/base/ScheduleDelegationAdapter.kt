package com.`is`.android.views.schedules.base

import android.widget.Filter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * Base of the schedules lists: the displayed [items] (setting them refreshes the list), the last
 * filter result [filteredItems], the text it was filtered with [filterText], the section name of a
 * position (fast scroll) and the adapter's [filter].
 */
abstract class ScheduleDelegationAdapter<T : IScheduleAdapterItem>(
    adapterDelegatesManager: AdapterDelegatesManager<List<T>>
) : ListDelegationAdapter<List<T>>(adapterDelegatesManager) {

    var filteredItems: List<T>? = null

    var filterText: String? = null

    abstract val filter: Filter

    abstract fun getSectionName(position: Int): String

    override fun setItems(items: List<T>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
