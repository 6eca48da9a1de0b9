package com.galsalia.sw360.view.common.base_fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.common.BaseView

/**
 * Places an activity presenter's fragments in the container resourceActivity of activity. Every
 * fragment goes on the back stack, so back pops to the previous one and leaves the activity from
 * the first.
 */
interface BaseFragmentNavigation<A : AppCompatActivity> {

    var activity: A?
    val resourceActivity: Int

    fun <V : BaseView, P : BaseFragmentPresenter<V>> addFragment(fragment: BaseFragment<V, P>) {
        activity!!.supportFragmentManager.beginTransaction()
            .add(resourceActivity, fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    fun <V : BaseView, P : BaseFragmentPresenter<V>> replaceFragment(fragment: BaseFragment<V, P>) {
        activity!!.supportFragmentManager.beginTransaction()
            .replace(resourceActivity, fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    /**
     * finish true leaves the flow at once; otherwise the last fragment is popped, and the activity
     * finishes when it holds only one.
     */
    fun backFragment(finish: Boolean) {
        val activity = activity ?: return
        if (!finish && activity.supportFragmentManager.backStackEntryCount > 1) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    fun getCurrentFragment(fragmentManager: FragmentManager): BaseFragment<*, *>? =
        fragmentManager.findFragmentById(resourceActivity) as? BaseFragment<*, *>
}
