package com.is.android.favorites.domain;

/**
 * A park and ride kept as a favourite place: only the base place fields.
 */
public class ISParkAndRide extends ISBasePlace {
}
