/*
 * Robolectric tests of how the app starts: each test builds an AppHost over the local backend,
 * launches the splash and checks which activities it starts, the push-token rows the backend
 * holds, the token record kept in shared preferences and the profile left in GlobalsVar. setUp
 * resets GlobalsVar with freshGlobals before it creates the host, and tearDown stops the host, so
 * each test begins from a fresh process's values. The top-level helpers after the class do four
 * jobs. startedSoFar drains Robolectric's queue of started activities, and fms reads the stored
 * token record. lauraAtHome walks a seeded user with a profile to Home, and seedWith hands an
 * edited seed to the next backend through a system property.
 */
package com.galsalia.sw360

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import com.galsalia.sw360.entity.NotificationAppFMS
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.offline.OfflineActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Start: the launcher SplashActivity up to Home. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * Built anew in setUp and stopped in tearDown, so each test gets its own host and backend.
     */
    private lateinit var host: AppHost

    /**
     * Globals are reset before the host is built, so nothing the host starts can read values an
     * earlier test left in GlobalsVar.
     */
    @Before fun setUp() { freshGlobals(); host = AppHost() }
    @After fun tearDown() = host.stop()

    @Test
    fun newTokenIsRegisteredProfileLoadsAndHomeOpensOnce() {
        // This uid matches the seeded user whose profile the assertions below expect: client 12
        // with addresses 51 and 52.
        host.signedIn("uid-laura-001", "laura.gomez@example.com", "Laura")
        host.newToken("token-j1")
        val splash = host.start()
        // Waits for both the loaded profile and the finishing splash; which screen opened is then
        // checked from the activity queue, not from this condition.
        host.await("Home started") { GlobalsVar.globalHasDataMyInfo && splash.isFinishing }
        // The extra time lets any later start reach the queue, so the one-element list below
        // proves that Home opened once and not merely first.
        host.settle(1000)
        assertEquals(listOf(HomeActivity::class.java.name), startedSoFar(host).map { it.component!!.className })
        // single() fails on zero or several rows; subscribeToken keys rows by device identifier,
        // so repeated sends from one device would still leave one row, which is why a single
        // registration is checked through isNewRegister below.
        val row = host.backend.tokens().single()
        assertEquals("token-j1", row["token"].asString)
        assertEquals("android-id-test", row["identifier"].asString)
        assertEquals("android", row["platform"].asString)
        assertFalse("registered once", fms(host).isNewRegister)
        assertTrue(GlobalsVar.globalIsLogueado)
        assertEquals(12, GlobalsVar.globalMyInfo.idClient)
        assertEquals(listOf(51, 52), GlobalsVar.globalMyInfo.addresses!!.map { it.id })
    }

    @Test
    fun withoutConnectionTheSplashOpensTheOfflineScreen() {
        // A null active network is what makes the splash see no connection.
        val cm = host.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        host.newToken("token-off")
        val splash = host.start()
        // nextStartedActivity returns the oldest start, so Offline must be the first screen
        // opened.
        assertEquals(OfflineActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue("nothing sent", host.backend.tokens().isEmpty())
    }

    @Test
    fun aRefusedRegistrationStillOpensHomeAndIsRetriedNextStart() {
        // The backend's subscribeToken refuses an empty token, because it needs both a token and
        // an identifier, and that refusal is the failed registration this test needs.
        host.newToken("")
        host.start()
        host.await("Home started") { startedSoFar(host).isNotEmpty() }
        assertEquals(host.app.getString(R.string.load_initial_parameters_x02), ShadowToast.getTextOfLatestToast())
        // The record still marks the token as new, so the next start sends it again.
        assertTrue(fms(host).isNewRegister)
        assertFalse(GlobalsVar.globalIsLogueado)
    }

    /** A user without a profile takes names from the sign-in; a failed profile read closes the app. */
    @Test
    fun profileBranches() {
        // The seed has no profile for this uid, so the backend answers have_info 0 and the names
        // below can only come from the sign-in.
        host.signedIn("uid-nuevo-009", "nuevo@example.com", "Nuevo Usuario")
        host.newToken("token-new")
        host.start()
        host.await("Home started") { startedSoFar(host).isNotEmpty() }
        assertFalse(GlobalsVar.globalHasDataMyInfo)
        assertEquals("Nuevo Usuario", GlobalsVar.globalMyInfo.names)
        assertEquals("nuevo@example.com", GlobalsVar.globalMyInfo.email)
        assertEquals("uid-nuevo-009", GlobalsVar.globalMyInfo.uid)

        // With the backend stopped, the second start's profile read fails; no reset runs between
        // the two starts, so the globals still hold the first start's values.
        host.backend.stop()
        val splash = host.start()
        host.await("splash closed") { splash.isFinishing }
        assertEquals(host.app.getString(R.string.logical_error_message), ShadowToast.getTextOfLatestToast())
        // startedSoFar at the first await already drained the first Home, so only starts after the
        // second launch count here, and the wait lets a late one show up.
        host.settle(800)
        assertTrue("Home not opened", startedSoFar(host).isEmpty())
    }
}

