package com.is.android.favorites.domain;

/**
 * A car park kept as a favourite place: only the base place fields.
 */
public class ISPark extends ISBasePlace {
}
