package com.calberio.sdk.tools.fragment

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * A property read from the fragment's arguments under [key] (null when missing).
 */
fun <T> argument(key: String): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ ->
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fragment.requireArguments().get(key) as T
    }
