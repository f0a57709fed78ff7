package com.calberio.core.feature.recognizer

/** What the QR code scanner gives back: the scanned text, or nothing when the user left it. */
sealed class QrCodeResult {
    data class Scanned(val content: String) : QrCodeResult()
    object Cancelled : QrCodeResult()
}
