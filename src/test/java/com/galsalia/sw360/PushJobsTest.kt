/*
 * Feeds data messages straight into a MessagingService built by Robolectric and inspects what
 * lands in the shadow NotificationManager. A message's "payload" entry holds JSON with an
 * "android" object carrying title, alert and an optional action. receive wraps that object, checks
 * that exactly one notification was added and returns it. tapOf then takes the last Intent saved
 * in that notification's content PendingIntent, which is what a tap would start. setUp clears the
 * globals before building the host, so signed-in state does not carry over between tests.
 */
package com.galsalia.sw360

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.galsalia.sw360.entity.PushNotificationActionData
import com.galsalia.sw360.utils.MessagingService
import com.galsalia.sw360.view.SplashActivity
import com.galsalia.sw360.view.home.HomeActivity
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push: MessagingService keeps the token and turns each message into a notification. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private lateinit var host: AppHost
    /**
     * A getter, so each use fetches the NotificationManager of the current host's application.
     */
    private val manager get() = host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before fun setUp() { freshGlobals(); host = AppHost() }
    @After fun tearDown() = host.stop()

    @Test
    fun tokenIsKeptAndARateUsMessageNotifiesOnChannelSw360() {
        // Hands the service a new push token, then reads back what fms keeps: the token, the
        // device id and whether this counts as a new registration.
        host.newToken("token-push")
        assertEquals(listOf("token-push", "android-id-test", true), fms(host).run { listOf(token, androidId, isNewRegister) })

        // The category is a JSON string, not a nested object. The same string is checked below as
        // the key of a boolean extra, and its three fields come back as
        // PushNotificationActionData.
        val category = JSONObject().put("sedeName", "Chicó").put("xtracingSedeId", 101).put("managerId", 21).toString()
        val sent = receive(JSONObject().put("title", "SW360").put("alert", "¿Cómo te fue en tu cita?")
            .put("action", JSONObject().put("key", "Evaluar servicio").put("category", category)))
        // The "sw360" channel is created with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("sw360").importance)
        assertEquals("sw360", sent.channelId)
        assertEquals("SW360", sent.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("¿Cómo te fue en tu cita?", sent.extras.getString(Notification.EXTRA_TEXT))
        // The "Evaluar servicio" action adds exactly one notification button, titled
        // "Calificanos".
        assertEquals("Calificanos", sent.actions.single().title)

        val tap = tapOf(sent)
        // With no signed-in user, the tap goes through SplashActivity, clearing the existing task
        // and the activities above it.
        assertEquals("signed out: through the start", SplashActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && tap.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("Evaluar servicio", tap.getStringExtra("keyNotification"))
        assertTrue(tap.getBooleanExtra(category, false))
        assertEquals("MessagingService", tap.getStringExtra("from"))
        assertEquals(PushNotificationActionData("Chicó", 101, 21), tap.getParcelableExtra<PushNotificationActionData>("dataPush"))

        receive(JSONObject().put("title", "SW360").put("alert", "Agenda tu próxima cita").put("action", JSONObject().put("key", "cita").put("category", "{}")))
        // Posting a second notification leaves the first one's PendingIntent live.
        assertFalse("the earlier one still opens", shadowOf(sent.contentIntent).isCanceled)
    }

    /** Signed in, a plain message opens Home bare, with the app's name and "-" for what it lacks; no payload, no notification. */
    @Test
    fun plainMessageOfASignedInUserOpensHome() {
        // The seeded user is at Home without a location.
        lauraAtHome(host, located = false)
        // An empty title falls back to the app name, and the missing alert to "-".
        val sent = receive(JSONObject().put("title", ""))
        assertEquals(host.app.getString(R.string.app_name), sent.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("-", sent.extras.getString(Notification.EXTRA_TEXT))
        val tap = tapOf(sent)
        assertEquals(HomeActivity::class.java.name, tap.component!!.className)
        assertFalse(tap.hasExtra("keyNotification") || tap.hasExtra("OPEN_SECCION"))

        // A message with no "payload" entry posts nothing, so the count stays at the one from
        // before.
        service().onMessageReceived(RemoteMessage.Builder("sw360@fcm.googleapis.com").addData("other", "x").build())
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    /**
     * Builds a new service for each message. Only what it posts through the NotificationManager is
     * kept between messages.
     */
    private fun service() = Robolectric.buildService(MessagingService::class.java).create().get()

    /** Hands MessagingService a message whose "payload" is {"android": [android]}; returns the notification it posts. */
    private fun receive(android: JSONObject): Notification {
        // The count is taken first so that exactly one new notification can be checked, whatever
        // was posted before.
        val before = shadowOf(manager).allNotifications.size
        service().onMessageReceived(RemoteMessage.Builder("sw360@fcm.googleapis.com")
            .addData("payload", JSONObject().put("android", android).toString()).build())
        return shadowOf(manager).allNotifications.also { assertEquals(before + 1, it.size) }.last()
    }

    private fun tapOf(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntents.last()
}
