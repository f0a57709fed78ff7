package com.calberio.core.util.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.calberio.core.R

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
