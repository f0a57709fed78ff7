/*
 * Keeps the full list of stop items and swaps the displayed list between that full list and a
 * filtered one, depending on the current filter text. setStopsAdapterItems stores the full list;
 * setFilteredData is then fed filtered results and chooses whether to show the full list, the
 * filtered list, or an empty-search state on stopsView. The adapter also answers position lookups
 * for section names and selects stop items by their type.
 */
package com.`is`.android.views.schedules.stops.v2

import android.content.Context
import android.text.TextUtils
import android.widget.Filter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.`is`.android.domain.network.NetworkIds
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleDelegationAdapter
import com.`is`.android.views.schedules.lines.v2.LinesAdapterItem
import java.util.ArrayList
import java.util.Locale
import kotlin.reflect.KClass

class StopsAdapter<T : IScheduleAdapterItem>(
    adapterDelegatesManager : AdapterDelegatesManager<List<T>>,
    private val stopsView: IStopsView,
    context: Context
) : ScheduleDelegationAdapter<T>(adapterDelegatesManager) {

    override val filter: Filter = StopsFilter(this, context)

    /**
     * Full, unfiltered list that is restored when the filter text is cleared.
     */
    private var stopsAdapterItems: List<T> = ArrayList()

    /**
     * Read once at construction, so a later network change does not affect this adapter.
     */
    private val isRemoteStopAreas: Boolean

    val stops: List<T>
        get() = stopsAdapterItems

    init {
        isRemoteStopAreas = NetworkIds.isRemoteStopAreas(context)
    }

    fun setStopsAdapterItems(items : List<T>) {
        stopsAdapterItems = items
        setItems(items)
    }

    /**
     * filteredItems is always stored first, even in branches that leave the displayed list
     * unchanged.
     */
    fun setFilteredData(stopAreas: List<T>) {
        filteredItems = stopAreas

        when {
            TextUtils.isEmpty(filterText) && isRemoteStopAreas -> stopsView.showEmptySearch()
            TextUtils.isEmpty(filterText) -> {
                // Restores the full list; if that list is empty while items are already shown, the
                // current items are set again instead.
                if (!stopsAdapterItems.isEmpty() || items.isNullOrEmpty()) {
                    setItems(stopsAdapterItems)
                } else {
                    setItems(items)
                }
            }
            else -> {
                if (!filteredItems.isNullOrEmpty()) {
                    setItems(filteredItems)
                } else {
                    // The previous items stay displayed, because setItems is not called on this
                    // branch.
                    stopsView.showEmptySearchResults()
                }
            }
        }
    }

    fun getItem(position: Int): IScheduleAdapterItem? {
        val currentItems = items.orEmpty()
        // On an empty list size - 1 is -1, so every position returns null.
        return if (position < 0 || position > currentItems.size - 1) {
            null
        } else {
            currentItems[position]
        }
    }

    override fun getSectionName(position: Int): String {
        if (getItem(position) is StopsAdapterItem) {
            val item : StopsAdapterItem = getItem(position) as StopsAdapterItem
            return if (item.stopArea == null) {
                ""
            } else {
                // The section is the uppercased first letter of the stop area name, in the default
                // locale; "gare" gives "G".
                item.stopArea.name[0].toString().uppercase(Locale.getDefault())
            }
        } else {
            return ""
        }
    }

    fun itemsSrc(itemType: Int): List<T> {
        val list = ArrayList<T>()
        // Only stop items are selected by this adapter
        val itemClass: KClass<*> = StopsAdapterItem::class
        for (item in items.orEmpty()) {

            // itemClass is fixed, so only the StopsAdapterItem branch runs; it keeps items whose
            // type equals itemType and preserves their order.
            when(itemClass) {
                LinesAdapterItem::class -> {
                    if (item is LinesAdapterItem && item.type == itemType) {
                        list.add(item as T)
                    }
                }
                StopsAdapterItem::class -> {
                    if (item is StopsAdapterItem && item.type == itemType) {
                        list.add(item as T)
                    }
                }
                ScheduleAdapterItem::class -> {
                    if (item is ScheduleAdapterItem && item.type == itemType) {
                        list.add(item as T)
                    }
                }
            }
        }
        return list
    }
}
