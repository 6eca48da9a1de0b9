/*
 * Single-method contract a fragment can implement to answer a back press with a Boolean.
 */
package com.galsalia.sw360.view.common.base_fragment

interface BaseFragmentIOnBackPressed {
    fun onBackPressed(): Boolean
}
