/*
 * Declares the outer home presenter, which creates the main fragment, and a view that supplies a
 * Context.
 */
package com.galsalia.sw360.contract.home

import android.content.Context

import com.galsalia.sw360.view.common.BaseView

interface HomeContract
{

    interface Presenter
    {

        fun onCreateHomeMainFragment()

    }

    interface View : BaseView
    {

        val context:Context


    }

}
