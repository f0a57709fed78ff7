package com.`is`.android.tools

import android.content.Context
import androidx.preference.PreferenceManager
import com.`is`.android.R

object Tools {

    /**
     * The school-lines setting ("pref_school_lines_general"): whether school lines are shown.
     * Defaults to the resource bool school_lines_default.
     */
    @JvmStatic
    fun scholar(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("pref_school_lines_general", context.resources.getBoolean(R.bool.school_lines_default))
}
