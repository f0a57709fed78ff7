package com.`is`.android

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.calberio.batch.BatchSDKConfig
import com.calberio.feature.interop.batch.BatchSDK
import com.calberio.model.menu.MenuIdentifier
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * The launcher activity. It hosts the app's [NavigationFragment] screens, each bound in Koin under the name of
 * its [MenuIdentifier], and opens the one named by the [BatchSDKConfig.FRAGMENT_NAVIGATION] extra (the network
 * plan when none is named).
 */
class MainActivity : AppCompatActivity(), NavController.Host {

    override lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.main_container })
        navController = NavController(this, R.id.main_container)
        if (savedInstanceState == null) open(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        get<BatchSDK>().onNewIntent(this, intent)
        open(intent)
    }

    private fun open(intent: Intent?) {
        val name = intent?.getStringExtra(BatchSDKConfig.FRAGMENT_NAVIGATION) ?: MenuIdentifier.PLAN.name
        screen(name)?.let { navController.navigate(it) }
    }

    /** The screen bound for a [MenuIdentifier] name, or null for a name that no screen has. */
    fun screen(name: String): NavigationFragment? = getKoin().getOrNull(named(name))
}
