package com.calberio.model.core.data.transport

/**
 * Transport modes. [mode] is the name the server uses for the mode.
 */
enum class Modes(val mode: String) {
    WALK("WALK"),
    BIKE("BIKE"),
    CAR("CAR"),
    BUS("BUS"),
    COACH("COACH"),
    TRAMWAY("TRAMWAY"),
    METRO("METRO"),
    TRAIN("TRAIN"),
    BOAT("BOAT"),
    AERIALLIFT("AERIALLIFT"),
    FUNICULAR("FUNICULAR"),
    TAXI("TAXI"),
    TOD("TOD"),
    ;

    companion object {
        /**
         * Null for a null name; otherwise the mode with that name (case ignored).
         * @throws IllegalArgumentException for a name that is no mode.
         */
        @JvmStatic
        fun fromEnumNullable(name: String?): Modes? =
            name?.let { value ->
                entries.firstOrNull { it.mode.equals(value, ignoreCase = true) }
                    ?: throw IllegalArgumentException("Unknown mode: $value")
            }
    }
}
