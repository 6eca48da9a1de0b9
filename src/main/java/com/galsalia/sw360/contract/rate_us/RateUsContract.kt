/*
 * Host of the rate us flow. The view supplies a Context, and the presenter keeps a RateUsEntity
 * and creates each of five screens.
 */
package com.galsalia.sw360.contract.rate_us

import android.content.Context

import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.view.common.BaseView

interface RateUsContract {
    interface View : BaseView {
        fun getContext(): Context
    }

    interface Presenter {
        /**
         * Non-null here, while the rate us fragment presenters declare rateUs as nullable.
         */
        var rateUs: RateUsEntity
        fun onCreateRateUsMainFragment()
        fun onCreateRateUsWebViewFragment()
        fun onCreateRateUsPollFragment()
        fun onCreateRateUsNpsFragment()
        fun onCreateRateUsSedesFragment()
        /**
         * Takes plain Strings, unlike the Any title and message of the interactor failure
         * callbacks.
         */
        fun showMessageDialog(title: String, message: String)
    }
}
