package com.galsalia.sw360

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.util.Base64
import com.google.firebase.auth.GoogleAuthProvider
import org.json.JSONObject
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galsalia.sw360.utils.MessagingService
import com.galsalia.sw360.view.SplashActivity
import com.google.firebase.auth.FirebaseAuth
import localbackend.LocalBackend
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The host's part, and no more: the local backend on a free loopback port with the app's API
 * origin pointed at it, the push token Firebase would hand MessagingService, and the launch of
 * each activity the app starts. With [print] it prints each screen as it opens.
 */
class AppHost(private val print: Boolean = false) {
    val backend: LocalBackend = LocalBackend.start(0)
    val app get() = RuntimeEnvironment.getApplication()
    var current: Activity? = null
        private set
    private var controller: ActivityController<Activity>? = null

    init {
        System.setProperty("sw360.api.origin", backend.origin())
        FirebaseAuth.getInstance().signOut()
    }

    fun stop() {
        backend.stop()
        System.clearProperty("sw360.api.origin")
    }

    /** As Firebase does on a fresh install: a new token for MessagingService (on a device with an ANDROID_ID). */
    fun newToken(token: String) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id-test")
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken(token)
    }

    /** A user who signed in on an earlier run: the FirebaseAuth session the device keeps. */
    fun signedIn(uid: String, email: String, name: String) {
        val claims = JSONObject().put("sub", uid).put("email", email).put("name", name).toString()
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        val token = "e30." + Base64.encodeToString(claims.toByteArray(), flags) + "."
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null))
    }

    /** A device with location granted, GPS on, and its last fix at [latitude], [longitude]. */
    fun located(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis()
        })
    }

    /** Lets replies arrive and the screens settle for [ms] of real time. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The launcher's intent, as Android starts the app. */
    fun start(): Activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(app, SplashActivity::class.java))

    fun launch(intent: Intent): Activity {
        controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        val activity = controller!!.get()
        current = activity
        show(activity)
        return activity
    }

    /** As on a rotation: the system saves the last launched activity's state and makes it anew from that state. */
    fun recreate(): Activity {
        current = controller!!.recreate().get()
        show()
        return current!!
    }

    /** Runs the main looper (and its clock) until [done], while replies come back from the backend. */
    fun await(what: String, timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** Launches the next activity the app started, once it has started one. */
    fun follow(timeoutMs: Long = 10000): Activity {
        var next: Intent? = null
        // permission requests (intents with no component) are the system's dialogs, not screens
        await("an activity to start", timeoutMs) {
            next = shadowOf(app).nextStartedActivity
            while (next != null && next!!.component == null) next = shadowOf(app).nextStartedActivity
            next != null
        }
        return launch(next!!)
    }

    fun show(activity: Activity = current!!) {
        if (!print) return
        shadowOf(Looper.getMainLooper()).idle()
        println("== screen: ${activity.javaClass.simpleName}")
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach {
            println("   fragment: ${it.javaClass.simpleName}")
        }
        texts(activity.window.decorView).forEach { println("   | $it") }
    }

    companion object {
        /** The visible, non-empty texts under [view], in layout order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString().trim()).filter { it.isNotEmpty() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
