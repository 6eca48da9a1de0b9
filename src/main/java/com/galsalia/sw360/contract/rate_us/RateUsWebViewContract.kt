/*
 * Describes the rate us web view screen: a view that loads a URL and shows a spinner, and a
 * presenter with the fragment, the entity and nextStep. Both interactor interfaces are empty.
 */
package com.galsalia.sw360.contract.rate_us

import android.content.Context

import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.rate_us.RateUsWebViewFragment

interface RateUsWebViewContract {
    interface View : BaseView {
        fun getFragmentContext(): Context
        /**
         * loadView is separate from loadWebView, so the screen can be set up before any URL is
         * known.
         */
        fun loadView()
        fun loadWebView(url: String)
        fun showSpinner()
        fun stopSpinner()
    }

    interface FragmentPresenter {
        var fragment: RateUsWebViewFragment?
        var rateUs: RateUsEntity?
        fun nextStep()
    }

    /**
     * Neither interactor interface declares members.
     */
    interface InteractorInput {
    }

    interface InteractorOutput {
    }
}
