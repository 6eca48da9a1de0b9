/*
 * Runs the three-step address flow inside MyAddressesActivity: a main fragment, a search fragment
 * and a confirm fragment, built one at a time in the same container. Each builder takes the
 * activity from the current view and creates the fragment through createInstance with a callback
 * and the shared myAddresses entity. It then applies the fragment's container config to the
 * activity and shows the fragment. Integer codes sent back through each callback choose the next
 * step: from main, 1 opens search and 2 opens confirm; from search, 1 goes back and 2 opens
 * confirm.
 */
package com.galsalia.sw360.presenter.my_addresses

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_addresses.MyAddressesContract
import com.galsalia.sw360.entity.MyAddressesEntity
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.sw360.view.my_addresses.MyAddressesActivity
import com.galsalia.sw360.view.my_addresses.MyAddressesConfirmFragment
import com.galsalia.sw360.view.my_addresses.MyAddressesMainFragment
import com.galsalia.sw360.view.my_addresses.MyAddressesSearchFragment

class MyAddressesPresenter() : BasePresenter<MyAddressesContract.View>(), MyAddressesContract.Presenter, BaseFragmentNavigation<MyAddressesActivity> {
    override var activity: MyAddressesActivity? = null
    override val resourceActivity: Int = R.id.actMyAdd_frmLayout
    /**
     * Starts with an empty string and two nulls; this same instance is passed to every
     * createInstance call below.
     */
    override var myAddresses: MyAddressesEntity = MyAddressesEntity("", null, null)

    override fun onCreateMyAddressesMainFragment() {
        // Reassigned on every build; throws ClassCastException if the attached view is not a
        // MyAddressesActivity.
        activity = view as MyAddressesActivity
        val fragment = MyAddressesMainFragment()
        val fragmentCallback = fragment.createInstance(activity!!, object : BaseFragmentCallback {
            override fun <T> onFragmentSuccess(data: T) {
                // The generic data is compared with Int literals, so only Int 1 or 2 triggers
                // navigation, and any other value is ignored.
                if (data == 1)
                    onCreateMyAddressesSearchFragment()
                else if (data == 2)
                    onCreateMyAddressesConfirmFragment()
            }
            override fun onFragmentFailure() {

            }
        }, myAddresses)

        // The !! checks below throw if createInstance returned null, and the config must be
        // applied before the fragment is shown.
        val config = fragmentCallback?.viewContainerConfig()
        activity!!.containerViewConfig(config!!)

        // The first step is added, while later steps replace whatever fragment is showing.
        addFragment(fragmentCallback!!)
    }

    override fun onCreateMyAddressesSearchFragment() {
        activity = view as MyAddressesActivity
        val fragment = MyAddressesSearchFragment()
        val fragmentCallback = fragment.createInstance(activity!!, object : BaseFragmentCallback {
            override fun <T> onFragmentSuccess(data: T) {
                if (data == 1)
                    backFragment(false)
                else if (data == 2)
                    onCreateMyAddressesConfirmFragment()
            }
            override fun onFragmentFailure() {

            }
        }, myAddresses)

        val config = fragmentCallback?.viewContainerConfig()
        activity!!.containerViewConfig(config!!)

        replaceFragment(fragmentCallback!!)
    }

    override fun onCreateMyAddressesConfirmFragment() {
        activity = view as MyAddressesActivity
        val fragment = MyAddressesConfirmFragment()
        val fragmentCallback = fragment.createInstance(activity!!, object : BaseFragmentCallback {
            override fun <T> onFragmentSuccess(data: T) {

            }
            override fun onFragmentFailure() {

            }
        }, myAddresses)

        val config = fragmentCallback?.viewContainerConfig()
        activity!!.containerViewConfig(config!!)

        replaceFragment(fragmentCallback!!)
    }

    override fun backFragment(finish: Boolean) {
        // Always passes false to the base implementation, whatever value finish holds.
        super.backFragment(false)
    }
}
