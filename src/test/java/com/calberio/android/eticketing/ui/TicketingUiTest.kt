/*
 * Renders ticketing UI pieces under Robolectric and checks them through Compose semantics and
 * Android views: the history list, the contents of the buy and use buttons, and the ticketing
 * profile card inside MainActivity. Compose content is read by walking the decor view for Compose
 * roots and flattening their unmerged semantics trees; a click runs the OnClick action of the
 * nearest clickable ancestor. The profile test starts the stub backend and opens ProfileScreen
 * through the app's NavController. It lets the main looper run between steps so that loading and
 * navigation finish before each check.
 */
package com.calberio.android.eticketing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.repositories.TicketingSettings
import com.calberio.android.eticketing.ui.components.history.HistoryList
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.android.eticketing.ui.home.ContractDetailsFragmentContents
import com.calberio.android.eticketing.ui.home.EticketingHomeFragmentContents
import com.calberio.android.eticketing.ui.profile.CreateTicketingProfileFragment
import com.calberio.android.eticketing.ui.profile.TicketingProfileCard
import com.calberio.android.eticketing.ui.profile.TicketingProfileCardDelegate
import com.calberio.authentication.ui.profile.ProfileCardDelegate
import com.calberio.core.utilities.result.Result
import com.calberio.model.authentication.data.profile.ProfileCard
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.`is`.android.MainActivity
import com.`is`.android.R as AppR
import com.`is`.android.stubbackend.StubBackend
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.text.DateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TicketingUiTest {

    /**
     * Recurses through view groups; at a Compose root it switches to that root's unmerged
     * semantics tree, so texts are found node by node rather than merged per clickable.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Joins a node's text values with ", "; a node without text gives an empty string.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    /**
     * Starts at the node itself and walks up. first throws NoSuchElementException when no ancestor
     * is clickable, and action!! fails on a null action.
     */
    private fun SemanticsNode.click() = generateSequence(this) { it.parent }.first { SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!()

    private fun compose(content: @androidx.compose.runtime.Composable () -> Unit): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MaterialTheme { content() } }
        // Runs pending main-thread work so the composition exists before its semantics are read.
        ShadowLooper.idleMainLooper()
        return nodes(activity.window.decorView)
    }

    @Test
    fun `history list shows day headers, invoices with their button, purchases and validations`() {
        val now = Date()
        // 86_400_000 ms is one day, so this time is one day earlier.
        val yesterday = Date(now.time - 86_400_000)
        val old = Date(1_600_000_000_000)
        val invoice = HistoryItem.Invoice("I1", "Invoice 1", now)
        val validation = HistoryItem.Validation("C3", "Monthly pass", old)
        val clicked = mutableListOf<HistoryItem>()
        val items = persistentListOf(
            HistoryItem.Header(now), invoice, HistoryItem.Header(yesterday), HistoryItem.Purchase("10-trip ticket", "16.90 €", yesterday),
            HistoryItem.Header(old), validation,
        )
        val nodes = compose { HistoryList(items, { clicked += it }, { clicked += it }) }
        val texts = nodes.map { it.text() }.filter { it.isNotEmpty() }
        val day = { date: Date -> DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) }
        // Headers read "Today - date" and "Yesterday - date" for the two recent days and only the
        // date for an older day; the rest are texts of the invoice, purchase and validation rows.
        listOf("Today - ${day(now)}", "Yesterday - ${day(yesterday)}", day(old), "Invoice 1", "Invoice", "10-trip ticket", "16.90 €", "Monthly pass")
            .forEach { assertTrue("$it in $texts", it in texts) }
        // Clicking the "Invoice" text and the validation's label each reach one of the two
        // callbacks; both callbacks append to clicked, so the list checks the order of clicks, not
        // which callback ran.
        nodes.first { it.text() == "Invoice" }.click()
        nodes.first { it.text() == "Monthly pass" }.click()
        assertEquals(listOf<HistoryItem>(invoice, validation), clicked)
    }

    @Test
    fun `buy and use buttons show their contents`() {
        val texts = compose {
            Column {
                Button({}, content = EticketingHomeFragmentContents.buyButtonContent)
                Button({}, content = ContractDetailsFragmentContents.useButtonContent)
            }
        }.map { it.text() }
        assertTrue("Buy a ticket" in texts && "Use this ticket" in texts)
    }

    /** A profile screen: the cards of the profile card delegates. */
    class ProfileScreen : NavigationFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            RecyclerView(requireContext()).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context) }

        /**
         * Only delegates whose getAdapterItems returns Result.Success give a card, but every
         * delegate adds its custom adapter delegates.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val delegates = GlobalContext.get().getAll<ProfileCardDelegate>()
            val cards = delegates.mapNotNull { (runBlocking { it.getAdapterItems() } as? Result.Success)?.data }
            (view as RecyclerView).adapter = ListDelegationAdapter<List<ProfileCard>>(*delegates.flatMap { it.getCustomDelegates(this) }.toTypedArray())
                .apply { items = cards }
        }
    }

    @Test
    fun `ticketing profile card lists, selects and opens the profile form in each mode, associating needs a card number`() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StubBackend.start(app)
        // Exactly one TicketingProfileCardDelegate must be registered, or single throws.
        val delegate = GlobalContext.get().getAll<ProfileCardDelegate>().single { it is TicketingProfileCardDelegate }
        assertEquals(TicketingProfileCard::class, delegate.getType())
        assertTrue(delegate.getFilter((runBlocking { delegate.getAdapterItems() } as Result.Success).data))
        // Built by hand with false as the third argument, this delegate returns Result.Error
        // instead of cards.
        val disabled = TicketingProfileCardDelegate(GlobalContext.get().get(), GlobalContext.get().get(), false)
        assertTrue(runBlocking { disabled.getAdapterItems() } is Result.Error)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(ProfileScreen())
        // Twenty rounds of idling the main looper with 50 ms sleeps, about one second in all, give
        // background loading and fragment transactions time to finish.
        fun idle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        idle()
        // ProfileScreen's own list has no id, so the first R.id.recyclerView found is the card's
        // profile list; its parent is the card that holds the add and associate buttons.
        val card = activity.findViewById<View>(R.id.recyclerView)!!.parent as View
        val rows = card.findViewById<RecyclerView>(R.id.recyclerView)!!
        fun row(i: Int) = rows.getChildAt(i)
        assertEquals(listOf("Ada Lovelace", "Alan Turing"), (0 until rows.childCount).map { row(it).findViewById<TextView>(R.id.name)!!.text.toString() })
        // With profiles present, the no-profile view is hidden and both the add and associate
        // buttons are shown.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(R.id.noProfile, R.id.addProfile, R.id.associateProfile).map { card.findViewById<View>(it)!!.visibility })

        // Selecting the second row checks only its radio button and stores its profile id 8 in the
        // settings.
        row(1).performClick()
        idle()
        assertEquals(listOf(false, true), (0 until rows.childCount).map { row(it).findViewById<RadioButton>(R.id.selected)!!.isChecked })
        assertEquals(8L, GlobalContext.get().get<TicketingSettings>().profileId)

        // The arguments of the fragment now in the main container; the !! fail if no fragment or
        // no arguments are there.
        fun shown() = activity.supportFragmentManager.findFragmentById(AppR.id.main_container)!!.arguments!!
        row(0).findViewById<View>(R.id.edit)!!.performClick()
        idle()
        assertEquals("UPDATE" to "Ada", shown().getString("mode") to shown().getString("firstName"))
        assertTrue(activity.supportFragmentManager.findFragmentById(AppR.id.main_container) is CreateTicketingProfileFragment)
        activity.navController.popBack()
        idle()
        activity.findViewById<View>(R.id.addProfile)!!.performClick()
        idle()
        assertEquals("CREATE", shown().getString("mode"))
        activity.navController.popBack()
        idle()
        activity.findViewById<View>(R.id.associateProfile)!!.performClick()
        idle()
        assertEquals("ASSOCIATE", shown().getString("mode"))
        val form = activity.supportFragmentManager.findFragmentById(AppR.id.main_container)!!.requireView() as ViewGroup
        // The request count before submitting, used to show that nothing is sent.
        val sent = backend.received.size
        // Clicking the form's last child with no card number entered shows the view just before it
        // and sends no request.
        form.getChildAt(form.childCount - 1).performClick()
        idle()
        assertEquals(View.VISIBLE, form.getChildAt(form.childCount - 2).visibility)
        assertEquals(sent, backend.received.size)
        backend.stop()
    }
}
