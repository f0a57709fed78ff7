/*
 * Maps each point-of-interest subcategory to the icon and colour resources used to draw it on the
 * map. The two functions pair up by subcategory, so an icon and its colour always come from the
 * same branch. Neither when has an else branch, so as expressions they must cover every
 * subcategory.
 */
package com.calberio.core.data.transport

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calberio.core.R
import com.calberio.model.core.data.place.PointOfInterestSubCategory

/** The map icon of a point of interest of this kind. */
@DrawableRes
fun PointOfInterestSubCategory.getIconRes(): Int = when (this) {
    PointOfInterestSubCategory.CULTURE -> R.drawable.ic_poi_culture
    PointOfInterestSubCategory.EDUCATION -> R.drawable.ic_poi_education
    PointOfInterestSubCategory.HEALTH -> R.drawable.ic_poi_health
    PointOfInterestSubCategory.SHOPPING -> R.drawable.ic_poi_shopping
    PointOfInterestSubCategory.SPORT -> R.drawable.ic_poi_sport
    // OTHER uses the generic place icon instead of an ic_poi_ icon.
    PointOfInterestSubCategory.OTHER -> R.drawable.ic_mode_place
}

/** The map colour of a point of interest of this kind. */
@ColorRes
fun PointOfInterestSubCategory.getColorRes(): Int = when (this) {
    PointOfInterestSubCategory.CULTURE -> R.color.poi_culture
    PointOfInterestSubCategory.EDUCATION -> R.color.poi_education
    PointOfInterestSubCategory.HEALTH -> R.color.poi_health
    PointOfInterestSubCategory.SHOPPING -> R.color.poi_shopping
    PointOfInterestSubCategory.SPORT -> R.color.poi_sport
    // Matching the OTHER icon, OTHER takes the place colour rather than a poi_ colour.
    PointOfInterestSubCategory.OTHER -> R.color.poi_place
}
