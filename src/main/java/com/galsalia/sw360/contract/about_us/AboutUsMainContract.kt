/*
 * Defines the fragment-level contract for the main about-us screen. The presenter holds a nullable
 * reference to its fragment, and the interactor input and output interfaces declare no members.
 */
package com.galsalia.sw360.contract.about_us

import android.content.Context

import com.galsalia.sw360.view.about_us.AboutUsMainFragment
import com.galsalia.sw360.view.common.BaseView

interface AboutUsMainContract {

    interface View: BaseView {
        fun getFragmentContext(): Context
    }

    interface FragmentPresenter {
        var fragment: AboutUsMainFragment?
    }

    interface InteractorOutput {
    }

    interface InteractorInput {
    }
}
