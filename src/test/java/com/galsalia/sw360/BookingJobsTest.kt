/*
 * Robolectric tests that drive whole bookings through two shared helpers: an AppHost, whose
 * backend tables the tests read back and which is stopped after each test, and a BookingFlow built
 * on that host that performs each screen step. Each test enters booking at a branch or at home,
 * picks date, place and services, then searches availability, takes a slot and books. It then
 * checks both what the screens show and the rows stored in agenda, transacciones and clientes.
 * setUp must run before every test so the flow and the global wallet balance start fresh.
 */
package com.galsalia.sw360

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.appointment.AppointmentMakeFragment
import com.galsalia.sw360.view.appointment.AppointmentSearchFragment
import com.galsalia.sw360.view.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Booking an appointment: Laura books at a branch and at home. */
@RunWith(RobolectricTestRunner::class)
class BookingJobsTest {
    /**
     * One host per test; the flow and every backend check go through it.
     */
    private lateinit var host: AppHost
    private lateinit var flow: BookingFlow

    @Before
    fun setUp() {
        host = AppHost()
        flow = BookingFlow(host)
        // The wallet balance is a global that outlives a single test in the same JVM, so each test
        // replaces it with a new zero-amount object before any screen reads it.
        GlobalsVar.globalBalanceResponse = ResponseWalletBalance("", "", "0", "0", "0", "", "")
    }

    @After
    fun tearDown() = host.stop()

    /** Date, city, branch and services, with the harmless mistake of adding a service before choosing a branch. */
    @Test
    fun choosesDateCityBranchAndServices() {
        // The branch variant of the first booking screen; the home variant comes from atHome.
        val act = flow.atBranch()
        flow.pickDate(act)
        flow.choose(act, R.id.frgAppoiMain_acSppCity, "Bogotá")
        // Adding a service before a branch is chosen must not open the services: the next step
        // expects the select-favourite-branch message and dismisses it, so the booking carries on.
        act.findViewById<View>(R.id.frgAppoiMain_imVAddService2).performClick()
        flow.accept(flow.string(R.string.select_sede_favorite))
        flow.choose(act, R.id.frgAppoiMain_acSppSede, "Chicó")
        flow.addService(act, "Manicure", "Manicure tradicional", 2)
        flow.addService(act, "Pedicure", "Pedicure spa", 1)
        assertEquals(listOf("Manicure tradicional x2", "Pedicure spa x1"), flow.services(act))
        // Worked total: two traditional manicures plus one spa pedicure give 1 h 50 min and
        // 90.000. After the delete, the two manicures alone give 1 h 0 min and 50.000, so the
        // pedicure accounted for 50 min and 40.000.
        assertEquals("1 h 50 min $ 90.000", flow.totals(act))
        // Deleting the last row, the pedicure, asks for confirmation; the dialog is found by its
        // cancel button and then confirmed.
        flow.rows(act, R.id.frgAppoiMain_rvService).last().findViewById<View>(R.id.itemService_imvDelete).performClick()
        flow.dialog(R.id.cdConfirm_btnCancel).findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        assertEquals(listOf("Manicure tradicional x2"), flow.services(act))
        assertEquals("1 h 0 min $ 50.000", flow.totals(act))
    }

    /** A home manicure asks for its quantity and nail colours from colores_producto. */
    @Test
    fun picksServicesQuantityAndNailColours() {
        val act = flow.atHome()
        val offered = flow.addService(act, "Manicure", "Manicure semipermanente", 2)
        // addService returns what it was offered: first the categories, then the products with
        // their home prices.
        assertEquals(listOf(listOf("Manicure", "Pedicure", "Spa de manos"), listOf("Manicure tradicional $ 35.000", "Manicure semipermanente $ 55.000")), offered)
        val options = flow.rows(act, R.id.frgServicesStyle_nailOptionRv)
        // The colour options come from the product's colour table. Both are ticked, so the service
        // line lists them after the quantity.
        assertEquals(listOf("Azul noche", "Vino"), options.map { flow.text(it, R.id.itemSS_nameNailTv) })
        options.forEach { it.findViewById<CheckBox>(R.id.itemSS_checkNailCb).performClick() }
        act.findViewById<View>(R.id.frgServicesStyle_addStyles).performClick()
        assertEquals(listOf("Manicure semipermanente x2 Azul noche Vino"), flow.services(act))
        // Two semipermanent manicures at home: 2 × 55.000 = 110.000 and 2 h, so each takes an
        // hour.
        assertEquals("2 h 0 min $ 110.000", flow.totals(act))
    }

