/*
 * Tests the my-addresses screen end to end: listing, selecting, deleting, searching, confirming on
 * a map and saving addresses. Each open() sets the user and device location on the host, starts
 * the app to Home and launches MyAddressesActivity from there. The helpers wait for the fragment
 * in the activity's container, for lists with an exact row count, and for confirm dialogs owned by
 * the screen under test. Results are read back from the backend's direcciones table, filtered to
 * one client. StreetGeocoder replaces Geocoder.getFromLocation with a distance search over a
 * shared list of streets, which setUp refills with three known points.
 */
package com.galsalia.sw360

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.my_addresses.MyAddressesActivity
import com.galsalia.sw360.view.my_addresses.MyAddressesConfirmFragment
import com.galsalia.sw360.view.my_addresses.MyAddressesMainFragment
import com.galsalia.sw360.view.my_addresses.MyAddressesSearchFragment
import com.galsalia.sw360.view.user.MyInfoActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/**
 * My addresses: MyAddressesActivity opened from Home with the Intent the
 * appointment flow builds, against the local backend, the Places and Maps stand-ins and a device
 * geocoder that knows a few streets.
 */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough to show three list rows at once.
@Config(shadows = [MyAddressesJobsTest.StreetGeocoder::class], qualifiers = "w411dp-h891dp")
class MyAddressesJobsTest {
    private lateinit var host: AppHost
    /**
     * Set by every open() call; later launches in a test start from this Home.
     */
    private lateinit var home: Activity

    @Before
    fun setUp() {
        host = AppHost()
        // streets lives in a companion object and persists across tests in the same process.
        // Clearing it first limits each test's geocoder to the three streets added next.
        StreetGeocoder.streets.clear()
        street("Calle 93 # 13-45, Bogotá, Colombia", CALLE_93)
        street("Carrera 7 # 72-41, Bogotá, Colombia", CARRERA_7)
        street("Carrera 9 # 9-10, Chaparral, Tolima, Colombia", PARQUE)
    }

    @After
    fun tearDown() = host.stop()

    // ---- jobs ----

    @Test
    fun savedAddressesAreListed() {
        val rows = rows(open(), R.id.frgMyAddMain_rcAddresses, 2)
        assertEquals(listOf("Casa", "Calle 94 # 11-26"), AppHost.texts(rows[0]))
        assertEquals(listOf("Oficina", "Carrera 7 # 71-21"), AppHost.texts(rows[1]))
        // The default address shows its tick, the others their trash icon.
        assertTrue(rows[0].findViewById<View>(R.id.itemSelAddress_cb).isShown)
        assertFalse(rows[0].findViewById<View>(R.id.itemSelAddress_imvDelete).isShown)
        assertTrue(rows[1].findViewById<View>(R.id.itemSelAddress_imvDelete).isShown)
    }

    @Test
    fun anAddressIsMadeTheDefault() {
        // Clicking a row makes it the default. The screen restarts, so follow returns the new
        // instance, and the backend's selected row becomes id 52.
        rows(open(), R.id.frgMyAddMain_rcAddresses, 2)[1].performClick()
        val again = host.follow() as MyAddressesActivity
        assertEquals(52, selected())
        val rows = rows(again, R.id.frgMyAddMain_rcAddresses, 2)
        // The new default moves to the top of the list and shows its tick.
        assertEquals("Oficina", AppHost.texts(rows[0])[0])
        assertTrue(rows[0].findViewById<View>(R.id.itemSelAddress_cb).isShown)
    }

    @Test
    fun anAddressIsDeletedAfterItsConfirmDialog() {
        val screen = open()
        rows(screen, R.id.frgMyAddMain_rcAddresses, 2)[1].findViewById<View>(R.id.itemSelAddress_imvDelete).performClick()
        val dialog = dialog(screen)
        assertTrue(dialog.texts().contains(str(R.string.delete_address)))
        // Nothing is deleted in the backend until the dialog is confirmed.
        assertEquals(2, addresses().size)
        dialog.press(R.id.cdConfirm_btnConfirm)
        assertEquals("Casa", AppHost.texts(rows(screen, R.id.frgMyAddMain_rcAddresses, 1)[0])[0])
        assertEquals(listOf(51), addresses().map { it["id"].asInt })
    }

