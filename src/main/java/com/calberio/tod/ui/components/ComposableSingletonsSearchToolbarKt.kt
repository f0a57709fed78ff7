package com.calberio.tod.ui.components

import androidx.compose.runtime.Composable

/**
 * Holds the toolbar icons as single shared lambdas, so every use passes the same instance.
 */
object `ComposableSingletons$SearchToolbarKt` {

    internal val lambda_1: @Composable () -> Unit = {
        ArrowBackIcon()
    }

    internal val lambda_2: @Composable () -> Unit = {
        SaveSearchIcon()
    }
}
