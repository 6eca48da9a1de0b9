/*
 * Host contract for the wallet screen: the view exposes a nullable Context, and the presenter
 * holds a mutable, non-null WalletEntity and one entry point for the main fragment.
 */
package com.galsalia.sw360.contract.wallet

import android.content.Context

import com.galsalia.sw360.entity.WalletEntity
import com.galsalia.sw360.view.common.BaseView

interface WalletContract {

    interface View: BaseView {
        fun getContext(): Context?
    }

    interface Presenter{

        var wallet: WalletEntity

        fun onCreateWalletMainFragment()

    }
}
