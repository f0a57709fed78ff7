package com.calberio.core.feature

import androidx.annotation.BoolRes

/**
 * An optional feature of the app: on when its bool resource [flagRes] is true.
 */
interface Feature {
    @get:BoolRes
    val flagRes: Int
}
