/*
 * Drives the branch ("Sede") screens end to end under Robolectric, from Home through the city
 * list, the map, a branch's detail and its call and rate actions, plus one direct check of the
 * open/closed schedule rules. Every UI test starts from `home`, which puts the device at a given
 * place with location granted and lets the app reach Home; the later helpers then follow the
 * activity each tap starts. Local time is set only through `clockAt`, which shifts the default
 * time zone; `setUp` saves that zone and `tearDown` restores it. Branch lists are read through
 * `rows`, which binds fresh view holders, and results that arrive later are waited for through
 * `host.await`.
 */
package com.galsalia.sw360

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.sede.SedeActivity
import com.galsalia.sw360.view.sede.SedeInfoFragment
import com.galsalia.sw360.view.sede.SedeMainFragment
import com.galsalia.sw360.view.sede.SedeNearFragment
import com.galsalia.sw360.view.user.MyInfoActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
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
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/** Branches: by city, nearby on the map, and a branch's detail and actions (its "book here" and "rate here" run in BookingRulesTest and RateUsJobsTest). */
@RunWith(RobolectricTestRunner::class)
class SedeJobsTest {
    /**
     * Fresh for each test; `tearDown` stops it.
     */
    private lateinit var host: AppHost
    /**
     * The default zone before any `clockAt`, put back in `tearDown` so a shifted clock cannot leak
     * into other test classes in the same JVM.
     */
    private lateinit var zone: TimeZone

    @Before fun setUp() {
        // These globals are process-wide and outlive a test's activities, so each test clears them
        // before Home starts; otherwise a previous test's profile flag, nearby-run flag or cached
        // branches would be reused.
        GlobalsVar.globalHasDataMyInfo = false
        GlobalsVar.sedesNearExecute = false
        GlobalsVar.firstFiveSedes = null
        zone = TimeZone.getDefault()
        host = AppHost()
    }

    /**
     * Both steps run after every test, even a failing one; the zone is restored last, after the
     * host has stopped.
     */
    @After fun tearDown() { host.stop(); TimeZone.setDefault(zone) }

    /** The bottom bar's "Sedes" lists the cities with a branch; a city shows its branches, open or closed. */
    @Test
    fun branchesAreListedByCity() {
        // Sunday 12:00 is the reference moment. At that time Chicó and El Poblado read Abierto and
        // Usaquén and Granada read Cerrado, and the map test below relies on the same states.
        val home = home(CALLE_140)
        clockAt(Calendar.SUNDAY, 12, 0)
        val sede = openSedes(home)
        val main = shown<SedeMainFragment>(sede)
        val list = main.requireView().findViewById<RecyclerView>(R.id.frgSedeMain_rv)
        assertEquals(listOf("Chicó Abierto", "Usaquén Cerrado"), rows(list, 2).map { it.first })
        val city = main.requireView().findViewById<Spinner>(R.id.frgSedeMain_spCity)
        // Cities come in this order, so index 1 is Cali and index 2 is Medellín.
        assertEquals(listOf("Bogotá", "Cali", "Medellín"), (0 until city.count).map { city.getItemAtPosition(it).toString() })
        city.setSelection(2)
        assertEquals(listOf("El Poblado Abierto"), rows(list, 1).map { it.first })
        city.setSelection(1)
        // An explicit wait is needed here: `rows(list, 1)` alone would pass at once on Medellín's
        // single row, still shown, before Cali's list replaces it.
        host.await("Cali's branch") { rows(list, 1).single().first.startsWith("Granada") }
        val granada = rows(list, 1).single()
        assertEquals("Granada Cerrado", granada.first)
        // The row from `rows` is a freshly bound holder, not a laid-out child, so its click still
        // reaches the adapter's listener and opens the detail.
        granada.second.performClick()
        assertEquals("Granada", text(shown<SedeInfoFragment>(sede), R.id.frgSedeInfo_txtName))
    }

