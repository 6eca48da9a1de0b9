/*
 * Base for fragment presenters, which hold their view and must implement load.
 */
package com.galsalia.sw360.presenter.common

import com.galsalia.sw360.view.common.BaseView

abstract class BaseFragmentPresenter<V : BaseView> {

    var view: V? = null
    abstract fun load()
}
