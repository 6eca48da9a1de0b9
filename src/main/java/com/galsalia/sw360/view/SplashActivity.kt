/*
 * Shows the splash layout and asks the presenter to loadParameters. When completeLoadParameters is
 * called, it waits 500 ms and opens HomeActivity. If the launching intent has a "from" extra, it
 * forwards the "dataPush" parcelable as well. The splash finishes itself 2000 ms after that, so it
 * closes about 2.5 s after loading completes. A load error is currently ignored, because
 * showErrorLoadParameters is empty.
 */
package com.galsalia.sw360.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.SplashContract
import com.galsalia.sw360.entity.PushNotificationActionData
import com.galsalia.sw360.presenter.SplashPresenter
import com.galsalia.sw360.view.common.BaseActivity
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.home.HomeActivity
import javax.inject.Inject

class SplashActivity : BaseActivity<SplashContract.View, SplashPresenter>(),
    SplashContract.View {

    /**
     * Context
     */
    @get:JvmName("contextGet") val context: Context = this

    /**
     * Presenter
     */
    @Inject lateinit var splashPresenter: SplashPresenter

    /**
     * ************************************
     *                  LIFE CYCLE
     * ************************************
     */

    override fun createPresenter(): SplashPresenter {
        return this.splashPresenter
    }

    override fun getContext(): Context {
        return this.context
    }

    override fun getView(): SplashContract.View {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        splashPresenter.loadParameters()
    }

    override fun completeLoadParameters() {
        Handler().postDelayed({
            // Only whether "from" is present matters; its value is never read, and a missing extra
            // means a plain launch.
            if (intent.getStringExtra("from")==null){
                startActivity(Intent(this, HomeActivity::class.java))
            }else{
                // data may be null if the intent has no "dataPush", and it is forwarded unchanged
                // in that case.
                val data = intent?.getParcelableExtra<PushNotificationActionData>("dataPush")
                val intentCampaignsDetailsActivity = Intent(this,HomeActivity::class.java)
                intentCampaignsDetailsActivity.putExtra("dataPush",data)
                // "from" is always rewritten to "MessagingService", whatever value came in.
                intentCampaignsDetailsActivity.putExtra("from","MessagingService")
                startActivity(intentCampaignsDetailsActivity)
            }
            // Finishing is delayed a further 2000 ms after HomeActivity starts, so the splash
            // stays underneath during the transition.
            Handler().postDelayed({
                finish()
            },2000)

        }, 500)
    }


    /**
     * ************************************
     *                   RENDER
     * ************************************
     */

    override fun containerViewConfig(containerViewConfig: ContainerViewConfigProperties) {}


    override fun showErrorLoadParameters(){

    }

}
