/*
 * Robolectric tests of the rules beneath the booking screens, using the same AppHost and
 * BookingFlow pair as the booking jobs and reset before each test. They cover the city and branch
 * preset when booking opens from a branch detail, and which availability is asked for after
 * services or the branch change. They also cover reloading and coverage checks of home addresses,
 * the split between wallet and card, rebuilding after a rotation, and the price used when a home
 * price is zero. Most checks read both the screen and the backend tables; the last drives the
 * availability adapter directly under a shifted default time zone.
 */
package com.galsalia.sw360

import android.app.Activity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.FrameLayout
import com.galsalia.sw360.entity.AppointmentManagerAvailabilityEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.appointment.AppointmentMainFragment
import com.galsalia.sw360.view.common.components.adapters.CustomAppointmentManagerAvailabilityAdapter
import com.galsalia.sw360.view.my_addresses.MyAddressesActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

/** The rules the booking jobs rest on: what availability is asked for, the addresses, how it is paid. */
@RunWith(RobolectricTestRunner::class)
class BookingRulesTest {
    private lateinit var host: AppHost
    private lateinit var flow: BookingFlow

    @Before
    fun setUp() {
        host = AppHost()
        flow = BookingFlow(host)
        GlobalsVar.globalBalanceResponse = ResponseWalletBalance("", "", "0", "0", "0", "", "")
    }

    @After
    fun tearDown() = host.stop()

    /** Opened from a branch's detail ("book here"), the booking comes with that city and branch chosen. */
    @Test
    fun fromABranchDetailItsCityAndBranchComeChosen() {
        val home = flow.home()
        // The near-branches row is found by name rather than by position, so the list order does
        // not matter here.
        flow.rows(home, R.id.frgH_rvNearSedes).first { flow.text(it, R.id.itemSDH_tvNameSede) == "Usaquén" }
            .findViewById<View>(R.id.itemSDH_lnlSede).performClick()
        // The branch detail is launched from the intent Home started, then waited on until its
        // schedule button exists.
        val sede = host.launch(shadowOf(home).nextStartedActivity)
        host.await("the branch detail") { sede.findViewById<View>(R.id.frgSedeInfo_imvGoSchedule) != null }
        sede.findViewById<View>(R.id.frgSedeInfo_imvGoSchedule).performClick()
        val act = host.launch(shadowOf(sede).nextStartedActivity) as AppointmentActivity
        // Going to booking closes the branch detail, and the booking intent names that screen as
        // its origin.
        assertTrue(sede.isFinishing)
        assertEquals("SedeActivity", act.intent.getStringExtra("from"))
        // The branch preset arrives after launch, so the test waits for the branch text before
        // checking the city.
        host.await("the chosen branch") { flow.text(act, R.id.frgAppoiMain_acSppSede) == "Usaquén" }
        assertEquals("Bogotá", flow.text(act, R.id.frgAppoiMain_acSppCity))
        // At this branch a traditional manicure is offered at 25.000.
        assertEquals(listOf(listOf("Manicure", "Pedicure", "Spa de manos"), listOf("Manicure tradicional $ 25.000")),
            flow.addService(act, "Manicure", "Manicure tradicional", 1))
        assertEquals(listOf("Manicure tradicional x1"), flow.services(act))
        // The presenter's selected branch ids are 2 then 1, in that order.
        assertEquals(listOf(2, 1), act.appointmentPresenter.appointment.idSedesSelected.map { it.id })
    }

    /** A deleted service is no longer asked for; an empty agenda at a branch says so for that branch. */
    @Test
    fun availabilityFollowsTheServicesAndTheBranch() {
        val act = flow.atBranch()
        flow.pickDate(act)
        flow.choose(act, R.id.frgAppoiMain_acSppCity, "Bogotá")
        flow.choose(act, R.id.frgAppoiMain_acSppSede, "Chicó")
        flow.addService(act, "Manicure", "Manicure tradicional", 1)
        flow.addService(act, "Pedicure", "Pedicure spa", 1)
        // Deletes the last row, the pedicure, and confirms.
        flow.rows(act, R.id.frgAppoiMain_rvService).last().findViewById<View>(R.id.itemService_imvDelete).performClick()
        flow.dialog(R.id.cdConfirm_btnCancel).findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        // Valentina does manicures only: she is offered once the pedicure is gone.
        assertEquals(listOf("Camila Torres 08:00 - 17:30 Chicó", "Valentina Mora 10:00 - 15:30 Chicó"), flow.search(act))

        // Back leaves the search for the main screen, which must still hold the remaining service.
        act.onBackPressed()
        host.await("the main screen") { flow.fragment(act) is AppointmentMainFragment && flow.services(act).isNotEmpty() }
        // Changing city with services already chosen asks for confirmation, which is given here.
        flow.choose(act, R.id.frgAppoiMain_acSppCity, "Medellín")
        flow.dialog(R.id.cdConfirm_btnCancel).findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        flow.choose(act, R.id.frgAppoiMain_acSppSede, "El Poblado")
        // Ten hours of work: longer than Mariana's day there.
        flow.addService(act, "Manicure", "Manicure semipermanente", 10)
        // No manager's day fits the request, so the search lists nothing and shows the
        // no-availability message for this branch.
        assertEquals(emptyList<String>(), flow.search(act))
        assertEquals(flow.string(R.string.not_schedule_availability_sede), flow.text(act, R.id.frgAppoiSearch_tvUpsEdit))
    }

