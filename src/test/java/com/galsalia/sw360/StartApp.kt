package com.galsalia.sw360

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start (README): the launcher through BaseApplication against the local backend,
 * printing each screen as it opens. Run with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val host = AppHost(print = true)
        try {
            host.newToken("token-start")
            host.start()
            host.follow()
            host.await("home content", 5000) { false.also { } }
        } catch (e: AssertionError) {
            host.show()
        } finally {
            host.stop()
        }
    }
}
