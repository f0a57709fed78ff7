/*
 * Compose rows of the ticketing history for invoices, purchases and validations. All three are
 * drawn by HistoryRow: the item's label as title, its time as subtitle, and an optional element at
 * the far end. Invoice rows end with a download button and purchase rows with the price.
 * Validation rows end with nothing, and tapping one reports it to the caller.
 */
package com.calberio.android.eticketing.ui.components.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.`is`.android.sharedextensions.toString

/**
 * Subtitle pattern: a date at quarter past two in the afternoon shows as 14:15.
 */
private const val TIME_FORMAT = "HH:mm"

@Composable
fun InvoiceHistoryItem(invoice: HistoryItem.Invoice, downloadInvoice: () -> Unit) {
    // The formatting extension may return null, and orEmpty then shows an empty subtitle.
    HistoryRow(invoice.label, invoice.date.toString(TIME_FORMAT).orEmpty()) {
        // The button content is the single lambda held in InvoiceHistoryItemContents.
        OutlinedButton(onClick = downloadInvoice, content = InvoiceHistoryItemContents.invoiceButtonContent)
    }
}

@Composable
fun PurchaseHistoryItem(purchase: HistoryItem.Purchase) {
    HistoryRow(purchase.productLabel, purchase.date.toString(TIME_FORMAT).orEmpty()) {
        Text(purchase.price, style = MaterialTheme.typography.subtitle2)
    }
}

@Composable
fun ValidationHistoryItem(validation: HistoryItem.Validation, onValidationClick: (HistoryItem.Validation) -> Unit) {
    // HistoryRow applies the given modifier before fillMaxWidth and padding, so the whole row,
    // padding included, takes the click.
    HistoryRow(validation.productLabel, validation.date.toString(TIME_FORMAT).orEmpty(), Modifier.clickable { onValidationClick(validation) })
}

@Composable
private fun HistoryRow(title: String, subtitle: String, modifier: Modifier = Modifier, end: @Composable () -> Unit = {}) {
    Row(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(title, style = MaterialTheme.typography.body1)
            Text(subtitle, style = MaterialTheme.typography.caption)
        }
        // end is placed last, so SpaceBetween pushes it to the row's far end. Its default draws
        // nothing.
        end()
    }
}