    @Test
    fun theCurrentLocationIsOfferedAsAnAddress() {
        val screen = open()
        rows(screen, R.id.frgMyAddMain_rcAddresses, 2)
        // No place matches this query, so only the fixed map row remains. The header shows the
        // current location's street, cut at the first comma: "Calle 93 # 13-45, Bogotá, Colombia"
        // becomes "Calle 93 # 13-45".
        val search = searchFor(screen, "zzz")
        assertEquals("Calle 93 # 13-45", search.requireView().findViewById<TextView>(R.id.frgMyAddMain_txtAddress).text.toString())
        val only = rows(screen, R.id.frgMyAddSearch_rv, 1)[0]
        assertEquals(listOf("¿No encuentras la dirección?", "Fija la dirección en el mapa"), AppHost.texts(only))
        // No place was picked, so the map row opens the confirm screen centred on the device
        // location, CALLE_93.
        only.performClick()
        assertEquals(CALLE_93.fields(), map(confirm(screen)).cameraPosition.target.fields())
    }

    @Test
    fun anAddressIsSearchedAndItsPlaceFetched() {
        val screen = open()
        searchFor(screen, "calle 9")
        val rows = rows(screen, R.id.frgMyAddSearch_rv, 3)
        // Country and address filter: Colombian street addresses only, then the fixed map row.
        assertEquals(listOf("Calle 93 # 13-45", "Bogotá, Colombia"), AppHost.texts(rows[0]))
        assertEquals(listOf("Calle 9 # 8-35", "Chaparral, Tolima, Colombia"), AppHost.texts(rows[1]))
        assertEquals("¿No encuentras la dirección?", AppHost.texts(rows[2])[0])
        // Choosing a result fetches its place, and the confirm map is centred on the fetched
        // coordinates.
        rows[1].performClick()
        assertEquals(LatLng(3.7246, -75.4835).fields(), map(confirm(screen)).cameraPosition.target.fields())
    }

    /** A rotation on the map starts my addresses afresh on their list. */
    @Test
    fun aRotationOnTheMapStartsTheAddressesAfresh() {
        val screen = open()
        searchFor(screen, "carrera 7 # 72")
        rows(screen, R.id.frgMyAddSearch_rv, 2)[0].performClick()
        confirm(screen)
        // host.recreate rebuilds the activity as a configuration change does. Afterwards the
        // fragment manager holds only the main fragment, and the search and confirm steps are
        // gone.
        val again = host.recreate()
        rows(again, R.id.frgMyAddMain_rcAddresses, 2)
        assertEquals(listOf(MyAddressesMainFragment::class.java), (again as MyAddressesActivity).supportFragmentManager.fragments.map { it.javaClass })
    }

