package com.calberio.model.core.data.journey

/** Walking or cycling pace used by the trip planner. */
enum class Profile { SLOW, NORMAL, FAST }
