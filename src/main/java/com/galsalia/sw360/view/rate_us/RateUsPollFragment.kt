/*
 * Shows a rate-us poll as a list of questions, with a spinner while loading and a save button that
 * passes the poll on to the presenter's next step. createInstance must run first, since it stores
 * the context, callback and RateUsEntity that onViewCreated later hands to the injected presenter.
 * The presenter's load is started with the spinner showing, and loadAdapterRateUsPoll is the
 * View-contract entry that fills the RecyclerView.
 */
package com.galsalia.sw360.view.rate_us

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.rate_us.RateUsPollContract
import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.entity.RateUsPollEntity
import com.galsalia.sw360.presenter.rate_us.RateUsPollPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseQuestion
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomRateUsPollAdapter
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import javax.inject.Inject

class RateUsPollFragment : BaseFragment<RateUsPollContract.View, RateUsPollPresenter>()
    , RateUsPollContract.View, BaseFragmentIOnBackPressed {

    @Inject
    lateinit var rateUsPollPresenter: RateUsPollPresenter

    var poll : ArrayList<RateUsPollEntity>? = null

    /**
     * Set only by createInstance; if it stays null, the presenter gets null and the save button's
     * !! throws.
     */
    private var data: RateUsEntity? = null

    override fun getFragmentContext(): Context {
        return parentActivityContext
    }
    override fun getFragmentView(): RateUsPollContract.View {
        return this
    }
    override fun createPresenter(): RateUsPollPresenter {
        // Returns the lateinit field, so calling this before injectFragment in onCreateView throws
        // UninitializedPropertyAccessException.
        return rateUsPollPresenter
    }

    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<RateUsPollContract.View, RateUsPollPresenter> {
        val args = Bundle()
        this.arguments = args
        setFragmentCallback(fragmentCallback)
        this.parentActivityContext = context
        this.viewContainerConfig = viewContainerConfig()
        // Anything that is not a RateUsEntity, null included, makes this cast throw.
        this.data = dataFragment as RateUsEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(
            true, false, ""
        )
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must come before onViewCreated, which reads rateUsPollPresenter right away.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_rate_us_poll, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The entity is set on the presenter before load is called, and the spinner is shown first
        // so it covers the load.
        rateUsPollPresenter.rateUs = data
        spinnerDialog = CustomDialogSpinnerLoad().create(this.getFragmentContext())
        showSpinner()
        rateUsPollPresenter.load()

        requireView().findViewById<Button>(R.id.E_btnSave).setOnClickListener {
            // Read from the presenter, not the data field, so nextStep gets whatever rateUs the
            // presenter holds at click time.
            val aData = rateUsPollPresenter.rateUs
            rateUsPollPresenter.nextStep(aData!!.poll)
        }
    }

    override fun loadAdapterRateUsPoll(dat: List<ResponseQuestion>) {

        // The item callback ignores both arguments, so a selection triggers nothing here.
        val customAdapter = CustomRateUsPollAdapter(dat) { _: ResponseQuestion, _: List<ResponseQuestion> -> }
        val layoutmgr = LinearLayoutManager(getFragmentContext())

        requireView().findViewById<RecyclerView>(R.id.frgRateUs_PollRv).layoutManager = layoutmgr
        requireView().findViewById<RecyclerView>(R.id.frgRateUs_PollRv).adapter = customAdapter
    }

    /**
     * shows Spinner Dialog
     */
    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    /**
     * stop Spinner Dialog
     */
    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the dialog so it is not left on screen if the fragment is destroyed mid-load.
        spinnerDialog.hideSpinner()
    }

}
