/*
 * Stores the ArrowBackIcon and SaveSearchIcon composables as lambda values that can be passed as
 * composable slot arguments.
 */
package com.calberio.tod.ui.components

import androidx.compose.runtime.Composable

object SearchToolbarIcons {

    internal val arrowBackIcon: @Composable () -> Unit = {
        ArrowBackIcon()
    }

    internal val saveSearchIcon: @Composable () -> Unit = {
        SaveSearchIcon()
    }
}
