/*
 * Hosts the sede screens, choosing the first fragment from the launching intent and leaving
 * fragment changes and back navigation to SedePresenter. A sede passed under "sedeSelected" opens
 * the info fragment directly; otherwise the main list fragment opens. A back press reaches the
 * presenter only after the fragment in actSede_frmLayout declines it.
 */
package com.galsalia.sw360.view.sede

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.sede.SedeContract
import com.galsalia.sw360.presenter.sede.SedePresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed

import javax.inject.Inject

class SedeActivity:MainActivity<SedeContract.View,SedePresenter>(),SedeContract.View{

    @Inject lateinit var sedePresenter:SedePresenter

    override fun getContext(): Context {
        return this
    }

    override fun getView(): SedeContract.View {
        return this
    }

    override fun createPresenter(): SedePresenter {
        return sedePresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that sedePresenter is set before createPresenter
        // or the rest of onCreate reads it.
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sede)
        if(intent.getParcelableExtra<Parcelable?>("sedeSelected") != null){
            val parcelableExtra = intent.getParcelableExtra<Parcelable>("sedeSelected") as ResponseSede
            sedePresenter.sedeEntity.sedeSelected = parcelableExtra
            sedePresenter.onCreateSedeInfoFragment()
        }else{
            sedePresenter.onCreateSedemainFragment()
        }
        paintIcon(2)
        findViewById<ImageView>(R.id.actM_bnBack).setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.actSede_frmLayout)
        val fragmentCloseEvent = currentFragment as? BaseFragmentIOnBackPressed
        fragmentCloseEvent?.let {
            // If there is no current fragment, or it does not implement
            // BaseFragmentIOnBackPressed, back does nothing. Both sede fragments return false, so
            // back always reaches backFragment(false).
            if(!it.onBackPressed()) sedePresenter.backFragment(false)
        }
    }
}