// Steps shared by StartJobsTest, HomeJobsTest, MenuJobsTest and PushJobsTest.

/** The process globals as a fresh process has them (they outlive a test in the sandbox). */
internal fun freshGlobals() {
    // An empty profile with id 0 and no addresses, as before any profile read.
    GlobalsVar.globalMyInfo = RequestMyInfo(0, "", "", 0, "", 0, "", "", "", "", 0, arrayListOf(), 0, "", 0, 0, 0)
    GlobalsVar.globalIsLogueado = false
    GlobalsVar.globalHasDataMyInfo = false
    GlobalsVar.globalConfiguration = emptyList()
    // lauraAtHome and the wallet test wait for a total other than "0", so this reset is what makes
    // those waits hold until a balance arrives.
    GlobalsVar.globalBalanceResponse = ResponseWalletBalance("", "", "0", "0", "0", "", "")
    GlobalsVar.globalsVar_firsLoadApplication = false
    GlobalsVar.sedesNearExecute = false
    GlobalsVar.firstFiveSedes = null
    GlobalsVar.lastVersion = false
    GlobalsVar.dateVersion = ""
}

/** Every activity the app started since the last call, oldest first (the system's permission dialogs aside). */
internal fun startedSoFar(host: AppHost): List<Intent> = generateSequence { shadowOf(host.app).nextStartedActivity }
    .filter { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }.toList()

/** The push-token record MessagingService and Splash keep. */
internal fun fms(host: AppHost): NotificationAppFMS = Gson().fromJson(
    host.app.getSharedPreferences("SharePreferences_App", 0).getString("TAG_FMS", null), NotificationAppFMS::class.java)

/** Laura (the backend's user with a profile), optionally located in Bogotá, from the launcher to Home. */
internal fun lauraAtHome(host: AppHost, located: Boolean = true): Activity {
    host.signedIn("uid-laura-001", "laura.gomez@example.com", "Laura")
    // These are coordinates in Bogotá; when located is false, no location is set.
    if (located) host.located(4.6760, -74.0480)
    host.newToken("token-home")
    host.start()
    val home = host.follow()
    host.await("profile and balance") { GlobalsVar.globalHasDataMyInfo && GlobalsVar.globalBalanceResponse.totalValue != "0" }
    host.settle(600)
    // Drains the queue so that the caller's next startedSoFar sees only the starts its own steps
    // cause.
    startedSoFar(host)
    return home
}

/** The backend's seed with [edit] applied to its sw360 tables, for the next AppHost. */
internal fun seedWith(edit: (JsonObject) -> Unit) {
    // The path is relative to the working directory and names the same file LocalBackend loads
    // when no seed property is set.
    val root = JsonParser.parseString(File("stubs/backend/data/seed.json").readText()).asJsonObject
    // The edit changes the parsed sw360 object in place, so root carries the change into the file
    // written next.
    edit(root.getAsJsonObject("sw360"))
    // deleteOnExit removes the file when the JVM ends, not when the test does.
    val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(root.toString()) }
    // LocalBackend.load reads this property and uses the default seed when it is absent; the
    // property stays set until it is cleared, as WalletJobsTest does right after it builds its
    // host.
    System.setProperty("sw360.backend.seed", file.path)
}
