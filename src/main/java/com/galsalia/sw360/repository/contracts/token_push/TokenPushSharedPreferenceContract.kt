/*
 * Declares the local storage for push data: it reads a NotificationAppFMS, saves either that or a
 * SesedToken, and answers on sharedPreferenceOutput.
 */
package com.galsalia.sw360.repository.contracts.token_push

import com.galsalia.sw360.entity.NotificationAppFMS
import com.galsalia.sw360.entity.SesedToken

interface TokenPushSharedPreferenceContract {

    interface SharedPreferenceInput {
        var sharedPreferenceOutput: SharedPreferenceOutput?
        fun getData()
        fun saveData(data: NotificationAppFMS)
        fun saveData(data: SesedToken)
    }

    interface SharedPreferenceOutput {
        fun getDataSuccessfulOutput(data:NotificationAppFMS)
        /**
         * This carries no detail, so a caller cannot tell why reading failed.
         */
        fun getDataFailureOutput()
        fun saveDataSuccessfulOutput()
        fun saveDataFailureOutput()
    }
}