    @Test
    fun anAddressIsConfirmedOnTheMapAndSaved() {
        val screen = open()
        searchFor(screen, "carrera 7 # 72")
        rows(screen, R.id.frgMyAddSearch_rv, 2)[0].performClick()
        val confirm = confirm(screen)
        // Camera idle: the geocoder's street, cut at the first comma.
        host.await("the street under the map") { field(confirm, R.id.frgMyAddConfirm_edtAddress).text.toString() == "Carrera 7 # 72-41" }
        field(confirm, R.id.frgMyAddConfirm_edtExtraInfo).setText("Apto 301")
        // Type 4 is the one that reveals the name field. The saved row records it as the string
        // "4".
        confirm.requireView().findViewById<View>(R.id.frgMyAddConfirm_lnlType4).performClick()
        assertTrue(confirm.requireView().findViewById<View>(R.id.frgMyAddConfirm_lyName).isShown)
        // A name made only of spaces counts as missing, so the save shows information_incomplete
        // and the backend keeps its two rows.
        field(confirm, R.id.frgMyAddConfirm_edtName).setText("  ")
        pressSave(confirm)
        dialog(screen).apply { assertTrue(texts().contains(str(R.string.information_incomplete))) }.press(R.id.cdConfirm_btnConfirm)
        assertEquals(2, addresses().size)

        field(confirm, R.id.frgMyAddConfirm_edtName).setText("Donde mamá")
        pressSave(confirm)
        dialog(screen).apply { assertTrue(texts().contains(str(R.string.address_created))) }.press(R.id.cdConfirm_btnConfirm)
        val saved = addresses().single { it["nombre"].asString == "Donde mamá" }
        assertEquals(listOf("Carrera 7 # 72-41", "Apto 301", "4"), listOf(saved["direccion"].asString, saved["info_adicional"].asString, saved["tipo"].asString))
        // The camera was not moved off the chosen place, so the saved coordinates are exactly
        // CARRERA_7.
        assertEquals(CARRERA_7.fields(), saved["latitud"].asDouble to saved["longitud"].asDouble)

        // A fresh launch lists three rows, with the new address first.
        val next = rows(host.launch(Intent(home, MyAddressesActivity::class.java)), R.id.frgMyAddMain_rcAddresses, 3)
        assertEquals(listOf("Donde mamá", "Carrera 7 # 72-41"), AppHost.texts(next[0]))
    }

    // ---- rules the jobs rest on ----

    /** Saved coordinates are the circle's centre: the chosen place, moved only past 150 m (§4a 12). */
    @Test
    fun savedCoordinatesStartAtTheChosenPlaceAndMoveWithTheCircle() {
        // The device at the park, 131 m from the constant the circle used to start at.
        val screen = open(at = PARQUE)
        rows(screen, R.id.frgMyAddMain_rcAddresses, 2)
        myLocation(screen)
        var confirm = confirm(screen)
        host.await("the street under the map") { field(confirm, R.id.frgMyAddConfirm_edtAddress).text.isNotEmpty() }
        // 0.0009° of latitude is about 100 m, since one degree is roughly 111 km. That is inside
        // the 150 m allowance, so the save keeps PARQUE.
        pan(map(confirm), PARQUE.latitude + 0.0009, PARQUE.longitude)
        saveAs(confirm, "Parque")
        dialog(screen).press(R.id.cdConfirm_btnConfirm)
        assertEquals(PARQUE.fields(), savedAt("Parque"))

        myLocation(screen)
        confirm = confirm(screen)
        // 0.0018° is about 200 m, past 150 m, so this save takes the new map centre.
        val far = LatLng(PARQUE.latitude + 0.0018, PARQUE.longitude)
        pan(map(confirm), far.latitude, far.longitude)
        // No dialog is pressed after this save; savedAt waits for the row itself.
        saveAs(confirm, "Esquina")
        assertEquals(far.fields(), savedAt("Esquina"))
    }

    /** Text in the main field opens the search from its second change, and is cleared on return (§4a 13). */
    @Test
    fun textInTheMainFieldOpensTheSearchOnceAndIsClearedOnReturn() {
        val screen = open()
        val main = shown<MyAddressesMainFragment>(screen)
        // The first change alone leaves the main fragment in place. The second change opens the
        // search and carries the text over.
        field(main, R.id.frgMyAddMain_edtAddresses).setText("C")
        assertEquals(main, shown<MyAddressesMainFragment>(screen))
        field(main, R.id.frgMyAddMain_edtAddresses).setText("Carrera 7")
        val search = shown<MyAddressesSearchFragment>(screen)
        assertEquals("Carrera 7", field(search, R.id.frgMyAddSearch_edtAddresses).text.toString())
        rows(screen, R.id.frgMyAddSearch_rv, 3)

        search.requireView().findViewById<View>(R.id.frgMyAddSearch_btnCancel).performClick()
        val back = shown<MyAddressesMainFragment>(screen)
        // After Cancel, the main field must end up empty again.
        host.await("the field cleared") { field(back, R.id.frgMyAddMain_edtAddresses).text.isEmpty() }
        assertTrue(shown<Fragment>(screen) is MyAddressesMainFragment)
    }

