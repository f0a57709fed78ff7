/*
 * Builds a factory that returns a new ComposeViewModel backed by the default shared preferences on
 * each create call. The requested modelClass is ignored.
 */
package com.calberio.design.compose.ui

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

fun DefaultComposeViewModelFactory(
    context: Context
) = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return ComposeViewModel(prefs) as T
    }
}
