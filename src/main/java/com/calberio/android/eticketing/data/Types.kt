package com.calberio.android.eticketing.data

/** Status of a contract as the server sends it; an unknown or missing value is read as UNKNOWN. */
enum class StatusType { ACTIVE, INACTIVE, CONSUMED, UNKNOWN }

/** How the server asks a contract to be validated. */
enum class ValidationTypeResponse { GENERATE_QRCODE, SCAN_QRCODE, NONE }

/** AUTO: validated directly, the app then shows a QR code proof; GESTURE: the user scans the validator's tag. */
enum class ValidationType { AUTO, GESTURE, NONE }

/** How a validated contract is checked by an inspector. */
enum class VerificationType { QRCODE, NONE }
