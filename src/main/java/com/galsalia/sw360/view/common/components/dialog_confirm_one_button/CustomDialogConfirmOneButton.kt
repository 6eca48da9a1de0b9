/*
 * Shows a single-button notice dialog whose confirm button dismisses it and calls onAccept. The
 * dialog is cancelable by back only when cancellable is true, which defaults to false. Title and
 * message are always set, the second message row is hidden when messageTwo is empty, and the link
 * row starts hidden. Type 1 swaps the confirm button for an underlined link that opens url, so in
 * that mode onAccept is never reached and only back or an outside tap closes the dialog.
 */
package com.galsalia.sw360.view.common.components.dialog_confirm_one_button

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galsalia.sw360.R

@SuppressLint("InflateParams")
class CustomDialogConfirmOneButton(
    context: Context,
    title: String,
    message: String,
    url: String = "",
    messageTwo: String = "",
    type: Int = 0,
    cancellable: Boolean = false,
    onAccept: CustomDialogConfirmOneButtonEvent
) {

    init {
        val view = LayoutInflater.from(context).inflate( R.layout.custom_dialog_confirm_one_button, null)

        val builder = AlertDialog.Builder(context).setView(view)
        val dialog = builder.create()
        dialog?.show()
        dialog?.setCancelable(cancellable)

        val spannable: SpannableString?

        view.findViewById<TextView>(R.id.cdConfirm_txtUrl).visibility = View.GONE
        view.findViewById<TextView>(R.id.cdConfirm_txtTitle).text = title
        view.findViewById<TextView>(R.id.cdConfirm_txtMessage).text = message

        if (messageTwo == "") {
            view.findViewById<TextView>(R.id.cdConfirm_txtMessage2).visibility = View.GONE
        }else
            view.findViewById<TextView>(R.id.cdConfirm_txtMessage2).text = messageTwo

        // Cancelable is forced on because the confirm button is hidden below; without it, a type 1
        // dialog with the default cancellable of false could not be closed.
        if(type == 1){
            dialog?.setCancelable(true)

            // The link label is the url itself for super_wow_url, the policy text for the policy
            // url, and otherwise empty, which leaves a visible but blank link row.
            val textRead: String? = if (url == context.resources?.getString(R.string.super_wow_url))
                context.resources?.getString(R.string.super_wow_url)
            else if (url == context.resources?.getString(R.string.super_wow_url_cancelation_politics))
                context.resources?.getString(R.string.super_wow_url_cancelation_politics_text)
            else
                ""

            spannable = SpannableString(textRead)
            spannable.setSpan(UnderlineSpan(), 0, textRead!!.length, 0)
            spannable.setSpan(RelativeSizeSpan(2f), 0, textRead.length, 0)
            view.findViewById<TextView>(R.id.cdConfirm_txtUrl).text = spannable

            view.findViewById<Button>(R.id.cdConfirm_btnConfirm).visibility = View.GONE
            view.findViewById<TextView>(R.id.cdConfirm_txtUrl).visibility = View.VISIBLE

            view.findViewById<TextView>(R.id.cdConfirm_txtUrl).setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            }
        }

        view.findViewById<Button>(R.id.cdConfirm_btnConfirm).setOnClickListener {
            dialog?.dismiss()
            onAccept.onAccept()
        }

    }
}
