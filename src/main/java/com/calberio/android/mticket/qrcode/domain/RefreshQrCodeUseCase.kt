/*
 * Hands a QR code refresh for one validation id to the Koin-injected repository and returns its
 * Result unchanged; the proof view model calls this on each refresh timer tick.
 */
package com.calberio.android.mticket.qrcode.domain

import com.calberio.android.mticket.qrcode.data.RefreshQrCode
import com.calberio.android.mticket.qrcode.data.network.QrCodeRepository
import com.calberio.core.utilities.result.Result
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RefreshQrCodeUseCase : KoinComponent {
    private val repository: QrCodeRepository by inject()

    suspend operator fun invoke(validationId: String) : Result<RefreshQrCode> = repository.refreshQrCode(validationId)
}
