/*
 * Tests a Feature by reading its flagRes bool from the context's resources.
 */
package com.calberio.core.util

import android.content.Context
import com.calberio.core.feature.Feature

/**
 * Whether the app has [feature].
 */
fun Context.hasFeature(feature: Feature): Boolean = resources.getBoolean(feature.flagRes)

/**
 * Both functions would compile to a static hasFeature(Context, Feature), so this one is renamed
 * hasFeatureIn for Java callers.
 */
@JvmName("hasFeatureIn")
fun hasFeature(context: Context, feature: Feature): Boolean = context.hasFeature(feature)
