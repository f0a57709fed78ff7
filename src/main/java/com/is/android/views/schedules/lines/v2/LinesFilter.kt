package com.`is`.android.views.schedules.lines.v2

import android.widget.Filter
import com.`is`.android.tools.StringTools
import com.`is`.android.views.schedules.base.IScheduleAdapterItem

/**
 * Filters the adapter's full line list by text: a line matches when its short or long name
 * contains the text (case and accents ignored); other items never match. An empty text keeps the
 * full list. The result and its text go back to [LinesAdapter.setFilteredData].
 */
class LinesFilter<T : IScheduleAdapterItem>(
    private val adapter: LinesAdapter<T>,
    linesView: ILinesView
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val lines = adapter.getLines()
        val text = constraint?.toString()?.trim().orEmpty()
        val matches = if (text.isEmpty()) {
            lines
        } else {
            val search = StringTools.normalize(text)
            lines.filter { item ->
                val line = (item as? LinesAdapterItem)?.line
                line != null && listOfNotNull(line.sname, line.lname).any { StringTools.normalize(it).contains(search) }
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
