/*
 * Handles fragment navigation for the biosecurity activity. The add, replace, back and
 * current-fragment overrides pass straight to the BaseFragmentNavigation defaults, with back
 * always given false. onCreateBiosecurityMainFragment takes the activity from view and builds the
 * main fragment with a no-op callback and the biosecurity entity. It applies that fragment's
 * container config to the activity, then replaces the content of the frame named by
 * resourceActivity.
 */
package com.galsalia.sw360.presenter.biosecurity

import androidx.fragment.app.FragmentManager

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.biosecurity.BiosecurityContract
import com.galsalia.sw360.entity.BiosecurityEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.view.biosecurity.BiosecurityActivity
import com.galsalia.sw360.view.biosecurity.BiosecurityMainFragment
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentNavigation

class BiosecurityPresenter : BasePresenter<BiosecurityContract.View>(), BaseFragmentNavigation<BiosecurityActivity>, BiosecurityContract.Presenter {

    override var activity: BiosecurityActivity? = null

    /**
     * This frame layout id in the biosecurity activity is supplied to meet the
     * BaseFragmentNavigation contract.
     */
    override val resourceActivity: Int = R.id.actBiosecurity_frmLayout

    /**
     * It starts as an empty entity and is the instance handed to the main fragment when it is
     * created.
     */
    override var biosecurity: BiosecurityEntity = BiosecurityEntity()

    override fun <V : BaseView, P : BaseFragmentPresenter<V>> addFragment(fragment: BaseFragment<V, P>) {
        super.addFragment(fragment)
    }

    override fun <V : BaseView, P : BaseFragmentPresenter<V>> replaceFragment(fragment: BaseFragment<V, P>) {
        super.replaceFragment(fragment)
    }

    // The flag is ignored; navigation always goes back with false.
    override fun backFragment(finish: Boolean) {
        super.backFragment(false)
    }

    override fun getCurrentFragment(fragmentManager: FragmentManager): BaseFragment<*, *>? {
        return super.getCurrentFragment(fragmentManager)
    }

    override fun onCreateBiosecurityMainFragment() {

        // This cast throws if view is unset or is not a BiosecurityActivity, and the later !! uses
        // depend on it succeeding.
        this.activity = (this.view as BiosecurityActivity)

        val fragment = BiosecurityMainFragment().createInstance(this.activity!!, object : BaseFragmentCallback {

            override fun <T> onFragmentSuccess(response: T) {

            }

            override fun onFragmentFailure() {

            }

        }, this.biosecurity)

        // If createInstance returns null, the !! throws here, before any fragment change happens.
        this.activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)

        // The main fragment is shown with replace, whereas HomePresenter uses add for its first
        // fragment.
        this.replaceFragment(fragment)
    }
}
