/*
 * Shows a list of payment cards and passes every user action to an injected presenter, which calls
 * back into this view to fill the list, show the empty state, toggle the appointment message and
 * show or hide the spinner. createInstance must run first to store the PaymentMethodsEntity.
 * onCreateView then injects the presenter, and onViewCreated hands it the stored entity and wires
 * the add-card button. onResume reloads through the presenter unless the user left for login or
 * profile and came back without finishing, which the callLogin and callProfile flags track.
 */
package com.galsalia.sw360.view.payment_methods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMainContract
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsMainPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomPaymentMethodsMyCardsAdapter
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import com.galsalia.sw360.view.user.MyInfoActivity
import javax.inject.Inject

class PaymentMethodsMainFragment : BaseFragment<PaymentMethodsMainContract.View, PaymentMethodsMainPresenter>(), PaymentMethodsMainContract.View, BaseFragmentIOnBackPressed {

  @Inject
  lateinit var paymentMethodsMainPresenter: PaymentMethodsMainPresenter
  /**
   * Set only in createInstance and stays null until then; onViewCreated passes it unchanged to the
   * presenter.
   */
  private var data: PaymentMethodsEntity? = null

  /**
   * Set when the add-card button opens LoginActivity and never reset in this class, so any later
   * resume while still logged out skips reloading.
   */
  private var callLogin: Boolean = false
  var callProfile: Boolean = false
    set(value) {
      field = value
    }

  override fun getFragmentContext(): Context {
    return this.parentActivityContext
  }

  override fun getFragmentView(): PaymentMethodsMainContract.View {
    return this
  }

  override fun createPresenter(): PaymentMethodsMainPresenter {
    // The field is lateinit and filled by injection in onCreateView, so calling this earlier
    // throws UninitializedPropertyAccessException.
    return this.paymentMethodsMainPresenter
  }

