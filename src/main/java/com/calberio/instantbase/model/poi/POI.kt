package com.calberio.instantbase.model.poi

import com.calberio.instantbase.model.Place

/**
 * A point of interest shown on the map, wrapping its place.
 */
class POI(val data: Place)
