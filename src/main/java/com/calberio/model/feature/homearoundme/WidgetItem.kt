package com.calberio.model.feature.homearoundme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.ncapdevi.fragnav.NavigationFragment

/**
 * One item of a home widget card. It draws itself with the given padding; its click callbacks get
 * the hosting [NavigationFragment] (to navigate from it).
 */
abstract class WidgetItem {
    @Composable
    abstract fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment)
}