    /** Back from the address screen the list is read again; one out of coverage blocks adding; the "add" entry opens that screen. */
    @Test
    fun theAddressesReloadAreCheckedForCoverageAndTheAddEntryOpensTheirScreen() {
        val act = flow.atHome()
        // Stores a third address on the backend for the coming reload to find; its coordinates lie
        // outside coverage, as the no-coverage messages below show.
        flow.server("store", """{"key":"M_save_direccion","parameters":[7,{"nombre":"Gimnasio","direccion":"Carrera 43A # 1-50","tipo":3,"latitud":6.2088,"longitud":-75.57}]}""")
        (flow.fragment(act) as AppointmentMainFragment).openMyAddressesActivity()
        val asked = shadowOf(act).nextStartedActivityForResult
        assertEquals(MyAddressesActivity::class.java.name, asked.intent.component!!.className)
        // Answering RESULT_OK makes the booking screen read the addresses again, so the popup
        // grows to three entries.
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_OK, null)
        host.await("the addresses again") { flow.popup(act).size == 3 }
        assertEquals(listOf("Oficina - Carrera 7 # 71-21", "Gimnasio - Carrera 43A # 1-50", flow.string(R.string.add_addresses)), flow.popup(act))
        // Picking the out-of-coverage address shows the no-coverage message, and so does adding a
        // service afterwards; the main screen stays in place.
        flow.pick(act, 1)
        flow.accept(flow.string(R.string.no_coverage_message))
        act.findViewById<View>(R.id.frgAppoiMain_imVAddService2).performClick()
        flow.accept(flow.string(R.string.no_coverage_message))
        assertTrue(flow.fragment(act) is AppointmentMainFragment)
        // Index 2 is the add entry. It starts the address screen and finishes booking, while the
        // banner keeps the address picked last.
        flow.pick(act, 2)
        assertEquals(MyAddressesActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
        assertEquals("Gimnasio", flow.text(act, R.id.frgAppoiMain_txtAddressInHome))
    }

    /** A home booking the wallet does not cover goes to the card payment, with its nail colours booked. */
    @Test
    fun aHomeBookingAboveTheWalletGoesToCardPayment() {
        val act = flow.atHome()
        flow.pickDate(act)
        flow.addService(act, "Manicure", "Manicure semipermanente", 1)
        // Ticks only the first colour option.
        flow.rows(act, R.id.frgServicesStyle_nailOptionRv)[0].findViewById<CheckBox>(R.id.itemSS_checkNailCb).performClick()
        act.findViewById<View>(R.id.frgServicesStyle_addStyles).performClick()
        flow.confirmWithLucia(act)
        flow.dialog(R.id.cdAppointM_btnAccept).findViewById<View>(R.id.cdAppointM_btnAccept).performClick()
        val summary = flow.dialog(R.id.cdsw_btnPay)
        // The summary owes 5.000: the 55.000 home price less 50.000, which the card intent below
        // carries as freeValue. Non-breaking spaces become plain ones so the formatted amount
        // matches the literal.
        assertEquals("$ 5.000", flow.text(summary.window!!.decorView, R.id.cdsw_tvTotalCost).replace('\u00a0', ' '))
        summary.findViewById<View>(R.id.cdsw_btnPay).performClick()
        // The booking row already exists before the card payment starts, so its id can be checked
        // in the payment intent.
        val booked = host.backend.table("agenda").last()
        val pay = shadowOf(act).nextStartedActivity
        assertEquals(PaymentMethodsActivity::class.java.name, pay.component!!.className)
        assertEquals(listOf("AppointmentActivity", 55000, 50000, booked["id"].asInt, true),
            listOf(pay.getStringExtra("from"), pay.getIntExtra("total", 0), pay.getIntExtra("freeValue", 0), pay.getIntExtra("idAppointment", 0), pay.getBooleanExtra("isPaymentAppointment", false)))
        assertTrue(act.isFinishing)
        val line = host.backend.table("agenda_productos").last()
        // The product line points to the booking and holds the ticked colour as JSON array text.
        // The booking stays unpaid, pagado 0, while the card payment is pending.
        assertEquals(listOf(booked["id"].asInt, 11, "[204]", 0), listOf(line["agenda_id"].asInt, line["producto_id"].asInt, line["colores"].toString(), booked["pagado"].asInt))
    }
    /** A rotation starts the booking afresh on its first screen, with the date picker open or on the categories. */
    @Test
    fun aRotationStartsTheBookingAfresh() {
        var act = flow.atBranch()
        // Opens the date picker so that the first rotation happens with a dialog fragment on top.
        act.findViewById<View>(R.id.frgAppoiMain_lnlDateEdit).performClick()
        host.await("the date picker") { act.supportFragmentManager.findFragmentByTag("datePicker") != null }
        // After rotating, only the main fragment is present: the picker is not brought back.
        act = host.recreate() as AppointmentActivity
        host.await("the cities") { act.findViewById<AutoCompleteTextView>(R.id.frgAppoiMain_acSppCity)?.adapter != null }
        assertEquals(listOf(AppointmentMainFragment::class.java), act.supportFragmentManager.fragments.map { it.javaClass })
        flow.pickDate(act)
        flow.choose(act, R.id.frgAppoiMain_acSppCity, "Bogotá")
        flow.choose(act, R.id.frgAppoiMain_acSppSede, "Chicó")
        act.findViewById<View>(R.id.frgAppoiMain_imVAddService).performClick()
        // Opens a category so that the second rotation happens deeper in the services steps.
        flow.rows(act, R.id.frgServicesMain_myListRv).first { flow.text(it, R.id.itemSSP_nameServiceTv1) == "Manicure" }.findViewById<View>(R.id.itemSSP_lyRoot).performClick()
        flow.rows(act, R.id.frgServicesCategory_myListRv)
        act = host.recreate() as AppointmentActivity
        host.settle()
        assertEquals(listOf(AppointmentMainFragment::class.java), act.supportFragmentManager.fragments.map { it.javaClass })
        // The second rotation likewise leaves only the main fragment, with one back stack entry.
        assertEquals(1, act.supportFragmentManager.backStackEntryCount)
    }

