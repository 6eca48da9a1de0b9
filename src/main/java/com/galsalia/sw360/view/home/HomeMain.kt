/*
 * Home fragment showing a banner carousel, nearby sedes, a wallet balance and entry points for
 * appointments and the wallet. On view creation it passes any push-notification data to the
 * presenter, starts the presenter's load and checks the fine location permission. The permission
 * result decides whether nearby sedes or all sedes are loaded. The presenter pushes results back
 * through the view methods loadBannerImage, loadNearSedesAdapter, setWalletBalance and
 * hideWalletBalance. The banner list is kept in bannerImages and read later by the carousel's
 * image and click listeners.
 */
package com.galsalia.sw360.view.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.home.HomeMainContract
import com.galsalia.sw360.entity.PushNotificationActionData
import com.galsalia.sw360.presenter.home.HomeMainPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseBannerImage
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomHomeSedesNearAdapter
import com.galsalia.sw360.view.wallet.WalletActivity
import java.io.Serializable
import javax.inject.Inject
import you.thiago.carouselview.CarouselView
import you.thiago.carouselview.ImageClickListener
import you.thiago.carouselview.ImageListener

class HomeMain : BaseFragment<HomeMainContract.View, HomeMainPresenter>() ,
    HomeMainContract.View, BaseFragmentIOnBackPressed {

    @Inject lateinit var homeMainPresenter : HomeMainPresenter
    /**
     * Set by loadBannerImage before the carousel gets a page count, so the carousel listeners'
     * non-null assertions rely on that order.
     */
    private var bannerImages : List<ResponseBannerImage>? = null

    override val fragmentContext: Context get() = getParentActivityContext()

    override fun getFragmentView(): HomeMainContract.View = this

    override fun createPresenter(): HomeMainPresenter = homeMainPresenter

    /**
     * Configures and returns this same instance; dataFragment is not used.
     */
    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<HomeMainContract.View, HomeMainPresenter> =
        this.also {
            arguments = Bundle()
            setFragmentCallback(fragmentCallback)
            setParentActivityContext(context)
            viewContainerConfig = viewContainerConfig()
        }

    /**
     * Positional properties for the hosting container; their meaning is defined by
     * ContainerViewConfigProperties.
     */
    override fun viewContainerConfig() : ContainerViewConfigProperties =
        ContainerViewConfigProperties(
            true,
            false,
            "")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs before inflation so homeMainPresenter is set when createPresenter and
        // onViewCreated use it.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_home_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only launches whose intent has a "from" extra forward the parcelable "dataPush" to the
        // presenter, and they do so before load runs.
        if(activity?.intent?.getStringExtra("from") != null){
            (presenter as HomeMainPresenter).setData(activity?.intent?.getParcelableExtra<PushNotificationActionData>("dataPush"))
        }

        homeMainPresenter.load()
        gpsPermissionValidate("initialLoad")

        // The home-appointment entry is hidden, but it still gets a listener in case it is shown
        // again.
        requireView().findViewById<LinearLayout>(R.id.frgH_lnlCasa).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.frgH_lnlCasa).setOnClickListener(onClickInHome)

        requireView().findViewById<LinearLayout>(R.id.frgH_lnlSede).setOnClickListener(onClickInSede)

        requireView().findViewById<LinearLayout>(R.id.frgH_lnlWallet).setOnClickListener(onClickWallet)

    }

    private var onClickInHome = View.OnClickListener {
        val intent = Intent(fragmentContext, AppointmentActivity::class.java)
        // true selects the at-home appointment flow; onClickInSede passes false for an appointment
        // at a sede.
        intent.putExtra("appointmentType",true)
        fragmentContext.startActivity(intent)
    }

    private var onClickInSede = View.OnClickListener {
        val intent = Intent(fragmentContext, AppointmentActivity::class.java)
        intent.putExtra("appointmentType",false)
        fragmentContext.startActivity(intent)
    }

    private var onClickWallet = View.OnClickListener {
        val intent = Intent(fragmentContext, WalletActivity::class.java)
        // Forwards the presenter's current balance object to WalletActivity as a Serializable
        // extra.
        intent.putExtra("responseWalletBalance", homeMainPresenter.getResponseWalletBalance() as Serializable)
        fragmentContext.startActivity(intent)
    }

    /**
     * "initialLoad" asks the system for permission when it is missing; "homeAppointment" instead
     * lets the presenter handle a missing permission. Any other value does nothing.
     */
    private fun gpsPermissionValidate(activityName:String){
        if(activityName == "initialLoad"){
            if (ContextCompat.checkSelfPermission(fragmentContext as HomeActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the case handled in onRequestPermissionsResult, where the
                // user's answer decides which sede list loads.
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
            }else{
                homeMainPresenter.loadSedesNear()
            }
        }else if(activityName == "homeAppointment"){
            if (ContextCompat.checkSelfPermission(fragmentContext as HomeActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                homeMainPresenter.requestLocatePermission()
            }else{
                homeMainPresenter.goToHome()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode){
            1 -> {
                // An empty grantResults array, which occurs when the request is interrupted, is
                // treated like a denial and loads all sedes.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    homeMainPresenter.loadSedesNear()
                }else{
                    homeMainPresenter.loadSedes()
                }
            }
        }
    }

    /**
     * Always declining makes HomeActivity call backFragment(false) on every back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun loadBannerImage(dat: List<ResponseBannerImage>) {
        try{
            // With an empty server list, a single default banner is appended so the carousel still
            // has one page.
            if(dat.isEmpty()){
                // Fall back to a default banner when the server sends none
                if(bannerImages == null){
                    bannerImages = ArrayList()
                }
                (bannerImages as ArrayList<ResponseBannerImage>).add(ResponseBannerImage(0,1,1,"https://company.example/","https://company.example/wp-content/uploads/2020/03/sedes_salitre.jpg"))
            }else{
                // A non-empty list replaces whatever was stored before.
                bannerImages = dat
            }

            requireView().findViewById<CarouselView>(R.id.frgH_carouselView).setImageListener(imageListenerCarousel)
            // The image listener is set before pageCount, so pages are populated with the listener
            // already in place.
            requireView().findViewById<CarouselView>(R.id.frgH_carouselView).pageCount = bannerImages?.size!!
            requireView().findViewById<CarouselView>(R.id.frgH_carouselView).setImageClickListener(imageClickListenerCarousel)
        }catch (ex: java.lang.Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Loads the banner at the carousel position from its link with Glide and fits it without
     * cropping.
     */
    override var imageListenerCarousel: ImageListener = ImageListener { position, imageView ->
        Glide.with(fragmentContext).load(bannerImages!![position].link).into(imageView)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val imageClickListenerCarousel: ImageClickListener = object : ImageClickListener {
        override fun onClick(position: Int) {
            // Tapping a banner asks the presenter to open that banner's redirectTo address.
            homeMainPresenter.openBrowser(bannerImages!![position].redirectTo)
        }
    }

    /**
     * A new adapter replaces the previous one on each call; tapping a sede passes it to
     * presenter.goSede.
     */
    override fun loadNearSedesAdapter(data: List<ResponseSede>) {
        val adapter = CustomHomeSedesNearAdapter(data){
            homeMainPresenter.goSede(it)
        }

        val layoutManager = LinearLayoutManager(fragmentContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        requireView().findViewById<RecyclerView>(R.id.frgH_rvNearSedes).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.frgH_rvNearSedes).adapter = adapter
    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    override fun setWalletBalance(walletBalance: String) {
        requireView().findViewById<LinearLayout>(R.id.frgH_lnlWallet).visibility = View.VISIBLE
        // Formats the balance into the wallet_balance string resource and makes the wallet entry
        // visible.
        requireView().findViewById<TextView>(R.id.frgH_txtWallet).text = fragmentContext.resources?.getString(R.string.wallet_balance, walletBalance)
    }

    override fun hideWalletBalance() {
        requireView().findViewById<LinearLayout>(R.id.frgH_lnlWallet).visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the spinner so a load still running when the fragment is destroyed does not leave
        // it on screen.
        spinnerDialog.hideSpinner()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the balance is refreshed after returning
        // from WalletActivity.
        homeMainPresenter.getBalance()
    }

}
