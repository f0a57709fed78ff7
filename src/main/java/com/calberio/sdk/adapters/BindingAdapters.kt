package com.calberio.sdk.adapters

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * Binding adapters shared by the app's layouts.
 */
object BindingAdapters {

    /** Shows the view when [show], else removes it from the layout. */
    @JvmStatic
    @BindingAdapter("showHide")
    fun showHide(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }
}
