package com.galsalia.sw360.view.common.base_fragment

/**
 * Reports a fragment's outcome to its host; data defaults to null.
 */
interface BaseFragmentCallback {

    fun <T> onFragmentSuccess(data: T? = null)
    fun onFragmentFailure()
}
