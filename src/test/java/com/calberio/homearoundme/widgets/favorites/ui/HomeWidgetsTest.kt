/*
 * Robolectric tests for the home favourites widgets and the shared widget row. Each test builds
 * its composables through render(), which places them in a TestComposeFragment inside the started
 * main activity and passes that same fragment to them as the navigation host. The tests then read
 * the view's texts and semantics, click by text, and check which callbacks fired and which
 * fragment each one received. One test pushes a new value into a StateFlow and checks that the
 * schedules widget recomposes.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import com.calberio.design.TestComposeFragment
import com.calberio.design.click
import com.calberio.design.clickInside
import com.calberio.design.compose.homewidgets.HomeWidgetsContents
import com.calberio.design.compose.homewidgets.HomeWidgetRow
import com.calberio.design.idle
import com.calberio.design.node
import com.calberio.design.semanticsNodes
import com.calberio.design.show
import com.calberio.design.startMainActivity
import com.calberio.design.texts
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.StringResource
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.compose.ui.semantics.SemanticsActions
import com.calberio.core.R as CoreR
import com.calberio.homearoundme.widgets.favorites.R as FavoritesR

@RunWith(RobolectricTestRunner::class)
class HomeWidgetsTest {

    /**
     * The content lambda receives the hosting fragment so that widgets can be handed the same
     * instance that the callbacks are later compared against with ===.
     */
    private fun render(content: @androidx.compose.runtime.Composable (NavigationFragment) -> Unit): TestComposeFragment {
        val fragment = TestComposeFragment()
        // Wrapping the content in a Column stacks several composables vertically, so their texts
        // come out in call order.
        fragment.content = { Column { content(fragment) } }
        // The fragment is shown only after its content is set; the view is then ready for
        // requireView() in the tests.
        show(startMainActivity(), fragment)
        return fragment
    }

    @Test
    fun `a card of favourites widgets renders their texts and calls back with the hosting fragment`() {
        // Each callback records a label together with the fragment it was given, so both the order
        // of calls and the host can be checked.
        val calls = mutableListOf<Pair<String, NavigationFragment>>()
        // A hot flow of departures, which the test later empties to check that the schedules
        // widget reacts.
        val departures = MutableStateFlow(listOf(NextDeparture("12:05", true)))
        val fragment = render { host ->
            HomeWidgetCard(
                widget = HomeWidget(StringResource("Mes favoris"), listOf(
                    Favorite("1", "Maison", "1 rue A", null, FavoritesR.drawable.ic_fav_home, null, { calls += "favorite" to it }, { calls += "favoriteMore" to it }),
                    Divider(),
                    UnsetFavorite(CoreR.string.work, FavoritesR.drawable.ic_fav_home) { calls += "unset" to it },
                    Recent("r", "Gare", "Paris", { calls += "recent" to it }, { calls += "recentMore" to it }),
                    FavoriteSchedulesWidget("s", Modes.BUS, "l", "#FF0000", "3", "12", "Direction Centre", "Arrêt Mairie", departures,
                        { calls += "schedule" to it }, { calls += "scheduleMore" to it }),
                    FavoriteRoadmapWidget("Place A", "Place B", "Départ à 8h",
                        listOf(FavoriteRoadmapWidget.ModeLineItem(Modes.BUS, listOf(FavoriteRoadmapWidget.ModeLineItem.Line("#00000", "#FFFFF", "C1", "")), "3 km")),
                        { calls += "roadmap" to it }, { calls += "roadmapMore" to it }),
                )),
                fragment = host,
                onWidgetClicked = { calls += "widget" to host },
            )
        }
        val view = fragment.requireView()
        // "Travail" comes from CoreR.string.work and "Définir" from the unset favourite; the other
        // texts come straight from the item arguments, including the departure time held in the
        // flow.
        assertTrue(view.texts().containsAll(listOf("Mes favoris", "Maison", "1 rue A", "Travail", "Définir", "Gare", "Paris",
            "12", "Arrêt Mairie", "Direction Centre", "12:05", "Place A", "Place B", "Départ à 8h", "C1", "3 km")))
        // Each item is clicked by its text and then inside its row. The expected list below pairs
        // each click with the item's first lambda and each clickInside with its second, "More"
        // lambda.
        listOf("Maison", "Gare", "Arrêt Mairie", "Départ à 8h").forEach { view.click(it); view.clickInside(it) }
        view.click("Définir")
        // Clicking the card title fires onWidgetClicked, which is recorded last.
        view.click("Mes favoris")
        assertEquals(listOf("favorite", "favoriteMore", "recent", "recentMore", "schedule", "scheduleMore", "roadmap", "roadmapMore", "unset", "widget"), calls.map { it.first })
        // Every item lambda and the card callback must have received the fragment passed into
        // render(), not some other host.
        assertTrue(calls.all { it.second === fragment })

        // Emptying the flow and idling lets the widget recompose. The old time must disappear and
        // the empty-departures text must appear.
        departures.value = emptyList()
        idle()
        assertTrue("Aucun départ" in view.texts() && "12:05" !in view.texts())
    }

    @Test
    fun `a row draws its icon only with icon and background, and the menu wins over the custom action`() {
        // Counts how many times the custom action lambda runs.
        var custom = 0
        val fragment = render {
            // The first row has both an icon and a background colour and gets the custom action
            // only.
            HomeWidgetRow(StringResource("WithIcon"), FavoritesR.drawable.ic_fav_home, null, Color.Red, customActionName = StringResource("Act1"), onCustomActionClicked = { custom++ })
            // The second row has an icon but no background and also has a more-options callback.
            // Its custom action is therefore expected to be hidden.
            HomeWidgetRow(StringResource("NoBackground"), FavoritesR.drawable.ic_fav_home, null, null, onMoreOptionsClicked = {}, customActionName = StringResource("Act2"), onCustomActionClicked = {})
            // The third row has a custom action name but no callback, so no action is drawn.
            HomeWidgetRow(StringResource("NoCallback"), null, null, null, customActionName = StringResource("Act3"))
        }
        val view = fragment.requireView()
        // Dividing by the density turns pixels into dp. With icon and background, the title starts
        // at 64dp.
        assertEquals(64f, view.node("WithIcon").boundsInRoot.left / view.resources.displayMetrics.density)
        // Without a background the icon is not drawn, so the title starts at the 16dp edge.
        assertEquals(16f, view.node("NoBackground").boundsInRoot.left / view.resources.displayMetrics.density)
        // Only "Act1" shows as an action. "Act2" gives way to the menu and "Act3" has no callback.
        assertEquals(listOf("WithIcon", "Act1", "NoBackground", "NoCallback"), view.texts())
        view.click("Act1")
        assertEquals(1, custom)
        // one custom action button and one menu button are all that can be clicked
        assertEquals(2, view.semanticsNodes().count { SemanticsActions.OnClick in it.config })
    }

    @Test
    fun `the previews and preview lambdas render`() {
        // Every preview and preview-helper composable is rendered in a single column, so one text
        // check covers all of them.
        val view = render {
            FavoritePreview(); UnsetFavoritePreview(); RecentPreview(); FavoriteBikeStationWidgetPreview(); FavoriteRoadmapWidgetPreview()
            FavoriteItemPreview(); UnsetFavoriteItemPreview(); RecentItemPreview()
            FavoriteSchedulesWidgetPreview(); EmptyNextDepartureRowPreview(); favoriteRoadmapWidgetPreview()
            HomeWidgetsContents.moreOptionsIcon()
            com.calberio.design.compose.ui.PreviewInstantTheme { androidx.compose.material.Text("Themed preview") }
            // Calls an item's own composable directly, with a freshly made NavigationFragment as
            // host.
            Favorite("x", "t", "d", null, FavoritesR.drawable.ic_fav_home, null, {}, {}).ComposableItem(PaddingValues(), NavigationFragment())
        }.requireView()
        assertTrue(view.texts().containsAll(listOf("Favoris", "Maison", "Récents", "Gare de Paris", "Station Vélo Gare", "Title", "desc",
            "Travail", "Paris", "Direction", "Aucun départ", "Départ à 12h45 le 23/02/2019", "3 km", "Themed preview")))
        // The more-options icon exposes its label only as a content description, not as text, so
        // the description lists of all semantics nodes are searched.
        assertTrue("Plus d'options" in view.semanticsNodes().flatMap { it.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription) { emptyList() } })
    }
}
