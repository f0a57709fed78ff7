package com.calberio.sdk.tools

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Pads the bottom of this scrolling view by the system bars' inset, so its end can scroll out from
 * under the navigation bar.
 */
fun View.setBottomScrollingInsets() {
    val initialBottom = paddingBottom
    if (this is ViewGroup) clipToPadding = false
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(bottom = initialBottom + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        insets
    }
}
