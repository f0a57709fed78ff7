package com.calberio.android.mticket.qrcode.data

import com.google.gson.annotations.SerializedName

/** A new QR code content for an ongoing validation. */
data class RefreshQrCode(
    @SerializedName("qrCode") val qrCode: String,
)
