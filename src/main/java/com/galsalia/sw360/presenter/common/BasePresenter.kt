/*
 * Base for activity presenters, which hold only their view, and that view is null until set.
 */
package com.galsalia.sw360.presenter.common

import com.galsalia.sw360.view.common.BaseView

open class BasePresenter<V : BaseView> {
    var view: V? = null
}
