/*
 * Activity presenter that builds the sede screens and swaps them in the container given by
 * `resourceActivity`. The main screen is added and the near and info screens replace whatever is
 * shown. One `SedeEntity` is handed to every fragment, so a sede selected on one screen is read by
 * the next. Each fragment's success callback routes navigation: the main screen sends 1 for near
 * or 2 for info, the near screen always leads to info, and the info screen sends 1 to place a
 * phone call.
 */
package com.galsalia.sw360.presenter.sede

import android.content.Intent
import android.net.Uri

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.sede.SedeContract
import com.galsalia.sw360.entity.SedeEntity
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentNavigation
import com.galsalia.sw360.view.sede.SedeActivity
import com.galsalia.sw360.view.sede.SedeInfoFragment
import com.galsalia.sw360.view.sede.SedeMainFragment
import com.galsalia.sw360.view.sede.SedeNearFragment

class SedePresenter: BasePresenter<SedeContract.View>(), BaseFragmentNavigation<SedeActivity>, SedeContract.Presenter {

    override var activity: SedeActivity? = null
    override val resourceActivity: Int = R.id.actSede_frmLayout
    override val sedeEntity: SedeEntity = SedeEntity()

    // Navigation

    override fun onCreateSedemainFragment(){
        // `activity` is re-read from `view` in each navigation method, so no method depends on
        // another having run first.
        activity = view as SedeActivity
        val fragment = SedeMainFragment().createInstance(activity!!, object : BaseFragmentCallback{
            override fun <T> onFragmentSuccess(data: T) {
                // Values other than 1 or 2 do nothing.
                when(data as Int){
                    1 -> onCreateSedeNearFragment()
                    2 ->  onCreateSedeInfoFragment()
                }
            }
            override fun onFragmentFailure() {}
        }, sedeEntity)
        // The activity's container is configured from the fragment before the fragment is
        // attached.
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        addFragment(fragment!!)
    }

    override fun onCreateSedeNearFragment() {
        activity = view as SedeActivity
        val fragment = SedeNearFragment().createInstance(activity!!, object: BaseFragmentCallback{
            override fun <T> onFragmentSuccess(data: T) {
                onCreateSedeInfoFragment()
            }
            override fun onFragmentFailure() {}
        }, sedeEntity)
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment!!)
    }

    override fun onCreateSedeInfoFragment() {
        activity = view as SedeActivity
        val fragment = SedeInfoFragment().createInstance(activity!!, object : BaseFragmentCallback{
            override fun <T> onFragmentSuccess(data: T){
                when(data){
                    1 -> {
                        // Launch intent phone
                        val intent = Intent(Intent.ACTION_CALL)
                        // The call is skipped when no sede is selected or it has no phone.
                        // `ACTION_CALL` dials directly, which Android allows only with the
                        // call-phone permission.
                        val phone = sedeEntity.sedeSelected?.phone ?: return
                        // A phone value of "5551234" becomes the URI "tel:5551234".
                        intent.data = Uri.parse("tel:$phone")
                        activity?.getContext()?.startActivity(intent)
                    }
                }
            }
            override fun onFragmentFailure() {}
        }, sedeEntity)
        activity!!.containerViewConfig(fragment?.viewContainerConfig()!!)
        replaceFragment(fragment!!)
    }

}
