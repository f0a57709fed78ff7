/*
 * Shows a lazily composed history feed and picks each row's composable by its HistoryItem subtype.
 * Date headers stand alone, while invoice, purchase and validation rows are each followed by a
 * divider.
 */
package com.calberio.android.eticketing.ui.components.history

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calberio.android.eticketing.ui.histories.HistoryItem
import kotlinx.collections.immutable.ImmutableList

@Composable
fun HistoryList(
    items: ImmutableList<HistoryItem>,
    onValidationClick: (HistoryItem.Validation) -> Unit,
    onDownloadInvoice: (HistoryItem.Invoice) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
    ) {
        // No key is given, so rows are tracked by their position in the list.
        items(items = items) { item ->
            when (item) {
                is HistoryItem.Header -> HistoryHeader(item.date)
                is HistoryItem.Invoice -> {
                    // The invoice is captured here, so the row starts the download through a
                    // no-argument callback.
                    InvoiceHistoryItem(invoice = item, downloadInvoice = { onDownloadInvoice(item) })
                    Divider()
                }
                is HistoryItem.Purchase -> {
                    PurchaseHistoryItem(purchase = item)
                    Divider()
                }
                is HistoryItem.Validation -> {
                    // The callback is passed unbound, so the row must supply the validation
                    // itself.
                    ValidationHistoryItem(validation = item, onValidationClick = onValidationClick)
                    Divider()
                }
            }
        }
    }
}
