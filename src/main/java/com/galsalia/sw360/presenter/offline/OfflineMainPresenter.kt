/*
 * Presenter for the offline main fragment; load() casts the contract view to OfflineMainFragment
 * and stores it in fragment, throwing ClassCastException if the view is another type.
 */
package com.galsalia.sw360.presenter.offline

import com.galsalia.sw360.contract.offline.OfflineMainContract
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.offline.OfflineMainFragment

import javax.inject.Inject

class OfflineMainPresenter @Inject constructor():
    BaseFragmentPresenter<OfflineMainContract.View>(),
    OfflineMainContract.FragmentPresenter {

    override var fragment: OfflineMainFragment? = null

    override fun load() {
        this.fragment = view as OfflineMainFragment
    }

}
