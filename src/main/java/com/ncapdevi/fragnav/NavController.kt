package com.ncapdevi.fragnav

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Stack navigation between screens (fragments) in one container of an activity.
 * The first screen is the root; each later one goes on the back stack.
 */
class NavController(
    private val activity: FragmentActivity,
    @IdRes private val containerId: Int,
) {

    /**
     * An activity that hosts [NavigationFragment] screens.
     */
    interface Host {
        val navController: NavController
    }

    private var hasRoot = false

    /**
     * Shows [fragment] in the container, above the current screen.
     */
    fun navigate(fragment: Fragment) {
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
            .replace(containerId, fragment, fragment.javaClass.name)
        if (hasRoot || fragmentManager.findFragmentById(containerId) != null) {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        hasRoot = true
        transaction.commit()
    }

    /**
     * Goes back to the previous screen; on the root screen, closes the activity.
     */
    fun popBack() {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }
}
