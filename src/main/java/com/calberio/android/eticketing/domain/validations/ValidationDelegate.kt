/*
 * Defines what a validation delegate offers. Callers start a validation, pass scanned QR results
 * or raw data to perform one, or ask to open a door, and observe the outcome as Event-wrapped
 * states.
 */
package com.calberio.android.eticketing.domain.validations

import androidx.lifecycle.LiveData
import com.calberio.android.eticketing.data.ValidationContract
import com.calberio.core.feature.recognizer.QrCodeResult
import com.calberio.sdk.result.Event

interface ValidationDelegate {
    /**
     * The state type is nested inside the DefaultValidationDelegate class, so this interface
     * depends on that implementation class.
     */
    val validationState: LiveData<Event<DefaultValidationDelegate.ValidationState>>
    val validationContract: ValidationContract

    suspend fun requestValidation(
        isOnline: Boolean,
        offlineAllowed: Boolean,
        item: ValidationContract
    )

    suspend fun performValidation(data: String, handwritten: Boolean)

    suspend fun onQRCodeResult(scannedQrCode: QrCodeResult, isOpenDoor: Boolean = false)

    fun requestOpenDoor(item: ValidationContract)
}
