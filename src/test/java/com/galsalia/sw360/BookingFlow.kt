package com.galsalia.sw360

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.utils.EncryptHelper
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.appointment.AppointmentMakeFragment
import com.galsalia.sw360.view.common.components.dialog_picker.DatePickerCalendarFragment
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** What Laura does on the booking screens, shared by the booking tests. */
class BookingFlow(val host: AppHost) {
    /** A weekday at least two days ahead: every branch and manager of the seed works then. */
    val day: Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, 2)
        while (get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) add(Calendar.DAY_OF_MONTH, 1)
    }
    val date: String get() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.time)

    /** Laura, signed in before, reaches Home with her profile, the settings and her wallet loaded. */
    fun home(): Activity {
        host.signedIn("uid-laura-001", "laura.gomez@example.com", "Laura")
        host.located(4.6760, -74.0480)
        host.newToken("token-booking")
        host.start()
        val home = host.follow()
        host.await("the wallet balance") { (GlobalsVar.globalBalanceResponse.freeValue.toDoubleOrNull() ?: 0.0) > 0 }
        return home
    }

    /** Home's "En sede" tile opens the booking. */
    fun atBranch(): AppointmentActivity {
        val home = home()
        home.findViewById<View>(R.id.frgH_lnlSede).performClick()
        val act = host.launch(shadowOf(home).nextStartedActivity) as AppointmentActivity
        host.await("the cities") { act.findViewById<AutoCompleteTextView>(R.id.frgAppoiMain_acSppCity)?.adapter != null }
        return act
    }

    /** The Intent HomeMain's (hidden) in-home tile sends, then its first Continue. */
    fun atHome(): AppointmentActivity {
        val home = home()
        val act = host.launch(Intent(home, AppointmentActivity::class.java).putExtra("appointmentType", true)) as AppointmentActivity
        act.findViewById<View>(R.id.fahc_btnContinue).performClick()
        host.await("the addresses") { text(act, R.id.frgAppoiMain_txtAddressInHome).isNotEmpty() }
        return act
    }

    /** The address card's popup entries. */
    fun popup(act: Activity): List<String> {
        act.findViewById<View>(R.id.frgAppoiMain_lnlSelectedAddressInHome).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        return (0 until menu.menu.size()).map { menu.menu.getItem(it).title.toString() }.also { menu.dismiss() }
    }

    fun pick(act: Activity, index: Int) {
        act.findViewById<View>(R.id.frgAppoiMain_lnlSelectedAddressInHome).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(index))
    }

    fun fragment(act: AppointmentActivity): Fragment? = act.supportFragmentManager.findFragmentById(R.id.actAppointment_frmLayout)

    fun pickDate(act: AppointmentActivity) {
        act.findViewById<View>(R.id.frgAppoiMain_lnlDateEdit).performClick()
        host.await("the date picker") { act.supportFragmentManager.findFragmentByTag("datePicker")?.let { (it as DatePickerCalendarFragment).dialog?.isShowing } == true }
        val dialog = (act.supportFragmentManager.findFragmentByTag("datePicker") as DatePickerCalendarFragment).dialog as DatePickerDialog
        dialog.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle(100)
    }

    /** Types [text] in an autocomplete field and picks the matching suggestion. */
    fun choose(act: Activity, id: Int, text: String) {
        val field = act.findViewById<AutoCompleteTextView>(id)
        field.requestFocus()
        field.setText(text)
        host.await("the suggestion $text") { field.isPopupShowing && field.adapter.count > 0 }
        field.listSelection = (0 until field.adapter.count).first { field.adapter.getItem(it).toString() == text }
        field.performCompletion()
        host.settle(100)
    }

    /**
     * The add button, a service, one of its products and a quantity, as the user picks them;
     * returns the services and the "product price" rows that were offered.
     */
    fun addService(act: AppointmentActivity, service: String, product: String, quantity: Int): List<List<String>> {
        listOf(R.id.frgAppoiMain_imVAddService, R.id.frgAppoiMain_imVAddService2).map { act.findViewById<View>(it) }
            .first { it.visibility == View.VISIBLE }.performClick()
        val services = rows(act, R.id.frgServicesMain_myListRv)
        services.first { text(it, R.id.itemSSP_nameServiceTv1) == service }.findViewById<View>(R.id.itemSSP_lyRoot).performClick()
        val products = rows(act, R.id.frgServicesCategory_myListRv)
        products.first { text(it, R.id.itemService_txtTitle) == product }.findViewById<View>(R.id.itemService_lyRoot).performClick()
        val cant = dialog(R.id.dialogConfCant_addBtn)
        repeat(quantity - 1) { cant.findViewById<View>(R.id.dialogConfCant_plusIv).performClick() }
        cant.findViewById<Button>(R.id.dialogConfCant_addBtn).performClick()
        host.settle(100)
        return listOf(services.map { text(it, R.id.itemSSP_nameServiceTv1) },
            products.map { text(it, R.id.itemService_txtTitle) + " " + text(it, R.id.itemService_txtPrice).replace('\u00a0', ' ') })
    }

    /** The booked services on the main screen: title, quantity and colours of each row. */
    fun services(act: AppointmentActivity): List<String> = rows(act, R.id.frgAppoiMain_rvService).map { row ->
        val nails = row.findViewById<RecyclerView>(R.id.itemService_rvNail)
        val colours = if (nails.adapter == null) emptyList() else rows(nails).map { text(it, R.id.itemSS_nameNailTv) }
        (listOf(text(row, R.id.itemService_txtTitle), "x" + text(row, R.id.itemService_tvCant)) + colours).joinToString(" ")
    }

    /** "1 h 0 min $ 50.000" as the main screen shows the total time and price. */
    fun totals(act: AppointmentActivity) = "${text(act, R.id.frgAppoiMain_tvHour)} h ${text(act, R.id.frgAppoiMain_tvMinute)} min " +
        text(act, R.id.frgAppoiMain_textPrice).replace('\u00a0', ' ')

    /** Searches availability and returns the listed slots, "manager hours sede" each. */
    fun search(act: AppointmentActivity): List<String> {
        host.await("the search button") { act.findViewById<View>(R.id.frgAppoiMain_btnSearchApoi) != null }
        act.findViewById<View>(R.id.frgAppoiMain_btnSearchApoi).performClick()
        host.await("the availability") {
            act.findViewById<View>(R.id.frgAppoiSearch_rcService)?.visibility == View.VISIBLE ||
                act.findViewById<View>(R.id.frgAppoiSearch_lnlSorryMessage)?.visibility == View.VISIBLE
        }
        host.settle(200)
        return slots(act)
    }

    fun slots(act: AppointmentActivity): List<String> {
        val list = act.findViewById<RecyclerView>(R.id.frgAppoiSearch_rcService)
        if (list?.visibility != View.VISIBLE || list.adapter == null) return emptyList()
        return rows(list).map { listOf(R.id.itemMaAppo_txtNameManager, R.id.itemMaAppo_txtSchedule, R.id.itemMaAppo_txtSede).joinToString(" ") { id -> text(it, id) } }
    }

    /** Taps the slot of [manager] and waits for the make screen. */
    fun takeSlot(act: AppointmentActivity, manager: String) {
        rows(act, R.id.frgAppoiSearch_rcService).first { text(it, R.id.itemMaAppo_txtNameManager) == manager }
            .findViewById<View>(R.id.itemMaAppo_lnMain).performClick()
        host.await("the make screen, filled") {
            val hour = act.findViewById<Spinner>(R.id.frgAppoiMake_spHour)?.selectedItem?.toString()
            hour != null && (fragment(act) as AppointmentMakeFragment).appointmentMakePresenter.appointment!!.initHourSelected.initHourSelected == hour.toInt()
        }
    }

    /** Books Lucía Vargas's slot at home and Continues on the confirm banner. */
    fun confirmWithLucia(act: AppointmentActivity) {
        search(act)
        takeSlot(act, "Lucía Vargas")
        act.findViewById<View>(R.id.frgAppoiMake_btnMake).performClick()
        host.await("the confirm banner") { act.findViewById<View>(R.id.fahc_btnContinue) != null }
        act.findViewById<View>(R.id.fahc_btnContinue).performClick()
    }

    fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()
    fun text(act: Activity, id: Int): String = act.findViewById<TextView>(id)?.text?.toString() ?: ""
    fun string(id: Int): String = host.app.getString(id)

    /** The rows of a list once it holds some, each as the adapter binds it. */
    fun rows(act: Activity, id: Int): List<View> {
        host.await("the list") { (act.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0) > 0 }
        return rows(act.findViewById(id))
    }

    @Suppress("UNCHECKED_CAST")
    fun rows(rv: RecyclerView): List<View> {
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
    }

    /** The newest showing dialog that holds [id]. */
    fun dialog(id: Int): Dialog {
        try {
            host.await("a dialog") { dialogs().any { it.findViewById<View>(id) != null } }
        } catch (e: AssertionError) {
            throw AssertionError(e.message + "; shown: " + dialogs().map { AppHost.texts(it.window!!.decorView) })
        }
        return dialogs().last { it.findViewById<View>(id) != null }
    }

    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** Waits for the one-button dialog that says [message] and accepts it. */
    fun accept(message: String) {
        host.await("the dialog '$message'") { dialogs().any { it.findViewById<TextView>(R.id.cdConfirm_txtMessage)?.text?.toString() == message } }
        dialogs().last { it.findViewById<TextView>(R.id.cdConfirm_txtMessage)?.text?.toString() == message }.findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
    }

    /** Changes the backend's data as another of its clients would: a generic/[endpoint] call. */
    fun server(endpoint: String, json: String) {
        val post = URL(host.backend.origin() + "/sw360/prod/api/generic/" + endpoint).openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("x-api-key", "YOUR_API_KEY")
        val cipher = EncryptHelper().encrypt(json, EncryptHelper.CIPHERS.DEVELOPER_AES)
        post.outputStream.use { it.write("{\"jsonParams\":\"$cipher\"}".toByteArray()) }
        assertEquals(200, post.responseCode)
    }
}
