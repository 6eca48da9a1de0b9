/*
 * Starts the offline flow inside OfflineActivity. onCreateOfflineMainFragment casts view to the
 * activity and stores it, then builds an OfflineMainFragment with a callback and no data argument.
 * It applies that fragment's container settings to the activity and shows the fragment through
 * replaceFragment from BaseFragmentNavigation.
 */
package com.galsalia.sw360.presenter.offline

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.offline.OfflineContract
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.offline.OfflineMainFragment

class OfflinePresenter: BasePresenter<OfflineContract.View>(), BaseFragmentNavigation<OfflineActivity>, OfflineContract.Presenter {

    override var activity: OfflineActivity? = null

    /**
     * Layout id of the activity's frame container, supplied to BaseFragmentNavigation through this
     * override.
     */
    override val resourceActivity: Int = R.id.actOffline_frmLayout

    override fun onCreateOfflineMainFragment() {
        this.activity = view as OfflineActivity
        val fragment = OfflineMainFragment().createInstance(this.activity!!, object : BaseFragmentCallback{
            override fun <T> onFragmentSuccess(data: T) {
            }

            override fun onFragmentFailure() {
            }
        }, null)
        this.activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        this.replaceFragment(fragment)
    }

}
