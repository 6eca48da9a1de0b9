/*
 * Returns an EditText's trimmed text; a null or non-EditText argument throws ClassCastException or
 * NullPointerException.
 */
package com.galsalia.sw360.utils

import android.widget.EditText

class FormValid {

    fun tEdtString(edt : Any?) : String{
        val editText = edt as EditText
        return editText.text.toString().trim()
    }
}
