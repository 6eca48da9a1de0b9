/*
 * Host contract for the services screen: the view offers only a nullable Context, and the
 * presenter keeps a read-only ServicesEntity with one entry point each for the main, category and
 * style fragments.
 */
package com.galsalia.sw360.contract.services

import android.content.Context

import com.galsalia.sw360.entity.ServicesEntity
import com.galsalia.sw360.view.common.BaseView

interface ServicesContract {

    interface View: BaseView {
        fun getContext(): Context?
    }

    interface Presenter{

        val servicesEntity: ServicesEntity

        fun onCreateServicesMainFragment()

        fun onCreateServicesCategoryFragment()

        fun onCreateServicesStyleFragment()

    }
}