    /** At another of her addresses, confirmed on the home banner, paid from the wallet. */
    @Test
    fun booksAtHomeWithTheConfirmStep() {
        val act = flow.atHome()
        // The default home address is shown by its name. The popup lists the other saved addresses
        // as name and street, followed by a last entry for adding one.
        assertEquals("Casa", flow.text(act, R.id.frgAppoiMain_txtAddressInHome))
        assertEquals(listOf("Oficina - Carrera 7 # 71-21", flow.string(R.string.add_addresses)), flow.popup(act))
        // Picking index 0 switches the booking to the other address, whose name replaces the
        // default on the banner.
        flow.pick(act, 0)
        assertEquals("Oficina", flow.text(act, R.id.frgAppoiMain_txtAddressInHome))
        flow.pickDate(act)
        flow.addService(act, "Manicure", "Manicure tradicional", 1)
        // Ticking no preference lets the style step continue without any colour chosen.
        act.findViewById<CheckBox>(R.id.frgServicesStyle_chbNoPreference).performClick()
        act.findViewById<View>(R.id.frgServicesStyle_addStyles).performClick()
        // At home the only result is one manager with a full-day window, listed under the
        // home-service place rather than a branch.
        assertEquals(listOf("Lucía Vargas 08:00 - 17:00 Domicilios Bogotá"), flow.search(act))
        flow.takeSlot(act, "Lucía Vargas")
        act.findViewById<View>(R.id.frgAppoiMake_btnMake).performClick()
        // The banner again, now its second image; Continue books it.
        host.await("the confirm banner") { act.findViewById<ImageView>(R.id.fahc_ImgContinue) != null }
        assertEquals(R.drawable.img_banner_2, shadowOf(act.findViewById<ImageView>(R.id.fahc_ImgContinue).drawable).createdFromResId)
        act.findViewById<View>(R.id.fahc_btnContinue).performClick()
        // After Continue, three dialogs follow in order: the booking confirmation, the wallet
        // payment summary, then the receipt whose title must read transaction approved.
        flow.dialog(R.id.cdAppointM_btnAccept).findViewById<View>(R.id.cdAppointM_btnAccept).performClick()
        flow.dialog(R.id.cdsw_btnPay).findViewById<View>(R.id.cdsw_btnPay).performClick()
        val receipt = flow.dialog(R.id.cdThreeTitle_btnAccept)
        assertEquals(flow.string(R.string.transaction_approved), flow.text(receipt.window!!.decorView, R.id.cdThreeTitle_tvTitleMain))
        receipt.findViewById<View>(R.id.cdThreeTitle_btnAccept).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        // The booking is the last agenda row. Each field is read as an int when its JSON value is
        // a number and as a string otherwise, so the expected list mixes both. en_casa 1 and
        // pagado 1 mark a home booking paid at once, and 08:00 to 09:00 is the one hour a home
        // manicure takes.
        val booked = host.backend.table("agenda").last()
        assertEquals(listOf(26, 5, flow.date, "08:00", "09:00", 1, 52, 1),
            listOf("gestor_id", "id_sede", "fecha", "hora_inicio", "hora_fin", "en_casa", "direccion_id", "pagado").map { k -> booked[k].let { if (it.asJsonPrimitive.isNumber) it.asInt else it.asString } })
        val paid = host.backend.table("transacciones").last()
        // The payment row names the wallet and the full 35.000 home price of one traditional
        // manicure.
        assertEquals(listOf("Billetera", 35000), listOf(paid["formaPago"].asString, paid["valor"].asInt))
    }

    /** The managers of the branch and of the branches near it, with their free hours. */
    @Test
    fun searchesAvailabilityAtABranchAndNearIt() {
        val act = branchWith("Manicure tradicional")
        // Branch results list each manager with her free window and branch, in this order.
        assertEquals(listOf("Camila Torres 08:00 - 17:30 Chicó", "Valentina Mora 10:00 - 15:30 Chicó"), flow.search(act))
        act.findViewById<View>(R.id.frgAppoiSearch_lnlSedesNear).performClick()
        assertEquals(listOf("Daniela Pérez 07:00 - 14:30 Usaquén"), flow.slots(act))
    }

