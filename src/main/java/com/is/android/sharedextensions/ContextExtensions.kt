package com.`is`.android.sharedextensions

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * True for a release (non-debuggable) build of the app.
 */
fun Context.isBuiltForProduction(): Boolean =
    applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0
