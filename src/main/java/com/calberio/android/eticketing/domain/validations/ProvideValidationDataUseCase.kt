/*
 * Builds the data for a ticket validation by pairing the caller's contract, QR tag, handwritten
 * flag and option with the device position from the location client, then returns it wrapped as a
 * success result.
 */
package com.calberio.android.eticketing.domain.validations

import com.calberio.android.eticketing.data.ValidationData
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.core.utilities.result.Result

open class ProvideValidationDataUseCase(
    private val locationClient: FusedLocationClient
) {
    open suspend operator fun invoke(
        contractId: String?,
        number: Int,
        qrCodeTagId: String?,
        isHandwritten: Boolean,
        validationOption: String?
    ): Result<ValidationData> {
        // A null location is not an error: latitude and longitude then stay null in
        // ValidationData.
        val location = locationClient.requestExactLocation()
        val validationData = ValidationData(
            contractId = contractId,
            number = number,
            qrCodeTagId = qrCodeTagId,
            latitude = location?.latitude,
            longitude = location?.longitude,
            handwritten = isHandwritten,
            validationOption = validationOption
        )
        return Result.Success(validationData)
    }
}
