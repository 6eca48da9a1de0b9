/*
 * Hosts the my-addresses screens: on creation it injects its presenter, sets the layout and asks
 * the presenter to create the main fragment. The presenter it injects is the instance that
 * createPresenter returns. The header back image goes through the same onBackPressed as the system
 * back key, so both follow one path.
 */
package com.galsalia.sw360.view.my_addresses

import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_addresses.MyAddressesContract
import com.galsalia.sw360.presenter.my_addresses.MyAddressesPresenter
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed

import javax.inject.Inject

class MyAddressesActivity : MainActivity<MyAddressesContract.View, MyAddressesPresenter>(), MyAddressesContract.View {

    override val context: Context
      get() { return this }

    override fun getView(): MyAddressesContract.View = this

    @Inject
    lateinit var appointmentMyAddressesPresenter: MyAddressesPresenter

    override fun createPresenter(): MyAddressesPresenter { return appointmentMyAddressesPresenter }

    override fun onCreate(savedInstanceState: Bundle?) {
        // createPresenter reads the lateinit field and throws if it runs before this injection, so
        // injection comes before super.onCreate.
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)

        //setear vista
        setContentView(R.layout.activity_my_addresses)

        // Runs after setContentView so the layout that holds the fragments exists first.
        appointmentMyAddressesPresenter.onCreateMyAddressesMainFragment()

        findViewById<ImageView>(R.id.actM_bnBack).setOnClickListener { onBackPressed() }

    }

    // The current fragment handles back first; if it does not, the presenter steps back
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.actMyAdd_frmLayout)
        if (fragment is BaseFragmentIOnBackPressed && !fragment.onBackPressed()) {
            appointmentMyAddressesPresenter.backFragment(false)
        }
    }

}
