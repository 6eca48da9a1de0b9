/*
 * Hosts the about-us fragments inside the MainActivity base. onCreate injects the presenter, sets
 * the layout, asks the presenter to create the main fragment and highlights icon 1 through
 * paintIcon. Back presses, from the system or from the back image, go to the fragment currently
 * shown in actAboutUs_frmLayout first. The presenter's backFragment(false) runs only when that
 * fragment does not consume the press.
 */
package com.galsalia.sw360.view.about_us

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.about_us.AboutUsContract
import com.galsalia.sw360.presenter.about_us.AboutUsPresenter
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import javax.inject.Inject

class AboutUsActivity : MainActivity<AboutUsContract.View, AboutUsPresenter>(),
    AboutUsContract.View {

    /**
     * presentador
     */
    @Inject
    lateinit var aboutUsPresenter: AboutUsPresenter


    /**
     * ************************************
     *                  LIFE CYCLE
     * ************************************
     */

    override fun getContext(): Context {
        return this
    }

    override fun getView(): AboutUsContract.View {
        return this
    }

    override fun createPresenter(): AboutUsPresenter {
        return this.aboutUsPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        aboutUsPresenter.onCreateAboutUsMainFragment()
        paintIcon(1)
        // The toolbar back image goes through the same fragment-first logic as the system back
        // button.
        findViewById<ImageView>(R.id.actM_bnBack).setOnClickListener{
            onBackPressed()
        }
    }


    /**
     * ************************************
     *                   EVENTS
     * ************************************
     */

    override fun onBackPressed() {
        val fragmentContainer =
            supportFragmentManager.findFragmentById(R.id.actAboutUs_frmLayout)
        // If the container is empty or holds a fragment without BaseFragmentIOnBackPressed,
        // nothing happens, because super.onBackPressed is never called.
        if (fragmentContainer is BaseFragmentIOnBackPressed) {
            if (!fragmentContainer.onBackPressed()) {
                aboutUsPresenter.backFragment(false)
            }
        }
    }
}
