/*
 * Supplies the biosecurity main fragment with its banner pictures. load casts the attached view to
 * BiosecurityMainFragment and keeps it in fragment. It then passes six drawable ids, in a fixed
 * order, to loadBannerImage.
 */
package com.galsalia.sw360.presenter.biosecurity

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.biosecurity.BiosecurityMainContract
import com.galsalia.sw360.entity.BiosecurityEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.biosecurity.BiosecurityMainFragment

class BiosecurityMainPresenter : BaseFragmentPresenter<BiosecurityMainContract.View>(), BiosecurityMainContract.FragmentPresenter, BiosecurityMainContract.InteractorOutput {

    override var fragment: BiosecurityMainFragment? = null
    override var biosecurity: BiosecurityEntity? = null

    override fun load() {

        // The cast throws if view is null or of another type, so a BiosecurityMainFragment must be
        // attached before load runs.
        this.fragment = (this.view as BiosecurityMainFragment)

        val images = ArrayList<Int>()
        images.add(R.drawable.image_banner_1)
        images.add(R.drawable.image_banner_2)
        images.add(R.drawable.image_banner_3)
        images.add(R.drawable.image_banner_4)
        images.add(R.drawable.image_banner_5)
        images.add(R.drawable.image_banner_6)

        // The list order sets the order in which the fragment gets the banners.
        this.fragment?.loadBannerImage(images)
    }
}
