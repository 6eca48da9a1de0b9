package com.galsalia.sw360.contract.biosecurity

import android.content.Context

import com.galsalia.sw360.entity.BiosecurityEntity
import com.galsalia.sw360.view.common.BaseView

interface BiosecurityContract
{

    interface Presenter
    {
        // Nullable, so readers must handle the case where no biosecurity entity has been set yet.
        var biosecurity:BiosecurityEntity

        fun onCreateBiosecurityMainFragment()

    }

    interface View : BaseView
    {
        val context:Context
    }

}
