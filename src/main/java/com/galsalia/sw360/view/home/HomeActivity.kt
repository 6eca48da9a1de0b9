/*
 * Activity hosting the home screen fragments, wired to HomePresenter through MainActivity's
 * view/presenter contract. Dependency injection must run before super.onCreate because
 * createPresenter returns the injected lateinit field. Back presses are first offered to the
 * hosted fragment, and the presenter navigates back only when that fragment declines.
 */
package com.galsalia.sw360.view.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.home.HomeContract
import com.galsalia.sw360.presenter.home.HomePresenter
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import javax.inject.Inject

class HomeActivity : MainActivity<HomeContract.View, HomePresenter>(), HomeContract.View {

    @Inject lateinit var homePresenter     : HomePresenter

    override val context: Context get() = this

    override fun getView(): HomeContract.View = this

    override fun createPresenter(): HomePresenter = homePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate; reading the lateinit homePresenter before injection would
        // throw.
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // A non-empty back stack at creation means fragments already exist, and the activity
        // finishes instead of adding the home fragment again.
        if(supportFragmentManager.backStackEntryCount > 0){
            this.finish()
        }else{
            homePresenter.onCreateHomeMainFragment()
        }

        paintIcon(1)

        // The top back button is hidden here; its click handler only matters if other code makes
        // it visible.
        findViewById<ImageView>(R.id.actM_bnBack).visibility = View.GONE
        findViewById<ImageView>(R.id.actM_bnBack).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // The safe cast yields null when the fragment in actHome_frmLayout does not implement
        // BaseFragmentIOnBackPressed; in that case the press is ignored.
        val hostFragment = this.supportFragmentManager.findFragmentById(R.id.actHome_frmLayout) as? BaseFragmentIOnBackPressed
        // A fragment returning true has handled the press itself; false hands navigation to the
        // presenter.
        if(hostFragment != null && !hostFragment.onBackPressed()){
            homePresenter.backFragment(false)
        }
    }
}
