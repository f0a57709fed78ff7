package com.`is`.android.views.schedules

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calberio.design.startMainActivity
import com.`is`.android.R
import com.`is`.android.domain.network.NetworkIds
import com.`is`.android.views.schedules.base.SchedulesSearchFragment
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper (debounce delays, answers posted back) until [done] holds. */
fun waitUntil(done: () -> Boolean) {
    repeat(250) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(20)
    }
    error("timed out")
}

fun passDebounce() = ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)

/** The app's context, but on the Stif network (its stop areas are searched on the server). */
fun stifContext(base: Context): Context = object : ContextWrapper(base) {
    private val res = object : Resources(base.resources.assets, base.resources.displayMetrics, base.resources.configuration) {
        override fun getInteger(id: Int) = if (id == R.integer.network_id) NetworkIds.STIF else super.getInteger(id)
    }

    override fun getResources(): Resources = res
}

/** The screen that the main activity opens under the MenuIdentifier [name], once its first rows are shown. */
inline fun <reified F : SchedulesSearchFragment> openScreen(name: String): F {
    val activity = startMainActivity(name)
    var screen: F? = null
    waitUntil {
        passDebounce()
        screen = activity.supportFragmentManager.findFragmentById(R.id.main_container) as F?
        screen?.view != null && screen!!.shown().length > "rows ".length && screen!!.shown().startsWith("rows")
    }
    return screen!!
}

/** What the screen shows: "loading", its state text ("error" and the text when it has an image), or "rows" and each row's texts. */
fun SchedulesSearchFragment.shown(): String {
    val view = requireView()
    fun visible(id: Int) = view.requireViewById<View>(id).visibility == View.VISIBLE
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
    val rows = view.requireViewById<RecyclerView>(R.id.schedulesList)
    return when {
        visible(R.id.schedulesLoading) -> "loading"
        visible(R.id.schedulesStateText) ->
            (if (visible(R.id.schedulesStateImage)) "error " else "") + view.requireViewById<TextView>(R.id.schedulesStateText).text
        else -> "rows " + (0 until rows.childCount).joinToString { texts(rows.getChildAt(it)).joinToString(" ") }
    }
}

/** Types [text] in the screen's search field. */
fun SchedulesSearchFragment.type(text: String) = requireView().requireViewById<EditText>(R.id.schedulesSearch).setText(text)
