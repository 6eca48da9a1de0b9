/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body, so
 * registering it observes activity transitions without acting on them or keeping any state.
 */
package com.galsalia.sw360.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered by BaseApplication for every activity; nothing reads activity state from it yet.
 */
class ApplicationLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Anything added to these callbacks runs on the main thread for each activity in the process.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
