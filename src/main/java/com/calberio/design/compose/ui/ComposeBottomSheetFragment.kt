/*
 * Base for bottom sheet fragments whose Compose content sits in a Surface that animates size
 * changes. When the sheet is draggable, the Surface also joins nested scrolling through a
 * view-interop connection. When the child content is not scrollable itself, the Surface adds
 * vertical scrolling too.
 */
package com.calberio.design.compose.ui

import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

import com.calberio.navigation.bottomsheet.BottomSheetFragment

@Suppress("MagicNumber")
abstract class ComposeBottomSheetFragment :
    ComposeFragment(true),
    BottomSheetFragment {

    @StringRes
    override var bottomSheetTitle: Int? = null
    var isChildScrollable: Boolean = false

    @Composable
    override fun BaseBackgroundSurface(content: @Composable () -> Unit) {
        // A non-draggable sheet gets no scroll handling at all. A draggable sheet with
        // non-scrollable content gets the connection plus its own vertical scroll. A draggable
        // sheet with scrollable content gets only the connection, leaving the scrolling to the
        // child.
        val nestedScrollModifier = when {
            !isBottomSheetDraggable() -> Modifier
            !isChildScrollable -> Modifier
                .nestedScroll(connection = rememberViewInteropNestedScrollConnection())
                .verticalScroll(rememberScrollState())
            else -> Modifier
                .nestedScroll(connection = rememberViewInteropNestedScrollConnection())
        }
        Surface(
            modifier = nestedScrollModifier.animateContentSize(),
            content = content
        )
    }
}
