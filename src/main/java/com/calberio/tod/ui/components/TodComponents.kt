/*
 * Draws a trip search step in Compose: a recap card, a passenger stepper with optional luggage,
 * the chosen departure times, extra suggested times and a search button. TodSearchSheet keeps no
 * state of its own. It reads TodState.TodSearch and the TodForm and reports each change through
 * its callbacks, so the caller must pass updated state back before anything on screen changes.
 * Editing a time goes through showTimePicker, which needs a FragmentManager to show its dialog and
 * hands the new Date to onEditDate along with the old one.
 */
package com.calberio.tod.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.tod.R
import com.calberio.tod.data.TodState
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Stands in for a real fragment manager in previews, where no picker is ever shown.
 */
object PreviewFragmentManager : FragmentManager()

/**
 * Back-arrow icon with a spoken label, so screen readers can name the toolbar action.
 */
@Composable
fun ArrowBackIcon() {
    Icon(
        painterResource(com.`is`.android.R.drawable.ic_tod_arrow_back),
        contentDescription = stringResource(com.`is`.android.R.string.tod_back),
    )
}

/**
 * Save-search icon, also labelled for accessibility.
 */
@Composable
fun SaveSearchIcon() {
    Icon(
        painterResource(com.`is`.android.R.drawable.ic_tod_save_search),
        contentDescription = stringResource(com.`is`.android.R.string.tod_save_search),
    )
}

/**
 * Section title in the theme's h6 style; callers pass the padding through modifier.
 */
@Composable
fun TodResultTitle(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier = modifier, style = MaterialTheme.typography.h6)
}

/**
 * The chosen departure, arrival and passengers; a click goes back to change them.
 */
@Composable
fun TodRecapCard(
    from: String,
    to: String,
    passengers: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes before clickable in the chain, so the 16 dp margin around the card does not
    // react to clicks; only the card area does.
    Card(modifier = modifier.fillMaxWidth().padding(16.dp).clickable(onClick = onClick), elevation = 2.dp) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.ic_marker_departure), contentDescription = null, Modifier.size(16.dp))
            // weight(1f) gives the two text lines all the width left over, which pushes the
            // passenger icon and count to the end of the row.
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text("${stringResource(R.string.tod_search_from)} $from")
                Text("${stringResource(R.string.tod_search_to)} $to")
            }
            Image(painterResource(R.drawable.ic_passengers), contentDescription = null, Modifier.size(16.dp))
            Text(passengers.toString(), Modifier.padding(start = 4.dp))
        }
    }
}

/**
 * The search step: recap, passengers (and luggage), the chosen departure times and the suggested
 * ones, then the button that launches the search. A chosen time opens a time picker to change it.
 */
@Composable
fun TodSearchSheet(
    state: TodState.TodSearch,
    todForm: TodForm?,
    fragmentManager: FragmentManager,
    onEditDate: (Date, Date) -> Unit,
    onAddDate: (Date) -> Unit,
    onRemoveDate: (Date) -> Unit,
    onPassengersChange: (Int) -> Unit,
    onRecapClick: () -> Unit,
    onSearch: () -> Unit,
) {
    // With no form yet, the sheet shows one passenger, and the stepper starts from 1.
    val passengers = todForm?.nbPerson ?: 1
    // Upper bound for the plus button, read from an integer resource.
    val maxPassengers = integerResource(R.integer.tod_max_passengers)
    // Hours and minutes only, so two dates on different days with the same time look the same
    // here; rebuilt on each composition.
    val format = SimpleDateFormat("HH:mm", Locale.getDefault())
    Column {
        TodRecapCard(state.from.name, state.to.name, passengers, onRecapClick)
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.ic_passengers), contentDescription = null)
            // The sheet never sends a count below 1: at 1 the minus button is disabled, and at 2
            // it sends 1.
            TextButton({ onPassengersChange(passengers - 1) }, enabled = passengers > 1) { Text("-") }
            Text(passengers.toString())
            // At maxPassengers the plus button is disabled, so the callback never gets a value
            // above the resource limit.
            TextButton({ onPassengersChange(passengers + 1) }, enabled = passengers < maxPassengers) { Text("+") }
            // The luggage count, with its spacer, appears only when the form has one.
            todForm?.luggage?.let {
                Spacer(Modifier.width(16.dp))
                Text(stringResource(com.`is`.android.R.string.tod_search_luggage, it))
            }
        }
        TodResultTitle(stringResource(R.string.tod_search_form_datetime_departure), Modifier.padding(16.dp))
        // One row per chosen time; the time button opens the picker and the remove button reports
        // that exact Date.
        state.dates.forEach { date ->
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.ic_tad_clock), contentDescription = null, Modifier.size(16.dp))
                // The lambda captures this row's date, so onEditDate learns which entry to replace
                // as well as its new value.
                TextButton({ showTimePicker(fragmentManager, date) { onEditDate(date, it) } }) { Text(format.format(date)) }
                TextButton({ onRemoveDate(date) }) { Text(stringResource(com.`is`.android.R.string.tod_remove_date)) }
            }
        }
        Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A suggestion already chosen is hidden; Date equality compares milliseconds. With
            // suggestions 09:00 and 10:00 and dates holding the same 09:00 instant, only 10:00
            // gets a button.
            state.suggestions.filter { it !in state.dates }.forEach { date ->
                OutlinedButton({ onAddDate(date) }) { Text(format.format(date)) }
            }
        }
        // The button content is one shared lambda, so it is not rebuilt on each composition.
        Button(
            onClick = onSearch,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            content = TodSearchSheetContents.continueButtonContent,
        )
    }
}

/**
 * Shows a 24-hour time picker set to the hour and minute of date and calls onPicked only when the
 * user confirms.
 */
private fun showTimePicker(fragmentManager: FragmentManager, date: Date, onPicked: (Date) -> Unit) {
    // Starts from the full date, so the day, seconds and milliseconds stay as they were; only the
    // hour and minute change.
    val calendar = Calendar.getInstance().apply { time = date }
    val picker = MaterialTimePicker.Builder()
        .setTimeFormat(TimeFormat.CLOCK_24H)
        .setHour(calendar.get(Calendar.HOUR_OF_DAY))
        .setMinute(calendar.get(Calendar.MINUTE))
        .build()
    // Writes the picked time into the same calendar. For 14:05:30 on a given day, picking 09:20
    // yields 09:20:30 on that same day.
    picker.addOnPositiveButtonClickListener {
        calendar.set(Calendar.HOUR_OF_DAY, picker.hour)
        calendar.set(Calendar.MINUTE, picker.minute)
        onPicked(calendar.time)
    }
    // Shown as a dialog fragment under this tag; cancelling never calls onPicked.
    picker.show(fragmentManager, "tod_time_picker")
}
