/*
 * Declares the biosecurity main screen contract. Both interactor interfaces are empty, the
 * fragment presenter holds a nullable entity and fragment, and the view loads banner images.
 */
package com.galsalia.sw360.contract.biosecurity

import android.content.Context

import com.galsalia.sw360.entity.BiosecurityEntity
import com.galsalia.sw360.view.biosecurity.BiosecurityMainFragment
import com.galsalia.sw360.view.common.BaseView

interface BiosecurityMainContract
{

    interface InteractorInput
    {

    }

    interface InteractorOutput
    {

    }

    interface FragmentPresenter
    {
        var biosecurity:BiosecurityEntity?
        var fragment:BiosecurityMainFragment?

    }

    interface View : BaseView
    {
        val fragmentContext:Context
        // Banner images come as a list of Int values, not as the network responses the home
        // screen's view receives.
        fun loadBannerImage(data: MutableList<Int>)
    }

}
