/*
 * Builds the about-us main fragment and shows it in AboutUsActivity. onCreateAboutUsMainFragment
 * stores the view as the activity and asks the fragment for a navigation instance, passing a
 * callback that ignores success and failure. It then applies that instance's container config to
 * the activity and passes it to replaceFragment.
 */
package com.galsalia.sw360.presenter.about_us

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.about_us.AboutUsContract
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.view.about_us.AboutUsActivity
import com.galsalia.sw360.view.about_us.AboutUsMainFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentNavigation

class AboutUsPresenter : BasePresenter<AboutUsContract.View>(),
    BaseFragmentNavigation<AboutUsActivity>, AboutUsContract.Presenter {

    override var activity: AboutUsActivity? = null
    override val resourceActivity: Int = R.id.actAboutUs_frmLayout

    override fun onCreateAboutUsMainFragment() {
        activity = view as AboutUsActivity

        val fragment = AboutUsMainFragment()
        val navigationFragment = fragment.createInstance(
            activity!!,
            object : BaseFragmentCallback {
                override fun onFragmentFailure() {}

                override fun <T> onFragmentSuccess(data: T) {}
            },
            null
        )
        // If createInstance returns null, !! throws here, before the activity is configured or any
        // fragment is replaced.
        activity!!.containerViewConfig(navigationFragment?.viewContainerConfig()!!)
        replaceFragment(navigationFragment)
    }
}