    /** The map centres on where the user is, marks each branch open or closed, and lists them nearest first. */
    @Test
    fun nearbyBranchesAreMarkedAndListedByDistance() {
        val home = home(CALLE_140)
        clockAt(Calendar.SUNDAY, 12, 0)
        val sede = openSedes(home)
        val main = shown<SedeMainFragment>(sede)
        // Waits until the city list holds its two branches before going to the map, so the map
        // starts with the branches loaded.
        rows(main.requireView().findViewById(R.id.frgSedeMain_rv), 2)
        main.requireView().findViewById<View>(R.id.frgSedeMain_imvLocation).performClick()
        val near = shown<SedeNearFragment>(sede)
        val map = map(near)
        assertEquals(CALLE_140.fields(), map.cameraPosition.target.fields())
        assertEquals(13f, map.cameraPosition.zoom)
        assertTrue(map.isMyLocationEnabled)
        // A pink icon marks an open branch and a black one a closed branch, matching the
        // Sunday-noon states checked in the city test.
        assertEquals(mapOf("Chicó" to R.drawable.ic_location_map_pink_1, "El Poblado" to R.drawable.ic_location_map_pink_1,
            "Granada" to R.drawable.ic_location_map_black_2, "Usaquén" to R.drawable.ic_location_map_black_2), markers(map))
        val list = rows(near.requireView().findViewById(R.id.frgSedeNear_rv), 4)
        // Nearest first from `CALLE_140`: Usaquén, then Chicó, then the two branches in other
        // cities.
        assertEquals(listOf("Usaquén Cerrado", "Chicó Abierto", "El Poblado Abierto", "Granada Cerrado"), list.map { it.first })
        list[1].second.performClick()
        assertEquals("Chicó", text(shown<SedeInfoFragment>(sede), R.id.frgSedeInfo_txtName))
    }

