/*
 * Holds reusable composable content for trip result items, here a bold label for the alternatives
 * button.
 */
package com.calberio.tod.ui.components.results

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.calberio.tod.R

internal object TodTripItemContents {
    // Content of the "see alternatives" text button
    @JvmField
    val seeAlternativesButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.tod_alternatives_see),
            fontWeight = FontWeight.Bold,
        )
    }
}
