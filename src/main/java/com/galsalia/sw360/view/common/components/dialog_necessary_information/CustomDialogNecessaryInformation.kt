/*
 * Shows a data-update dialog prefilled from GlobalsVar.globalMyInfo, where the user confirms
 * document type, document number, email and cell phone. The constructor inflates the layout, shows
 * the dialog, fills the fields, binds the document-type spinner to typeDocuments and hides rows
 * whose values are already known. Confirm checks email, then phone, then document number, and on
 * success dismisses and passes the values to CustomDialogNecessaryInformationBottons.onAccept.
 * Error messages go through AppointmentActivity, so the context must be one.
 */
package com.galsalia.sw360.view.common.components.dialog_necessary_information

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseDocGenType
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent

class CustomDialogNecessaryInformation (
    context: Context,
    title: String,
    cancellable:Boolean=true,
    onAccept: CustomDialogNecessaryInformationBottons,
    typeDocuments:List<ResponseDocGenType>
    ) {

    /**
     * These are snapshots of the stored profile, trimmed except the document number. They seed the
     * inputs and are overwritten from the inputs on each confirm click. A null stored email throws
     * here because of the !!.
     */
    private var email: String= GlobalsVar.globalMyInfo.email!!.trim()
    private var phone: String = GlobalsVar.globalMyInfo.celPhone.trim()
    private var typeDocument: Int = GlobalsVar.globalMyInfo.documentType
    private var documentNumber: String = GlobalsVar.globalMyInfo.documentNum

    init {
        // This is null when the stored number is not a plain Int, for example when it is empty,
        // contains letters, or is above 2147483647 such as "3000000000". That null decides below
        // whether the document row is forced visible.
        val currentNumDocument = GlobalsVar.globalMyInfo.documentNum.toIntOrNull()

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_dialog_phone_email, null)

        val onItemSelectedListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view2: View?, position: Int, id: Long) { // Obtener la vista seleccionada
                // The selected view is read through the outer layout rather than the callback's
                // view2, and its text is painted gray each time the selection changes.
                val sel: View? = view.findViewById<Spinner>(R.id.cdpe_spinDocType).getSelectedView()
                if (sel != null) {
                    (sel as TextView).setTextColor(context.resources.getColor(R.color.colorGray))
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {


            }
        }


        val alertDialog =
            AlertDialog.Builder(context).setView(view)
        val dialog= alertDialog.create()
        dialog.show()
        // Cancelability is set after show(); when cancellable is false, back presses and outside
        // taps cannot close the dialog.
        dialog.setCancelable(cancellable)

        view.findViewById<TextView>(R.id.cdpe_txtTitle).text = title
        view.findViewById<TextView>(R.id.textView).text = context.resources.getString(R.string.body_text_update_data)
        view.findViewById<EditText>(R.id.cdpe_edtNumDoc).setText(documentNumber)
        view.findViewById<EditText>(R.id.cdpe_edtEmail).setText(email)
        view.findViewById<EditText>(R.id.cdpe_edtCellPhone).setText(phone)

        view.findViewById<TextView>(R.id.cdpe_tvTerms).setOnClickListener {
            val url = context.resources.getString(R.string.super_wow_url_terms_and_conditions)
            // A valid URL opens externally through ACTION_VIEW. Otherwise an apology dialog shows
            // the rejected URL and this dialog stays open.
            if (AppUtils().validateUrl(url)) {
                val open = Intent(Intent.ACTION_VIEW)
                open.data = Uri.parse(url)
                context.startActivity(open)
            } else {
                val finalUrl = url
                (context as AppointmentActivity).showCustomDialogConfirmOneButton(
                    R.string.we_are_sorry_title, context.resources.getString(R.string.incorrect_url, finalUrl), onAcceptEvent = object :
                        CustomDialogConfirmOneButtonEvent {
                        override fun onAccept() {
                        }
                    })
            }
        }

        view.findViewById<TextView>(R.id.cdpe_tvDataPolity).setOnClickListener {
            val url = context.resources.getString(R.string.super_wow_url_data_politics)
            // This uses the same open-or-apologize flow as the terms link.
            if (AppUtils().validateUrl(url!!)) {
                val open = Intent(Intent.ACTION_VIEW)
                open.data = Uri.parse(url)
                context.startActivity(open)
            } else {
                val finalUrl = url
                (context as AppointmentActivity).showCustomDialogConfirmOneButton(
                    R.string.we_are_sorry_title, context.resources.getString(R.string.incorrect_url, finalUrl), onAcceptEvent = object :
                        CustomDialogConfirmOneButtonEvent {
                        override fun onAccept() {
                        }
                    })
            }
        }


        val list = typeDocuments
        // The spinner items are the ResponseDocGenType objects themselves, so each row shows their
        // toString() text.
        val dataAdapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_dropdown_item, list
        )
        dataAdapter.setDropDownViewResource(
            R.layout.custom_spinner_dropdown_item
        )

        view.findViewById<Spinner>(R.id.cdpe_spinDocType).onItemSelectedListener = onItemSelectedListener

        view.findViewById<Spinner>(R.id.cdpe_spinDocType).adapter = dataAdapter
        // Preselection matches by id, not by position: ids [1, 2, 3] with stored type 2 give index
        // 1. No match gives -1, and the spinner keeps its default.
        val storedTypeIndex = list.indexOfFirst { it.id == typeDocument }
        if (storedTypeIndex >= 0) view.findViewById<Spinner>(R.id.cdpe_spinDocType).setSelection(storedTypeIndex)

        // When the stored number is missing or non-numeric, the document row is shown so it can be
        // filled in.
        if (currentNumDocument==null) {
            // With no document types nothing can be chosen, so an apology dialog appears, and
            // accepting it also dismisses this dialog.
            if (typeDocuments.isEmpty()) {
                (context as AppointmentActivity).showCustomDialogConfirmOneButton(
                    R.string.we_are_sorry_title, "No es posible actulizar los datos en este momento", onAcceptEvent = object :
                        CustomDialogConfirmOneButtonEvent {
                        override fun onAccept() {
                            dialog.dismiss()
                        }
                    })
            }
            view.findViewById<LinearLayout>(R.id.cdpe_lnlDocument).visibility = View.VISIBLE
            // Known values are hidden here. If both email and phone are known, only the document
            // row remains; if both are empty, all rows stay.
            if (this.email == "" && this.phone != "") { // ocultar campo de celular
                view.findViewById<LinearLayout>(R.id.cdpe_lnlCellphone).visibility = View.GONE
            } else if (this.email != "" && this.phone == "") { // ocultar campo de Email
                view.findViewById<LinearLayout>(R.id.cdpe_lnlEmail).visibility = View.GONE
            } else if (this.email != "" && this.phone != "") { // ocultar campos de email y celular
                view.findViewById<LinearLayout>(R.id.cdpe_lnlCellphone).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.cdpe_lnlEmail).visibility = View.GONE
            }
        } else {
            // With a valid stored number, a row is hidden only when the other value is missing. If
            // both are known or both are empty, nothing is hidden.
            if (this.email == "" && this.phone != "") { // ocultar campo de celular
                view.findViewById<LinearLayout>(R.id.cdpe_lnlCellphone).visibility = View.GONE
            } else if (this.email != "" && this.phone == "") { // ocultar campo de Email
                view.findViewById<LinearLayout>(R.id.cdpe_lnlEmail).visibility = View.GONE
            }
        }

        // A non-cancellable dialog also loses its cancel button, so onCancel cannot be reached
        // from it.
        if (cancellable == false) {
            dialog.findViewById<Button>(R.id.cdpe_btnCancel).visibility = View.GONE
        }

        view.findViewById<Button>(R.id.cdpe_btnCancel).setOnClickListener {
            // The dialog is dismissed before the callback, so onCancel runs with the dialog
            // already closed.
            dialog.dismiss()
            onAccept.onCancel()
        }

        view.findViewById<Button>(R.id.cdpe_btnConfirm).setOnClickListener {
            // Hidden rows still hold their prefilled values, so they are read and checked like
            // visible ones.
            this.email = view.findViewById<EditText>(R.id.cdpe_edtEmail).text.toString().trim()
            this.phone = view.findViewById<EditText>(R.id.cdpe_edtCellPhone).text.toString().trim()
            // An empty spinner has no selected item, so the stored type is kept.
            this.typeDocument = (view.findViewById<Spinner>(R.id.cdpe_spinDocType).selectedItem as ResponseDocGenType?)?.id ?: this.typeDocument
            // The document number is sent untrimmed, and toIntOrNull rejects surrounding spaces,
            // so " 123" fails the check below.
            this.documentNumber = view.findViewById<EditText>(R.id.cdpe_edtNumDoc).text.toString()
            var newNumDocument = view.findViewById<EditText>(R.id.cdpe_edtNumDoc).text.toString().toIntOrNull()

            var ok = false

            // Checks stop at the first failure and show one message. Phone needs at least 10
            // characters, so "300123456" fails, and the document number must parse as an Int.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
                (context as AppointmentActivity).showCustomDialogConfirmOneButton(
                    R.string.we_are_sorry_title, R.string.invalid_email, onAcceptEvent = object :
                        CustomDialogConfirmOneButtonEvent {
                        override fun onAccept() {
                        }
                    })
            else if (phone == "" ||  phone.length<10)
                (context as AppointmentActivity).showCustomDialogConfirmOneButton(
                    R.string.we_are_sorry_title, "Ingrese tú número de celular válido", onAcceptEvent = object :
                        CustomDialogConfirmOneButtonEvent {
                        override fun onAccept() {
                        }
                    })
            else if (newNumDocument == null)
                (context as AppointmentActivity).showCustomDialogConfirmOneButton(
                    R.string.we_are_sorry_title, "Ingrese tú número de identificación válido", onAcceptEvent = object :
                        CustomDialogConfirmOneButtonEvent {
                        override fun onAccept() {
                        }
                    })
            else{
                ok = true

            }

            // Only a fully valid form dismisses the dialog and reports; after a failed check the
            // dialog stays open for another try.
            if (ok == true) {
                dialog.dismiss()
                onAccept.onAccept(this.typeDocument, this.documentNumber, this.email, this.phone)
            }

       }


    }

}
