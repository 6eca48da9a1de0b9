package com.galsalia.sw360.contract.my_addresses

import android.content.Context

import com.galsalia.sw360.entity.MyAddressesEntity
import com.galsalia.sw360.view.common.BaseView

interface MyAddressesContract
{

    // One presenter creates all three address fragments and holds a single
    // MyAddressesEntity.
    interface Presenter
    {
        fun onCreateMyAddressesMainFragment()
        fun onCreateMyAddressesSearchFragment()
        fun onCreateMyAddressesConfirmFragment()

        var myAddresses: MyAddressesEntity

    }

    interface View : BaseView
    {

        val context:Context

    }

}
