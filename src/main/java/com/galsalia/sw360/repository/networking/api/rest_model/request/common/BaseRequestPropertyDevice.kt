/*
 * Supplies device details for BaseRequestBody; every field has a default, so
 * BaseRequestPropertyDevice() needs no arguments.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request.common

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.galsalia.sw360.utils.AppUtils

data class BaseRequestPropertyDevice (@SerializedName("Plataforma") val platform : String = "And",
                                      @SerializedName("Terminal") var macAddress : String = AppUtils().getMacAddress(),
                                      @SerializedName("Version") val version : String = Build.VERSION.RELEASE)
