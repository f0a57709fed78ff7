/*
 * Builds the list adapter for the ticketing card's profile rows, with list changes diffed by
 * AsyncListDiffer before the rows update. One delegate draws TicketingProfileChooseItem rows. A
 * click on the row or on its checkbox reports a user choice through the first callback, and the
 * edit button passes the row to the second callback.
 */
package com.calberio.android.eticketing.ui.profile

import androidx.recyclerview.widget.DiffUtil
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.data.profile.TicketingProfileItem
import com.calberio.android.eticketing.databinding.TicketingProfileItemBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The profiles of the ticketing card: a click on a row chooses it (fromUser true), the edit button
 * edits it.
 */
internal fun ticketingProfileCardAdapter(
    onProviderClickListener: (item: TicketingProfileChooseItem, fromUser: Boolean) -> Unit,
    onEditListener: (item: TicketingProfileChooseItem) -> Unit,
) = AsyncListDifferDelegationAdapter(
    object : DiffUtil.ItemCallback<TicketingProfileItem>() {
        // Rows are the same row when their profile ids match. An item that is not a choose item
        // casts to null, so two such items compare as the same row.
        override fun areItemsTheSame(oldItem: TicketingProfileItem, newItem: TicketingProfileItem) =
            (oldItem as? TicketingProfileChooseItem)?.id == (newItem as? TicketingProfileChooseItem)?.id

        override fun areContentsTheSame(oldItem: TicketingProfileItem, newItem: TicketingProfileItem) = oldItem == newItem
    },
    adapterDelegateViewBinding<TicketingProfileChooseItem, TicketingProfileItem, TicketingProfileItemBinding>(
        { inflater, parent -> TicketingProfileItemBinding.inflate(inflater, parent, false) }
    ) {
        // The listeners are set once per view holder and read item when clicked, so they act on
        // the row that is bound at that moment.
        binding.root.setOnClickListener { onProviderClickListener(item, true) }
        binding.selected.setOnClickListener { onProviderClickListener(item, true) }
        binding.edit.setOnClickListener { onEditListener(item) }
        bind {
            // Blank name parts are dropped so no stray space shows: first name "Ana" with last
            // name " " gives "Ana".
            binding.name.text = listOf(item.firstName, item.lastName).filter { it.isNotBlank() }.joinToString(" ")
            binding.selected.isChecked = item.isSelected
        }
    }
)
