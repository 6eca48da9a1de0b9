/*
 * Hosts the offline screen built on the shared MainActivity layout. onCreate injects the
 * presenter, shows the offline layout, asks the presenter to open the main offline fragment, then
 * hides the shared header, selected-lines bar, divider, icon and label rows and navigation menu,
 * and locks the drawer shut. A back press is first offered to the fragment in the offline frame,
 * and the presenter steps back only when that fragment declines it.
 */
package com.galsalia.sw360.view.offline

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.offline.OfflineContract
import com.galsalia.sw360.presenter.offline.OfflinePresenter
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed

import javax.inject.Inject

class OfflineActivity:
    MainActivity<OfflineContract.View, OfflinePresenter>(),
    OfflineContract.View {

    /**
     * Lateinit and set only by the inject call in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var offlinePresenter: OfflinePresenter

    override fun getContext(): Context {
        return this
    }

    override fun getView(): OfflineContract.View {
        return this
    }

    /**
     * Hands back the injected instance instead of building one, so it only works after injection.
     */
    override fun createPresenter(): OfflinePresenter {
        return offlinePresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the presenter field is already set when the base class
        // starts.
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline)
        offlinePresenter.onCreateOfflineMainFragment()
        findViewById<ImageView>(R.id.actM_bnBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<LinearLayout>(R.id.actM_lnlContainerHeader).visibility = View.GONE
        findViewById<LinearLayout>(R.id.actM_lnlContainerLinesSelected).visibility = View.GONE
        findViewById<View>(R.id.actM_viewLine).visibility = View.GONE
        findViewById<LinearLayout>(R.id.actM_lnlContainerIcons).visibility = View.GONE
        findViewById<LinearLayout>(R.id.actM_lnlContainerLabels).visibility = View.GONE
        findViewById<NavigationView>(R.id.actM_nvMenu).visibility = View.GONE
        // Locked closed, the drawer stays shut and cannot be swiped open, matching the hidden
        // menu.
        findViewById<DrawerLayout>(R.id.actM_dlContainer).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onBackPressed() {
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.actOffline_frmLayout)
                    as? BaseFragmentIOnBackPressed
        // If the frame is empty or holds a fragment without BaseFragmentIOnBackPressed, the safe
        // cast gives null and nothing happens. super.onBackPressed is never called, so back never
        // finishes the activity directly.
        if (currentFragment != null && !currentFragment.onBackPressed()) {
            offlinePresenter.backFragment(false)
        }
    }
}
