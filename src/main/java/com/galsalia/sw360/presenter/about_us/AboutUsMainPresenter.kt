/*
 * Holds the about-us main fragment's view as its concrete fragment type. load must run after the
 * view is attached, otherwise the cast throws.
 */
package com.galsalia.sw360.presenter.about_us

import com.galsalia.sw360.contract.about_us.AboutUsMainContract
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.about_us.AboutUsMainFragment

import javax.inject.Inject

class AboutUsMainPresenter @Inject constructor() :
    BaseFragmentPresenter<AboutUsMainContract.View>(), AboutUsMainContract.FragmentPresenter,
    AboutUsMainContract.InteractorOutput {

    override var fragment: AboutUsMainFragment? = null

    override fun load() {
        fragment = view as AboutUsMainFragment
    }

}
