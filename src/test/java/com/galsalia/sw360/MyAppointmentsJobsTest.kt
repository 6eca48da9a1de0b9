/*
 * Robolectric tests that drive the appointments screens against the stub backend that AppHost
 * runs, checking both what the screens show and what ends up in host.backend's tables. A test may
 * first rewrite the backend's seed with seed(), which must run before the host is built, or book
 * through the app's own repository with book() once startHost() has built it. openMyAppointments()
 * then signs in, reaches Home, taps the bottom bar and waits on host.await for each screen, and
 * the other open helpers build on it. rows() binds list items by hand so their text can be read
 * and their buttons clicked. Each test runs with Bogotá as the default time zone, and stop() puts
 * the old one back.
 */
package com.galsalia.sw360

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.common.BaseApplication
import com.galsalia.sw360.di.modules.CommonModules
import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.repository.AgendamateRepository
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract
import com.galsalia.sw360.repository.networking.AgendamateNetworking
import com.galsalia.sw360.repository.networking.api.rest_model.request.ItemProductSetScheduleEntity
import com.galsalia.sw360.repository.networking.api.rest_model.request.ProductsSetScheduleEntity
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestSetScheduleAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.request.SaleDataProductSetScheduleEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSetScheduleAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseTwo
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.my_appointments.MyAppointmentsActivity
import com.galsalia.sw360.view.my_appointments.MyAppointmentsAddServicesFragment
import com.galsalia.sw360.view.my_appointments.MyAppointmentsMainFragment
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone

