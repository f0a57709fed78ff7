package com.calberio.core.util.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.calberio.core.R
import com.calberio.model.maas.data.Provider

/**
 * The app's alert dialogs.
 */
class PaulAlerts {

    /**
     * Tells that a service cannot be reached; [onDismiss] runs when the dialog closes.
     */
    fun showServiceUnavailableError(context: Context, onDismiss: () -> Unit): AlertDialog =
        show(context, R.string.service_unavailable_title, context.getString(R.string.service_unavailable_message), onDismiss = onDismiss)

    /**
     * Tells that the account at the provider [data] is linked; [onRetry] runs on the button.
     */
    fun showLinkAccountSuccessful(data: Provider, context: Context, @StringRes titleResId: Int?, onRetry: () -> Unit, onDismiss: () -> Unit): AlertDialog =
        show(context, titleResId ?: R.string.maas_link_account_success_title, context.getString(R.string.maas_link_account_success_message, data.name), onRetry, onDismiss)

    /**
     * Tells that the sign-up to the provider [data] was sent; [onRetry] runs on the button.
     */
    fun showSignupToProviderSuccessful(data: Provider, context: Context, onRetry: () -> Unit, onDismiss: () -> Unit): AlertDialog =
        show(context, R.string.maas_signup_success_title, context.getString(R.string.maas_signup_success_message, data.name), onRetry, onDismiss)

    /**
     * Shows a dialog with one button; [onPositive] runs on that button, then [onDismiss] when the
     * dialog closes (by the button or otherwise).
     */
    private fun show(
        context: Context,
        @StringRes titleResId: Int,
        message: String,
        onPositive: () -> Unit = {},
        onDismiss: () -> Unit,
    ): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(titleResId)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPositive() }
            .setOnDismissListener { onDismiss() }
            .show()
}
