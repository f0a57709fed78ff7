package com.calberio.android.eticketing.data

/**
 * Null and any value not listed fall back to GESTURE, the same as SCAN_QRCODE. Only NONE maps to
 * NONE.
 */
fun ValidationTypeResponse?.toValidationType(): ValidationType {
    return when (this) {
        ValidationTypeResponse.GENERATE_QRCODE -> ValidationType.AUTO
        ValidationTypeResponse.SCAN_QRCODE -> ValidationType.GESTURE
        ValidationTypeResponse.NONE -> ValidationType.NONE
        else -> ValidationType.GESTURE
    }
}

/**
 * Kept for compatibility with older WS data: only a generated QR code validation maps to a QR code verification,
 * every other value (including null) means no verification.
 */
fun ValidationTypeResponse?.toVerificationType() =
    if (this == ValidationTypeResponse.GENERATE_QRCODE) VerificationType.QRCODE else VerificationType.NONE
