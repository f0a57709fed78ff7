package com.calberio.core.util

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities.
 */
abstract class CoreActivity : AppCompatActivity()
