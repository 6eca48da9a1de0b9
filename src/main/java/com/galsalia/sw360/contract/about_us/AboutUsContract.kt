/*
 * Defines a minimal about-us screen contract: a view that supplies a Context and a presenter that
 * creates the main about-us fragment.
 */
package com.galsalia.sw360.contract.about_us

import android.content.Context

import com.galsalia.sw360.view.common.BaseView

interface AboutUsContract {
    interface View: BaseView {
        fun getContext():Context
    }

    interface Presenter {
        fun onCreateAboutUsMainFragment()
    }
}
