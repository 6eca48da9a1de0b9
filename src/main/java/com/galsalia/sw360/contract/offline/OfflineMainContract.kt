/*
 * Gives the offline main fragment a view that exposes its Context, and a presenter that holds a
 * nullable reference to that fragment.
 */
package com.galsalia.sw360.contract.offline

import android.content.Context

import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.offline.OfflineMainFragment

interface OfflineMainContract {
    interface View : BaseView {
        fun getFragmentContext(): Context
    }

    interface FragmentPresenter {
        var fragment: OfflineMainFragment?
    }
}
