package com.calberio.android.eticketing.data.profile

/** A row of the ticketing profile card. */
sealed interface TicketingProfileItem

/** A ticketing profile the user may choose; isSelected marks the one contracts are read for. */
data class TicketingProfileChooseItem(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val isSelected: Boolean,
) : TicketingProfileItem
