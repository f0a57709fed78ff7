package com.calberio.model.core.data.place

/** The kind of a point of interest; its icon and colour follow it (`getIconRes`, `getColorRes`). */
enum class PointOfInterestSubCategory { CULTURE, EDUCATION, HEALTH, SHOPPING, SPORT, OTHER }
