/*
 * Checks navigation from Home's side menu and bottom bar, and from the same menu on other screens.
 * The first test signs a user in at Home and slides the drawer open and shut. It then clicks each
 * entry and compares the started Intent's class with a table of expected screens. Last come the
 * unsubscribe confirmation and the finish-behind behaviour of non-Home screens. The second test
 * starts signed out and checks where the branches entries send the user when location is missing.
 * It checks the permission case first, then GPS switched off. Starts are read through the shadow's
 * nextStartedActivity queue, one per check.
 */
package com.galsalia.sw360

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.galsalia.sw360.view.about_us.AboutUsActivity
import com.galsalia.sw360.view.biosecurity.BiosecurityActivity
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.my_appointments.MyAppointmentsActivity
import com.galsalia.sw360.view.rate_us.RateUsActivity
import com.galsalia.sw360.view.sede.SedeActivity
import com.galsalia.sw360.view.user.MyInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Side menu and bottom bar, from Home. */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    private lateinit var host: AppHost

    @Before fun setUp() { freshGlobals(); host = AppHost() }
    @After fun tearDown() = host.stop()

    @Test
    fun eachEntryOpensItsScreen() {
        val home = lauraAtHome(host)
        val drawer = home.findViewById<DrawerLayout>(R.id.actM_dlContainer)
        home.findViewById<View>(R.id.actM_imvMenuHome).performClick()
        // Each poll draws a frame. DrawerLayout advances its slide from computeScroll while
        // drawing, so without drawing the drawer would not reach the open or closed state.
        host.await("drawer open") { drawn(home); drawer.isDrawerOpen(GravityCompat.START) }
        // Inicio only closes the drawer, without starting a screen.
        home.findViewById<View>(R.id.actM_lnlMenuInicio).performClick()
        host.await("drawer closed") { drawn(home); !drawer.isDrawerVisible(GravityCompat.START) }

        // Each clickable view maps to the screen it should start. A null value marks an entry that
        // must start nothing, since Home is already showing.
        val targets = mapOf(
            R.id.actM_lnlMenuMiPerfil to MyInfoActivity::class, R.id.actM_lnlMenuSedes to SedeActivity::class,
            R.id.actM_imvSede to SedeActivity::class, R.id.actM_lnlMenuCalificar to RateUsActivity::class,
            R.id.actM_imvRateUs to RateUsActivity::class, R.id.actM_lnlMenuCitas to MyAppointmentsActivity::class,
            R.id.actM_imvMyAppointment to MyAppointmentsActivity::class, R.id.actM_lnlMenuInfo to AboutUsActivity::class,
            R.id.actM_lnlMenuBiosecurity to BiosecurityActivity::class, R.id.actM_imvHome to null, R.id.actM_btnInicio to null)
        for ((id, screen) in targets) {
            home.findViewById<View>(id).performClick()
            // nextStartedActivity takes the next start off the queue, so each click is matched
            // against its own start. A null expectation passes only when nothing was started. The
            // message gives the view's resource entry name so a failure names the entry.
            assertEquals(home.resources.getResourceEntryName(id), screen?.java?.name, shadowOf(home).nextStartedActivity?.component?.className)
        }
        assertFalse("Home stays", home.isFinishing)

        // The unsubscribe entry is visible because a user is signed in; the second test expects it
        // hidden when signed out.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.actM_lnlMenuUnsubscribe).visibility)
        home.findViewById<View>(R.id.actM_lnlMenuUnsubscribe).performClick()
        val confirm = dialogShowing(R.id.cdConfirmtb_txtMessage)!!
        assertEquals(home.getString(R.string.unsuscribe_message), confirm.findViewById<TextView>(R.id.cdConfirmtb_txtMessage).text.toString())
        // Cancel must dismiss the confirmation without starting any screen.
        confirm.findViewById<View>(R.id.cdConfirm_btnCancel).performClick()
        assertFalse(confirm.isShowing)
        assertNull(shadowOf(home).nextStartedActivity)

        // Unlike Home, these screens finish themselves when a menu entry starts another screen.
        val about = host.launch(android.content.Intent(home, AboutUsActivity::class.java))
        about.findViewById<View>(R.id.actM_lnlMenuSedes).performClick()
        assertEquals(SedeActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        assertTrue("other screens close behind the next", about.isFinishing)
        val biosecurity = host.launch(android.content.Intent(home, BiosecurityActivity::class.java))
        biosecurity.findViewById<View>(R.id.actM_lnlMenuInicio).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(biosecurity).nextStartedActivity.component!!.className)
        assertTrue(biosecurity.isFinishing)
    }

    /** Branches need location: without the permission the menu points to the app's settings, with GPS off to the location settings. */
    @Test
    fun branchesWithoutLocationAskForTheLocationSettings() {
        // Nobody is signed in here, so Home hides log-out and unsubscribe.
        host.start()
        val home = host.follow()
        assertEquals("signed out: no log-out", View.GONE, home.findViewById<View>(R.id.actM_lnlMenuSalir).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.actM_lnlMenuUnsubscribe).visibility)
        startedSoFar(host)
        askedForSettings(home, R.id.actM_lnlMenuSedes, Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

        // With the permission granted but GPS off, the bottom-bar branches icon asks for the
        // location source settings instead of the app's details.
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = host.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        askedForSettings(home, R.id.actM_imvSede, Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    }

    /** A frame drawn, as the screen does while the drawer slides. */
    private fun drawn(screen: Activity) = screen.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))

    /**
     * Clicks a branches entry and checks that no screen started and that the location dialog shows
     * gps_permission_enable. It then confirms and expects the given settings action as the next
     * start.
     */
    private fun askedForSettings(home: Activity, entry: Int, settings: String) {
        home.findViewById<View>(entry).performClick()
        assertNull("no branch screen", shadowOf(home).nextStartedActivity)
        val dialog = dialogShowing(R.id.cdConfirmtb_txtMessage)!!
        assertEquals(home.getString(R.string.gps_permission_enable), dialog.findViewById<TextView>(R.id.cdConfirmtb_txtMessage).text.toString())
        dialog.findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        assertEquals(settings, shadowOf(home).nextStartedActivity.action)
    }
}
