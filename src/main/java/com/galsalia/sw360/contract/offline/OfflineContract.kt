/*
 * Pairs an offline view that supplies a Context with a presenter whose one call creates the
 * offline main fragment.
 */
package com.galsalia.sw360.contract.offline

import android.content.Context

import com.galsalia.sw360.view.common.BaseView

interface OfflineContract {
    interface View : BaseView {
        fun getContext(): Context
    }

    interface Presenter {
        fun onCreateOfflineMainFragment()
    }
}