    /** A list gone stale (the address deleted elsewhere): select and delete report their errors. */
    @Test
    fun selectingOrDeletingAnAddressThatIsGoneShowsItsError() {
        val stale = open()
        val staleRows = rows(stale, R.id.frgMyAddMain_rcAddresses, 2)
        // A second screen on the same backend deletes the second address, which leaves the first
        // screen's list stale.
        val other = host.launch(Intent(home, MyAddressesActivity::class.java))
        rows(other, R.id.frgMyAddMain_rcAddresses, 2)[1].findViewById<View>(R.id.itemSelAddress_imvDelete).performClick()
        dialog(other).press(R.id.cdConfirm_btnConfirm)
        host.await("Oficina deleted") { addresses().size == 1 }

        // Selecting the gone address reports favorite_address_error, and the backend's selection
        // stays at 51.
        staleRows[1].performClick()
        dialog(stale).apply { assertTrue(texts().contains(str(R.string.favorite_address_error))) }.press(R.id.cdConfirm_btnConfirm)
        // Deleting it still asks for confirmation first, then reports delete_address_error.
        staleRows[1].findViewById<View>(R.id.itemSelAddress_imvDelete).performClick()
        dialog(stale).press(R.id.cdConfirm_btnConfirm)
        dialog(stale).apply { assertTrue(texts().contains(str(R.string.delete_address_error))) }
        assertEquals(51, selected())
        assertFalse(stale.isFinishing)
    }

    /** Saving asks for a signed-in user first, then for a profile; neither reaches the backend. */
    @Test
    fun savingNeedsASignedInUserWithAProfile() {
        // A guest still has the default device location, so the current-location path reaches the
        // confirm screen.
        val guest = open(uid = null)
        myLocation(guest)
        pressSave(confirm(guest))
        dialog(guest).apply { assertTrue(texts().contains(str(R.string.no_logged_user_error))) }.press(R.id.cdConfirm_btnConfirm)
        assertTrue(started().any { it.component?.className == LoginActivity::class.java.name })

        val newcomer = open(uid = "uid-newcomer-31")
        // A user with no saved addresses sees the empty state instead of a list.
        host.await("the empty state") { newcomer.findViewById<View>(R.id.frgMyAddMain_lnlNoLocation).isShown }
        myLocation(newcomer)
        pressSave(confirm(newcomer))
        dialog(newcomer).apply { assertTrue(texts().contains(str(R.string.no_information_user_error))) }.press(R.id.cdConfirm_btnConfirm)
        assertTrue(started().any { it.component?.className == MyInfoActivity::class.java.name })
        // The whole table, across clients, still holds two rows, so neither save was sent.
        assertEquals(2, host.backend.table("direcciones").size)
    }

