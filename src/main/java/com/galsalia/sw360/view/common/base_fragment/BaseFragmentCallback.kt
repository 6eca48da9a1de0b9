package com.galsalia.sw360.view.common.base_fragment

/**
 * Reports a fragment's outcome to its host.
 */
interface BaseFragmentCallback {

    fun <T> onFragmentSuccess(data: T)
    fun onFragmentFailure()
}
