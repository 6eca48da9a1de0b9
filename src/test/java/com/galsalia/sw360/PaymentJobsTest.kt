/*
 * Robolectric tests for the payment-methods screen. Each test launches PaymentMethodsActivity with
 * the extras that the booking or additional-services flows put on the Intent, picks a card or the
 * PSE entry, and checks the dialogs, the next activity and the stub backend's tables. setUp builds
 * a fresh AppHost and zeroes the wallet global, so the amounts on the Intent come from the wallet
 * Home loads in home(). cards() waits for the list and binds every row by hand, and
 * payWithInstallments waits for the payment screen and sets the spinner. registerOnPage submits
 * the card form to the backend over HTTP and plays the result back through the WebView's client.
 * The dialog helpers poll ShadowDialog's list and name the dialogs on screen when a wait times
 * out.
 */
package com.galsalia.sw360

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseAppointmentProduct
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMakeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL

/** Payment methods (jobs 14-18): Laura pays appointment 302 from the booking and additional-services flows. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        host = AppHost()
        // The global outlives a test, so zeroing it keeps an earlier test's balance out of
        // freeValue until home() loads this one.
        GlobalsVar.globalBalanceResponse = ResponseWalletBalance("", "", "0", "0", "0", "", "")
    }

    @After
    fun tearDown() = host.stop()

    @Test
    fun listsMyCardsWithTheAddedPseEntry() {
        val pay = host.launch(bookingIntent(home()))
        val labels = cards(pay).map { label(it) }
        // Three saved cards, then two PSE rows.
        assertEquals(listOf("VISA XXXX XXXX XXXX 4242", "MASTERCARD XXXX XXXX XXXX 4444", "VISA XXXX XXXX XXXX 0002", "PSE", "PSE"), labels)
        assertEquals(View.VISIBLE, pay.findViewById<View>(R.id.frgPaymentMethodsMyCards_tvAppointMessage).visibility)
    }

    @Test
    fun deletesACardAfterItsConfirmDialog() {
        // The plain Intent the (hidden) payments menu entry builds: cards are managed, not paying.
        val pay = host.launch(Intent(home(), PaymentMethodsActivity::class.java))
        // This Intent carries no payment extras, so tapping a card leads to the delete
        // confirmation instead of paying.
        cards(pay).first { label(it).endsWith("4444") }.findViewById<View>(R.id.itemCC_ly1).performClick()
        // Found by its cancel button, which only the two-button confirm dialog has.
        val confirm = dialog(R.id.cdConfirm_btnCancel)!!
        assertEquals(text(R.string.delete_credit_card), confirm.findViewById<TextView>(R.id.cdConfirmtb_txtMessage).text.toString())
        confirm.findViewById<Button>(R.id.cdConfirm_btnConfirm).performClick()
        accept(text(R.string.successful_delete))
        // Five rows drop to four once the deletion is done.
        host.await("the list without the card") { cards(pay).size == 4 }
        assertFalse(cards(pay).any { label(it).endsWith("4444") })
        assertFalse(host.backend.table("tarjetas").any { it["uuid"].asString == "card-mc-4444" })
    }

    @Test
    fun addsACardThroughTheRegistrationPage() {
        val pay = host.launch(bookingIntent(home()))
        // Called only to wait for the list, so the add button belongs to a loaded screen.
        cards(pay)
        pay.findViewById<Button>(R.id.frgPaymentMethodsMyCard_addCard).performClick()
        val next = registerOnPage(pay, "5105105105105100")
        // The success outcome URL; the dialog accepted next confirms the registration.
        assertTrue(next, next.contains("/cardresult?next=https://api.paylands.com/notification/payment/correct/1"))
        accept(text(R.string.successful_register_credit_card))
        host.await("the new card in the list") { cards(pay).any { label(it) == "MASTERCARD XXXX XXXX XXXX 5100" } }
    }

    @Test
    fun paysTheAppointmentWithASavedCardAndTheWallet() {
        val pay = host.launch(bookingIntent(home()))
        cards(pay).first { label(it).endsWith("4242") }.findViewById<View>(R.id.itemCC_ly1).performClick()
        payWithInstallments(pay, 3)
        // 55000 due − 50000 from the wallet = 5000 on the card, shown as "5.000".
        assertTrue(pay.findViewById<TextView>(R.id.frgAppoiMake_tvTotal).text.contains("5.000"))
        pay.findViewById<Button>(R.id.frgPaymentMethodsMake_btnPay).performClick()
        val receipt = awaitDialog(R.id.cdThreeTitle_btnAccept)
        assertEquals("XXXX XXXX XXXX 4242", receipt.findViewById<TextView>(R.id.cdThreeTitle_tvMessageThree).text.toString())
        assertEquals(1, host.backend.table("agenda").first { it["id"].asInt == 302 }["pagado"].asInt)
        val paid = host.backend.table("transacciones").filter { it["agenda_id"].asInt == 302 }.map { it["formaPago"].asString to it["valor"].asInt }
        // Card and wallet rows add up to 55000 (5000 + 50000), in that order.
        assertEquals(listOf("Tarjeta de crédito" to 5000, "Billetera" to 50000), paid)
        // Clears the queue, so the next started activity is the one the receipt's button starts.
        shadowOf(host.app).clearNextStartedActivities()
        receipt.findViewById<Button>(R.id.cdThreeTitle_btnAccept).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
        assertTrue(pay.isFinishing)
    }

    /** Back before the payment screen shows: the card list again, and nothing left to run on the closed screen. */
    @Test
    fun backBeforeThePaymentScreenShowsReturnsToTheCards() {
        val pay = host.launch(bookingIntent(home()))
        cards(pay).first { label(it).endsWith("4242") }.findViewById<View>(R.id.itemCC_ly1).performClick()
        // The make fragment is attached before its delayed content shows; back is pressed in that
        // gap.
        host.await("the payment screen's delay") { (pay as PaymentMethodsActivity).supportFragmentManager.fragments.single() is PaymentMethodsMakeFragment }
        pay.onBackPressed()
        // Lets delayed work that is still queued run out before the list is checked.
        host.settle(2000)
        assertTrue(cards(pay).any { label(it).endsWith("4242") })
    }

    @Test
    fun paysAdditionalServicesWithASavedCardOnce() {
        val home = home()
        val pay = host.launch(additionalIntent(home))
        cards(pay).first { label(it).endsWith("4444") }.findViewById<View>(R.id.itemCC_ly1).performClick()
        payWithInstallments(pay, 1)
        pay.findViewById<Button>(R.id.frgPaymentMethodsMake_btnPay).performClick()
        val receipt = awaitDialog(R.id.cdThreeTitle_btnAccept)
        assertEquals(text(R.string.transaction_approved), receipt.findViewById<TextView>(R.id.cdThreeTitle_tvTitleMain).text.toString())
        // Row 603 is the appointment's additional product 13, now marked as paid.
        assertEquals("Producto adicional aceptado pago", host.backend.table("agenda_productos").first { it["id"].asInt == 603 }["tipo_descripcion"].asString)

        // The same screen again: nothing is left to pay, the server refuses and the user stays.
        val again = host.launch(additionalIntent(home))
        cards(again).first { label(it).endsWith("4444") }.findViewById<View>(R.id.itemCC_ly1).performClick()
        payWithInstallments(again, 1)
        again.findViewById<Button>(R.id.frgPaymentMethodsMake_btnPay).performClick()
        accept(text(R.string.payment_error))
        assertFalse(again.isFinishing)
        // accept() cleared the queue before its click, so null means the refusal started nothing.
        assertEquals(null, shadowOf(host.app).nextStartedActivity)
    }

    @Test
    fun paysByPseWithTheBankPickedInTheDialog() {
        val pay = host.launch(bookingIntent(home()))
        // The PSE entry is the last row.
        cards(pay).last().findViewById<View>(R.id.itemCC_ly1).performClick()
        val picker = awaitDialog(R.id.cdlbp_rcvBanks)
        val banks = picker.findViewById<RecyclerView>(R.id.cdlbp_rcvBanks)
        assertEquals(listOf("BANCOLOMBIA", "BANCO DE BOGOTA", "DAVIVIENDA"), rows(banks).map { it.findViewById<TextView>(R.id.itemPP_tvNameBanck).text.toString() })
        picker.findViewById<EditText>(R.id.cdlbp_edtSearch).setText("nequi")
        // The search filters as the text changes: "nequi" matches no bank, and "davi" leaves
        // exactly one.
        assertEquals(0, banks.adapter!!.itemCount)
        picker.findViewById<EditText>(R.id.cdlbp_edtSearch).setText("davi")
        shadowOf(host.app).clearNextStartedActivities()
        rows(banks).single().findViewById<View>(R.id.itemPP_lyNext).performClick()
        var browser: Intent? = null
        // Each poll takes one Intent off the queue until a view Intent, the browser, turns up.
        await("the bank's page in the browser") { browser = shadowOf(host.app).nextStartedActivity; browser?.action == Intent.ACTION_VIEW }
        accept(text(R.string.payment_in_process))
        assertTrue(pay.isFinishing)
        val tx = host.backend.table("transacciones").single { it["formaPago"].asString == "PSE" }
        // PSE pays the 5000 left after the wallet's 50000, and the transaction is stored as
        // Pendiente.
        assertEquals(listOf("Pendiente", "DAVIVIENDA", "5000"), listOf(tx["estado_transaccion"].asString, tx["banco"].asString, tx["valor"].asString))
        // Fetches the bank page from the backend over HTTP, so its reference can be matched to the
        // transaction's code.
        val page = URL(browser!!.dataString).readText()
        assertTrue(page, page.contains("DAVIVIENDA") && page.contains("Referencia " + tx["codigo"].asString))
    }

    /** The harmless mistake: a card the bank declines leaves the appointment unpaid and goes home. */
    @Test
    fun aDeclinedCardLeavesTheAppointmentUnpaid() {
        val pay = host.launch(bookingIntent(home()))
        cards(pay).first { label(it).endsWith("0002") }.findViewById<View>(R.id.itemCC_ly1).performClick()
        payWithInstallments(pay, 1)
        pay.findViewById<Button>(R.id.frgPaymentMethodsMake_btnPay).performClick()
        accept(text(R.string.transaction_disapproved_message))
        assertEquals(0, host.backend.table("agenda").first { it["id"].asInt == 302 }["pagado"].asInt)
        assertEquals("Rechazada", host.backend.table("transacciones").last()["estado_transaccion"].asString)
        assertEquals(HomeActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCardThePageRefusesShowsTheErrorDialog() {
        val pay = host.launch(bookingIntent(home()))
        cards(pay)
        pay.findViewById<Button>(R.id.frgPaymentMethodsMyCard_addCard).performClick()
        // The backend's form sends this number to the failure outcome.
        val next = registerOnPage(pay, "4111111111111112")
        assertTrue(next, next.endsWith("next=https://api.paylands.com/notification/payment/wrong"))
        accept(text(R.string.save_card_error_message))
        // The card table keeps its four rows.
        assertEquals(4, host.backend.table("tarjetas").size)
    }

    @Test
    fun thePseEntryWithNothingToPayOnlyTellsSo() {
        val pay = host.launch(Intent(home(), PaymentMethodsActivity::class.java))
        // With no payment extras there is nothing to pay, so the PSE tap only shows a message and
        // never opens the bank picker.
        cards(pay).last().findViewById<View>(R.id.itemCC_ly1).performClick()
        accept("No tienes citas en casa pendientes por pagar")
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.cdlbp_rcvBanks) != null })
    }

    // ------------------------------------------------------------------ helpers

    /** Laura, signed in before, reaches Home with her profile and wallet loaded. */
    private fun home(): Activity = BookingFlow(host).home()

    /** As AppointmentMakePresenter.goToPayment builds it for appointment 302 (55 000) when the wallet falls short. */
    private fun bookingIntent(from: Activity): Intent {
        // The balance string is parsed as a double and truncated, for example "50000.0" gives
        // 50000; a balance of zero or less is sent as 0.
        val balance = GlobalsVar.globalBalanceResponse.freeValue.toDouble().toInt()
        return Intent(from, PaymentMethodsActivity::class.java).putExtra("from", "AppointmentActivity").putExtra("total", 55000)
            .putExtra("freeValue", if (balance > 0) balance else 0).putExtra("idAppointment", 302 as Serializable)
            .putExtra("isPaymentAppointment", true)
    }

    /** As MyAppointmentsAddServicesPresenter.aceptServices builds it for 302's pending additional product 13. */
    private fun additionalIntent(from: Activity): Intent {
        // Row 602 is the regular product; row 603 is the pending additional one, whose 22000 is
        // the total below.
        val products = listOf(
            ResponseAppointmentProduct(602, emptyList(), 1, "Semipermanente", "1", "0", 0, 11, 55000, 55000, 0, 90, "", "Producto"),
            ResponseAppointmentProduct(603, emptyList(), 2, "Hidratación", "1", "0", 3513, 13, 18487, 22000, 0, 15, "", "Producto adicional"))
        val appointment = MyAppointmentsData(302, 302, "15 marzo", "2030-03-15", "10:00 ", 90, true, products, 21, "Camila Torres",
            "3015550101", 0, 1, "Chicó", null, null, null, null, "Casa", "Calle 1", null, null, null, emptyList(), 0, 1, 0, 0, null, null,
            0, "", "", null, emptyList())
        // freeValue is not clamped here, unlike in bookingIntent.
        return Intent(from, PaymentMethodsActivity::class.java).putExtra("from", "MyAppointmentActivity").putExtra("isPaymentAppointment", true)
            .putExtra("total", 22000).putExtra("freeValue", GlobalsVar.globalBalanceResponse.freeValue.toDouble().toInt())
            .putExtra("idAppointment", 302).putExtra("myAppointmentSelected", appointment).putExtra("isPaymentAppointmentAditional", true)
    }

    /** The card rows, once the list has loaded. */
    private fun cards(pay: Activity): List<View> {
        val rv = pay.findViewById<RecyclerView>(R.id.frgPaymentMethodsList_myListRv)
        // The adapter alone is not enough; the methods layout must also be visible before rows are
        // read.
        host.await("the card list") { rv.adapter != null && pay.findViewById<View>(R.id.frgPaymentMethodsMyCards_lnlMethods).visibility == View.VISIBLE }
        return rows(rv)
    }

    /**
     * Only visible views count, so a row that hides one of them yields a single word such as PSE.
     */
    private fun label(row: View): String = listOf(R.id.itemCC_nameCardTv1, R.id.itemCC_numberCardTv1)
        .map { row.findViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }.joinToString(" ") { it.text.toString() }.trim()

    /** Each row as the adapter binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(rv: RecyclerView): List<View> {
        // The unchecked cast lets createViewHolder and bindViewHolder take the generic holder
        // type.
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
    }

    /** The make screen, shown after its delay, with [count] instalments chosen. */
    private fun payWithInstallments(pay: Activity, count: Int) {
        host.await("the payment screen") { pay.findViewById<ConstraintLayout?>(R.id.fpmmNSV)?.visibility == View.VISIBLE }
        val spinner = pay.findViewById<Spinner>(R.id.frgPaymentMethodsMake_spnnQuotes)
        // 36 instalment options; the position is count − 1, for example 3 instalments selects
        // position 2.
        assertEquals(36, spinner.adapter.count)
        spinner.setSelection(count - 1)
        // The selection reaches the presenter through the spinner's listener, stored as a string.
        host.await("$count instalments") { (pay as PaymentMethodsActivity).paymentMethodsPresenter.paymentMethods?.quotesPaymentSelected == "$count" }
    }

    /**
     * The registration page in the web view: the user fills in the form the backend serves, and the browser
     * follows the page's redirect; returns the outcome URL.
     */
    private fun registerOnPage(pay: Activity, number: String): String {
        // Waits until the web view has been pointed at the card form with its session query.
        host.await("the registration page") { pay.findViewById<WebView?>(R.id.webViewRoot)?.let { shadowOf(it).lastLoadedUrl }?.contains("/cardform?session=") == true }
        val web = pay.findViewById<WebView>(R.id.webViewRoot)
        val form = shadowOf(web).lastLoadedUrl
        val client = shadowOf(web).webViewClient
        // Robolectric's WebView loads nothing, so the client's page callbacks are called by hand
        // as a real load would call them.
        client.onPageStarted(web, form, null)
        client.onPageFinished(web, form)
        val post = URL(form).openConnection() as HttpURLConnection
        // With redirects off, the 302 redirect status and its Location header can be read instead
        // of followed.
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        // URL-encoded form fields; only the card number varies between tests.
        post.outputStream.use { it.write("holder=Laura+Gomez&number=$number&month=12&year=2031&cvv=123".toByteArray()) }
        assertEquals(302, post.responseCode)
        val next = post.getHeaderField("Location")
        // When the client does not take over the outcome URL, the load a browser would do is
        // played back through the same callbacks.
        if (!client.shouldOverrideUrlLoading(web, next)) {
            client.onPageStarted(web, next, null)
            client.onPageFinished(web, next)
        }
        return next
    }

    private fun text(id: Int) = host.app.getString(id)

    /**
     * The newest dialog still showing that contains the view with this id.
     */
    private fun dialog(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    private fun awaitDialog(id: Int): Dialog {
        // The resource's entry name makes the timeout message readable.
        await("a dialog with ${host.app.resources.getResourceEntryName(id)}") { dialog(id) != null }
        return dialog(id)!!
    }

    /** Accepts the one-button dialog once it shows [message]; the activities it starts are the next ones seen. */
    private fun accept(message: String) {
        await("the dialog \"$message\"") { dialog(R.id.cdConfirm_txtTitle)?.findViewById<TextView>(R.id.cdConfirm_txtMessage)?.text?.toString() == message }
        // Clears the queue before the click, so later checks see only the activities the click
        // starts.
        shadowOf(host.app).clearNextStartedActivities()
        dialog(R.id.cdConfirm_txtTitle)!!.findViewById<Button>(R.id.cdConfirm_btnConfirm).performClick()
    }

    /** host.await, naming the dialogs on screen when it times out. */
    private fun await(what: String, done: () -> Boolean) = try {
        host.await(what, done = done)
    } catch (e: AssertionError) {
        // Adds the texts of every dialog still showing to the timeout's message.
        throw AssertionError("$e; dialogs shown: " + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { AppHost.texts(it.window!!.decorView) })
    }
}
