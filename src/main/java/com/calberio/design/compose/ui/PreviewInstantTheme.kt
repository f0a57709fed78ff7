/*
 * Wraps composable content in a theme and a Surface that carries the caller's modifier. In
 * inspection mode it uses a plain MaterialTheme. Otherwise it walks the Context chain to the
 * hosting ComponentActivity and gets a ComposeViewModel scoped to it. It then collects that view
 * model's theme flow into state and looks up an optional font delegate through Koin before
 * applying InstantTheme.
 */
package com.calberio.design.compose.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.preference.PreferenceManager
import org.koin.android.ext.android.getKoin

/**
 * Recursively unwraps ContextWrapper layers until a ComponentActivity is found, and throws if the
 * chain ends without one.
 */
private fun getViewModelStoreOwnerOrThrow(context: Context): ViewModelStoreOwner = when (context) {
    is ComponentActivity -> context
    is ContextWrapper -> getViewModelStoreOwnerOrThrow(context.baseContext)
    else -> throw IllegalStateException("Not in an activity")
}

@Composable
fun PreviewInstantTheme(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // LocalInspectionMode is true when rendered from a preview
    if (LocalInspectionMode.current) {
        // This branch skips the activity lookup and the view model, so previews need no hosting
        // activity.
        MaterialTheme {
            Surface(modifier = modifier) {
                content()
            }
        }
    } else {
        val context = LocalContext.current
        val viewModelStoreOwner = getViewModelStoreOwnerOrThrow(context)
        val composeViewModel = viewModel<ComposeViewModel>(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = object : ViewModelProvider.Factory {
                // Ignores modelClass and always builds a ComposeViewModel. The cast holds only
                // because viewModel requests that type.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                    @Suppress("UNCHECKED_CAST")
                    return ComposeViewModel(sharedPreferences) as T
                }
            },
            extras =
            if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                // Uses the owner's default extras when it provides them, otherwise empty extras.
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        )

        // getDefaultTheme supplies the value shown until the flow first emits.
        val theme by composeViewModel.getThemeFlow(context)
            .collectAsState(composeViewModel.getDefaultTheme(context))
        // The cast to Activity holds because the owner is a ComponentActivity. If no IFontDelegate
        // is registered, the result is null and InstantTheme receives a null fontFamily.
        val optionalFontFamily by remember {
            (viewModelStoreOwner as Activity).getKoin().injectOrNull<IFontDelegate>()
        }

        InstantTheme(
            theme = theme,
            fontFamily = optionalFontFamily?.fontFamily
        ) {
            Surface(modifier = modifier) {
                content()
            }
        }
    }
}
