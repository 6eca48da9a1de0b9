/*
 * Hosts the wallet screens in a single activity, with the fragments shown in actWallet_frmLayout.
 * On create it injects its dependencies, sets the layout and asks WalletPresenter to open the main
 * wallet fragment. Both the system back key and the toolbar back button go through onBackPressed.
 */
package com.galsalia.sw360.view.wallet

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.wallet.WalletContract
import com.galsalia.sw360.presenter.wallet.WalletPresenter
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import javax.inject.Inject

/**
 * Display the wallet components.
 */
class WalletActivity: MainActivity<WalletContract.View, WalletPresenter>(), WalletContract.View {

    override fun getContext(): Context = this

    override fun getView(): WalletContract.View = this


    @Inject
    lateinit var walletPresenter: WalletPresenter
    override fun createPresenter(): WalletPresenter = walletPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so walletPresenter is set before super.onCreate and the presenter
        // calls below use it.
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        walletPresenter.onCreateWalletMainFragment()
        paintIcon(1)
        // Config listener to go back fragment
        findViewById<ImageView>(R.id.actM_bnBack).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Back moves through walletPresenter.backFragment(false) only when the current fragment
        // implements BaseFragmentIOnBackPressed and returns false. In every other case nothing
        // happens, because super.onBackPressed is not called here.
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.actWallet_frmLayout)
        if (fragment != null && fragment is BaseFragmentIOnBackPressed && !fragment.onBackPressed()) {
            walletPresenter.backFragment(false)
        }
    }
}
