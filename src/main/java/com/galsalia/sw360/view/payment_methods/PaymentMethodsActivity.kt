/*
 * Payment methods screen on the shared MainActivity layout. onCreate injects the presenter, shows
 * the layout and asks the presenter to open the main fragment. It then copies launch extras into
 * the presenter's paymentMethods state, choosing which extras from the "from" extra. Finally it
 * highlights a bottom icon and wires the back button. Back presses go first to the fragment in the
 * payment frame, and the presenter steps back only when that fragment declines.
 */
package com.galsalia.sw360.view.payment_methods

import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsContract
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsPresenter
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed

import javax.inject.Inject

class PaymentMethodsActivity:
    MainActivity<PaymentMethodsContract.View, PaymentMethodsPresenter>(),
    PaymentMethodsContract.View {

    @Inject
    lateinit var paymentMethodsPresenter: PaymentMethodsPresenter

    override fun getContext(): Context {
        return this
    }

    override fun getView(): PaymentMethodsContract.View {
        return this
    }

    override fun createPresenter(): PaymentMethodsPresenter {
        return paymentMethodsPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_methods)
        paymentMethodsPresenter.onCreatePaymentMethodsMainFragment()

        // Extras are read only when "from" is present and non-empty. Because paymentMethods is
        // nullable, every assignment below is silently skipped when it is null.
        if(!intent?.getStringExtra("from").isNullOrEmpty()) {
            paymentMethodsPresenter.paymentMethods?.auxiliaryVariables?.apply {
                // The check above already rules out an empty value, so the fallback only guards
                // this second lookup.
                this.from = intent?.getStringExtra("from") ?: ""
            }

            // Exact, case-sensitive match. "AppointmentActivity" sets four fields and
            // "MyAppointmentActivity" sets six. Any other value is stored in from, and no other
            // field is set.
            if (paymentMethodsPresenter.paymentMethods?.auxiliaryVariables?.from == "AppointmentActivity") {
                paymentMethodsPresenter.paymentMethods?.apply {
                    this.apply {
                        // Missing extras fall back to false and 0, so an absent "total" gives
                        // totalPaymentAppointment 0, the same as a real zero total.
                        isPaymentAppointment = intent.getBooleanExtra("isPaymentAppointment",
                                                                    false)
                    }
                }
                paymentMethodsPresenter.paymentMethods?.apply {
                    totalPaymentAppointment = intent.getIntExtra("total", 0)
                }
                paymentMethodsPresenter.paymentMethods?.apply {
                    freeWalletValue = intent.getIntExtra("freeValue", 0)
                }
                paymentMethodsPresenter.paymentMethods?.apply {
                    idAppointment = intent.getIntExtra("idAppointment", 0)
                }
            } else if (paymentMethodsPresenter.paymentMethods?.auxiliaryVariables?.from == "MyAppointmentActivity") {
                paymentMethodsPresenter.paymentMethods?.apply {
                    isPaymentAppointmentAditional = intent.getBooleanExtra("isPaymentAppointmentAditional",
                                                                         false)
                }
                paymentMethodsPresenter.paymentMethods?.apply {
                    isPaymentAppointment = intent.getBooleanExtra("isPaymentAppointment", false)
                }
                paymentMethodsPresenter.paymentMethods?.apply {
                    totalPaymentAppointment = intent.getIntExtra("total", 0)
                }
                paymentMethodsPresenter.paymentMethods?.apply {
                    freeWalletValue = intent.getIntExtra("freeValue", 0)
                }
                paymentMethodsPresenter.paymentMethods?.apply {
                    idAppointment = intent.getIntExtra("idAppointment", 0)
                }
                paymentMethodsPresenter.paymentMethods?.apply {
                    // getParcelableExtra returns null when the extra is absent, so
                    // myAppointmentSelected can be null.
                    myAppointmentSelected = intent.getParcelableExtra("myAppointmentSelected")
                }
            }
        }

        /** Pintar el icono select. **/
        paintIcon(positionIcon = 4)

        /** Click botón atrás**/
        findViewById<ImageView>(R.id.actM_bnBack).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.actPaymenyMethods_frmLayout)
                as? BaseFragmentIOnBackPressed
        // As in OfflineActivity, an empty frame or a fragment without the back interface makes
        // this a no-op, and back never finishes the activity directly.
        if (currentFragment != null && !currentFragment.onBackPressed()) {
            paymentMethodsPresenter.backFragment(finish = false)
        }
    }
}
