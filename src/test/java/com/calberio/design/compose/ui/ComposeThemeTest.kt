/*
 * Checks the Compose theme handling. ComposeViewModel builds a default Theme from colour
 * resources, saves it as JSON in the default shared preferences, exposes it as a flow, completes a
 * partial saved theme from the default and parcels it. The fragment tests show a
 * TestComposeFragment in the main activity and copy MaterialTheme values seen inside the
 * composition into local variables, which the assertions then read. Every view model comes from a
 * new DefaultComposeViewModelFactory, so reading back through a fresh one shows what was persisted
 * rather than what was held in memory.
 */
package com.calberio.design.compose.ui

import android.os.Parcel
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.calberio.design.R
import com.calberio.design.TestBottomSheetFragment
import com.calberio.design.TestComposeFragment
import com.calberio.design.compose.model.LightDarkColors
import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily
import com.calberio.design.compose.util.instantColors
import com.calberio.design.idle
import com.calberio.design.semanticsNodes
import com.calberio.design.show
import com.calberio.design.startMainActivity
import com.calberio.design.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ComposeThemeTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private fun newViewModel() = DefaultComposeViewModelFactory(app).create(ComposeViewModel::class.java)

    @Test
    fun `default theme from resources, saved, read back, merged, flowed and parcelled`() = runBlocking {
        val viewModel = newViewModel()
        val default = viewModel.getTheme(app)
        assertEquals(Color(ContextCompat.getColor(app, R.color.networkPrimaryColor)), default.primaryColor.light)
        assertEquals(Color(ContextCompat.getColor(app, R.color.black_light)), default.greySurfaceColor.dark)
        // The default corner sizes for small, medium and large shapes are 4, 8 and 12.
        assertEquals(listOf(4, 8, 12), listOf(default.smallShapeCornerSize, default.mediumShapeCornerSize, default.largeShapeCornerSize))

        val saved = default.copy(primaryColor = LightDarkColors(Color.Magenta, Color.Cyan), fontFamily = ThemeFontFamily.Serif)
        viewModel.saveTheme(saved)
        // The flow's first value is already the saved theme.
        assertEquals(saved, viewModel.getThemeFlow(app).first())
        // Idling lets any posted write reach the preferences before the stored string is read.
        idle()
        assertTrue(prefs.getString("InstantAndroidComposeThemePref2", null)!!.isNotEmpty())
        // A fresh view model holds no theme in memory, so this equality shows the theme is read
        // back from preferences.
        assertEquals(saved, newViewModel().getTheme(app))

        val parcel = Parcel.obtain()
        saved.writeToParcel(parcel, 0)
        // The read position is reset to the start. Without this, createFromParcel would read from
        // the end of the data just written.
        parcel.setDataPosition(0)
        assertEquals(saved, Theme.CREATOR.createFromParcel(parcel))
    }

    @Test
    fun `a saved theme lacking values is completed from the default one, an unreadable one gives the default`() {
        val default = newViewModel().getTheme(app)
        // Only the font and corner sizes are stored, so every colour must come from the default.
        // Medium and large equal the defaults, leaving small as the only changed size. commit()
        // writes synchronously, so the next read sees the value.
        prefs.edit().putString("InstantAndroidComposeThemePref2", """{"fontFamily":"Cursive","smallShapeCornerSize":2,"mediumShapeCornerSize":8,"largeShapeCornerSize":12}""").commit()
        val merged = newViewModel().getTheme(app)
        assertEquals(default.copy(fontFamily = ThemeFontFamily.Cursive, smallShapeCornerSize = 2), merged)

        prefs.edit().putString("InstantAndroidComposeThemePref2", "{not json").commit()
        // A string that does not parse as JSON yields the plain default rather than an exception.
        assertEquals(default, newViewModel().getTheme(app))
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun `a ComposeFragment shows its content in the theme, with the Koin font and dp corners, and follows theme changes`() {
        val font = FontFamily.Monospace
        // An IFontDelegate is registered in Koin before the activity starts, so the theme's
        // typography uses Monospace.
        GlobalContext.get().loadModules(listOf(module { single<IFontDelegate> { object : IFontDelegate { override val fontFamily = font } } }))
        val activity = startMainActivity()
        var primary = Color.Unspecified
        var fontFamily: FontFamily? = null
        var shapes: Shapes? = null
        // Both a literal title and a string resource are given. The action bar check below expects
        // the literal one to win.
        val fragment = TestComposeFragment(title = "Literal", titleRes = R.string.work).apply {
            content = {
                primary = MaterialTheme.instantColors.primary
                fontFamily = MaterialTheme.typography.body1.fontFamily
                shapes = MaterialTheme.shapes
                Text("Hello")
            }
        }
        show(activity, fragment)
        assertTrue("Hello" in activity.window.decorView.texts())
        assertEquals("Literal", activity.supportActionBar?.title)
        assertEquals(Color(ContextCompat.getColor(app, R.color.networkPrimaryColor)), primary)
        assertEquals(font, fontFamily)
        // Under the xhdpi qualifier a dp differs from a pixel, so this equality shows the corner
        // sizes are applied as dp.
        assertEquals(Shapes(RoundedCornerShape(4.dp), RoundedCornerShape(8.dp), RoundedCornerShape(12.dp)), shapes)

        // The lambda above records the primary colour each time it recomposes, so after idling it
        // holds the new green.
        fragment.onThemeChange(newViewModel().getTheme(app).copy(primaryColor = LightDarkColors(Color.Green, Color.Green)))
        idle()
        assertEquals(Color.Green, primary)
    }

    @Test
    fun `transitions show the content, a bottom sheet scrolls itself only when draggable and its child does not`() {
        val activity = startMainActivity()
        show(activity, TestComposeFragment().apply {
            enterVisibilityTransition = fadeIn()
            exitVisibilityTransition = fadeOut()
            content = { Text("Animated") }
        })
        // One second of idling gives the fade-in time to finish before the texts are read.
        idle(1000)
        assertTrue("Animated" in activity.window.decorView.texts())

        fun sheetScrolls(draggable: Boolean, childScrollable: Boolean): Boolean {
            val sheet = TestBottomSheetFragment(draggable).apply { isChildScrollable = childScrollable; content = { Text("Sheet") } }
            show(activity, sheet)
            assertTrue("Sheet" in sheet.requireView().texts())
            // A vertical scroll range on any node means the sheet added its own scrolling.
            return sheet.requireView().semanticsNodes().any { SemanticsProperties.VerticalScrollAxisRange in it.config }
        }
        assertTrue(sheetScrolls(draggable = true, childScrollable = false))
        // A scrollable child takes over scrolling, so the sheet adds none even when draggable.
        assertEquals(false, sheetScrolls(draggable = true, childScrollable = true))
        assertEquals(false, sheetScrolls(draggable = false, childScrollable = false))
    }
}
