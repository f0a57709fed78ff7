package com.calberio.design.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

/** Passes this composable's nested scrolling on to the hosting View (e.g. a bottom sheet's behaviour). */
@Composable
fun rememberViewInteropNestedScrollConnection(): NestedScrollConnection =
    rememberNestedScrollInteropConnection()
