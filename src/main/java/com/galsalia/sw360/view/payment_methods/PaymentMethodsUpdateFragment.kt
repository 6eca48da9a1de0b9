/*
 * Screen for changing a stored card's expiry: it shows the current card's name and number and
 * fills month and year spinners with the values passed to loadMonth and loadYear. createInstance
 * supplies the entity, onViewCreated gives it to the presenter and calls load, and each spinner's
 * listener recolors the selected row gray.
 */
package com.galsalia.sw360.view.payment_methods

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsUpdateContract
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsUpdatePresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import java.util.Calendar
import javax.inject.Inject

class PaymentMethodsUpdateFragment : BaseFragment<PaymentMethodsUpdateContract.View, PaymentMethodsUpdatePresenter>(), PaymentMethodsUpdateContract.View, BaseFragmentIOnBackPressed {
    private var data: PaymentMethodsEntity? = null

    @Inject
    lateinit var paymentMethodsUpdatePresenter: PaymentMethodsUpdatePresenter

    override fun getFragmentContext(): Context = parentActivityContext

    override fun getFragmentView(): PaymentMethodsUpdateContract.View = this

    override fun createPresenter(): PaymentMethodsUpdatePresenter = paymentMethodsUpdatePresenter

    /**
     * Stores the entity for onViewCreated and returns this instance; the cast throws for a null
     * dataFragment or any other type.
     */
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment: T): BaseFragment<PaymentMethodsUpdateContract.View, PaymentMethodsUpdatePresenter> {
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()

        data = dataFragment as PaymentMethodsEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties = ContainerViewConfigProperties(true, false, "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_payment_methods_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The entity and spinnerDialog are set before load runs, so load can already use both.
        paymentMethodsUpdatePresenter.paymentMethods = data
        spinnerDialog = CustomDialogSpinnerLoad().create(getFragmentContext())
        paymentMethodsUpdatePresenter.load()

        // The non-null assertions throw if the entity or its currentCard is null, so the caller
        // must pass a card to edit.
        requireView().findViewById<TextView>(R.id.itemCC_nameCardTv1).text = paymentMethodsUpdatePresenter.paymentMethods?.currentCard!!.name
        requireView().findViewById<TextView>(R.id.frgPaymentMethodsMain_txtInfoUser).text = paymentMethodsUpdatePresenter.paymentMethods?.currentCard!!.cardNumber
    }

    /**
     * Fills the month spinner with a placeholder at position 0 followed by the months in
     * uppercase, then selects the entry equal to month.
     */
    override fun loadMonth(month: String) {
        val arrayYear = arrayOf("MES", "ENERO", "FEBRERO", "MARZO", "ABRIL", "MAYO", "JUNIO", "JULIO", "AGOSTO", "SEPTIEMBRE", "OCTUBRE", "NOVIEMBRE", "DICIEMBRE")
        val arrayAdapterM = ArrayAdapter(getFragmentContext(), android.R.layout.simple_spinner_dropdown_item, arrayYear)
        arrayAdapterM.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)

        // The listener is attached before the adapter, so it is in place for the first selection
        // the spinner reports.
        requireView().findViewById<Spinner>(R.id.frgPaymentMethodsUpdate_monthSpn).onItemSelectedListener = onItemSelectedMonth

        requireView().findViewById<Spinner>(R.id.frgPaymentMethodsUpdate_monthSpn).adapter = arrayAdapterM
        // getPosition matches the whole string exactly and case-sensitively, e.g. "MARZO" gives 3,
        // while "marzo" or "3" gives -1.
        val spinnerPositionM = arrayAdapterM.getPosition(month)
        requireView().findViewById<Spinner>(R.id.frgPaymentMethodsUpdate_monthSpn).setSelection(spinnerPositionM)
    }

    override fun loadYear(year: String) {
        // Position 0 is the "AÑO" placeholder, then each year from 2020 to ten after this one. The
        // year string must equal one entry exactly.
        val arrayYearY =  arrayOf("AÑO") + (2020..Calendar.getInstance().get(Calendar.YEAR) + 10).map { it.toString() }
        val arrayAdapterY = ArrayAdapter(getFragmentContext(), android.R.layout.simple_spinner_dropdown_item, arrayYearY)
        arrayAdapterY.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)

        requireView().findViewById<Spinner>(R.id.frgPaymentMethodsUpdate_yearSpn).onItemSelectedListener = onItemSelectedYear

        requireView().findViewById<Spinner>(R.id.frgPaymentMethodsUpdate_yearSpn).adapter = arrayAdapterY
        // As with months, a year not in the array gives -1; for a current year Y the array holds Y
        // - 2020 + 12 entries, counting the placeholder.
        val spinnerPositionY = arrayAdapterY.getPosition(year)
        requireView().findViewById<Spinner>(R.id.frgPaymentMethodsUpdate_yearSpn).setSelection(spinnerPositionY)
    }

    /**
     * Runs after every selection, including the one set in loadMonth; it looks the spinner up by
     * id rather than using parent and colors the shown row colorGray.
     */
    private val onItemSelectedMonth: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, selectedItemPosition: Int, selectedId: Long) {
            // selectedView can be null before the spinner lays out its selected row; the TextView
            // cast relies on simple_spinner_dropdown_item having a TextView root.
            if (requireView().findViewById<Spinner>(R.id.frgPaymentMethodsUpdate_monthSpn).selectedView != null) {
                (requireView().findViewById<Spinner>(R.id.frgPaymentMethodsUpdate_monthSpn).selectedView as TextView).setTextColor(resources.getColor(R.color.colorGray))
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    private val onItemSelectedYear: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, selectedItemPosition: Int, selectedId: Long) {
            if (requireView().findViewById<Spinner>(R.id.frgPaymentMethodsUpdate_yearSpn).selectedView != null) {
                (requireView().findViewById<Spinner>(R.id.frgPaymentMethodsUpdate_yearSpn).selectedView as TextView).setTextColor(resources.getColor(R.color.colorGray))
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the loading dialog if it is still showing when the fragment is destroyed.
        spinnerDialog.hideSpinner()
    }

    override fun onBackPressed() = false
}
