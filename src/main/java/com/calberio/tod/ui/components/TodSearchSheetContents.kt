/*
 * Supplies ready-made composable lambdas for TodSearchSheet: the continue button text, read from
 * the core string resources, and two previews that call the sheet with fixed sample data. Both
 * previews build the same TodSearch state, with two Poi values at fixed coordinates and two
 * suggested times: now and one hour later. They differ only in the TodForm they pass: one has id
 * 2, the other has luggage 3, and both have two people.
 */
package com.calberio.tod.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calberio.model.core.data.place.Poi
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.tod.data.TodState
import com.`is`.android.sharedextensions.CalendarType
import com.`is`.android.sharedextensions.add
import java.util.Date
import kotlinx.collections.immutable.persistentListOf

/**
 * The previews pass PreviewFragmentManager and empty lambdas for every callback, so interacting
 * with them changes nothing. Their suggestion dates come from Date() each time the lambda runs, so
 * the times shown follow the current clock.
 */
object TodSearchSheetContents {

    // Content of the continue button
    internal val continueButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(com.calberio.core.R.string.action_continue))
    }

    // Preview of the search sheet
    internal val searchSheetPreview: @Composable () -> Unit = {
        TodSearchSheet(
            TodState.TodSearch(
                from = Poi("from", "from", 40.2, 40.2),
                to = Poi("to", "to", 40.4, 40.4),
                suggestions = persistentListOf(Date(), Date().add(CalendarType.HOUR_OF_DAY, 1)),
            ),
            TodForm(
                id = 2,
                nbPerson = 2,
            ),
            PreviewFragmentManager,
            { _, _ -> },
            { },
            { },
            { },
            { },
        ) { }
    }

    // Preview of the search sheet with luggage set
    internal val searchSheetWithLuggagePreview: @Composable () -> Unit = {
        TodSearchSheet(
            TodState.TodSearch(
                from = Poi("from", "from", 40.2, 40.2),
                to = Poi("to", "to", 40.4, 40.4),
                suggestions = persistentListOf(Date(), Date().add(CalendarType.HOUR_OF_DAY, 1)),
            ),
            TodForm(
                luggage = 3,
                nbPerson = 2,
            ),
            PreviewFragmentManager,
            { _, _ -> },
            { },
            { },
            { },
            { },
        ) { }
    }
}
