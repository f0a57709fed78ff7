package com.calberio.android.mticket.qrcode.ui

import androidx.databinding.ObservableBoolean

/** What the validation proof screen shows; isExpired flips in place when the validity ends. */
data class QrCodeContract(
    val contractId: String,
    val productName: String,
    val start: String,
    val end: String?,
    val isExpired: ObservableBoolean,
)
