package com.calberio.feature.interop.homearoundme.model

import com.calberio.model.core.data.place.PointOfInterestSubCategory

/** Kinds of around-me items seen from other features. */
interface AroundMeItem {
    /** An item that is a point of interest of the kind [poi]. */
    interface HasPoi {
        val poi: PointOfInterestSubCategory
    }
}
