package com.is.android.favorites.domain;

/**
 * A ride-sharing meeting park kept as a favourite place: only the base place fields.
 */
public class ISRideSharingPark extends ISBasePlace {
}
