package com.galsalia.sw360

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.common.components.dialog_picker.DatePickerCalendarFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.util.Calendar

/** Booking an appointment (issue 9, jobs 1-6): Laura books at a branch and at home. */
@RunWith(RobolectricTestRunner::class)
class BookingJobsTest {
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        host = AppHost(print = true)
        GlobalsVar.globalBalanceResponse = ResponseWalletBalance("", "", "0", "0", "0", "", "")
    }

    @After
    fun tearDown() = host.stop()

    @Test
    fun booksAtABranch() {
        val t0 = System.currentTimeMillis()
        val act = atBranch()
        println("T atBranch " + (System.currentTimeMillis() - t0))
        dialogs().forEach { println("dialog: " + AppHost.texts(it.window!!.decorView)) }
        pickDate(act, 2)
        choose(act, R.id.frgAppoiMain_acSppCity, "Bogotá")
        choose(act, R.id.frgAppoiMain_acSppSede, "Chicó")
        addService(act, "Manicure", "Manicure tradicional", 2)
        addService(act, "Pedicure", "Pedicure spa", 1)
        println("T services " + (System.currentTimeMillis() - t0))
        dialogs().forEach { println("dialog: " + AppHost.texts(it.window!!.decorView)) }
        val list = rows(act.findViewById(R.id.frgAppoiMain_rvService))
        list.last().findViewById<View>(R.id.itemService_imvDelete).performClick()
        dialog(R.id.cdConfirm_btnCancel).findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        host.show(act)
        act.findViewById<View>(R.id.frgAppoiMain_btnSearchApoi).performClick()
        host.await("the slots") { (act.findViewById<RecyclerView>(R.id.frgAppoiSearch_rcService)?.adapter?.itemCount ?: 0) > 0 }
        host.show(act)
        rows(act.findViewById(R.id.frgAppoiSearch_rcService)).forEach { println(AppHost.texts(it)) }
        rows(act.findViewById(R.id.frgAppoiSearch_rcService)).last().findViewById<View>(R.id.itemMaAppo_lnMain).performClick()
        host.settle(1500)
        host.show(act)
        println("T make " + (System.currentTimeMillis() - t0))
        dialogs().forEach { println("dialog: " + AppHost.texts(it.window!!.decorView)) }
        act.findViewById<View>(R.id.frgAppoiMake_btnMake).performClick()
        host.settle(1500)
        dialogs().forEach { println("dialog: " + AppHost.texts(it.window!!.decorView)) }
        println("T end " + (System.currentTimeMillis() - t0))
    }

    @Test
    fun booksAtHome() {
        val home = home()
        val act = host.launch(Intent(home, AppointmentActivity::class.java).putExtra("appointmentType", true)) as AppointmentActivity
        host.show(act)
        act.findViewById<View>(R.id.fahc_btnContinue).performClick()
        host.await("the addresses") { act.findViewById<View>(R.id.frgAppoiMain_lnlSelectedAddressInHome)?.visibility == View.VISIBLE }
        host.settle(500)
        host.show(act)
        act.findViewById<View>(R.id.frgAppoiMain_lnlSelectedAddressInHome).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        (0 until popup.menu.size()).forEach { println("menu: " + popup.menu.getItem(it).title) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0))
        host.settle(300)
        host.show(act)
        pickDate(act, 2)
        addService(act, "Manicure", "Manicure tradicional", 2)
        host.show(act)
        val options = act.findViewById<RecyclerView>(R.id.frgServicesStyle_nailOptionRv)
        rows(options).forEach { println(AppHost.texts(it)) }
        rows(options).take(2).forEach { it.findViewById<View>(R.id.itemSS_checkNailCb).performClick() }
        host.show(act)
        act.findViewById<View>(R.id.frgServicesStyle_addStyles).performClick()
        host.settle(500)
        host.show(act)
        act.findViewById<View>(R.id.frgAppoiMain_btnSearchApoi).performClick()
        host.await("the slots") { (act.findViewById<RecyclerView>(R.id.frgAppoiSearch_rcService)?.adapter?.itemCount ?: 0) > 0 }
        host.show(act)
        rows(act.findViewById(R.id.frgAppoiSearch_rcService)).last().findViewById<View>(R.id.itemMaAppo_lnMain).performClick()
        host.settle(1500)
        host.show(act)
        act.findViewById<View>(R.id.frgAppoiMake_btnMake).performClick()
        host.settle(500)
        host.show(act)
        act.findViewById<View>(R.id.fahc_btnContinue).performClick()
        host.settle(2500)
        host.show(act)
        dialogs().forEach { println("dialog: " + AppHost.texts(it.window!!.decorView)) }
        dialog(R.id.cdAppointM_btnAccept).findViewById<View>(R.id.cdAppointM_btnAccept).performClick()
        dialogs().forEach { println("dialog: " + AppHost.texts(it.window!!.decorView)) }
        dialog(R.id.cdsw_btnPay).findViewById<View>(R.id.cdsw_btnPay).performClick()
        host.settle(1500)
        dialogs().forEach { println("dialog: " + AppHost.texts(it.window!!.decorView)) }
        println(host.backend.table("agenda").last())
        println(host.backend.table("transacciones").last())
    }

    // ------------------------------------------------------------------ helpers

    /** Laura, signed in before, reaches Home with her profile and wallet loaded. */
    private fun home(): Activity {
        host.signedIn("uid-laura-001", "laura.gomez@example.com", "Laura")
        host.located(4.6760, -74.0480)
        host.newToken("token-booking")
        val t = System.currentTimeMillis()
        host.start()
        println("T splash " + (System.currentTimeMillis() - t))
        val home = host.follow()
        println("T home " + (System.currentTimeMillis() - t))
        dialogs().forEach { println("dialog: " + AppHost.texts(it.window!!.decorView)) }
        host.await("the wallet balance") { (GlobalsVar.globalBalanceResponse.freeValue.toDoubleOrNull() ?: 0.0) > 0 }
        return home
    }

    /** Home's "En sede" tile opens the booking. */
    private fun atBranch(): AppointmentActivity {
        val home = home()
        println("T wallet " + System.currentTimeMillis())
        dialogs().forEach { println("dialog: " + AppHost.texts(it.window!!.decorView)) }
        home.findViewById<View>(R.id.frgH_lnlSede).performClick()
        val act = host.launch(shadowOf(home).nextStartedActivity) as AppointmentActivity
        println("T appt " + System.currentTimeMillis())
        host.await("the cities") { act.findViewById<AutoCompleteTextView>(R.id.frgAppoiMain_acSppCity)?.adapter != null }
        return act
    }

    private fun pickDate(act: FragmentActivity, daysAhead: Int) {
        act.findViewById<View>(R.id.frgAppoiMain_lnlDateEdit).performClick()
        host.settle(200)
        val picker = act.supportFragmentManager.findFragmentByTag("datePicker") as DatePickerCalendarFragment
        val dialog = picker.dialog as DatePickerDialog
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysAhead) }
        dialog.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle(200)
    }

    /** Types [text] in an autocomplete field and picks the matching suggestion. */
    private fun choose(act: Activity, id: Int, text: String) {
        val field = act.findViewById<AutoCompleteTextView>(id)
        field.requestFocus()
        field.setText(text)
        host.settle(300)
        val position = (0 until field.adapter.count).first { field.adapter.getItem(it).toString() == text }
        field.listSelection = position
        field.performCompletion()
        host.settle(200)
    }

    /** The add button, a service, one of its products and a quantity, as the user picks them. */
    private fun addService(act: FragmentActivity, service: String, product: String, quantity: Int) {
        val add = listOf(R.id.frgAppoiMain_imVAddService, R.id.frgAppoiMain_imVAddService2).map { act.findViewById<View>(it) }
        add.first { it.visibility == View.VISIBLE }.performClick()
        host.await("the services") { (act.findViewById<RecyclerView>(R.id.frgServicesMain_myListRv)?.adapter?.itemCount ?: 0) > 0 }
        rows(act.findViewById(R.id.frgServicesMain_myListRv)).first { it.findViewById<TextView>(R.id.itemSSP_nameServiceTv1).text == service }
            .findViewById<View>(R.id.itemSSP_lyRoot).performClick()
        host.await("the products") { act.findViewById<RecyclerView>(R.id.frgServicesCategory_myListRv)?.adapter != null }
        rows(act.findViewById(R.id.frgServicesCategory_myListRv)).first { it.findViewById<TextView>(R.id.itemService_txtTitle).text == product }
            .findViewById<View>(R.id.itemService_lyRoot).performClick()
        val cant = dialog(R.id.dialogConfCant_addBtn)
        repeat(quantity - 1) { cant.findViewById<View>(R.id.dialogConfCant_plusIv).performClick() }
        cant.findViewById<Button>(R.id.dialogConfCant_addBtn).performClick()
        host.settle(300)
    }

    private fun dialog(id: Int): Dialog {
        host.await("a dialog with its button") { dialogs().any { it.findViewById<View>(id) != null } }
        return dialogs().last { it.findViewById<View>(id) != null }
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** Each row as the adapter binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(rv: RecyclerView): List<View> {
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
    }
}