/**
 * My appointments: Laura signs in, the app starts, and the bottom bar's
 * "Mis citas" opens her appointments. Each test makes its appointments in the backend's seed or
 * books them through the app's own networking, on a device in Bogotá. Rating a past appointment
 * runs in RateUsJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
class MyAppointmentsJobsTest {
    /**
     * Built by startHost(), so a test that calls seed() first gets a host reading the edited seed.
     */
    private lateinit var host: AppHost
    /**
     * The JVM default zone as it was before device() changed it. It is captured when JUnit creates
     * this instance for the test and put back in stop().
     */
    private val zone = TimeZone.getDefault()
    /**
     * Names the Bogotá zone explicitly, because this field is set before device() changes the
     * default, yet it must match the day the app sees.
     */
    private val today = LocalDate.now(ZoneId.of("America/Bogota"))

    /**
     * Runs before each test, so the app formats and sorts appointment times in Bogotá's zone.
     */
    @Before
    fun device() = TimeZone.setDefault(TimeZone.getTimeZone("America/Bogota"))

    @After
    fun stop() {
        // A test can fail before any host exists, hence the isInitialized check.
        if (::host.isInitialized) host.stop()
        // Clears the seed path so a later test's host falls back to the stock seed file.
        System.clearProperty("sw360.backend.seed")
        TimeZone.setDefault(zone)
    }

    // ------------------------------------------------------------------ jobs

    @Test
    fun listShowsUpcomingInOrderAndPastWithTheBookedOnes() {
        // The host must exist before book(), which reaches the backend through the app's
        // networking.
        startHost()
        book("2030-03-14", "14:00", "14:30", home = false, manager = 22, product = 10, price = 25000)
        book("2030-03-15", "08:00", "09:00", home = true, manager = 21, product = 11, price = 55000)
        val activity = openMyAppointments()

        val next = rows(activity)
        // Upcoming rows sort by day, then hour: both bookings come before the seeded 10:00 home
        // visit, and the 08:00 booking precedes it on the same day. The hour text is trimmed
        // because it can carry spaces.
        assertEquals(listOf("14 Marzo 14:00", "15 Marzo 08:00", "15 Marzo 10:00"), next.map { it.text(R.id.itemSedeApp_txtDate) + " " + it.text(R.id.itemSedeApp_txtHour).trim() })
        // An in-sede booking shows its sede's name, while both home visits show the home label
        // string.
        assertEquals(listOf("Chicó", activity.getString(R.string.super_wow_home), activity.getString(R.string.super_wow_home)), next.map { it.text(R.id.itemSedeApp_txtNameSede) })
        assertTrue(next.all { it.findViewById<View>(R.id.itemSedeApp_imvRateUs).visibility == View.GONE })

        // The past tab rebinds the same RecyclerView, so rows() now reads the past list.
        activity.findViewById<View>(R.id.frgMyAppointmentsMain_lnlBefore).performClick()
        val past = rows(activity)
        assertEquals(listOf("20 Noviembre 10:00 Calle 93 # 13-45"), past.map { it.text(R.id.itemSedeApp_txtDate) + " " + it.text(R.id.itemSedeApp_txtHour).trim() + " " + it.text(R.id.itemSedeApp_txtAddress) })
        assertEquals(View.VISIBLE, past[0].findViewById<View>(R.id.itemSedeApp_imvRateUs).visibility)
    }

    @Test
    fun detailShowsTheHomeVisitItsServicesAndItsState() {
        // In the stock seed, 302 is the first upcoming appointment.
        val activity = openDetail(0, 302)
        assertEquals("Camila Torres", activity.text(R.id.frgMyAppointmentsInside_txtManager))
        assertEquals("10:00", activity.text(R.id.frgMyAppointmentsInside_txtManagerHour).trim())
        assertEquals("Calle 94 # 11-26", activity.text(R.id.frgMyAppointmentsInside_txtMyAddress))
        assertEquals("Agendada", activity.text(R.id.frgMyAppointmentsInside_tvExecutionStatusHeader))
        assertEquals("1 0 0 20", listOf(R.id.frgMyAppointmentsInside_txtHour1, R.id.frgMyAppointmentsInside_txtMinute1,
            R.id.frgMyAppointmentsInside_txtHour2, R.id.frgMyAppointmentsInside_txtMinute2).joinToString(" ") { activity.text(it) })
        // Amounts use a dot as the thousands separator; contains() leaves room for the currency
        // text around the number.
        assertTrue(activity.text(R.id.frgMyAppointmentsInside_txtMoney1).contains("55.000"))
        assertTrue(activity.text(R.id.frgMyAppointmentsInside_txtMoney2).contains("22.000"))
        // A scheduled appointment still offers cancelling, while the bill and card-payment
        // sections stay hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.frgMyAppointmentsInside_lnlBtnCancel).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frgMyAppointmentsInside_lnlBtnBill).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fmai_LnlCreditCard).visibility)
    }

    @Test
    fun cancellingInsideTheWindowOfTheGlobalRuleChargesItsFee() {
        seed {
            // The rule is a fee followed by a window; the dialog below must show 15.000 and 48
            // horas for it (2880 / 60 = 48).
            rows("configuracion_global").first { it["key_parametro"].asString == "cancellation" }.addProperty("valor_parametro", "15000-2880")
            // One day ahead, inside the 48-hour window, so the fee applies.
            appointment(311, today.plusDays(1), "12:00", "13:00", home = true, status = 1, products = listOf(11 to "Producto"))
            // A successful card payment of 55000 on 311, which gives the cancellation an amount to
            // split.
            rows("transacciones").add(JsonParser.parseString("""{"id":511,"agenda_id":311,"cliente_id":12,"valor":55000,"isWallet":0,
                "formaPago":"Tarjeta de crédito","estado_transaccion":"Exitosa","fecha_registro":"2025-01-10 13:00:00.000000"}""").asJsonObject)
        }
        val activity = openDetail(0, 311)
        activity.findViewById<View>(R.id.frgMyAppointmentsInside_btnCancel).performClick()
        val ask = dialog()
        // Joins every text in the dialog, so the message reads as one string for contains().
        val question = AppHost.texts(ask.window!!.decorView).joinToString(" ")
        assertTrue(question, question.contains("48 horas") && question.contains("15.000"))
        assertEquals(View.VISIBLE, ask.findViewById<View>(R.id.cdConfirmtb_txtUrl).visibility)
        ask.findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()

        // ShadowDialog keeps dialogs it has shown, so the filter skips the question and waits for
        // the success dialog.
        val done = dialog { it != ask }
        assertTrue(AppHost.texts(done.window!!.decorView).contains(activity.getString(R.string.cancel_appointment_successful)))
        done.findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        // Confirming the success dialog brings back the list fragment.
        host.await("the list again") { fragment(activity) is MyAppointmentsMainFragment }
        assertEquals(1, host.backend.table("agenda").first { it["id"].asInt == 311 }["cancelado"].asInt)
        val moves = host.backend.table("billetera_historial_transacciones").filter { it["id_agendamate_agenda"].asInt == 311 }
            .map { it["tipo_transaccion"].asInt to it["valor_transaccion"].asInt }
        // The 55000 paid splits into the 15000 fee and 40000 (55000 − 15000). A set is compared so
        // the order of the two wallet rows does not matter.
        assertEquals(setOf(3 to 15000, 4 to 40000), moves.toSet())
    }

    @Test
    fun whatsAppOpensTheContactCentreChat() {
        val activity = openDetail(0, 302)
        // Empties the queue of started activities, so started() below returns the chat Intent and
        // not one left from opening the screens.
        drain()
        activity.findViewById<View>(R.id.frgMyAppointmentsInside_imvWpp).performClick()
        val chat = started()
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("com.whatsapp", chat.`package`)
        assertEquals("https://api.whatsapp.com/send?phone=570000000000", chat.dataString)
    }

    @Test
    fun additionalServicesAreReviewedAndDeniedOneAndThenAll() {
        // The product rows get ids 3120, 3121 and 3122 in list order, so kinds(312) lists product
        // 10, then 13, then 12.
        seed { appointment(312, today, "18:00", "19:00", home = false, status = 1,
            products = listOf(10 to "Producto", 13 to "Producto adicional", 12 to "Producto adicional")) }
        val activity = openAdditionalServices(312)
        // Owed is 22000 + 40000 = 62000: both pending extras, but not the regular product 10.
        assertTrue(activity.text(R.id.frgMyAppointmentsAddServices_tvCostOwed).contains("62.000"))
        // Regular products are also bound, with their item layout hidden; the filter keeps the
        // visible extras.
        val extras = rows(activity, R.id.frgMyAppointmentsAddServices_rvServices)
            .filter { it.findViewById<View>(R.id.itemServiceAppointment_lnlItem).visibility == View.VISIBLE }
        // Listed in seed order: product 13, then product 12.
        assertEquals(listOf("Parafina para manos", "Pedicure spa"), extras.map { it.text(R.id.itemServiceAppointment_txtName) })

        // Deleting the first extra (product 13) and confirming rejects only its row, then returns
        // to the detail.
        extras[0].findViewById<View>(R.id.itemServiceAppointment_imvDelete).performClick()
        dialog().findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        // Also checks the id text, so the detail has been bound again for 312 before the table is
        // read.
        host.await("the detail again") { fragment(activity) !is MyAppointmentsAddServicesFragment && activity.text(R.id.frgMyAppointmentsInside_txtIdappoint) == "312" }
        assertEquals(listOf("Producto", "Producto adicional rechazado", "Producto adicional"), kinds(312))

        openAdditionalServicesFromDetail(activity)
        // With 22000 rejected, only product 12's 40000 is still owed.
        assertTrue(activity.text(R.id.frgMyAppointmentsAddServices_tvCostOwed).contains("40.000"))
        // Deny rejects every extra still pending, here product 12.
        activity.findViewById<View>(R.id.frgMyAppointmentsAddServices_imvDeny).performClick()
        dialog().findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        host.await("the detail again") { fragment(activity) !is MyAppointmentsAddServicesFragment }
        assertEquals(listOf("Producto", "Producto adicional rechazado", "Producto adicional rechazado"), kinds(312))
    }

    @Test
    fun payingAdditionalServicesOpensPaymentMethodsWithTheirTotal() {
        seed { appointment(312, today, "18:00", "19:00", home = false, status = 1, products = listOf(10 to "Producto", 13 to "Producto adicional")) }
        val activity = openAdditionalServices(312)
        // Empties the started-activity queue so started() returns the payment Intent.
        drain()
        activity.findViewById<View>(R.id.frgMyAppointmentsAddServices_imvSave).performClick()
        dialog().findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        val pay = started()
        assertEquals(PaymentMethodsActivity::class.java.name, pay.component!!.className)
        assertEquals("MyAppointmentActivity", pay.getStringExtra("from"))
        assertTrue(pay.getBooleanExtra("isPaymentAppointment", false) && pay.getBooleanExtra("isPaymentAppointmentAditional", false))
        // Total is the pending extra's 22000, freeValue the 50000 wallet balance Home loaded, and
        // the id is the appointment's.
        assertEquals(listOf(22000, 50000, 312), listOf(pay.getIntExtra("total", 0), pay.getIntExtra("freeValue", 0), pay.getIntExtra("idAppointment", 0)))
        assertEquals(312, pay.getParcelableExtra<MyAppointmentsData>("myAppointmentSelected")!!.idDate)
        // The appointments screen finishes itself after handing off to payment.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theBillOfAPastAppointmentOpensAsHtml() {
        // Relies on the stock seed's past appointment 301.
        val activity = openMyAppointments()
        activity.findViewById<View>(R.id.frgMyAppointmentsMain_lnlBefore).performClick()
        rows(activity)[0].findViewById<View>(R.id.itemSedeApp_imvGo).performClick()
        host.await("the detail of 301") { activity.text(R.id.frgMyAppointmentsInside_txtIdappoint) == "301" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frgMyAppointmentsInside_lnlBtnCancel).visibility)
        assertTrue(activity.text(R.id.fmai_TvPayCreditCard).contains("25.000"))
        activity.findViewById<View>(R.id.frgMyAppointmentsInside_btnBill).performClick()
        // Set inside the await lambda. The web view does not exist until the bill screen is shown,
        // hence the nullable findViewById.
        var page: String? = null
        host.await("the bill") {
            // Robolectric's WebView renders nothing, but its shadow records the HTML given to
            // loadDataWithBaseURL.
            page = activity.findViewById<WebView?>(R.id.fmab_webViewRoot)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
            page != null
        }
        assertTrue(page!!, page!!.contains("Factura de venta No. CHI-1001") && page!!.contains("Manicure tradicional") && page!!.contains("Total: $ 25.000"))
        assertEquals("text/html", shadowOf(activity.findViewById<WebView>(R.id.fmab_webViewRoot)).lastLoadDataWithBaseURL.mimeType)
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    @Test
    fun homeVisitsOfTodayGoToTheTabTheirLastStepSaysAndPastIsNewestFirst() {
        seed {
            // Both appointments are on the same day; the status decides the tab: 313 (status 3) is
            // expected among upcoming, and 314 (status 5) among past.
            appointment(313, today, "09:00", "10:00", home = true, status = 3, products = listOf(10 to "Producto"))
            appointment(314, today, "07:00", "08:00", home = true, status = 5, products = listOf(10 to "Producto"))
        }
        val activity = openMyAppointments()
        // Today's 09:00 visit sorts ahead of the seeded 10:00 one.
        assertEquals(listOf("09:00", "10:00"), rows(activity).map { it.text(R.id.itemSedeApp_txtHour).trim() })
        activity.findViewById<View>(R.id.frgMyAppointmentsMain_lnlBefore).performClick()
        // Past is newest first: today's 07:00 visit comes ahead of the seeded 10:00 appointment on
        // day 20.
        assertEquals(listOf("07:00", "10:00"), rows(activity).map { it.text(R.id.itemSedeApp_txtHour).trim() })
        // The date text starts with a zero-padded day, for example day 5 gives "05".
        assertEquals(listOf(today.dayOfMonth.toString().padStart(2, '0'), "20"), rows(activity).map { it.text(R.id.itemSedeApp_txtDate).substringBefore(" ") })
    }

    @Test
    fun aVisitInServiceCanNeitherBeCancelledNorRatedYet() {
        // Status 4 is the in-service state whose header text is asserted below.
        seed { appointment(315, today, "09:00", "10:00", home = true, status = 4, products = listOf(10 to "Producto")) }
        val activity = openDetail(0, 315)
        assertEquals("En servicio", activity.text(R.id.frgMyAppointmentsInside_tvExecutionStatusHeader))
        // The on-the-way hour shows "9:00", without the leading zero of the stored "09:00".
        assertEquals("9:00", activity.text(R.id.frgMyAppointmentsInside_txtHourInWay))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frgMyAppointmentsInside_lnlBtnCancel).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frgMyAppointmentsInside_lnlBtnBill).visibility)
        // The rate icon is INVISIBLE, not GONE, so it still takes up its space.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.frgMyAppointmentsInside_imvRateUs).visibility)
        // A dialog's context wraps its activity, so this checks that no dialog, such as a rating
        // prompt, is showing over this screen.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && (it.context as ContextWrapper).baseContext === activity })
    }

    @Test
    fun nothingOwedGreysTheOwedAmountAndLeavesThePaidOne() {
        // The only extra is already rejected, so nothing is owed.
        seed { appointment(316, today, "18:00", "19:00", home = false, status = 1, products = listOf(10 to "Producto", 13 to "Producto adicional rechazado")) }
        val activity = openAdditionalServices(316)
        // getColor resolves the resource to the ARGB int that currentTextColor returns.
        val gray = activity.getColor(R.color.colorGray)
        assertEquals(gray, activity.findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvCostOwed).currentTextColor)
        assertNotEquals(gray, activity.findViewById<TextView>(R.id.frgMyAppointmentsAddServices_tvCost).currentTextColor)
        // createdFromResId tells which drawable resource the image was loaded from.
        assertEquals(R.drawable.ic_alarm_pink, shadowOf(activity.findViewById<ImageView>(R.id.frgMyAppointmentsAddServices_imvPayd).drawable).createdFromResId)
        assertEquals(R.drawable.ic_alarm_gray, shadowOf(activity.findViewById<ImageView>(R.id.frgManagerAppAdd_ivAlert).drawable).createdFromResId)
    }

    @Test
    fun withoutWhatsAppTheAppAsksToInstallIt() {
        val activity = openDetail(0, 302)
        // With checkActivities(true), Robolectric's startActivity throws ActivityNotFoundException
        // when no installed activity resolves the Intent, as on a device without WhatsApp.
        shadowOf(host.app).checkActivities(true)
        activity.findViewById<View>(R.id.frgMyAppointmentsInside_imvWpp).performClick()
        assertTrue(AppHost.texts(dialog().window!!.decorView).contains(activity.getString(R.string.whatsapp_no_installed)))
    }

    // ------------------------------------------------------------------ helpers

    /** Edits the backend's seed before it starts: the appointments and settings a test makes. */
    private fun seed(edit: JsonObject.() -> Unit) {
        // Each call re-reads the stock file, which is read relative to the test's working
        // directory. A second seed() call in the same test therefore replaces the first edit
        // instead of adding to it.
        val root = JsonParser.parseString(File("stubs/backend/data/seed.json").readText()).asJsonObject
        // The tables live under the "sw360" object, which is the receiver for the edit.
        root.getAsJsonObject("sw360").edit()
        // The temp file is deleted when the JVM exits, not when the test ends.
        val file = File.createTempFile("seed-appointments", ".json").apply { deleteOnExit() }
        file.writeText(root.toString())
        // Read when AppHost is built; startHost() clears it right afterwards.
        System.setProperty("sw360.backend.seed", file.path)
    }

    private fun JsonObject.rows(table: String): JsonArray = getAsJsonArray(table)
    /**
     * Each element goes through asJsonObject; first() throws NoSuchElementException when nothing
     * matches.
     */
    private fun JsonArray.first(p: (JsonObject) -> Boolean) = map { it.asJsonObject }.first(p)

    /** Laura's appointment with Camila (sede Chicó, or at her home address 51), one product row per (product, kind). */
    private fun JsonObject.appointment(id: Int, day: LocalDate, from: String, to: String, home: Boolean, status: Int, products: List<Pair<Int, String>>) {
        // A home visit gets en_casa 1, address 51 and tipo_agenda 1, while a sede visit gets 0, 0
        // and 2. Client 12 and manager 21 are fixed.
        rows("agenda").add(JsonParser.parseString("""{"id":$id,"cliente_id":12,"gestor_id":21,"id_sede":1,"fecha":"$day","hora_inicio":"$from",
            "hora_fin":"$to","en_casa":${if (home) 1 else 0},"direccion_id":${if (home) 51 else 0},"descripcion":"Laura Gómez Rincón",
            "tipo_agenda":${if (home) 1 else 2},"cancelado":0,"estado_proceso_id":$status,"pagado":0,"fecha_registro":"2025-01-10 13:00:00.000000"}""").asJsonObject)
        // Sets both the subtotal and the total of a row; a product outside these four ids writes
        // null into both.
        val prices = mapOf(10 to 25000, 11 to 55000, 12 to 40000, 13 to 22000)
        // Row id = appointment id × 10 + index, for example 312's third product is 3122. This
        // keeps kinds() in list order only while there are fewer than ten products. Only
        // "Producto" gets tipo 1; every other kind gets 2.
        products.forEachIndexed { k, (product, kind) ->
            rows("agenda_productos").add(JsonParser.parseString("""{"id":${id * 10 + k},"agenda_id":$id,"producto_id":$product,"colores":[],
                "cantidad":1,"valor_subtotal":${prices[product]},"valor_iva":0,"valor_descuento":0,"valor_total":${prices[product]},"facturado":"0",
                "tipo":${if (kind == "Producto") 1 else 2},"tipo_descripcion":"$kind","isDeny":0}""").asJsonObject)
        }
    }

    /**
     * Reads the backend's live table, ordered by row id.
     */
    private fun kinds(appointment: Int) = host.backend.table("agenda_productos")
        .filter { it["agenda_id"].asInt == appointment }.sortedBy { it["id"].asInt }.map { it["tipo_descripcion"].asString }

    private fun startHost() {
        // Later calls reuse the host, so the seed and bookings stay in place for the rest of the
        // test.
        if (::host.isInitialized) return
        host = AppHost()
        System.clearProperty("sw360.backend.seed")
    }

    /** Books as the booking flow does, through the app's own Agendamate repository and networking. */
    private fun book(date: String, from: String, to: String, home: Boolean, manager: Int, product: Int, price: Int) {
        // The same repository chain the app builds, over the app's REST client, so the booking
        // reaches the stub backend the way the booking flow sends it.
        val repo = AgendamateRepository(AgendamateNetworking(CommonModules(host.app as BaseApplication).retrofitRESTProximate()))
        // Set by the success callback and polled by the await below.
        var booked = false
        repo.setScheduleOutput = object : AgendamateRepositoryContract.SetScheduleOutput {
            override fun repoSetScheduleSuccessfulOutput(data: GenericResponseTwo<ResponseSetScheduleAgendamate?>) { booked = true }
            // A refusal fails the test at once and reports the server's code and message.
            override fun repoSetScheduleFailureOutput(code: Int, message: String?) = fail("booking refused: $code $message")
        }
        val item = ItemProductSetScheduleEntity("$manager", "2", "$price", "", "$price", "$product", "0", "0", "0", "1", "0")
        // home picks address 51 or 0, and the flag after the address is its negation.
        repo.repoSetSchedule(RequestSetScheduleAgendamate(1, date, "Laura Gómez Rincón", from, to, 12, 1, home, manager, if (home) 51 else 0,
            !home, mutableListOf(ProductsSetScheduleEntity(product, listOf(), item)), SaleDataProductSetScheduleEntity(price, 0, price, price, 0),
            1, 7, "Gestora", 0))
        host.await("the booking") { booked }
    }

    /** The app's start for a signed-in Laura, then "Mis citas" in Home's bottom bar, as the app opens it. */
    private fun openMyAppointments(): MyAppointmentsActivity {
        startHost()
        // GlobalsVar outlives a test, so resetting these values lets the await below wait for Home
        // to load fresh ones instead of passing on values from an earlier test.
        GlobalsVar.globalConfiguration = emptyList()
        GlobalsVar.globalBalanceResponse.freeValue = "0"
        host.signedIn("uid-laura-001", "laura.gomez@example.com", "Laura")
        host.newToken("token-appointments")
        host.start()
        val home = host.follow()
        host.await("home's configuration and wallet") {
            GlobalsVar.globalConfiguration.isNotEmpty() && GlobalsVar.globalBalanceResponse.freeValue != "0"
        }
        // Drops the activities started during start-up, so started() returns the Intent from the
        // bottom-bar click.
        drain()
        home.findViewById<View>(R.id.actM_imvMyAppointment).performClick()
        // Builds the activity from the Intent the click recorded.
        val activity = host.launch(started()) as MyAppointmentsActivity
        // The list's adapter is set only once the appointments have loaded.
        host.await("my appointments") { activity.findViewById<RecyclerView?>(R.id.frgMyAppointmentsMain_rv)?.adapter != null }
        return activity
    }

    /** The detail of the [index]th upcoming appointment, which must be [id]. */
    private fun openDetail(index: Int, id: Int): MyAppointmentsActivity {
        val activity = openMyAppointments()
        // The index refers to the list as it is currently bound; the arrow opens that row's
        // detail.
        rows(activity)[index].findViewById<View>(R.id.itemSedeApp_imvGo).performClick()
        // Nullable because the detail fragment may not be attached yet.
        host.await("the detail of $id") { activity.findViewById<TextView?>(R.id.frgMyAppointmentsInside_txtIdappoint)?.text?.toString() == "$id" }
        return activity
    }

    private fun openAdditionalServices(id: Int): MyAppointmentsActivity =
        openDetail(0, id).also { openAdditionalServicesFromDetail(it) }

    private fun openAdditionalServicesFromDetail(activity: MyAppointmentsActivity) {
        // performClick fires even on a hidden view, so visibility is asserted first.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.frgMyAppointmentsInside_lnlViewServices).visibility)
        activity.findViewById<View>(R.id.frgMyAppointmentsInside_btnViewServices).performClick()
        host.await("the additional services") { activity.findViewById<RecyclerView?>(R.id.frgMyAppointmentsAddServices_rvServices)?.adapter != null }
    }

    /**
     * Whatever fragment currently fills the container, used to tell the list, the detail and the
     * additional services apart.
     */
    private fun fragment(activity: Activity) =
        (activity as MyAppointmentsActivity).supportFragmentManager.findFragmentById(R.id.actMyAppointments_frmLayout)

    /** Each row of a list, as its own adapter builds and binds it. */
    private fun rows(activity: Activity, list: Int = R.id.frgMyAppointmentsMain_rv): List<View> {
        // Callers wait for the adapter before calling; otherwise the !! fails.
        val adapter = activity.findViewById<RecyclerView>(list).adapter!!
        val parent = activity.findViewById<RecyclerView>(list)
        // Each position gets a detached holder, so rows never laid out are included. Clicks on
        // these views still run the listeners that bindViewHolder set.
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The newest confirm dialog on screen that [which] accepts. */
    private fun dialog(which: (Dialog) -> Boolean = { true }): Dialog {
        var shown: Dialog? = null
        host.await("a dialog") {
            // The newest dialog is last in the shown list. isShowing skips dismissed dialogs, and
            // the confirm-button check skips other kinds.
            shown = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.cdConfirm_btnConfirm) != null && which(it) }
            shown != null
        }
        return shown!!
    }

    /**
     * Each read of nextStartedActivity removes that Intent, so the loop empties the queue.
     */
    private fun drain() { while (shadowOf(host.app).nextStartedActivity != null) Unit }

    private fun started(): Intent {
        var next: Intent? = null
        // Takes the Intent off the queue, so a second call waits for a newer one.
        host.await("an activity to start") { next = shadowOf(host.app).nextStartedActivity; next != null }
        return next!!
    }
}
