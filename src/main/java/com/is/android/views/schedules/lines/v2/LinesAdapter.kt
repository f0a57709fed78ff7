/*
 * Shows schedule items that can be narrowed by a text filter, and keeps the full list apart from
 * what is displayed. setLines stores the full list and displays it. The filter built from this
 * adapter and the view feeds its results back through setFilteredData, which shows the full list,
 * the filtered list or an empty state on the view. The other helpers count, collect and label line
 * items by type or position.
 */
package com.`is`.android.views.schedules.lines.v2

import android.content.Context
import android.widget.Filter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.`is`.android.domain.network.NetworkIds
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleDelegationAdapter
import com.`is`.android.views.schedules.stops.v2.StopsAdapterItem
import java.util.ArrayList
import java.util.Locale
import kotlin.reflect.KClass

class LinesAdapter<T : IScheduleAdapterItem>(
    adapterDelegatesManager: AdapterDelegatesManager<List<T>>,
    private val linesView: ILinesView,
    context: Context
) :
    ScheduleDelegationAdapter<T>(adapterDelegatesManager) {

    private val isRemoteStopAreas = NetworkIds.isRemoteStopAreas(context)

    /**
     * Holds the full unfiltered list from setLines, while the inherited items hold what is shown,
     * which may be a filtered subset.
     */
    private var linesAdapterItems: List<T> = ArrayList()

    private val linesFilter = LinesFilter(this, linesView)

    /**
     * Returns null instead of throwing when the position is out of range or no items are set.
     */
    fun getItem(position: Int): IScheduleAdapterItem? {
        return items?.getOrNull(position)
    }

    override val filter: Filter get() = linesFilter

    fun setLines(items: List<T>) {
        linesAdapterItems = items
        setItems(items)
    }

    fun getLines(): List<T> = linesAdapterItems

    fun setFilteredData(filteredLines: List<T>) {
        filteredItems = filteredLines

        // With no filter text on remote stop areas, the view shows the empty-search state and the
        // displayed items are left as they were.
        if (filterText.isNullOrEmpty() && isRemoteStopAreas) {
            linesView.showEmptySearch()
            return
        }

        if (filterText.isNullOrEmpty()) {
            if (this.linesAdapterItems.isNullOrEmpty() && !items.orEmpty().isNullOrEmpty()) {
                // Re-apply the current items so the adapter refreshes them
                setItems(items)
                return
            }
            setItems(this.linesAdapterItems)
        } else {
            // A search that matches nothing shows the no-results state and leaves the items from
            // before the search on screen.
            if (filteredItems.isNullOrEmpty()) {
                return linesView.showEmptySearchResults()
            }

            setItems(filteredItems)
        }
    }

    fun getItemCount(itemType: Int): Int = items.orEmpty().count { it is LinesAdapterItem && it.type == itemType }

    /**
     * Uses the upper-cased first letter of the line's sname, so "m12" gives "M". It returns an
     * empty string for a missing or non-line item, or a missing or empty sname.
     */
    override fun getSectionName(position: Int): String {
        return (getItem(position) as? LinesAdapterItem)?.line?.sname?.getOrNull(0)?.toString()?.uppercase(Locale.getDefault()) ?: ""
    }

    // Keeps the line items of the given type
    fun itemsSrc(itemType: Int): List<T> {
        // The result holds the displayed LinesAdapterItem entries whose type matches, in display
        // order.
        val list = ArrayList<IScheduleAdapterItem>()
        items.orEmpty().forEach {
            val itemClass: KClass<*> = LinesAdapterItem::class
            when (itemClass) {
                LinesAdapterItem::class -> (it as? LinesAdapterItem)?.run { if (type == itemType) list.add(it) }
                StopsAdapterItem::class -> (it as? StopsAdapterItem)?.run { if (type == itemType) list.add(it) }
                ScheduleAdapterItem::class -> (it as? ScheduleAdapterItem)?.run { if (type == itemType) list.add(it) }
            }
        }
        return list as List<T>
    }
}
