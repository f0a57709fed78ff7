package com.calberio.core.koin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Knows the app's started activity (the latest one between onStart and onStop), for code that
 * needs an activity but is not given one.
 */
class ActivityProvider(application: Application) : Application.ActivityLifecycleCallbacks {

    private var activeActivity: WeakReference<Activity>? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Null when no activity is started.
     */
    fun getActiveActivity(): WeakReference<Activity>? = activeActivity

    override fun onActivityStarted(activity: Activity) {
        activeActivity = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (activeActivity?.get() === activity) activeActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