    /** Home's nearby branch opens its detail: today's hours (closed now), the week's hours, and the route. */
    @Test
    fun branchDetailShowsItsHoursAndTheRoute() {
        val home = home(CALLE_140)
        // Saturday's hours are 08:00-14:00, so 15:00:30 is after closing and the detail must read
        // Cerrado.
        clockAt(Calendar.SATURDAY, 15, 0)
        val (sede, info) = branchFromHome(home, "Usaquén")
        assertEquals(listOf("Usaquén", "Carrera 6 # 119-24", "08:00-14:00", "Cerrado"),
            listOf(R.id.frgSedeInfo_txtName, R.id.frgSedeInfo_txtAddress, R.id.frgSedeInfo_txtSchedule, R.id.frgSedeInfo_txtIsOpen).map { text(info, it) })
        // Gone for this branch, which has nothing extra to show.
        assertEquals(View.GONE, info.requireView().findViewById<View>(R.id.frgSedeInfo_txtExtraInfo).visibility)

        click(info, R.id.frgSedeInfo_ivSchedule)
        val week = dialogWith(R.id.cdSedeSchedule_txtMonday)!!
        // The weekly dialog shows each day's range as stored, including Sunday's "00:00-00:00".
        assertEquals(listOf("07:00-19:00", "08:00-14:00", "00:00-00:00"),
            listOf(R.id.cdSedeSchedule_txtMonday, R.id.cdSedeSchedule_txtSaturday, R.id.cdSedeSchedule_txtSunday).map { week.findViewById<TextView>(it).text.toString() })
        week.dismiss()

        click(info, R.id.frgSedeInfo_imvRoute)
        val route = shadowOf(sede).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, route.action)
        // The destination is the branch's coordinates, and the start is left to Maps as the
        // current location.
        assertEquals("https://maps.google.com?saddr=Current+Location&daddr=4.6953,-74.0307", route.dataString)
        // Starting the route leaves the branch screen open.
        assertFalse(sede.isFinishing)
    }

    /** Call, without the phone permission yet: the app explains, asks for it, and calls once granted. */
    @Test
    fun callAsksForThePhonePermissionThenCalls() {
        val (sede, info) = branchFromHome(home(CALLE_140), "Chicó")
        click(info, R.id.frgSedeInfo_imvPhone)
        // With the permission not yet granted, tapping call starts nothing until the user has seen
        // the explanation dialog.
        assertNull("no call yet", shadowOf(sede).nextStartedActivity)
        val ask = dialogWith(R.id.cdConfirmtb_txtTitle, sede)!!
        assertEquals("Confirma", ask.findViewById<TextView>(R.id.cdConfirmtb_txtTitle).text.toString())
        ask.findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        val request = shadowOf(sede).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        // The grant is made before the result is delivered, so that any permission check on the
        // result path already sees it.
        shadowOf(host.app).grantPermissions(Manifest.permission.CALL_PHONE)
        sede.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The call activity is recorded on the application, not on the branch activity.
        assertCall(shadowOf(host.app).nextStartedActivity, "6017451200")
    }

    // ---- the rules and branches these jobs rest on ----

    /** Today's hours pick the weekday's schedule; both ends are open, a minute outside is closed, "00:00-00:00" never opens. */
    @Test
    fun openOrClosedFollowsTodaysHoursToTheMinute() {
        // Indexed by `Calendar` weekday minus one, SUNDAY = 1 to SATURDAY = 7, so `week[0]` is
        // Sunday and `week[1]` (08:30-17:00) is Monday.
        val week = listOf("10:00-11:00", "08:30-17:00", "02:00-03:00", "03:00-04:00", "04:00-05:00", "05:00-06:00", "00:00-00:00")
        // The seven daily ranges are passed Sunday to Saturday, in the order the weekday loop
        // below expects.
        val sede = ResponseSede(0, 9, "T", "Prueba", 1, "", "", null, "", "", 4.6, -74.0,
            week[0], week[1], week[2], week[3], week[4], week[5], week[6], "5", 0)
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            clockAt(day, 12, 0)
            assertEquals("day $day", week[day - 1], sede.getScheduleToday())
        }
        // Because `clockAt` adds 30 s, each probe sits mid-minute. 08:29:30 is closed and 08:30:30
        // open, and 17:00:30 still counts as open, so the check works per minute; 17:01:30 is
        // closed.
        val monday = listOf(8 to 29, 8 to 30, 12 to 0, 17 to 0, 17 to 1).map { (h, m) -> clockAt(Calendar.MONDAY, h, m); sede.isOpen }
        assertEquals(listOf(false, true, true, true, false), monday)
        // Saturday's "00:00-00:00" stays closed even just after midnight.
        clockAt(Calendar.SATURDAY, 0, 30)
        assertFalse(sede.isOpen)
    }

    /** Refused before: the app asks again; refused for good: it points to its settings. Already granted: it calls at once. */
    @Test
    fun callAfterARefusalOpensTheSettingsAndWithThePermissionCallsAtOnce() {
        val (sede, info) = branchFromHome(home(CALLE_140), "Chicó")
        // With the rationale flag set, the app explains first and then asks again through the
        // confirm dialog.
        shadowOf(host.app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true)
        click(info, R.id.frgSedeInfo_imvPhone)
        dialogWith(R.id.cdConfirmtb_txtTitle, sede)!!.findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        val request = shadowOf(sede).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        // Cleared before the denial arrives, so that the refusal reads as permanent and the app
        // shows the "sorry" dialog instead of asking again.
        shadowOf(host.app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false)
        sede.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val sorry = dialogWith(R.id.cdConfirmtb_txtTitle, sede)!!
        assertEquals(sede.getString(R.string.we_are_sorry_title), sorry.findViewById<TextView>(R.id.cdConfirmtb_txtTitle).text.toString())
        sorry.findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        val settings = shadowOf(host.app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings screen opens on this app's own details page.
        assertEquals("package:" + host.app.packageName, settings.dataString)

        // Once granted, a tap calls at once, with no dialog.
        shadowOf(host.app).grantPermissions(Manifest.permission.CALL_PHONE)
        click(info, R.id.frgSedeInfo_imvPhone)
        assertCall(shadowOf(host.app).nextStartedActivity, "6017451200")
    }

    /** Rate here without a profile leads to the profile; offline it leads to the offline screen. */
    @Test
    fun rateHereNeedsAProfileAndAConnection() {
        // A signed-in user with no stored profile.
        host.signedIn("uid-nueva-050", "nueva@example.com", "Nueva")
        val home = home(CALLE_140)
        val (first, info) = branchFromHome(home, "Chicó")
        click(info, R.id.frgSedeInfo_imvRateus)
        // The notice appears only after the app has looked up the missing profile, so the test
        // waits for it.
        host.await("the no-profile notice") { dialogWith(R.id.cdConfirm_txtTitle, first) != null }
        val notice = dialogWith(R.id.cdConfirm_txtTitle, first)!!
        assertEquals(first.getString(R.string.no_information_user_error), notice.findViewById<TextView>(R.id.cdConfirm_txtMessage).text.toString())
        notice.findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        assertEquals(MyInfoActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        // Sending the user to the profile also closes the branch screen.
        assertTrue(first.isFinishing)

        // A second branch screen opened from the same Home, for the offline case.
        val (second, again) = branchFromHome(home, "Chicó")
        // No active network, so Rate here takes the offline path before anything else.
        shadowOf(second.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        click(again, R.id.frgSedeInfo_imvRateus)
        assertEquals(OfflineActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        assertTrue(second.isFinishing)
    }

    /** Far from any place the device knows (Home looked its place up before): the branch list reports it and stays empty; the map starts at the default centre. */
    @Test
    fun farFromAnyKnownPlaceTheMapStartsAtTheDefaultCentre() {
        val home = home(CALLE_140)
        // The device reports a new fix far from the place Home looked up earlier.
        shadowOf(host.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = -4.2153; longitude = -69.9406; time = System.currentTimeMillis() })
        val sede = openSedes(home)
        val main = shown<SedeMainFragment>(sede)
        host.await("the error notice") { dialogWith(R.id.cdConfirm_txtTitle, sede) != null }
        // No cities are loaded when the lookup fails, so the spinner never gets an adapter.
        assertNull(main.requireView().findViewById<Spinner>(R.id.frgSedeMain_spCity).adapter)
        main.requireView().findViewById<View>(R.id.frgSedeMain_imvLocation).performClick()
        val near = shown<SedeNearFragment>(sede)
        val map = map(near)
        // With no usable location, the map opens on this fixed centre and does not turn on "my
        // location".
        assertEquals(LatLng(4.678757, -74.049621).fields(), map.cameraPosition.target.fields())
        assertFalse(map.isMyLocationEnabled)
        // The open/closed word is dropped because this test sets no clock, so only the names and
        // their order are checked.
        assertEquals(listOf("Chicó", "Usaquén", "El Poblado", "Granada"),
            rows(near.requireView().findViewById(R.id.frgSedeNear_rv), 4).map { it.first.substringBeforeLast(' ') })
    }

    // ---- helpers ----

    /** From the launcher to Home, the device at [at] (location granted, GPS on). */
    private fun home(at: LatLng): Activity {
        // Location must be set before `start` so that Home's first lookup sees it.
        host.located(at.latitude, at.longitude)
        host.newToken("t-sedes")
        host.start()
        val home = host.follow()
        host.settle(600)
        // Empties the queue of started activities so later `nextStartedActivity` reads only see
        // what the test itself causes.
        while (shadowOf(host.app).nextStartedActivity != null) Unit
        return home
    }

    /** The bottom bar's "Sedes", and the screen it starts. */
    private fun openSedes(home: Activity): Activity {
        home.findViewById<View>(R.id.actM_imvSede).performClick()
        val intent = shadowOf(home).nextStartedActivity
        // Fails unless the tap started `SedeActivity`.
        assertEquals(SedeActivity::class.java.name, intent.component!!.className)
        return host.launch(intent)
    }

    /** Taps the branch [name] in Home's nearby list and opens the screen that tap starts. */
    private fun branchFromHome(home: Activity, name: String): Pair<Activity, SedeInfoFragment> {
        val near = home.findViewById<RecyclerView>(R.id.frgH_rvNearSedes)
        var row: View? = null
        // Home's nearby list fills in after Home appears, so the wait keeps scanning its laid-out
        // children until one carries `name`.
        host.await("$name near Home") {
            row = (0 until near.childCount).map { near.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.itemSDH_tvNameSede).text.toString() == name }
            row != null
        }
        // The tap goes to the row's inner layout, which holds the click listener.
        row!!.findViewById<View>(R.id.itemSDH_lnlSede).performClick()
        val sede = host.launch(shadowOf(home).nextStartedActivity)
        // The screen opened from Home shows `SedeInfoFragment` first, which `shown` waits for.
        return sede to shown(sede)
    }

    /**
     * Waits until the fragment in the branch container is a `T` and its view is attached, since
     * replacing a fragment finishes after the click that asked for it.
     */
    private inline fun <reified T : Fragment> shown(screen: Activity): T {
        var f: Fragment? = null
        host.await(T::class.java.simpleName) {
            f = (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.actSede_frmLayout)
            f is T && f!!.view?.isAttachedToWindow == true
        }
        return f as T
    }

    /** The [count] rows of a branch list, each bound as the list binds it: "name state", and the row. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView, count: Int): List<Pair<String, View>> {
        // Waits for the adapter to report exactly `count` items, so a list that is still loading
        // or shows another city is not read.
        host.await("$count rows") { list.adapter?.itemCount == count }
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binding fresh holders, with view type 0, reads every position even when the list has
        // laid out only some of its rows.
        return (0 until count).map { adapter.createViewHolder(list, 0).also { row -> adapter.bindViewHolder(row, it) }.itemView }.map {
            it.findViewById<TextView>(R.id.itemSedeSecon_txtName).text.toString() + " " +
                it.findViewById<TextView>(R.id.itemSedeSecon_txtState).text.toString() to it
        }
    }

    private fun map(near: SedeNearFragment): GoogleMap {
        var map: GoogleMap? = null
        // The callback can run later, so the map is captured here and waited for below.
        near.mMapView!!.getMapAsync { map = it }
        host.await("the map") { map != null }
        return map!!
    }

    /** Title to icon of each marker on the map stand-in (it keeps them, as the SDK draws them). */
    @Suppress("UNCHECKED_CAST")
    private fun markers(map: GoogleMap): Map<String, Int> {
        // Reads private fields by name through reflection.
        fun <T> field(of: Any, name: String) = of.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(of) as T
        // Keyed by title, so two markers with the same title would leave only the last one.
        return field<List<Any>>(map, "markers").associate {
            val options = field<Any>(it, "options")
            field<String>(options, "title") to field<Int>(field<Any>(options, "icon"), "resourceId")
        }
    }

    private fun click(f: Fragment, id: Int) = f.requireView().findViewById<View>(id).performClick()

    private fun text(f: Fragment, id: Int) = f.requireView().findViewById<TextView>(id).text.toString()

    /** The latest dialog showing view [id] (over [owner] when given). */
    private fun dialogWith(id: Int, owner: Activity? = null): Dialog? = ShadowDialog.getShownDialogs()
        .lastOrNull { it.isShowing && (owner == null || over(it, owner)) && it.findViewById<View>(id) != null }

    /**
     * Walks the dialog's context chain through each `ContextWrapper` base context, which is how a
     * themed dialog context leads back to the activity it was built on.
     */
    private fun over(dialog: Dialog, owner: Activity): Boolean {
        var c = dialog.context
        while (c !== owner && c is ContextWrapper) c = c.baseContext
        return c === owner
    }

    private fun assertCall(call: Intent, phone: String) {
        assertEquals(Intent.ACTION_CALL, call.action)
        // The number is checked as the scheme-specific part of a "tel" URI.
        assertEquals("tel", call.data!!.scheme)
        assertEquals(phone, call.data!!.schemeSpecificPart)
    }

    /** Moves the device's zone so that it is now [hour]:[minute] (and 30 s) on [day] (Calendar.SUNDAY..SATURDAY). */
    private fun clockAt(day: Int, hour: Int, minute: Int) {
        // Works in UTC: `now % DAY` is the time elapsed since UTC midnight.
        val now = System.currentTimeMillis()
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = now }.get(Calendar.DAY_OF_WEEK)
        // Moves from today's UTC midnight forward to the next `day`, with 0 to 6 days ahead, then
        // adds the time. For example, if it is Wednesday (4) and `day` is SUNDAY (1), (1 - 4 + 7)
        // % 7 = 4 days ahead; with 12 and 0, the target is Sunday 12:00:30 in UTC fields.
        val target = now - now % DAY + (day - today + 7) % 7 * DAY + hour * 3_600_000L + minute * 60_000L + 30_000L
        // The raw offset makes local time equal `target` at this instant. The offset lies between
        // -1 and +7 days in milliseconds, which fits in an Int. Only the zone changes and the
        // clock itself keeps running, so local time keeps advancing from the target.
        TimeZone.setDefault(SimpleTimeZone((target - now).toInt(), "branch-clock"))
    }

    private companion object {
        /**
         * Milliseconds in one day.
         */
        const val DAY = 86_400_000L
        /** The Places stand-in's "Calle 140 # 19-28", north of both Bogotá branches. */
        val CALLE_140 = LatLng(4.7199, -74.0436)
    }
}
