/*
 * Defines the splash screen roles. The presenter's loadParameters is carried out by an
 * InteractorInput that needs the Activity, and results return through interactorOutput. Its
 * failure callbacks each report a separate stage: local read, local save, device registration,
 * connectivity and user info. Each stage has its own Int code, except connectivity.
 */
package com.galsalia.sw360.contract

import android.app.Activity
import android.content.Context

import com.galsalia.sw360.view.common.BaseView

interface SplashContract {

    interface View: BaseView {
        fun completeLoadParameters()
        fun showErrorLoadParameters()
        fun getContext(): Context
    }

    interface Presenter {
        fun loadParameters()
    }

    interface InteractorInput {
        fun loadParameters(activity: Activity)
        fun loadClientParameters()
        var interactorOutput: InteractorOutput?
    }

    interface InteractorOutput {
        fun getLocalDataFailure(message:Int)
        fun saveLocalDataFailure(message:Int)
        fun registerDeviceOnServerFailure(message:Int)
        fun isOnlineFailure()
        fun getMyInfoFailure(code: Int)
        fun getMyInfoSuccessful()
    }
}
