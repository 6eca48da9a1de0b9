/*
 * Hosts the biosecurity screens. On creation it injects the presenter, sets the layout, asks the
 * presenter to show the main fragment and hides the header, tab line, icon and label containers of
 * the shared layout. The on-screen back button goes through the same back handling as the system
 * back key. That handling first asks the fragment in actBiosecurity_frmLayout, and only when the
 * fragment reports that it did not handle the press does it tell the presenter to go back.
 */
package com.galsalia.sw360.view.biosecurity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.biosecurity.BiosecurityContract
import com.galsalia.sw360.presenter.biosecurity.BiosecurityPresenter
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed

import javax.inject.Inject

class BiosecurityActivity : MainActivity<BiosecurityContract.View, BiosecurityPresenter>(),BiosecurityContract.View {
    @Inject
    lateinit var biosecurityPresenter: BiosecurityPresenter
    override val context: Context get() = this
    override fun getView(): BiosecurityContract.View = this
    override fun createPresenter(): BiosecurityPresenter = biosecurityPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so biosecurityPresenter is already set for
        // anything the base class does in onCreate.
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biosecurity)
        // This runs after setContentView, so the fragment container from the layout exists.
        biosecurityPresenter.onCreateBiosecurityMainFragment()

        findViewById<LinearLayout>(R.id.actM_lnlContainerHeader).visibility = View.GONE
        findViewById<LinearLayout>(R.id.actM_lnlContainerLinesSelected).visibility = View.GONE
        findViewById<View>(R.id.actM_viewLine).visibility = View.GONE
        findViewById<LinearLayout>(R.id.actM_lnlContainerIcons).visibility = View.GONE
        findViewById<LinearLayout>(R.id.actM_lnlContainerLabels).visibility = View.GONE

        findViewById<ImageView>(R.id.actM_bnBack).setOnClickListener{
            onBackPressed()
        }
    }

    /**
     * super is never called. If the current fragment does not implement
     * BaseFragmentIOnBackPressed, or returns true, the press is dropped. BiosecurityMainFragment
     * returns false, so backFragment(false) runs.
     */
    override fun onBackPressed() {
        var fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.actBiosecurity_frmLayout)
        if (fragment is BaseFragmentIOnBackPressed && !fragment.onBackPressed()){
            biosecurityPresenter.backFragment(false)
        }
    }
}