    /** Without location permission the screen asks and closes on refusal; with no fix there is no current address. */
    @Test
    fun withoutALocationThereIsNoCurrentAddress() {
        // No location is set, so the screen asks for permission, and cancelling the request closes
        // it.
        val refused = open(at = null)
        dialog(refused).apply { assertTrue(texts().contains(str(R.string.gps_permission_enable))) }.press(R.id.cdConfirm_btnCancel)
        assertTrue(refused.isFinishing)

        // Permission is granted and GPS is on, but no fix was given. The screen reports
        // logical_error_message, and neither the location entry nor typing moves it off the main
        // fragment.
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(host.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val lost = host.launch(Intent(home, MyAddressesActivity::class.java)) as MyAddressesActivity
        dialog(lost).apply { assertTrue(texts().contains(str(R.string.logical_error_message))) }.press(R.id.cdConfirm_btnConfirm)
        myLocation(lost)
        field(shown<MyAddressesMainFragment>(lost), R.id.frgMyAddMain_edtAddresses).apply { setText("C"); setText("Calle 93") }
        host.await("nothing to happen") { true }
        assertTrue(shown<Fragment>(lost) is MyAddressesMainFragment)
    }

    // ---- helpers ----

    /** [uid] signs in (or nobody), the device is at [at], the app starts to Home, and Home opens my addresses as the appointment flow does. */
    private fun open(uid: String? = "uid-laura-001", at: LatLng? = CALLE_93): MyAddressesActivity {
        // Sign-in and location are set before the app starts, so Home and my addresses see them
        // from their first load.
        if (uid != null) host.signedIn(uid, "$uid@example.com", "Laura")
        if (at != null) host.located(at.latitude, at.longitude)
        host.newToken("t-addresses")
        host.start()
        home = host.follow()
        // Launched with Home as the caller; dialog() tells this screen's dialogs apart from Home's
        // by owner.
        val screen = host.launch(Intent(home, MyAddressesActivity::class.java)) as MyAddressesActivity
        // Laura's two addresses have loaded, as a user sees them before going on
        if (uid == "uid-laura-001" && at != null) rows(screen, R.id.frgMyAddMain_rcAddresses, 2)
        return screen
    }

    private fun myLocation(screen: MyAddressesActivity) =
        shown<MyAddressesMainFragment>(screen).requireView().findViewById<View>(R.id.frgMyAddMain_lnlMyLocation).performClick()

    /**
     * Clicking the main field opens the search fragment, and the query is then typed into the
     * search's own field.
     */
    private fun searchFor(screen: MyAddressesActivity, query: String): MyAddressesSearchFragment {
        shown<MyAddressesMainFragment>(screen).requireView().findViewById<View>(R.id.frgMyAddMain_edtAddresses).performClick()
        return shown<MyAddressesSearchFragment>(screen).also { field(it, R.id.frgMyAddSearch_edtAddresses).setText(query) }
    }

    private fun confirm(screen: MyAddressesActivity) = shown<MyAddressesConfirmFragment>(screen)

    /**
     * Polls the fragment in actMyAdd_frmLayout until it is a T whose view is attached to the
     * window, then returns it. screen must be a MyAddressesActivity, or the cast fails.
     */
    private inline fun <reified T : Fragment> shown(screen: Activity): T {
        var f: Fragment? = null
        host.await(T::class.java.simpleName) {
            f = (screen as MyAddressesActivity).supportFragmentManager.findFragmentById(R.id.actMyAdd_frmLayout)
            f is T && f!!.view?.isAttachedToWindow == true
        }
        return f as T
    }

    /**
     * Waits until the list is shown and both the adapter's count and the laid-out children equal
     * count, so every row exists as a view. The tall-screen qualifier lets three rows fit. Rows
     * are returned in layout order.
     */
    private fun rows(screen: Activity, list: Int, count: Int): List<View> {
        var rv: RecyclerView? = null
        host.await("$count rows") {
            rv = screen.findViewById(list)
            rv?.isShown == true && rv!!.adapter?.itemCount == count && rv!!.childCount == count
        }
        return (0 until count).map { rv!!.getChildAt(it) }
    }

    /**
     * getMapAsync delivers the map through a callback, so the wait holds until it has arrived.
     */
    private fun map(confirm: MyAddressesConfirmFragment): GoogleMap {
        var map: GoogleMap? = null
        confirm.mMapView!!.getMapAsync { map = it }
        host.await("the map") { map != null }
        return map!!
    }

    /** The user drags the map; the camera settles. */
    private fun pan(map: GoogleMap, latitude: Double, longitude: Double) {
        // The zoom is fixed at 17; only the new centre matters to the save.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 17f))
        host.await("the camera to settle") { true }
    }

    private fun saveAs(confirm: MyAddressesConfirmFragment, name: String) {
        field(confirm, R.id.frgMyAddConfirm_edtExtraInfo).setText("Local 2")
        field(confirm, R.id.frgMyAddConfirm_edtName).setText(name)
        pressSave(confirm)
    }

    private fun pressSave(confirm: MyAddressesConfirmFragment) =
        confirm.requireView().findViewById<View>(R.id.frgMyAddConfirm_btnConfirm).performClick()

    private fun field(f: Fragment, id: Int): EditText = f.requireView().findViewById(id)

    /** The confirm dialog [screen] shows now (Home's own dialogs aside). */
    private fun dialog(screen: Activity): Dialog {
        // Takes the last dialog that is still showing, belongs to screen and has a confirm button.
        // Dialogs owned by Home or by other screens are skipped.
        var d: Dialog? = null
        host.await("a dialog") {
            d = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) == screen && it.findViewById<View>(R.id.cdConfirm_btnConfirm) != null }
            d != null
        }
        return d!!
    }

    /**
     * Unwraps ContextWrappers until an Activity or a non-wrapper is reached. An Activity is itself
     * a ContextWrapper, so it is tested first to stop there.
     */
    private fun owner(context: Context): Context = if (context is ContextWrapper && context !is Activity) owner(context.baseContext) else context

    private fun Dialog.texts() = AppHost.texts(window!!.decorView)

    private fun Dialog.press(id: Int) {
        findViewById<View>(id).performClick()
        // Waiting for the dialog to close means the next dialog() call cannot return this one
        // again.
        host.await("the dialog to close") { !isShowing }
    }

    /**
     * Drains queued starts until nextStartedActivity gives null. The queue is emptied, so a later
     * call sees only starts made after this one.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(host.app).nextStartedActivity }.toList()

    private fun str(id: Int) = host.app.getString(id)

    /**
     * Only rows with id_cliente 12 are kept, so other clients' rows never change the counts and
     * ids asserted here.
     */
    private fun addresses(): List<JsonObject> = host.backend.table("direcciones").filter { it["id_cliente"].asInt == 12 }

    /**
     * single fails unless exactly one of these rows has seleccionado set to 1.
     */
    private fun selected(): Int = addresses().single { it["seleccionado"].asInt == 1 }["id"].asInt

    private fun savedAt(name: String): Pair<Double, Double> {
        var row: JsonObject? = null
        // Polls until the named row exists, since the save reaches the backend after the click.
        host.await("$name saved") { row = addresses().firstOrNull { it["nombre"].asString == name }; row != null }
        return row!!["latitud"].asDouble to row!!["longitud"].asDouble
    }

    private fun street(line: String, at: LatLng) {
        // Each street becomes an es_CO Address with one address line and the given point, which
        // StreetGeocoder matches by distance.
        StreetGeocoder.streets += Address(Locale("es", "CO")).apply { setAddressLine(0, line); latitude = at.latitude; longitude = at.longitude }
    }

    /** The device's geocoder in these tests: the known streets within 200 m of a point, nearest first. */
    @Implements(Geocoder::class)
    class StreetGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
            val metres = FloatArray(1)
            // distanceBetween writes each street's distance in metres into the array. Streets more
            // than 200 m away are dropped, and the rest are sorted nearest first and cut to
            // maxResults. CALLE_93 and CARRERA_7 are about 2.4 km apart, so a device at either
            // point gets only its own street.
            return streets.map { Location.distanceBetween(latitude, longitude, it.latitude, it.longitude, metres); metres[0] to it }
                .filter { it.first <= 200f }.sortedBy { it.first }.take(maxResults).map { it.second }
        }

        companion object {
            /**
             * Shared by every instance of the shadow; setUp clears and refills it.
             */
            val streets = mutableListOf<Address>()
        }
    }

    /**
     * Each point sits exactly on one street added in setUp, so the geocoder finds that street at 0
     * m.
     */
    private companion object {
        val CALLE_93 = LatLng(4.6766, -74.0492)
        val CARRERA_7 = LatLng(4.6559, -74.0560)
        val PARQUE = LatLng(3.7237, -75.4840)
    }
}

/** A point's coordinates, for comparing points by value. */
internal fun LatLng.fields() = latitude to longitude
