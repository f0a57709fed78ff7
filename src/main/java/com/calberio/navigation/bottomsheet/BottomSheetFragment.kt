package com.calberio.navigation.bottomsheet

import androidx.annotation.StringRes

/** A screen shown in a bottom sheet: its title, and whether the user may drag the sheet. */
interface BottomSheetFragment {
    @get:StringRes
    var bottomSheetTitle: Int?

    fun isBottomSheetDraggable(): Boolean = true
}
