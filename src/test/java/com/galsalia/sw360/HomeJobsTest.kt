/*
 * Robolectric tests of the Home screen and what it starts: near branches, banners, wallet and the
 * booking entry, store-version notices, the list when location is refused or not yet known, and a
 * push that leads to the rate-us screen. Each test creates its own AppHost, kept in a nullable
 * field so tearDown stops whichever was made, and one test changes the backend seed before
 * starting. Started activities are read from the shadow of the application or the activity. The
 * file ends with two helpers: one binds list rows to read them, the other finds a showing dialog
 * by a view it holds.
 */
package com.galsalia.sw360

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galsalia.sw360.entity.PushNotificationActionData
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.utils.MessagingService
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.home.HomeMain
import com.galsalia.sw360.view.rate_us.RateUsActivity
import com.galsalia.sw360.view.sede.SedeActivity
import com.galsalia.sw360.view.wallet.WalletActivity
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
import you.thiago.carouselview.CarouselView

/** Home: what the dashboard loads, and where each of its parts leads. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Null until a test creates a host, so tearDown only stops one that exists.
     */
    private var host: AppHost? = null

    @Before fun setUp() = freshGlobals()
    /**
     * The seed system property is cleared after every test so a value set during one test is not
     * seen by the next in the same JVM.
     */
    @After fun tearDown() { host?.stop(); System.clearProperty("sw360.backend.seed") }

    @Test
    fun homeShowsBannersNearBranchesAndWalletAndOpensEach() {
        val host = AppHost().also { this.host = it }
        val home = lauraAtHome(host)
        val near = home.findViewById<RecyclerView>(R.id.frgH_rvNearSedes)
        // Only branches in coverage appear: two here, against four when location is refused.
        host.await("branches in coverage") { near.adapter?.itemCount == 2 }
        assertEquals(listOf("Chicó", "Usaquén"), rowNames(near))
        // Loading Home also fills the global configuration with these keys in this order, and sets
        // the version globals checked next.
        assertEquals(listOf("minimumPurchaseValue", "cancellation", "timeTodayAgendaHome", "maximumDaysAfter", "homeSedeXtracking"),
            GlobalsVar.globalConfiguration.map { it.keyParameter })
        assertTrue("no update notice", GlobalsVar.lastVersion)
        assertEquals("2024-11-05", GlobalsVar.dateVersion)
        val balance = home.findViewById<TextView>(R.id.frgH_txtWallet).text.toString()
        // Only the start and end of the wallet text are checked, leaving the formatting between
        // them open.
        assertTrue(balance, balance.startsWith("Saldo: ") && balance.endsWith("50.000"))

        val pager = home.findViewById<CarouselView>(R.id.frgH_carouselView).getChildAt(0) as ViewPager
        host.await("two banner pages") { pager.childCount == 2 }
        // Each banner page is clicked in turn, and the activity it started is read from the
        // application shadow.
        val links = (0 until 2).map { pager.getChildAt(it).performClick(); shadowOf(host.app).nextStartedActivity }
        assertEquals(listOf("pedicure", "manicure"), links.map { assertEquals(Intent.ACTION_VIEW, it.action); it.data!!.lastPathSegment })

        near.getChildAt(0).findViewById<View>(R.id.itemSDH_lnlSede).performClick()
        val sede = shadowOf(host.app).nextStartedActivity
        assertEquals(SedeActivity::class.java.name, sede.component!!.className)
        // The first near row opens the branch detail, carrying branch id 1 as a parcelable.
        assertEquals(1, sede.getParcelableExtra<ResponseSede>("sedeSelected")!!.id)

        home.findViewById<View>(R.id.frgH_lnlWallet).performClick()
        val wallet = shadowOf(host.app).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, wallet.component!!.className)
        // The wallet screen receives the whole balance object, and its total stays the unformatted
        // string.
        assertEquals("50000.00", (wallet.getSerializableExtra("responseWalletBalance") as ResponseWalletBalance).totalValue)

        home.findViewById<View>(R.id.frgH_lnlSede).performClick()
        val booking = shadowOf(host.app).nextStartedActivity
        assertEquals(AppointmentActivity::class.java.name, booking.component!!.className)
        // The default of true means a missing extra fails the check, so Home must pass false
        // explicitly.
        assertFalse(booking.getBooleanExtra("appointmentType", true))
    }

    /** A newer store version offers the update; accepting opens the store. */
    @Test
    fun newerStoreVersionOffersTheUpdate() = versionNotice("store", "99.0.0", "msg_version", mandatory = false)

    /** A retired app version (aplicacion > 14) must update: no cancel, and Home closes. */
    @Test
    fun retiredAppVersionMustUpdate() = versionNotice("aplicacion", "15", "msg_aplicacion", mandatory = true)

    private fun versionNotice(column: String, value: String, message: String, mandatory: Boolean) {
        // Changes one column of the first version row in the seed before the host starts, so Home
        // sees the changed value on load.
        seedWith { it.getAsJsonArray("version_aplicación")[0].asJsonObject.addProperty(column, value) }
        val host = AppHost().also { this.host = it }
        host.start()
        val home = host.follow()
        host.await("the notice") { dialogShowing(R.id.cdConfirmtb_txtMessage) != null }
        val dialog = dialogShowing(R.id.cdConfirmtb_txtMessage)!!
        val row = host.backend.table("version_aplicación")[0]
        // The dialog text must equal the message column that goes with the changed field.
        assertEquals(row[message].asString, dialog.findViewById<TextView>(R.id.cdConfirmtb_txtMessage).text.toString())
        // A mandatory update hides Cancel; an optional one leaves it shown.
        assertEquals(mandatory, dialog.findViewById<View>(R.id.cdConfirm_btnCancel).visibility == View.GONE)
        dialog.findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        // Confirming starts a view of the row's store URL as the last intent so far. Only a
        // mandatory notice also closes Home, and either way the last-version flag ends false.
        assertEquals(row["url_store"].asString, startedSoFar(host).last().data.toString())
        assertEquals(mandatory, home.isFinishing)
        assertFalse(GlobalsVar.lastVersion)
    }

    /** Signed out and location refused: every branch in name order, no wallet widget. */
    @Test
    fun locationRefusedListsAllBranchesByName() {
        val host = AppHost().also { this.host = it }
        host.start()
        val home = host.follow()
        // Home asks for fine location alone; the denial is delivered by calling the result
        // callback directly.
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val near = home.findViewById<RecyclerView>(R.id.frgH_rvNearSedes)
        // With location refused, all four branches appear sorted by name, and the wallet hides
        // because nobody is signed in.
        host.await("all branches") { near.adapter?.itemCount == 4 }
        assertEquals(listOf("Chicó", "El Poblado", "Granada", "Usaquén"), rowNames(near))
        host.await("wallet hidden") { home.findViewById<View>(R.id.frgH_lnlWallet).visibility == View.GONE }
    }

    /** Location granted but no fix yet (a new device): the place lookup fails before the branches arrive, and Home carries on. */
    @Test
    fun noLocationFixYetHomeCarriesOn() {
        val host = AppHost().also { this.host = it }
        // The permission is granted before start, so Home goes on to use a location that is not
        // yet available; it must still load the banners and stay open.
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        host.start()
        val home = host.follow()
        val pager = home.findViewById<CarouselView>(R.id.frgH_carouselView).getChildAt(0) as ViewPager
        host.await("two banner pages") { pager.childCount == 2 }
        assertFalse(home.isFinishing)
    }

    /** A "rate the service" push with data opens Home, which hands the push on to RateUs. */
    @Test
    fun pushWithDataOpensHomeWhichOpensRateUs() {
        val host = AppHost().also { this.host = it }
        lauraAtHome(host)
        // The category is JSON text nested inside the action, carrying the branch name, tracking
        // branch id and manager id that Home later hands on.
        val action = JSONObject().put("key", "Evaluar servicio").put("data", "cita-302")
            .put("category", JSONObject().put("sedeName", "Chicó").put("xtracingSedeId", 101).put("managerId", 21).toString())
        val push = JSONObject().put("android", JSONObject().put("title", "SW360").put("alert", "¿Cómo te fue?").put("action", action))
        // The messaging service is created through Robolectric and given a remote message whose
        // payload field holds the whole push as text.
        Robolectric.buildService(MessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sw360@fcm.googleapis.com").addData("payload", push.toString()).build())
        val manager = host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one notification must be posted; the intent saved in its content intent is what
        // a tap would start.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntents.last()
        assertEquals(HomeActivity::class.java.name, tap.component!!.className)
        val home: Activity = host.launch(tap)
        // Home finishes once it has started RateUs, so the wait is on finishing.
        host.await("RateUs started") { home.isFinishing }
        assertEquals(RateUsActivity::class.java.name, startedSoFar(host).single().component!!.className)
        // Home strips the extras from its Intent object once started (Android has copied them by then,
        // the test host has not), so the push it hands on is read from Home's presenter.
        val homeMain = (home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.actHome_frmLayout) as HomeMain
        assertEquals(PushNotificationActionData("Chicó", 101, 21), homeMain.homeMainPresenter.getData())
    }
}

/** The branch names the near-branches list shows, each row bound as the list binds it. */
@Suppress("UNCHECKED_CAST")
private fun rowNames(list: RecyclerView): List<String> {
    // The unchecked cast lets createViewHolder and bindViewHolder be called with a plain
    // ViewHolder.
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // A fresh holder is created and bound for each position, so rows not attached to the list are
    // read too; view type 0 is used for every row.
    return (0 until adapter.itemCount).map {
        val row = adapter.createViewHolder(list, 0).also { holder -> adapter.bindViewHolder(holder, it) }
        row.itemView.findViewById<TextView>(R.id.itemSDH_tvNameSede).text.toString()
    }
}

/** The latest dialog on screen holding view [id]. */
internal fun dialogShowing(id: Int) =
    org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
