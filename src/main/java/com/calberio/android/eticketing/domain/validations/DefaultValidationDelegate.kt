/*
 * Turns a validation request into a series of ValidationState events on validationState.
 * requestValidation or requestOpenDoor first records the contract and the online flag. It then
 * posts NoNetwork, asks for a tag scan, or validates at once. A scan result from onQRCodeResult,
 * like performValidation, leads to validate, which builds the ValidationData and calls the online
 * or offline repository route. Because validate reads the lateinit contract, one of the two
 * request methods must run before performValidation or onQRCodeResult; otherwise the read throws.
 */
package com.calberio.android.eticketing.domain.validations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calberio.android.eticketing.data.ValidationContract
import com.calberio.android.eticketing.data.ValidationResponse
import com.calberio.android.eticketing.data.ValidationType
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.request.ValidationResponseOffline
import com.calberio.core.feature.recognizer.QrCodeResult
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.Event

/**
 * Validates the contract the user chose. A contract validated by gesture first asks for the scan of
 * the validator's tag (ScanQrCode); the others are validated at once. Without network the
 * validation goes to the offline route when the network allows it, else NoNetwork is sent.
 * States are set on the caller's (main) thread.
 */
class DefaultValidationDelegate(
    private val repository: TicketRepository,
    private val provideValidationData: ProvideValidationDataUseCase,
) : ValidationDelegate {

    sealed class ValidationState {
        object Loading : ValidationState()
        object NoNetwork : ValidationState()
        object Cancelled : ValidationState()
        /**
         * isOpenDoor is true only when requestOpenDoor asks for the scan. The isOpenDoor argument
         * of onQRCodeResult then decides between DoorOpened and Validated.
         */
        data class ScanQrCode(val isOpenDoor: Boolean) : ValidationState()
        data class Validated(val validation: ValidationResponse) : ValidationState()
        data class ValidatedOffline(val validation: ValidationResponseOffline) : ValidationState()
        data class DoorOpened(val validation: ValidationResponse) : ValidationState()
        data class Error(val exception: Throwable) : ValidationState()
    }

    private val _validationState = MutableLiveData<Event<ValidationState>>()
    override val validationState: LiveData<Event<ValidationState>> get() = _validationState
    override lateinit var validationContract: ValidationContract
        private set
    /**
     * Chooses, in validate, between the online and offline repository routes. requestOpenDoor
     * always sets it to true.
     */
    private var online = true

    override suspend fun requestValidation(isOnline: Boolean, offlineAllowed: Boolean, item: ValidationContract) {
        validationContract = item
        online = isOnline
        when {
            // The network check comes first. A gesture contract with no network and no offline
            // permission therefore gets NoNetwork, not a scan request.
            !isOnline && !offlineAllowed -> post(ValidationState.NoNetwork)
            // Example: isOnline false, offlineAllowed true and a GESTURE contract give
            // ScanQrCode(false). The scanned tag is later sent to the offline route because online
            // was stored as false.
            item.contract.validationMethod == ValidationType.GESTURE -> post(ValidationState.ScanQrCode(false))
            else -> performValidation("", false)
        }
    }

    /**
     * openDoor is false here, so a successful online validation posts Validated.
     */
    override suspend fun performValidation(data: String, handwritten: Boolean) = validate(data, handwritten, false)

    override suspend fun onQRCodeResult(scannedQrCode: QrCodeResult, isOpenDoor: Boolean) {
        when (scannedQrCode) {
            is QrCodeResult.Scanned -> validate(scannedQrCode.content, false, isOpenDoor)
            QrCodeResult.Cancelled -> post(ValidationState.Cancelled)
        }
    }

    override fun requestOpenDoor(item: ValidationContract) {
        validationContract = item
        online = true
        post(ValidationState.ScanQrCode(true))
    }

    private suspend fun validate(tag: String, handwritten: Boolean, openDoor: Boolean) {
        // Loading is posted before anything else, so it precedes every outcome, including a
        // failure to build the data.
        post(ValidationState.Loading)
        val item = validationContract
        // An empty tag, as requestValidation passes, becomes a null qrCodeTagId.
        val data = provideValidationData(item.contract.id, item.number, tag.ifEmpty { null }, handwritten, item.validationOption)
        if (data is Result.Error) return post(ValidationState.Error(data.exception))
        // After the Error return above, the cast lets data.data be read as the built
        // ValidationData.
        data as Result.Success
        post(
            if (online) {
                when (val result = repository.validateTicket(data.data)) {
                    is Result.Success -> if (openDoor) ValidationState.DoorOpened(result.data) else ValidationState.Validated(result.data)
                    is Result.Error -> ValidationState.Error(result.exception)
                }
            } else {
                // The offline route answers with ValidationResponseOffline, so it posts
                // ValidatedOffline and never DoorOpened, whatever openDoor is.
                when (val result = repository.validateTicketOffline(data.data)) {
                    is Result.Success -> ValidationState.ValidatedOffline(result.data)
                    is Result.Error -> ValidationState.Error(result.exception)
                }
            }
        )
    }

    private fun post(state: ValidationState) {
        _validationState.value = Event(state)
    }
}
