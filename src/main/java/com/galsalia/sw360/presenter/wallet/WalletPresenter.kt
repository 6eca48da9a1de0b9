/*
 * Presenter for the wallet activity: it builds the main wallet fragment with its shared
 * `WalletEntity` and places it in the activity's frame layout through `BaseFragmentNavigation`.
 */
package com.galsalia.sw360.presenter.wallet

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.wallet.WalletContract
import com.galsalia.sw360.entity.WalletEntity
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.sw360.view.wallet.WalletActivity
import com.galsalia.sw360.view.wallet.WalletMainFragment

class WalletPresenter : BasePresenter<WalletContract.View>(),
        BaseFragmentNavigation<WalletActivity>, WalletContract.Presenter {
    override var activity: WalletActivity? = null
    /**
     * Id of the layout into which `replaceFragment` puts fragments.
     */
    override val resourceActivity : Int = R.id.actWallet_frmLayout

    override var wallet: WalletEntity = WalletEntity()

    override fun onCreateWalletMainFragment() {
        activity = view as WalletActivity

        // The fragment callback has empty bodies, so nothing the fragment reports through it
        // reaches this presenter.
        val fragment = WalletMainFragment().createInstance(activity!!,
                object : BaseFragmentCallback {
                    override fun <T> onFragmentSuccess(data: T) {
                    }

                    override fun onFragmentFailure() {

                    }
                }, wallet)
        // The activity's container is configured from the fragment's own settings before the
        // fragment is swapped in.
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment)
    }
}
