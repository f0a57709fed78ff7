package com.ncapdevi.fragnav

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * A screen shown by the [NavController] of its host activity ([NavController.Host]).
 *
 * @param showToolbar true for a screen that sets the host's toolbar from [hasToolbar] while it is
 * resumed; false (e.g. a child fragment) leaves the toolbar alone.
 */
open class NavigationFragment(private val showToolbar: Boolean = true) : Fragment() {

    /**
     * The toolbar this screen wants; by default the host's label, without up icon.
     */
    open fun hasToolbar(): ToolbarOptions = ToolbarOptions()

    /**
     * Called on a back press while this screen is shown. Returns true to let the navigation go
     * back (pop this screen), false when the screen handled the press itself.
     */
    open fun onBackPressed(): Boolean = true

    /**
     * @throws IllegalStateException when the host activity is no [NavController.Host].
     */
    fun findNavController(): NavController =
        (activity as? NavController.Host)?.navController
            ?: throw IllegalStateException("$this is not hosted by a NavController.Host")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = activity
        if (host is NavController.Host) {
            host.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (onBackPressed()) findNavController().popBack()
                }
            })
        }
        if (showToolbar) {
            requireActivity().addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    val listener = hasToolbar().onActionIconListener
                    if (menuItem.itemId != android.R.id.home || listener == null) return false
                    listener()
                    return true
                }
            }, this, Lifecycle.State.RESUMED)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!showToolbar) return
        val host = activity as? AppCompatActivity ?: return
        val options = hasToolbar()
        host.supportActionBar?.apply {
            title = options.title ?: host.title
            setDisplayHomeAsUpEnabled(options.onActionIconListener != null)
        }
    }
}
