package com.calberio.android.eticketing.ui.histories

import java.util.Date

/** A row of the ticketing history: a day header, an invoice, a purchase or a validation. */
sealed class HistoryItem {
    data class Header(val date: Date) : HistoryItem()
    data class Invoice(val id: String, val label: String, val date: Date) : HistoryItem()
    data class Purchase(val productLabel: String, val price: String, val date: Date) : HistoryItem()
    data class Validation(val contractId: String, val productLabel: String, val date: Date) : HistoryItem()
}