    /** The (hidden) filter button; a manager chosen as the first priority leaves her slots alone, on their tab. */
    @Test
    fun filtersTheSlotsByManager() {
        val act = branchWith("Manicure tradicional")
        flow.search(act)
        // The filter button is hidden, but performClick still runs its listener, which opens the
        // priority list.
        act.findViewById<View>(R.id.frgAppoiSearch_btnFilter).performClick()
        val priorities = flow.rows(act, R.id.frgAppoiF_rv)
        assertEquals(listOf("Prioridad 1", "Prioridad 2", "Prioridad 3", "Prioridad 4"), priorities.map { flow.text(it, R.id.itemPS_txtPriority) })
        // Tapping the first priority opens the choice of what it ranks by; index 1 is the manager
        // kind.
        priorities[0].findViewById<View>(R.id.linearLayout4).performClick()
        val kinds = flow.rows(act, R.id.frgAppoiFS_rv)
        assertEquals(listOf("Sede", "Gestora", "Hora", "Fecha"), kinds.map { flow.text(it, R.id.itemSO_txtOption) })
        kinds[1].findViewById<View>(R.id.itemSO_ly).performClick()
        val managers = flow.rows(act, R.id.frgAppoiFSO_rv)
        assertEquals(listOf("Camila Torres", "Daniela Pérez", "Valentina Mora"), managers.map { flow.text(it, R.id.itemSO_txtOption) })
        // The second manager has no slots at the chosen branch. Checking her makes her the first
        // priority, and after Continue the row shows the kind's name in place of its number.
        managers[1].findViewById<View>(R.id.itemSO_cbx).performClick()
        act.findViewById<View>(R.id.frgAppoiFSO_btnContinue).performClick()
        assertEquals("Gestora", flow.text(flow.rows(act, R.id.frgAppoiF_rv)[0], R.id.itemPS_txtPriority))
        act.findViewById<View>(R.id.frgAppoiF_btnNext).performClick()
        // Next returns to the search screen; the wait covers both the fragment swap and the slots
        // arriving.
        host.await("the filtered slots") { flow.fragment(act) is AppointmentSearchFragment && flow.slots(act).isNotEmpty() }
        // her only slot is near the branch, so the search opens on that tab
        assertEquals(listOf("Daniela Pérez 07:00 - 14:30 Usaquén"), flow.slots(act))
        // The near-branches tab indicator is visible, showing that the search opened on that tab.
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.frgAppoiSearch_vSedesNear).visibility)
    }

    /** Her profile lacks a phone, asked inline (her document type kept); then the chosen hour is booked. */
    @Test
    fun confirmsAndCreatesTheBooking() {
        // Blanks the customer's phone on the backend before the screens load her profile, keeping
        // document type 2, so booking must ask for the phone.
        flow.server("updaterow", """{"table":"clientes","id":12,"fields":{"celular":"","tipo_documento":2}}""")
        val act = branchWith("Manicure tradicional")
        flow.search(act)
        flow.takeSlot(act, "Valentina Mora")
        assertEquals(listOf("Valentina Mora", "10:00 - 15:30"), listOf(R.id.frgAppoiMake_txtManager, R.id.frgAppoiMake_txtSchedule).map { flow.text(act, it) })
        val hours = act.findViewById<Spinner>(R.id.frgAppoiMake_spHour)
        // The spinner holds hour strings; the one equal to 11 is selected, and first throws if
        // that hour is not offered.
        hours.setSelection((0 until hours.count).first { hours.getItemAtPosition(it) == "11" })
        val make = flow.fragment(act) as AppointmentMakeFragment
        // The test waits until the presenter's appointment holds hour 11, so the make tap below
        // books that hour and not the default.
        host.await("the hour") { make.appointmentMakePresenter.appointment!!.initHourSelected.initHourSelected == 11 }
        act.findViewById<View>(R.id.frgAppoiMake_btnMake).performClick()
        val ask = flow.dialog(R.id.cdpe_btnConfirm)
        // With the phone missing, the profile dialog shows its phone field.
        assertEquals(View.VISIBLE, ask.findViewById<View>(R.id.cdpe_lnlCellphone).visibility)
        ask.findViewById<EditText>(R.id.cdpe_edtCellPhone).setText("3001112233")
        ask.findViewById<View>(R.id.cdpe_btnConfirm).performClick()
        flow.accept(flow.string(R.string.my_information))
        // The backend row must now hold the typed phone while still keeping document type 2.
        val laura = host.backend.table("clientes").first { it["id"].asInt == 12 }
        assertEquals("3001112233" to 2, laura["celular"].asString to laura["tipo_documento"].asInt)
        // A second make tap books, now that the profile is complete.
        act.findViewById<View>(R.id.frgAppoiMake_btnMake).performClick()
        val done = flow.dialog(R.id.cdAppointM_btnAccept)
        assertEquals(flow.string(R.string.appointment_sede_successful), flow.text(done.window!!.decorView, R.id.textView11))
        done.findViewById<View>(R.id.cdAppointM_btnAccept).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        // Besides starting Home, the booking activity finishes itself.
        assertTrue(act.isFinishing)
        // What My appointments (agendamate_citas_x_cliente) lists for her: the new booking.
        val booked = host.backend.table("agenda").last()
        // Starting at 11:00 and ending at 11:30, one traditional manicure takes 30 min at the
        // branch (two took 1 h above); en_casa 0 marks a branch booking.
        assertEquals(listOf(12, 22, 1, flow.date, "11:00", "11:30", 0),
            listOf("cliente_id", "gestor_id", "id_sede", "fecha", "hora_inicio", "hora_fin", "en_casa").map { k -> booked[k].let { if (it.asJsonPrimitive.isNumber) it.asInt else it.asString } })
    }

    /** Chicó in Bogotá on [BookingFlow.day] with one [product] from Manicure. */
    private fun branchWith(product: String): AppointmentActivity {
        val act = flow.atBranch()
        flow.pickDate(act)
        flow.choose(act, R.id.frgAppoiMain_acSppCity, "Bogotá")
        flow.choose(act, R.id.frgAppoiMain_acSppSede, "Chicó")
        flow.addService(act, "Manicure", product, 1)
        return act
    }
}
