package com.galsalia.sw360.contract.biosecurity

import android.content.Context

import com.galsalia.sw360.entity.BiosecurityEntity
import com.galsalia.sw360.view.common.BaseView

interface BiosecurityContract
{

    interface Presenter
    {
        // Not nullable, so a biosecurity entity must be set before any reader uses it.
        var biosecurity:BiosecurityEntity

        fun onCreateBiosecurityMainFragment()

    }

    interface View : BaseView
    {
        val context:Context
    }

}
