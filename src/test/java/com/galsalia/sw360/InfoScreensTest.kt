/*
 * Drives three information screens the way a user reaches them. Each test gets a fresh AppHost,
 * opens Home, then follows a menu entry with host.open, which hands back the screen that the click
 * started. Named host.await conditions hold the asserts back until the version check, the first
 * banner or the profile form has loaded. The offline case turns the network off only once the form
 * is filled, so the profile still loads from the backend.
 */
package com.galsalia.sw360

import android.content.Context
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.offline.OfflineActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About us, Biosecurity and the no-connection screen, as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {
    private lateinit var host: AppHost

    @Before fun setUp() { host = AppHost() }
    @After fun tearDown() = host.done()

    @Test
    fun aboutUsShowsTheVersionAndTheDateOfTheLatestRelease() {
        val home = host.home()
        // About us is opened only after this wait. The screen is then created once
        // GlobalsVar.lastVersion is set, so the version and date asserted below come from that
        // check.
        host.await("version checked") { GlobalsVar.lastVersion }
        val about = host.open(home, R.id.actM_lnlMenuInfo)
        assertEquals("Versión 1.18.0", about.findViewById<TextView>(R.id.ActAbout_tvVersion).text.toString())
        assertEquals("2024-11-05", about.findViewById<TextView>(R.id.ActAbout_tvDateUpdate).text.toString())
    }

    @Test
    fun biosecurityShowsItsSixBannersWithoutTheHeader() {
        val screen = host.open(host.home(), R.id.actM_lnlMenuBiosecurity)
        val carousel = screen.findViewById<you.thiago.carouselview.CarouselView>(R.id.frgH_carouselView)
        // The carousel fills its pages after it is laid out. The page count and the first drawable
        // are read only once at least one ImageView exists under it.
        host.await("first banner") { images(carousel).isNotEmpty() }
        assertEquals(6, carousel.pageCount)
        assertEquals(R.drawable.image_banner_1, shadowOf(images(carousel).first().drawable).createdFromResId)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.actM_lnlContainerHeader).visibility)
    }

    /**
     * Collects every ImageView beneath a view, depth first and in child order, so first() is the
     * earliest image in the carousel's tree. Views that are neither images nor groups add nothing.
     */
    private fun images(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun savingTheProfileOfflineOpensTheNoConnectionScreenWithItsMenuLocked() {
        val myInfo = host.open(host.home("uid-laura-001"), R.id.actM_lnlMenuMiPerfil)
        host.await("profile form") { myInfo.findViewById<TextView>(R.id.actMyInfo_edtName).text.isNotEmpty() }
        // A null active network makes the device look offline. It is set after the form has
        // loaded, so only the save sees it.
        shadowOf(host.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val offline = host.open(myInfo, R.id.actMyInfo_btnSave)
        assertEquals(OfflineActivity::class.java, offline.javaClass)
        assertTrue(myInfo.isFinishing)
        assertEquals(View.GONE, offline.findViewById<View>(R.id.actM_nvMenu).visibility)
        val drawer = offline.findViewById<DrawerLayout>(R.id.actM_dlContainer)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT))
        offline.onBackPressed()
        assertTrue(offline.isFinishing)
    }
}
