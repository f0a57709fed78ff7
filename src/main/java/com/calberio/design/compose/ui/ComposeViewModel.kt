/*
 * Loads, caches, saves and publishes a Theme for Compose screens. getTheme builds a default theme
 * from resources and takes the cached theme or, failing that, the one stored as JSON in
 * preferences. It passes both through merge and pushes the result into a state flow. getThemeFlow
 * calls getTheme first so collectors get a value at once. saveTheme writes JSON and updates the
 * cache and flow directly, while generateTheme assembles colors and corner sizes through a color
 * lookup that getDefaultTheme supplies.
 */
package com.calberio.design.compose.ui

import android.content.Context
import android.content.SharedPreferences

import androidx.appcompat.widget.TintTypedArray
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.calberio.design.R
import com.calberio.design.compose.model.LightDarkColors
import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily
import com.calberio.design.compose.model.ThemeShapeCornerFamily
import com.`is`.android.sharedextensions.merge

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class ComposeViewModel(
    private val prefs: SharedPreferences,
    private val gson: Gson = Gson()
) : ViewModel() {

    /**
     * In-memory copy of the last theme set or computed. It stays null until the first getTheme or
     * saveTheme call, and after that preferences are no longer read.
     */
    private var _theme: Theme? = null
    /**
     * Holds null until getTheme or saveTheme runs, and getThemeFlow hides that null with
     * filterNotNull.
     */
    private val _themeFlow = MutableStateFlow<Theme?>(null)

    fun saveTheme(theme: Theme) {
        // apply writes the JSON to disk asynchronously, so the cache and flow below are updated
        // without waiting for the write.
        prefs.edit()
            .putString("InstantAndroidComposeThemePref2", gson.toJson(theme))
            .apply()
        // The unmerged theme is cached here, and the next getTheme call merges it with the
        // defaults and publishes that result.
        _theme = theme
        _themeFlow.value = theme
    }

    fun getThemeFlow(context: Context): Flow<Theme> {
        // init _themeFlow if necessary
        getTheme(context)
        return _themeFlow.filterNotNull()
    }

    fun getTheme(context: Context): Theme {
        // The default theme is rebuilt from resources on every call, even when a cached theme
        // exists.
        val defaultTheme = getDefaultTheme(context)
        var userTheme = _theme
        if (userTheme == null) {
            // Falls back to the default theme both when no JSON is stored and when parsing throws,
            // so malformed stored data ends up as the default instead of an exception.
            userTheme = prefs.getString("InstantAndroidComposeThemePref2", null)
                ?.let { jsonTheme ->
                    runCatching {
                        gson.fromJson(jsonTheme, Theme::class.java)
                    }.getOrDefault(defaultTheme)
                }
                ?: defaultTheme
        }
        // Every call publishes into the flow, but StateFlow drops a value equal to its current
        // one, so collectors only see actual changes.
        val userThemeMerged = merge(defaultTheme, userTheme)
        _theme = userThemeMerged
        _themeFlow.value = userThemeMerged
        return userThemeMerged
    }

    /**
     * takeInAttrs chooses whether each lookup key is a theme attribute id or a color resource id,
     * and getColor must resolve whichever kind is passed. Most pairs use one resolved color for
     * both light and dark, while the white, pale and light-background pairs differ between modes.
     */
    fun generateTheme(
        takeInAttrs: Boolean = false,
        smallCornerSize: Int,
        mediumCornerSize: Int,
        largeCornerSize: Int,
        getColor: (Int) -> Int,
    ): Theme {
        val networkPrimaryColors = LightDarkColors(
            Color(getColor(if (takeInAttrs) R.attr.networkPrimaryColor else R.color.networkPrimaryColor)),
            Color(getColor(if (takeInAttrs) R.attr.networkPrimaryColor else R.color.networkPrimaryColor))
        )
        val networkOnPrimaryColors = LightDarkColors(
            Color(getColor(if (takeInAttrs) com.google.android.material.R.attr.colorOnPrimary else R.color.networkOnPrimaryColor)),
            Color(getColor(if (takeInAttrs) com.google.android.material.R.attr.colorOnPrimary else R.color.networkOnPrimaryColor))
        )
        val networkSecondaryColors = LightDarkColors(
            Color(getColor(if (takeInAttrs) R.attr.networkSecondaryColor else R.color.networkSecondaryColor)),
            Color(getColor(if (takeInAttrs) R.attr.networkSecondaryColor else R.color.networkSecondaryColor))
        )
        val toolbarBackgroundColors = LightDarkColors(
            Color(getColor(if (takeInAttrs) R.attr.toolbarBackgroundColor else R.color.toolbarBackgroundColor)),
            Color(getColor(if (takeInAttrs) R.attr.toolbarBackgroundColor else R.color.toolbarBackgroundColor))
        )
        val toolbarForegroundColors = LightDarkColors(
            Color(getColor(if (takeInAttrs) R.attr.toolbarForegroundColor else R.color.toolbarForegroundColor)),
            Color(getColor(if (takeInAttrs) R.attr.toolbarForegroundColor else R.color.toolbarForegroundColor))
        )
        val neutralColors = LightDarkColors(
            Color(0xFF138931),
            Color(0xFF138931)
        )
        val whiteColors = LightDarkColors(
            Color.White,
            Color(0xFF121212)
        )
        val lightBackgroundColors = LightDarkColors(
            Color(getColor(R.color.light_background)),
            Color(getColor(R.color.black_light))
        )
        val palColors = LightDarkColors(
            Color(0xFFFBFCFD),
            Color(0xFF040302)
        )
        val paleBlueColors = LightDarkColors(
            Color(0xFFF5F5F5),
            Color(0xFF1F1F1F)
        )
        val gradientStartColors = LightDarkColors(
            Color(getColor(if (takeInAttrs) R.attr.networkGradientStart else R.color.networkGradientStart)),
            Color(getColor(if (takeInAttrs) R.attr.networkGradientStart else R.color.networkGradientStart))
        )
        val gradientEndColors = LightDarkColors(
            Color(getColor(if (takeInAttrs) R.attr.networkGradientEnd else R.color.networkGradientEnd)),
            Color(getColor(if (takeInAttrs) R.attr.networkGradientEnd else R.color.networkGradientEnd))
        )
        // Arguments are positional, so their order must match the order of the Theme constructor's
        // parameters.
        return Theme(
            networkPrimaryColors,
            networkOnPrimaryColors,
            networkSecondaryColors,
            toolbarBackgroundColors,
            toolbarForegroundColors,
            neutralColors,
            whiteColors,
            lightBackgroundColors,
            palColors,
            paleBlueColors,
            gradientStartColors,
            gradientEndColors,
            ThemeFontFamily.Default,
            ThemeShapeCornerFamily.Rounded,
            smallCornerSize,
            mediumCornerSize,
            largeCornerSize
        )
    }

    fun getDefaultTheme(context: Context): Theme {
        // Each style is read for the single cornerSize attribute only, so index 0 below refers to
        // that attribute.
        val themeShapeSmallAttrs = TintTypedArray.obtainStyledAttributes(
            context,
            R.style.ShapeAppearance_App_SmallComponent,
            intArrayOf(com.google.android.material.R.attr.cornerSize)
        )
        val themeShapeMediumAttrs = TintTypedArray.obtainStyledAttributes(
            context,
            R.style.ShapeAppearance_App_MediumComponent,
            intArrayOf(com.google.android.material.R.attr.cornerSize)
        )
        val themeShapeLargeAttrs = TintTypedArray.obtainStyledAttributes(
            context,
            R.style.ShapeAppearance_App_LargeComponent,
            intArrayOf(com.google.android.material.R.attr.cornerSize)
        )
        // getDimension returns pixels as a float, falling back to 4, 4 and 0 when the attribute is
        // missing. toInt truncates, so 10.5 becomes 10. takeInAttrs stays false here, so getColor
        // receives color resource ids.
        val theme = generateTheme(
            smallCornerSize = themeShapeSmallAttrs.getDimension(0, 4f).toInt(),
            mediumCornerSize = themeShapeMediumAttrs.getDimension(0, 4f).toInt(),
            largeCornerSize = themeShapeLargeAttrs.getDimension(0, 0f).toInt(),
            getColor = { colorRes -> ContextCompat.getColor(context, colorRes) }
        )
        // The arrays are recycled only after generateTheme has read them, since a recycled
        // TypedArray must not be read.
        themeShapeSmallAttrs.recycle()
        themeShapeMediumAttrs.recycle()
        themeShapeLargeAttrs.recycle()
        return theme
    }
}
