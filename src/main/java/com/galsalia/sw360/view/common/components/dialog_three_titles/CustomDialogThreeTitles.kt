/*
 * Builds and immediately shows a non-cancelable alert dialog from the custom_dialog_three_titles
 * layout, filling a main title and three title/message pairs. Any title or message passed as blank
 * or whitespace has its TextView set to GONE, so empty sections take no space. The accept button
 * is the only way to close the dialog. It dismisses the dialog first and then calls the supplied
 * CustomDialogThreeTitlesEvent, so the caller's callback runs after the dialog is gone.
 */
package com.galsalia.sw360.view.common.components.dialog_three_titles

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galsalia.sw360.R

/**
 * All work happens in init, so constructing an instance is enough to display the dialog; the
 * instance keeps no reference to it.
 */
class CustomDialogThreeTitles(
    context: Context,
    titleMain: String,
    titleOne: String,
    messageOne: String,
    titleTwo: String,
    messageTwo: String,
    titleThree: String,
    messageThree: String,
    onAccept: CustomDialogThreeTitlesEvent
) {
    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_dialog_three_titles, null)

        val builder = AlertDialog.Builder(context).setView(view)
        val dialog = builder.create()
        // The dialog is shown before its texts are set; this works because the inflated view
        // object passed to setView is the one edited below.
        dialog.show()
        // With cancel disabled, back presses and outside taps cannot close the dialog, so onAccept
        // is the only exit path.
        dialog.setCancelable(false)

        // isBlank is true for "" and whitespace-only strings, so "  " also hides the view.
        if(titleOne.isBlank()){
            view.findViewById<TextView>(R.id.cdThreeTitle_tvTitleOne).visibility = View.GONE
        }
        if(messageOne.isBlank()){
            view.findViewById<TextView>(R.id.cdThreeTitle_tvMessageOne).visibility = View.GONE
        }
        if(titleTwo.isBlank()){
            view.findViewById<TextView>(R.id.cdThreeTitle_tvTitleTwo).visibility = View.GONE
        }
        if(messageTwo.isBlank()){
            view.findViewById<TextView>(R.id.cdThreeTitle_tvMessageTwo).visibility = View.GONE
        }

        if(titleThree.isBlank()){
            view.findViewById<TextView>(R.id.cdThreeTitle_tvTitleThree).visibility = View.GONE
        }
        if(messageThree.isBlank()){
            view.findViewById<TextView>(R.id.cdThreeTitle_tvMessageThree).visibility = View.GONE
        }

        // Hidden views still receive their text; only visibility decides what appears.
        view.findViewById<TextView>(R.id.cdThreeTitle_tvTitleMain).text = titleMain
        view.findViewById<TextView>(R.id.cdThreeTitle_tvTitleOne).text = titleOne
        view.findViewById<TextView>(R.id.cdThreeTitle_tvMessageOne).text = messageOne
        view.findViewById<TextView>(R.id.cdThreeTitle_tvTitleTwo).text = titleTwo
        view.findViewById<TextView>(R.id.cdThreeTitle_tvMessageTwo).text = messageTwo
        view.findViewById<TextView>(R.id.cdThreeTitle_tvTitleThree).text = titleThree
        view.findViewById<TextView>(R.id.cdThreeTitle_tvMessageThree).text = "XXXX XXXX XXXX $messageThree"

        view.findViewById<Button>(R.id.cdThreeTitle_btnAccept).setOnClickListener {
            // Dismissing before the callback means a callback that opens another dialog does not
            // stack it under this one.
            dialog.dismiss()
            onAccept.onAccept()
        }
    }
}