  override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment: T): BaseFragment<PaymentMethodsMainContract.View, PaymentMethodsMainPresenter> {
    // Gives the fragment a fresh, empty arguments bundle; the entity is kept in a field instead.
    this.setArguments(Bundle())
    setFragmentCallback(fragmentCallback)
    parentActivityContext = context
    viewContainerConfig = viewContainerConfig()

    // A null dataFragment is rejected here, and a non-null value of another type fails the cast
    // below with ClassCastException.
    if (dataFragment == null) {
      throw NullPointerException("null cannot be cast to non-null type com.galsalia.sw360.entity.PaymentMethodsEntity")
    }
    this.data = dataFragment as PaymentMethodsEntity

    return this
  }

  override fun viewContainerConfig(): ContainerViewConfigProperties {
    return ContainerViewConfigProperties(true, false, "")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Injection must come before onViewCreated, which uses paymentMethodsMainPresenter straight
    // away.
    injectorBaseFragment().injectFragment(this)
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_payment_methods_my_cards, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    paymentMethodsMainPresenter.setPaymentMethods(data)
    // spinnerDialog is only created here, so showSpinner, stopSpinner and onDestroy depend on
    // onViewCreated having run.
    spinnerDialog = CustomDialogSpinnerLoad().create(getFragmentContext())

    this.requireView().findViewById<Button>(R.id.frgPaymentMethodsMyCard_addCard).setOnClickListener {
      // Logged in with profile data goes to the next step, logged in without data shows a dialog
      // pointing to MyInfoActivity, and logged out opens LoginActivity.
      if (GlobalsVar.getGlobalIsLogueado()) {
        if (GlobalsVar.getGlobalHasDataMyInfo()) {
          // Disabling blocks repeated taps; in this class the button is re-enabled only in the
          // dialog's accept handler.
          this.requireView().findViewById<Button>(R.id.frgPaymentMethodsMyCard_addCard).isEnabled = false
          paymentMethodsMainPresenter.nextStep(1)
        } else {
          // Assumes the host context is a PaymentMethodsActivity; any other host fails the cast.
          val contextos: PaymentMethodsActivity = getFragmentContext() as PaymentMethodsActivity
          contextos.showCustomDialogConfirmOneButton(
            R.string.we_are_sorry_title, R.string.no_information_user_error,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
              override fun onAccept() {
                callProfile = true
                requireView().findViewById<Button>(R.id.frgPaymentMethodsMyCard_addCard).isEnabled = true
                startActivity(Intent(context, MyInfoActivity::class.java))
              }
            }
          )
        }
      } else {
        callLogin = true
        startActivity(Intent(context, LoginActivity::class.java))
      }
    }
  }

  override fun loadView() {
    paymentMethodsMainPresenter.load()
  }

  override fun onResume() {
    super.onResume()
    // Skip reloading when back from login or profile without having completed it
    if ((callLogin && !GlobalsVar.getGlobalIsLogueado()) || (callProfile && !GlobalsVar.getGlobalHasDataMyInfo())) {

    } else {
      // Once the user has logged in, or profile data exists, the skip no longer applies, and every
      // later resume reloads.
      loadView()
    }
  }

  override fun showAppointmentMessage(isAppointmentPay: Boolean) {
    if (isAppointmentPay) {
      this.requireView()
        .findViewById<TextView>(R.id.frgPaymentMethodsMyCards_tvAppointMessage).visibility = View.VISIBLE
    } else {
      this.requireView()
        .findViewById<TextView>(R.id.frgPaymentMethodsMyCards_tvAppointMessage).visibility = View.GONE
    }
  }

  override fun loadMyCards(data: List<ResponsePostCardList>) {
    this.requireView().findViewById<LinearLayout>(R.id.frgPaymentMethodsMyCards_lnlMethods).visibility = View.VISIBLE
    this.requireView().findViewById<LinearLayout>(R.id.frgPaymentMethodsMyCards_lnlNoMethods).visibility = View.GONE

    // The !! throws if the presenter has no entity or isPaymentAppointment is null.
    var adapter = CustomPaymentMethodsMyCardsAdapter(
      data, paymentMethodsMainPresenter.getPaymentMethods()?.isPaymentAppointment!!
    ) { itemSelected: Int, item: ResponsePostCardList ->
      when (itemSelected) {
        // Codes 2 and 4 both open the delete confirmation with false, code 3 matches the add-card
        // step, and any code not listed is ignored.
        2 -> paymentMethodsMainPresenter.deleteConfirmShowMessageDialog(
          item,
          false
        )
        3 -> paymentMethodsMainPresenter.nextStep(1)

        4 -> paymentMethodsMainPresenter.deleteConfirmShowMessageDialog(
          item,
          false
        )
        5 -> paymentMethodsMainPresenter.updateFavoriteCard(item)

        6 -> paymentMethodsMainPresenter.openPaymentMethodsMake(item)

        7 -> paymentMethodsMainPresenter.loadListBancksPSE()
      }
    }

    val adapters = adapter

    // Each call builds a new layout manager and adapter, replacing whatever list the RecyclerView
    // showed before.
    val mLayoutManager = LinearLayoutManager(getFragmentContext())
    this.requireView().findViewById<RecyclerView>(R.id.frgPaymentMethodsList_myListRv).layoutManager = mLayoutManager
    this.requireView().findViewById<RecyclerView>(R.id.frgPaymentMethodsList_myListRv).adapter = adapters
  }

  override fun loadMyCardsEmpty() {
    this.requireView().findViewById<LinearLayout>(R.id.frgPaymentMethodsMyCards_lnlMethods).visibility = View.GONE
    this.requireView().findViewById<LinearLayout>(R.id.frgPaymentMethodsMyCards_lnlNoMethods).visibility = View.VISIBLE
  }

  override fun showSpinner() {
    spinnerDialog.showSpinner()
  }

  override fun stopSpinner() {
    spinnerDialog.hideSpinner()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Hides the spinner in case it is still showing when the fragment is destroyed.
    spinnerDialog.hideSpinner()
  }

  override fun onBackPressed(): Boolean {
    return false
  }


}
