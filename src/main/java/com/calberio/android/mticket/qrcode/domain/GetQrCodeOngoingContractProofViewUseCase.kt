/*
 * Builds the descriptor that opens the validation proof screen for a contract. It asks the
 * repository for the latest validation and, on success, returns an activity-launch view. Its args
 * carry the product label, validation id, start and end times in epoch milliseconds, and the QR
 * payload, under the keys the proof view model reads back. Any non-success result becomes a
 * generic error.
 */
package com.calberio.android.mticket.qrcode.domain

import com.calberio.android.eticketing.domain.GetOngoingContractProofViewUseCase
import com.calberio.android.eticketing.domain.OngoingView
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.mticket.qrcode.ui.ValidationProofActivity
import com.calberio.core.utilities.result.Result

/**
 * Provider for the [OngoingView], especially for the [ValidationProofActivity], used in the QRCode SDK
 */
class GetQrCodeOngoingContractProofViewUseCase(
    private val repo: TicketRepository
) : GetOngoingContractProofViewUseCase() {
    override suspend fun invoke(contractId: String): Result<OngoingView> {
        val latestValidation = repo.getLatestValidation(contractId)
        return if (latestValidation is Result.Success) {
            Result.Success(
                OngoingView.ActivityOngoing(ValidationProofActivity::class.java).apply {
                    args.putString("INTENT_PRODUCT_NAME", latestValidation.data.productLabel)
                    args.putString("INTENT_CONTRACT_ID", latestValidation.data.contractValidationId)
                    // Dates travel as epoch millisecond longs because the bundle stores
                    // primitives; the view model rebuilds Date objects from them.
                    args.putLong("INTENT_START_VALIDATION", latestValidation.data.validationTimestamp.time)
                    args.putLong("INTENT_END_VALIDATION", latestValidation.data.endValidityDate.time)
                    args.putString("INTENT_QR_CODE", latestValidation.data.qrCode)
                }
            )
        } else {
            // The repository's own error detail is not passed on; callers only see this fixed
            // message.
            Result.Error(Exception("Failed to retrieve contract"))
        }
    }
}
