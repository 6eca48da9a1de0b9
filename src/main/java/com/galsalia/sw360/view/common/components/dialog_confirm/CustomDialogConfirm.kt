/*
 * Builds and shows a confirmation dialog from an inflated layout. It fills in a title, a message,
 * an optional second message and, when type is 1, an underlined link that opens url in a viewer.
 * The dialog is shown first and its views are filled afterwards; this works because the same
 * inflated view instance is the dialog's content. The cancel button, kept only when cancellable is
 * true, and the confirm button each dismiss the dialog before calling onCancel or onAccept on the
 * listener. Closing the dialog by back or an outside tap calls neither.
 */
package com.galsalia.sw360.view.common.components.dialog_confirm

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
class CustomDialogConfirm(
    context: Context,
    title: String,
    message: String,
    url: String = "",
    messageTwo: String = "",
    type: Int = 0,
    cancellable: Boolean = true,
    onAccept: CustomDialogConfirmEvent
) {

    init {
        val view = LayoutInflater.from(context).inflate( R.layout.custom_dialog_confirm, null)

        val builder = AlertDialog.Builder(context).setView(view)
        val dialog = builder.create()
        dialog?.show()
        dialog?.setCancelable(cancellable)

        val spannable: SpannableString?

        view.findViewById<TextView>(R.id.cdConfirmtb_txtTitle).text = title
        view.findViewById<TextView>(R.id.cdConfirmtb_txtMessage).text = message

        // Type 1 makes the dialog cancelable even when cancellable is false, so with cancellable
        // false the cancel button is hidden while back still closes the dialog.
        if(type == 1){

            dialog?.setCancelable(true)

            // The link label is the url itself when it equals super_wow_url, or the policy text
            // when it equals the policy url. Otherwise it is an empty string, and both spans then
            // cover zero characters.
            val textRead: String? = if (url == context.resources?.getString(R.string.super_wow_url))
                context.resources?.getString(R.string.super_wow_url)
            else if (url == context.resources?.getString(R.string.super_wow_url_cancelation_politics))
                context.resources?.getString(R.string.super_wow_url_cancelation_politics_text)
            else
                ""

            spannable = SpannableString(textRead)
            spannable.setSpan(UnderlineSpan(), 0, textRead!!.length, 0)
            spannable.setSpan(RelativeSizeSpan(2f), 0, textRead.length, 0)
            view.findViewById<TextView>(R.id.cdConfirmtb_txtUrl).text = spannable

            view.findViewById<TextView>(R.id.cdConfirmtb_txtUrl).visibility = View.VISIBLE

            view.findViewById<TextView>(R.id.cdConfirmtb_txtUrl).setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            }
        }else{
            view.findViewById<TextView>(R.id.cdConfirmtb_txtUrl).visibility = View.GONE
        }

        if (messageTwo == "") {
            view.findViewById<TextView>(R.id.cdConfirmtb_txtMessage2).visibility = View.GONE
        }else
            view.findViewById<TextView>(R.id.cdConfirmtb_txtMessage2).text = messageTwo

        if(cancellable)
            view.findViewById<Button>(R.id.cdConfirm_btnCancel).setOnClickListener {
                dialog?.dismiss()
                onAccept.onCancel()
            }
        else
            view.findViewById<Button>(R.id.cdConfirm_btnCancel).visibility = View.GONE

        view.findViewById<Button>(R.id.cdConfirm_btnConfirm).setOnClickListener {
            dialog?.dismiss()
            onAccept.onAccept()
        }
    }
}
