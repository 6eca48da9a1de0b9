/*
 * Declares the sede host screen's contract: the view exposes only a nullable Context, and the
 * presenter holds one read-only SedeEntity plus one entry point each for the main, near and info
 * fragments.
 */
package com.galsalia.sw360.contract.sede

import android.content.Context

import com.galsalia.sw360.entity.SedeEntity
import com.galsalia.sw360.view.common.BaseView

interface SedeContract {

    interface View: BaseView {
        fun getContext(): Context?
    }

    interface Presenter{

        val sedeEntity: SedeEntity

        fun onCreateSedemainFragment()

        fun onCreateSedeNearFragment()

        fun onCreateSedeInfoFragment()

    }
}
