package com.galsalia.sw360

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start (README): a device in Bogotá whose user signed in before (uid from
 * -Dsw360.start.uid, default the backend's uid-laura-001), a new push token, then the launcher
 * through BaseApplication against the local backend, printing each screen as it opens.
 * Run with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val host = AppHost(print = true)
        try {
            val uid = System.getProperty("sw360.start.uid", "uid-laura-001")
            if (uid.isNotEmpty()) host.signedIn(uid, System.getProperty("sw360.start.email", "laura.gomez@example.com"), "Laura")
            host.located(4.6760, -74.0480)
            host.newToken("token-start")
            host.start()
            host.settle()
            host.follow()
            host.settle()
            host.show()
        } finally {
            host.stop()
        }
    }
}
