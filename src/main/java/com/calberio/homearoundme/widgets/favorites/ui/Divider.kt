/*
 * Wraps the Material divider line as a WidgetItem and ignores the padding and fragment it
 * receives.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment

/*=========== DIVIDER ==========*/
class Divider : WidgetItem() {
    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        // The name must be fully qualified because inside this class a bare Divider resolves to
        // the class itself.
        androidx.compose.material.Divider()
    }
}
