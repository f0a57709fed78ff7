/*
 * Holds the invoice download button's label as a RowScope content lambda, so a button can take it
 * directly as its content slot.
 */
package com.calberio.android.eticketing.ui.components.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calberio.android.eticketing.R

/**
 * As an object property, it is a single shared lambda instance.
 */
internal object InvoiceHistoryItemContents {
    // Content of the invoice download button
    internal val invoiceButtonContent: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.mTicket_invoice)) }
}