    /** A home service whose home price is 0 is confirmed at its price, with the chosen address. */
    @Test
    fun aHomeServiceWithAZeroHomePriceIsConfirmedAtItsPrice() {
        // Sets this product-at-branch row's home price to 0 before the screens read it.
        flow.server("updaterow", """{"table":"detalle_productos_x_sede","id":1009,"fields":{"precio_casa":0}}""")
        val act = flow.atHome()
        flow.pickDate(act)
        flow.addService(act, "Manicure", "Manicure tradicional", 1)
        act.findViewById<CheckBox>(R.id.frgServicesStyle_chbNoPreference).performClick()
        act.findViewById<View>(R.id.frgServicesStyle_addStyles).performClick()
        flow.confirmWithLucia(act)
        val confirm = flow.dialog(R.id.cdAppointM_btnAccept).window!!.decorView
        // The confirmation shows 25.000 rather than the zero home price, together with the street
        // of the chosen home address.
        assertEquals(listOf("$ 25.000", "Calle 94 # 11-26"),
            listOf(R.id.cdAppointM_txtMoney, R.id.cdAppointM_txtAddress).map { flow.text(confirm, it).replace('\u00a0', ' ') })
    }

    /** A slot today that starts within the notice hours moves to now plus them; late at night, onto the next day. */
    @Test
    fun aSlotTodayTooSoonMovesToNowPlusTheNoticeHours() {
        val home = flow.home()
        // TimeZone.setDefault changes the zone for the whole JVM, so the old default is restored
        // in finally even when an assertion fails.
        val zone = TimeZone.getDefault()
        try {
            val now = System.currentTimeMillis()
            // The offset is UTC midnight today plus 81,630,000 ms (22 h 40 min 30 s) minus now, so
            // the local clock reads 22:40:30. It stays within one day either way, so toInt cannot
            // overflow.
            TimeZone.setDefault(SimpleTimeZone((now - now % 86_400_000L + 81_630_000L - now).toInt(), "22:40:30"))
            // Created after the zone change, this formatter uses the shifted zone, so today is the
            // local date at 22:40:30.
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val today = day.format(Date(now))
            // A slot today from 23:00 to 23:30, only 20 minutes after the shifted now.
            val slot = AppointmentManagerAvailabilityEntity(0, "23:00 - 23:30", 26, "Lucía", "Vargas", "Lucía Vargas", "Domicilios Bogotá",
                23f, 23f, 0f, 30f, "${today}T23:00:00.000Z", "${today}T23:30:00.000Z", 5, "", 1, 30, 0, "", "")
            // The adapter gets an empty click handler; binding one row is what applies the rule.
            val adapter = CustomAppointmentManagerAvailabilityAdapter(mutableListOf(slot), true, true, false) {}
            adapter.onBindViewHolder(adapter.onCreateViewHolder(FrameLayout(home), 0), 0)
            // Binding rewrites the slot object itself. Its start moves to two hours past 22:40,
            // which is 00:40 on the next day with the seconds dropped, and its window text keeps
            // the 23:30 end.
            assertEquals(listOf(day.format(Date(now + 86_400_000L)) + "T00:40:00.000Z", "00:40 - 23:30"), listOf(slot.scheduleDateA, slot.hourAvailability))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
