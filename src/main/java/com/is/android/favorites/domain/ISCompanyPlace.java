package com.is.android.favorites.domain;

/**
 * A company site kept as a favourite place: only the base place fields.
 */
public class ISCompanyPlace extends ISBasePlace {
}
