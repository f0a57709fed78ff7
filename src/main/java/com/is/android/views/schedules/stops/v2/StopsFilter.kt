package com.`is`.android.views.schedules.stops.v2

import android.content.Context
import android.widget.Filter
import com.`is`.android.tools.StringTools
import com.`is`.android.views.schedules.base.IScheduleAdapterItem

/**
 * Filters the adapter's full stop list by text: a stop area matches when its name contains the
 * text (case and accents ignored); other items never match. An empty text keeps the full list.
 * The result and its text go back to [StopsAdapter.setFilteredData].
 */
class StopsFilter<T : IScheduleAdapterItem>(
    private val adapter: StopsAdapter<T>,
    context: Context
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val stops = adapter.stops
        val text = constraint?.toString()?.trim().orEmpty()
        val matches = if (text.isEmpty()) {
            stops
        } else {
            val search = StringTools.normalize(text)
            stops.filter { item ->
                val name = (item as? StopsAdapterItem)?.stopArea?.name
                name != null && StringTools.normalize(name).contains(search)
            }
        }
        return FilterResults().apply {
            values = matches
            count = matches.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        adapter.filterText = constraint?.toString()
        adapter.setFilteredData(results.values as? List<T> ?: emptyList())
    }
}
