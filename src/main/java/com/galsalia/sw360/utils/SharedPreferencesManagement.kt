package com.galsalia.sw360.utils

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

/**
 * The app's private preferences file, the same "SharePreferences_App" that MessagingService writes.
 */
class SharedPreferencesManagement @Inject constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("SharePreferences_App", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    /**
     * Written with commit(), so the result tells whether the value reached storage.
     */
    fun putString(key: String, value: String): Boolean = preferences.edit().putString(key, value).commit()
}
