/*
 * Persists push-notification data through SharedPreferencesManagement as Gson JSON and reports
 * each outcome to sharedPreferenceOutput. getData reads the stored NotificationAppFMS back, and
 * the two saveData overloads write either a NotificationAppFMS or a SesedToken. Results arrive
 * only through callbacks, none through return values, and nothing is delivered while the output is
 * null.
 */
package com.galsalia.sw360.repository.shared_preferences

import com.google.gson.Gson
import com.galsalia.sw360.entity.NotificationAppFMS
import com.galsalia.sw360.entity.SesedToken
import com.galsalia.sw360.repository.contracts.token_push.TokenPushSharedPreferenceContract
import com.galsalia.sw360.utils.SharedPreferencesManagement

import javax.inject.Inject

/**
 * Keeps the push token as NotificationAppFMS JSON under "TAG_FMS", the key MessagingService
 * writes, and the SesedToken flag under its own key.
 */
class TokenPushSharedPreference @Inject constructor(
    private val sharedPreferencesManagement: SharedPreferencesManagement
) : TokenPushSharedPreferenceContract.SharedPreferenceInput {

    override var sharedPreferenceOutput: TokenPushSharedPreferenceContract.SharedPreferenceOutput? = null
    private val gson = Gson()

    override fun getData() {
        // An absent value and JSON that Gson cannot parse both end in getDataFailureOutput; the
        // exception is swallowed, not rethrown.
        val data = try {
            sharedPreferencesManagement.getString(TAG_FMS)?.let { gson.fromJson(it, NotificationAppFMS::class.java) }
        } catch (e: Exception) {
            null
        }
        if (data != null) sharedPreferenceOutput?.getDataSuccessfulOutput(data)
        else sharedPreferenceOutput?.getDataFailureOutput()
    }

    override fun saveData(data: NotificationAppFMS) {
        if (sharedPreferencesManagement.putString(TAG_FMS, gson.toJson(data))) sharedPreferenceOutput?.saveDataSuccessfulOutput()
        else sharedPreferenceOutput?.saveDataFailureOutput()
    }

    /**
     * Reports through the same success and failure callbacks as the other overload, so the output
     * cannot tell which record was saved.
     */
    override fun saveData(data: SesedToken) {
        if (sharedPreferencesManagement.putString(TAG_SESED_TOKEN, gson.toJson(data))) sharedPreferenceOutput?.saveDataSuccessfulOutput()
        else sharedPreferenceOutput?.saveDataFailureOutput()
    }

    companion object {
        private const val TAG_FMS = "TAG_FMS"
        private const val TAG_SESED_TOKEN = "TAG_SESED_TOKEN"
    }
}
