package com.galsalia.sw360.view.common.components.dialog_list_banck_pse

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.BankPSE
import com.galsalia.sw360.view.common.components.adapters.CustomDialogListBankPSEAdapter

/**
 * Lists the active PSE banks with a search field; tapping a bank closes the dialog and hands the
 * bank to onAccept. Back or an outside touch closes it without a choice.
 */
@SuppressLint("InflateParams")
class CustomDialogListBankPSE(
    context: Context,
    title: String,
    listBankPSE: List<BankPSE>,
    onAccept: CustomDialogListBanlPSENext
) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_dialog_list_bank_pse, null)
        val dialog = AlertDialog.Builder(context).setView(view).create()
        dialog.show()

        view.findViewById<TextView>(R.id.cdlbp_txtTitle).text = title

        // The adapter binds only active banks, so inactive ones are left out instead of showing
        // as empty rows.
        val bankAdapter = CustomDialogListBankPSEAdapter(listBankPSE.filter { it.estado }) { bank ->
            dialog.dismiss()
            onAccept.next(bank)
        }
        view.findViewById<RecyclerView>(R.id.cdlbp_rcvBanks).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = bankAdapter
        }

        view.findViewById<EditText>(R.id.cdlbp_edtSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                bankAdapter.filter(s?.toString() ?: "")
            }
        })
    }
}
