/*
 * Shows a payment confirmation screen for the PaymentMethodsEntity passed to createInstance, which
 * must run before the view exists so onViewCreated can hand that entity to the injected presenter.
 * The content is hidden behind a spinner dialog for 1.5 seconds. After that the screen shows the
 * masked card, email, payment concept and total, and the pay and change-card buttons call the
 * presenter. The presenter answers through the contract view. loadQuote fills a spinner whose
 * choice is written back into the same entity object, and showSpinner and stopSpinner toggle the
 * dialog. The fragment and presenter share that entity as their common state.
 */
package com.galsalia.sw360.view.payment_methods

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMakeContract
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsMakePresenter
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

class PaymentMethodsMakeFragment :
    BaseFragment<PaymentMethodsMakeContract.View, PaymentMethodsMakePresenter>(),
    PaymentMethodsMakeContract.View, BaseFragmentIOnBackPressed {

    /**
     * Set only by createInstance. onViewCreated copies the reference into the presenter, and later
     * reads go through the presenter's copy.
     */
    private var data : PaymentMethodsEntity? = null

    @Inject
    lateinit var paymentMethodsPresenter : PaymentMethodsMakePresenter

    /**
     * A no-argument Handler posts to the looper of the thread that creates the fragment. It runs
     * the delayed setup in onViewCreated, and onDestroyView cancels it.
     */
    private val handler = Handler()

    override val fragmentContext: Context get() {
        return parentActivityContext
    }

    override fun getFragmentView(): PaymentMethodsMakeContract.View {
        return this
    }

    override fun createPresenter(): PaymentMethodsMakePresenter {
        return paymentMethodsPresenter
    }

    /**
     * Configures this same instance rather than building a new one. The cast throws
     * ClassCastException when dataFragment is not a PaymentMethodsEntity.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): PaymentMethodsMakeFragment {
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()
        data = dataFragment as PaymentMethodsEntity
        return this
    }

    /**
     * The header is shown, but no title.
     */
    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(
            showHeader = true,
            showTitle = false,
            title = ""
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Injection has to happen here, before onViewCreated reads the lateinit presenter.
        // Otherwise that read throws UninitializedPropertyAccessException.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_payment_methods_make, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter needs the entity before load() runs in the delayed block.
        paymentMethodsPresenter.paymentMethods = data
        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)
        // The content stays hidden until the delayed block makes it visible again.
        requireView().findViewById<ConstraintLayout>(R.id.fpmmNSV).visibility = View.GONE
        spinnerDialog.showSpinner()
        handler.postDelayed({
            spinnerDialog.hideSpinner()
            requireView().findViewById<ConstraintLayout>(R.id.fpmmNSV).visibility = View.VISIBLE
            paymentMethodsPresenter.load()
            // Only the last four digits are shown. If no card is selected, the safe-call chain
            // yields null and Kotlin's string concatenation appends the text "null".
            requireView().findViewById<TextView>(R.id.frgAppoiMake4124_txtTotal).text = "XXXX XXXX XXXX "+paymentMethodsPresenter.paymentMethods?.cardSelectedPay?.last4
            requireView().findViewById<TextView>(R.id.frgPaymentMethodsMake_tvEmail).text = GlobalsVar.globalMyInfo.email
            requireView().findViewById<Button>(R.id.frgPaymentMethodsMake_btnPay).setOnClickListener { paymentMethodsPresenter.paymentAppointment() }
            requireView().findViewById<Button>(R.id.frgPaymentMethodsMake_btnChangeCard).setOnClickListener { paymentMethodsPresenter.changeCard() }

            // Which label and total appear depends on the origin string. If it matches neither
            // branch, both keep their layout defaults.
            if (paymentMethodsPresenter.paymentMethods?.auxiliaryVariables?.from == "AppointmentActivity"){
                requireView().findViewById<TextView>(R.id.frgPaymentMethodsMake_tvPaymentConcept).text = fragmentContext.resources.getString(R.string.service_title)
                 // Formats as Colombian pesos with no fraction digits. For example, a total of
                 // 50000 with a wallet value of 10000 displays 40000 in es-CO currency format.
                 requireView().findViewById<TextView>(R.id.frgAppoiMake_tvTotal).text = NumberFormat.getCurrencyInstance(Locale("es","CO")).run {
                     maximumFractionDigits = 0
                     format(paymentMethodsPresenter.paymentMethods?.totalPaymentAppointment?.minus(paymentMethodsPresenter.paymentMethods?.freeWalletValue!!))
                }
            }
            else if (paymentMethodsPresenter.paymentMethods?.auxiliaryVariables?.from == "MyAppointmentActivity"){
                requireView().findViewById<TextView>(R.id.frgPaymentMethodsMake_tvPaymentConcept).text = fragmentContext.resources.getString(R.string.products_title)
                try {
                    // Adds up only the products whose descriptionType equals the
                    // additional_product string. For example, totals of 20000 (additional) and
                    // 35000 (other) give 20000. A null product list leaves the sum at 0.
                    var suma = 0
                    paymentMethodsPresenter.paymentMethods?.myAppointmentSelected?.products?.forEach { suma += if (it.descriptionType == fragmentContext.resources.getString(R.string.additional_product)) it.total else 0 }
                    requireView().findViewById<TextView>(R.id.frgAppoiMake_tvTotal).text = NumberFormat.getCurrencyInstance(Locale("es","CO")).run {
                        maximumFractionDigits = 0
                        suma.let { format(it) }
                    }
                }catch (e:Exception){
                    // Any exception while summing or formatting is reported through the presenter
                    // as a server error, and the total is blanked.
                    paymentMethodsPresenter.paymentAdditionalProductsFailure(R.string.we_are_sorry_title,R.string.servidor_error_message)
                    requireView().findViewById<TextView>(R.id.frgAppoiMake_tvTotal).text = ""
                }
            }

        },1500)
    }

    //-------------------------------------------------------------------
    //Spinner
    //-------------------------------------------------------------------

    private val onItemSelectedQuotes : AdapterView.OnItemSelectedListener =
        object: AdapterView.OnItemSelectedListener {
            // Greys the text of the selected row, then stores the selected item in the shared
            // entity. The String cast relies on the adapter holding strings, as loadQuote
            // provides.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (requireView().findViewById<Spinner>(R.id.frgPaymentMethodsMake_spnnQuotes).selectedView != null)
                    (requireView().findViewById<Spinner>(R.id.frgPaymentMethodsMake_spnnQuotes).selectedView as TextView)
                        .setTextColor(resources.getColor(R.color.colorGray))
                paymentMethodsPresenter.paymentMethods?.quotesPaymentSelected = requireView().findViewById<Spinner>(R.id.frgPaymentMethodsMake_spnnQuotes).selectedItem as String
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }

    /**
     * The listener is attached before the adapter. The Spinner's first automatic selection then
     * reaches onItemSelected, so the first option is stored without any user action.
     */
    override fun loadQuote(data:Array<String>){
        val adapter = ArrayAdapter(fragmentContext, R.layout.custom_spinner_dropdown_item, data)
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.frgPaymentMethodsMake_spnnQuotes).onItemSelectedListener = onItemSelectedQuotes
        requireView().findViewById<Spinner>(R.id.frgPaymentMethodsMake_spnnQuotes).adapter = adapter
    }
    //-------------------------------------------------------------------
    //spinner progress bar
    //-------------------------------------------------------------------

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    override fun onDestroyView() {
        // The delayed setup reads the view, so it is dropped together with the view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Hides the dialog so it does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        spinnerDialog.hideSpinner()
    }

    /**
     * Returns false for every back press.
     */
    override fun onBackPressed() = false
}
