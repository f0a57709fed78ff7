/*
 * Renders a full-width, padded date heading for the history list. The text joins an optional
 * relative-day label with the date in medium format, separated by a dash.
 */
package com.calberio.android.eticketing.ui.components.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R
import com.`is`.android.sharedextensions.isToday
import com.`is`.android.sharedextensions.isYesterday
import com.`is`.android.sharedextensions.toStandardDateString
import java.text.DateFormat
import java.util.Date

@Composable
fun HistoryHeader(
    date: Date,
    modifier: Modifier = Modifier,
) {
    val formattedDate = formatHistoryDate(date)

    Text(
        text = formattedDate,
        style = MaterialTheme.typography.subtitle1,
        modifier = modifier.fillMaxWidth().padding(16.dp)
    )
}

/**
 * Composable only because it reads string resources, so it can be called only during composition.
 */
@Composable
private fun formatHistoryDate(date: Date): String {
    val today = stringResource(R.string.mTicket_today)
    val yesterday = stringResource(R.string.mTicket_yesterday)

    // Null entries are dropped. A date today yields the today label, a dash, then the medium date.
    // Yesterday works the same way. Any other date yields just the medium date.
    return listOf(
        date.takeIf { date.isToday() }?.let { today },
        date.takeIf { date.isYesterday() }?.let { yesterday },
        date.toStandardDateString(DateFormat.MEDIUM)
    ).filterNotNull().joinToString(separator = " - ")
}
