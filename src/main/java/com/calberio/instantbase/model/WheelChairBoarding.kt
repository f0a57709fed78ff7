package com.calberio.instantbase.model

/**
 * Whether a wheelchair can board at a stop.
 */
enum class WheelChairBoarding {
    NO_INFORMATION,
    POSSIBLE,
    NOT_POSSIBLE,
}
