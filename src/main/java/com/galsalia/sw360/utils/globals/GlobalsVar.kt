package com.galsalia.sw360.utils.globals

import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseGlobalConfiguration
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance

/**
 * Process-wide session state: the signed-in client's profile and the data Home loads once.
 */
object GlobalsVar {
    var globalMyInfo: RequestMyInfo = RequestMyInfo(0, "", "", 0, "", 0, "", "", "", "", 0, arrayListOf(), 0, "", 0, 0, 0)
    // @JvmField frees the getter names, so the property and the get functions below both work.
    @JvmField var globalIsLogueado: Boolean = false
    @JvmField var globalHasDataMyInfo: Boolean = false
    var globalConfiguration: List<ResponseGlobalConfiguration> = emptyList()
    var globalBalanceResponse: ResponseWalletBalance = ResponseWalletBalance("", "", "0", "0", "0", "", "")
    var globalsVar_firsLoadApplication: Boolean = false
    var sedesNearExecute: Boolean = false
    var firstFiveSedes: List<ResponseSede>? = null
    var lastVersion: Boolean = false
    var dateVersion: String = ""

    fun getGlobalIsLogueado(): Boolean = globalIsLogueado

    fun getGlobalHasDataMyInfo(): Boolean = globalHasDataMyInfo
}
