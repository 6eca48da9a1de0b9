/*
 * Handles fragment navigation for the home activity. The add, replace, back and current-fragment
 * overrides forward unchanged to the BaseFragmentNavigation defaults. onCreateHomeMainFragment
 * takes the activity from view and builds HomeMain with a no-op callback and null data. It applies
 * that fragment's container config to the activity, then adds it to the frame named by
 * resourceActivity.
 */
package com.galsalia.sw360.presenter.home

import androidx.fragment.app.FragmentManager

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.home.HomeContract
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.home.HomeMain

class HomePresenter : BasePresenter<HomeContract.View>(), BaseFragmentNavigation<HomeActivity>, HomeContract.Presenter {

    override var activity: HomeActivity? = null

    override val resourceActivity: Int = R.id.actHome_frmLayout

    override fun <V : BaseView, P : BaseFragmentPresenter<V>> addFragment(fragment: BaseFragment<V, P>) {
        super.addFragment(fragment)
    }

    override fun <V : BaseView, P : BaseFragmentPresenter<V>> replaceFragment(fragment: BaseFragment<V, P>) {
        super.replaceFragment(fragment)
    }

    /**
     * Unlike the biosecurity presenter, this one passes the caller's finish flag through.
     */
    override fun backFragment(finish: Boolean) {
        super.backFragment(finish)
    }

    override fun getCurrentFragment(fragmentManager: FragmentManager): BaseFragment<*, *>? {
        return super.getCurrentFragment(fragmentManager)
    }

    override fun onCreateHomeMainFragment() {

        // This cast throws if view is unset or is not a HomeActivity, and the !! calls below rely
        // on it.
        this.activity = (this.view as HomeActivity)

        val fragment = HomeMain().createInstance(this.activity!!, object : BaseFragmentCallback {

            override fun <T> onFragmentSuccess(response: T) {

            }

            override fun onFragmentFailure() {

            }

        }, null)

        // If createInstance returns null, the !! throws here, before addFragment runs.
        this.activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)

        this.addFragment(fragment)
    }
}
