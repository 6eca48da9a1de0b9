/*
 * Shows the main biosecurity screen, whose image carousel is filled from resource ids.
 * createInstance keeps the BiosecurityEntity. onViewCreated creates the loading dialog, gives the
 * entity to the presenter and then calls load. The presenter sends image ids through
 * loadBannerImage, which stores them and sets up the carousel. The carousel then asks
 * imageListenerCarousel for each page, and that listener reads the stored ids by position. Back
 * presses are never consumed here.
 */
package com.galsalia.sw360.view.biosecurity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.biosecurity.BiosecurityMainContract
import com.galsalia.sw360.entity.BiosecurityEntity
import com.galsalia.sw360.presenter.biosecurity.BiosecurityMainPresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

import you.thiago.carouselview.CarouselView
import you.thiago.carouselview.ImageClickListener
import you.thiago.carouselview.ImageListener

class BiosecurityMainFragment : BaseFragment<BiosecurityMainContract.View, BiosecurityMainPresenter>(),BiosecurityMainContract.View, BaseFragmentIOnBackPressed{
    @Inject
    lateinit var biosecurityMainPresenter: BiosecurityMainPresenter
    private var data : BiosecurityEntity? = null
    /**
     * This is the context given to createInstance, so it is only valid after createInstance has
     * run.
     */
    override val fragmentContext: Context get() = parentActivityContext
    override fun getFragmentView(): BiosecurityMainContract.View = this
    override fun createPresenter(): BiosecurityMainPresenter = biosecurityMainPresenter
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback,dataFragment: T): BaseFragment<BiosecurityMainContract.View, BiosecurityMainPresenter> {
        arguments = Bundle()
        this.fragmentCallback = fragmentCallback
        this.parentActivityContext = context
        this.viewContainerConfig = viewContainerConfig()
        // An unchecked cast: a dataFragment of another type, or null, throws here.
        data = dataFragment as BiosecurityEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties = ContainerViewConfigProperties(true,false,"")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_biosecurity_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)
        // The entity is assigned before load, so load can read it.
        biosecurityMainPresenter.biosecurity = data
        biosecurityMainPresenter.load()
    }

    /**
     * Returning false hands every back press to the activity, which then calls
     * backFragment(false).
     */
    override fun onBackPressed() = false

    /**
     * Stays null until loadBannerImage runs, and the carousel listener dereferences it with !!.
     */
    private var imageId: List<Int>? = null
    /**
     * The image listener is set before the page count, so the ids and the listener are in place
     * when pages are requested. With three ids, the page count is 3 and positions 0 to 2 map to
     * data[0] to data[2]. An empty list gives zero pages.
     */
    override fun loadBannerImage(data: MutableList<Int>) {
        imageId = data
        requireView().findViewById<CarouselView>(R.id.frgH_carouselView).setImageListener(imageListenerCarousel)
        requireView().findViewById<CarouselView>(R.id.frgH_carouselView).setPageCount(data.size)
        requireView().findViewById<CarouselView>(R.id.frgH_carouselView).setImageClickListener(imageClickListenerCarousel)
        requireView().findViewById<CarouselView>(R.id.frgH_carouselView)
    }

    var imageListenerCarousel: ImageListener = object : ImageListener {
        override fun setImageForPosition(position: Int, imageView: ImageView) {
            // FIT_XY stretches the image to the view's bounds and ignores its aspect ratio.
            imageView.setImageResource(imageId!![position])
            imageView.scaleType = ImageView.ScaleType.FIT_XY
        }
    }
    private val imageClickListenerCarousel = object : ImageClickListener {
        override fun onClick(position: Int) {

        }
    }
}
