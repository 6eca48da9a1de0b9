/*
 * Form for entering a payment card: holder name, a card number regrouped into four-digit blocks
 * while it is typed, a CVC and an expiry month and year chosen in a picker dialog. createInstance
 * stores the entity, onCreateView injects the presenter before inflating, and onViewCreated hands
 * the entity over, creates spinnerDialog and calls load before wiring the inputs. validDataSave
 * checks the text fields together with the month and year kept by openDate, building errorMessage
 * as it goes.
 */
package com.galsalia.sw360.view.payment_methods

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsSaveContract
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsSavePresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.dialog_picker.DatePickerSpinnerMonthYearFragment
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import javax.inject.Inject

class PaymentMethodsSaveFragment : BaseFragment<PaymentMethodsSaveContract.View, PaymentMethodsSavePresenter>(), PaymentMethodsSaveContract.View, BaseFragmentIOnBackPressed {
    private var data: PaymentMethodsEntity? = null

    @Inject
    lateinit var paymentMethodsSavePresenter: PaymentMethodsSavePresenter

    override fun getFragmentContext(): Context = parentActivityContext

    override fun getFragmentView(): PaymentMethodsSaveContract.View = this

    override fun createPresenter(): PaymentMethodsSavePresenter = paymentMethodsSavePresenter

    /**
     * Must run before onViewCreated, which copies data into the presenter; the cast throws for a
     * null or non-PaymentMethodsEntity dataFragment.
     */
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment:  T): BaseFragment<PaymentMethodsSaveContract.View, PaymentMethodsSavePresenter> {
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
        val view = inflater.inflate(R.layout.fragment_payment_methods_save, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the entity and spinnerDialog are in place before load runs, so load can
        // already use both.
        paymentMethodsSavePresenter.paymentMethods = data
        spinnerDialog = CustomDialogSpinnerLoad().create(getFragmentContext())
        paymentMethodsSavePresenter.load()

        requireView().findViewById<EditText>(R.id.frgPaymentMethodsMain_edtCard).apply {
            // Caps raw input at 16 characters; the watcher below clears this filter when it writes
            // the spaced form, since 16 digits take 19 characters.
            filters = arrayOf(InputFilter.LengthFilter(16))
        }

        requireView().findViewById<LinearLayout>(R.id.frgPaymentMethodsMain_lnlUserData1).setOnClickListener {
            openDate()
        }

        errorMessage = getFragmentContext()!!.resources?.getString(R.string.validate_error_message_credit_card)!!

        requireView().findViewById<TextView>(R.id.frgPaymentMethodsMain_edtExpDate).setOnClickListener {
            openDate()
        }

        requireView().findViewById<EditText>(R.id.frgPaymentMethodsMain_edtCard).apply {
            // Groups the card digits in blocks of four separated by spaces
            addTextChangedListener(object : TextWatcher {
                // Last text this watcher wrote; comparing with it stops the watcher's own replace
                // from reformatting again.
                private var current = ""
                private val nonDigits = Regex("[^\\d]")

                override fun afterTextChanged(s: Editable) {
                    if (s.toString() != current) {
                        val clean = s.toString().replace(nonDigits, "")
                        // More than 16 digits leaves current unchanged, so the replace below
                        // restores the previous text: pasting 17 digits changes nothing.
                        if (clean.length <= 16) {
                            current = clean.chunked(4).joinToString(" ")
                            s.filters = emptyArray()
                        }
                        // Fires afterTextChanged again, which then finds the text equal to current
                        // and stops. Example: typing 12345 gives clean 12345 and text 1234 5.
                        s.replace(0, s.length, current, 0, current.length)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }

        requireView().findViewById<Button>(R.id.frgPaymentMethodsMain_btnSave).apply {
            setOnClickListener {
            }
        }
    }

    /**
     * Returns true only when all four checks pass; each failure adds its message to errorMessage,
     * with a comma before it when cant shows an earlier failure.
     */
    private fun validDataSave(): Boolean {
        val cvvCard = requireView().findViewById<EditText>(R.id.frgPaymentMethodsMain_edtCard).text.toString()
        val cvv = requireView().findViewById<EditText>(R.id.frgPaymentMethodsMain_edtCVC).text.toString()
        val userName = requireView().findViewById<EditText>(R.id.frgPaymentMethodsMain_edtName).text.toString()
        val strMonth = month
        val strYear = year
        var error = false
        var cant = 0

        errorMessage = getFragmentContext()!!.resources?.getString(R.string.validate_error_message_credit_card)!!

        // A name failure replaces the default message; later failures append to whatever
        // errorMessage holds.
        if (userName.isEmpty() || userName.length < 5) {
            error = true
            cant++
            errorMessage = getFragmentContext()!!.resources?.getString(R.string.validate_name_credit_card)!!
        }
        // Lengths count the watcher's spaces: 17 to 19 characters are accepted, meaning 14 to 16
        // digits, while 13 digits format to 16 characters and fail.
        if (cvvCard.isEmpty() || cvvCard.length !in 17 until 20) {
            error = true
            if (cant > 0) { errorMessage += ", " }
            errorMessage += getFragmentContext()!!.resources?.getString(R.string.validate_number_credit_card)!!
            cant++
        }
        if (cvv.isEmpty() || cvv.length < 3) {
            error = true
            if (cant > 0) { errorMessage +=  ", "}
            errorMessage += getFragmentContext()!!.resources?.getString(R.string.validate_cvv_credit_card)!!
            cant++
        }
        // month and year stay empty until a date has been picked in openDate.
        if (strMonth.isEmpty() || strYear.isEmpty()) {
            error = true
            if (cant > 0 ) { errorMessage +=  ", "}
            errorMessage += getFragmentContext()!!.resources?.getString(R.string.validate_date_credit_card)!!
            cant++
        }

        return !error
    }

    /**
     * Written only by the openDate listener; month holds the unpadded number, e.g. "3", while the
     * field shows "03".
     */
    private var month: String = ""
    private var year: String = ""

    private var errorMessage: String = ""

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * The host activity must be a FragmentActivity, or the cast throws.
     */
    private fun openDate() {
        DatePickerSpinnerMonthYearFragment.newInstance(
                DatePickerDialog.OnDateSetListener { view, year, month, day ->
                    val mDate = "${this.twoDigits(month + 1)}/${year}"
                    // The picker's month is zero-based: index 2 is stored as "3" and shown as
                    // "03/" followed by the year.
                    this.year = year.toString()
                    this.month = (month + 1).toString()
                    requireView().findViewById<TextView>(R.id.frgPaymentMethodsMain_edtExpDate).setText(mDate)
                }
        ).show((activity as FragmentActivity).supportFragmentManager, "datePicker")
    }

    /**
     * Pads single digits: 7 gives "07" and 11 stays "11"; the picker passes only 1 to 12.
     */
    fun twoDigits(n: Int): String {
        return if (n <= 9) "0$n" else n.toString()
    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the loading dialog if it is still showing when the fragment is destroyed.
        spinnerDialog.hideSpinner()
    }

    override fun onBackPressed() = false
}
