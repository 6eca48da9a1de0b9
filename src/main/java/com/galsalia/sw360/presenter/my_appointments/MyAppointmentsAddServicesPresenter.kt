/*
 * Drives the screen listing the extra products added to a selected appointment. From it the user
 * can reject one or all of those products, accept and pay for them, or open a WhatsApp chat. The
 * fragment calls load() after the host sets myAppointment; load() fills the service list and the
 * time and cost totals. User actions confirm through MyAppointmentsActivity dialogs and then call
 * the interactor, which reports back through the InteractorOutput callbacks below. After a
 * successful single rejection the appointment is fetched again, stored back into myAppointment,
 * and both views are redrawn.
 */
package com.galsalia.sw360.presenter.my_appointments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsAddServicesContract
import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseAppointmentProduct
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseStatus
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirmEvent
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.my_appointments.MyAppointmentsActivity
import com.galsalia.sw360.view.my_appointments.MyAppointmentsAddServicesFragment
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity

import javax.inject.Inject

/**
 * Serves as both the fragment's presenter and the interactor's output, so network results come
 * back into this same instance.
 */
class MyAppointmentsAddServicesPresenter @Inject constructor(private val interactor: MyAppointmentsAddServicesContract.InteractorInput):
        BaseFragmentPresenter<MyAppointmentsAddServicesContract.View>(), MyAppointmentsAddServicesContract.FragmentPresenter,
        MyAppointmentsAddServicesContract.InteractorOutput
{
    //region Variables
    override var fragment: MyAppointmentsAddServicesFragment? = null
    // Set from outside before load(); loadTimeAndCost and the deny and pay flows read
    // myAppointmentSelected from it with non-null assertions.
    override var myAppointment: MyAppointmentsEntity? = null
    //endregion

    //region Initializer
    init {
        // Registers this presenter as the interactor's callback target, so the interactor's
        // success and failure callbacks arrive here.
        this.interactor.interactorOutput = this
    }
    //endregion

    //region Load Data
    /**
     * This function load all the fragment data
     */
    override fun load()
    {
        // Caches the attached view as the concrete fragment, which every later method reaches
        // through the nullable fragment property.
        this.fragment = this.view as MyAppointmentsAddServicesFragment
        this.loadAddditionalServices()
        // Totals need the products already in myAppointment, so this must run after myAppointment
        // has been assigned.
        this.loadTimeAndCost()
    }
    //endregion

    //region Private Methods
    /**
     * Shows the additional services of the selected appointment in the fragment
     */
    private fun loadAddditionalServices()
    {
       this.fragment?.loadAdditionalServices()
    }
    //endregion

    //region Public Methods
    /**
     * Asks for confirmation and then denies the given product
     */
    override fun denyProduct(data: ResponseAppointmentProduct)
    {
        // The fragment's context is cast to MyAppointmentsActivity because only that activity
        // offers the custom confirm dialogs.
        val activity: MyAppointmentsActivity = fragment?.fragmentContext as MyAppointmentsActivity
        activity.showCustomDialogConfirm(R.string.amount, R.string.confirm_deny_product, cancellable = true, onAcceptEvent = object: CustomDialogConfirmEvent
        {
            override fun onAccept()
            {
                // The interactor takes a list of ids, so a single rejection is sent as a
                // one-element list.
                val idProducts: MutableList<Int> = mutableListOf()
                idProducts.add(data.id)
                interactor.denyProducts(idProducts, fragment?.fragmentContext!!)
            }

            override fun onCancel()
            {

            }
        })
    }

    // Confirms first, then on accept sends the ids of every product marked as additional in one
    // interactor request.
    override fun denyProducts() {
        val activity: MyAppointmentsActivity = fragment?.fragmentContext as MyAppointmentsActivity
        activity.showCustomDialogConfirm(R.string.amount, R.string.confirm_deny_products, cancellable = true, onAcceptEvent = object: CustomDialogConfirmEvent
        {
            override fun onAccept()
            {
                val idProducts: MutableList<Int> = mutableListOf()

                // Only products whose descriptionType equals the additional_product string are
                // collected; for example, two additional products and one regular one send two
                // ids.
                for(i : ResponseAppointmentProduct in myAppointment?.myAppointmentSelected!!.products!!)
                {
                    if (i.descriptionType.equals(fragment?.resources?.getString(R.string.additional_product)))
                    {
                        idProducts.add(i.id)
                    }
                }

                interactor.denyProducts(idProducts, fragment?.fragmentContext!!)
            }

            override fun onCancel()
            {

            }
        })
    }

    override fun aceptServices() {
        val activity: MyAppointmentsActivity = fragment?.fragmentContext as MyAppointmentsActivity
        activity.showCustomDialogConfirm(R.string.confirm, R.string.confirm_pay_additional_products, cancellable = true, onAcceptEvent = object: CustomDialogConfirmEvent
        {
            override fun onAccept()
            {
                // A free value of "12.7" parses to 12, while a missing or non-numeric value falls
                // back to 0.
                val freeValue = GlobalsVar.globalBalanceResponse.freeValue.toDoubleOrNull()?.toInt() ?: 0
                (fragment?.fragmentContext as MyAppointmentsActivity).finish()

                // The appointment activity is finished just before this, so the payment screen
                // opens without this screen remaining in the back stack.
                val intent = Intent((fragment?.fragmentContext as MyAppointmentsActivity), PaymentMethodsActivity::class.java)
                intent.putExtra("from", "MyAppointmentActivity")
                intent.putExtra("isPaymentAppointment", true)
                // costOwed is the additional-only cost written by loadTimeAndCost, so only the
                // extra products are charged here.
                intent.putExtra("total", fragment!!.costOwed)
                intent.putExtra("freeValue", freeValue)
                intent.putExtra("idAppointment", myAppointment?.myAppointmentSelected!!.idDate)
                intent.putExtra("myAppointmentSelected", myAppointment?.myAppointmentSelected)
                intent.putExtra("isPaymentAppointmentAditional", true)

                (fragment?.fragmentContext as MyAppointmentsActivity).startActivity(intent)
            }

            override fun onCancel()
            {

            }
        })
    }

    private fun loadTimeAndCost() {

        try
        {
            // Any failure in this block, including these non-null assertions, is caught below and
            // shown as an error dialog instead of crashing.
            val products = myAppointment!!!!.myAppointmentSelected!!.products
            var time = 0
            var timeAdd = 0
            var cost = 0
            var cosAdd = 0

            // A null product list leaves every total at zero, so the fragment still gets zero time
            // and cost.
            if(products != null)
            {
                for(i in products)
                {
                    // Products fall into three groups: regular ones add to the base totals,
                    // additional ones add to the extra totals, and those whose descriptionType
                    // equals additional_product_deny count toward neither.
                    if (i.descriptionType.equals(fragment?.fragmentContext?.getString(R.string.additional_product_deny)).not() &&
                        i.descriptionType.equals(fragment?.fragmentContext?.getString(R.string.additional_product)).not())
                    {
                        time += (i.productDuration * i.amount.toInt())
                        cost += i.total
                    }
                    else if(i.descriptionType.equals(fragment?.fragmentContext?.getString(R.string.additional_product)))
                    {
                        timeAdd += (i.productDuration * i.amount.toInt())
                        cosAdd += i.total
                    }

                }
            }

            // Splits minutes into hours and remaining minutes; for example, 135 minutes gives
            // hourTime 2, and time becomes 15.
            val hourTime = time / 60
            time -= hourTime * 60

            val hourTimeAdd = timeAdd / 60
            timeAdd -= hourTimeAdd * 60

            // Kept on the fragment so aceptServices can pass it as the payment total.
            fragment!!.costOwed = cosAdd
            fragment!!.loadTime(hourTime, time, hourTimeAdd, timeAdd)
            fragment!!.loadCost(cost, cosAdd)
        }
        catch (e: Exception)
        {
            // Reached on any exception during the calculation, and the fragment then gets no time
            // or cost values.
            val activity: MyAppointmentsActivity = fragment?.fragmentContext as MyAppointmentsActivity
            activity.showCustomDialogConfirmOneButton(R.string.we_are_sorry_title, R.string.logical_error_message, onAcceptEvent = object :
                    CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                }
            })
        }
    }

    /**
     * Opens a WhatsApp chat with the contact center number
     */
    override fun goWhatsAppMessage()
    {
        val phoneNumber = fragment?.resources?.getString(R.string.contact_center_number)
        // The chat URL is the whatsapp_url resource with the contact center number appended.
        val url = StringBuilder().append(this.fragment?.resources?.getString(R.string.whatsapp_url)).append(phoneNumber).toString()

        try
        {
            val i = Intent(Intent.ACTION_VIEW)
            // Restricting the intent to this package makes startActivity throw
            // ActivityNotFoundException when the app is missing, which the catch below handles.
            i.setPackage("com.whatsapp")
            i.data = Uri.parse(url)
            (this.fragment?.fragmentContext as MyAppointmentsActivity).startActivity(i)
        }
        catch (e: ActivityNotFoundException)
        {
            (this.fragment?.fragmentContext as MyAppointmentsActivity)
                    .showCustomDialogConfirmOneButton(R.string.please, R.string.whatsapp_no_installed, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent
                    {
                        override fun onAccept()
                        {

                        }
                    })
            e.printStackTrace()
        }
    }
    //endregion

    //region Interaction Methods
    override fun isOnlineFailure()
    {
        (this.fragment?.fragmentContext as MyAppointmentsActivity).startActivity(Intent((this.fragment?.fragmentContext as MyAppointmentsActivity), OfflineActivity::class.java))
        (this.fragment?.fragmentContext as MyAppointmentsActivity).finish()
    }

    // Handles the result of a single-product rejection. A codeStatus other than "OK" is treated as
    // a failure even though the call returned.
    override fun denyProductSuccessful(data: GenericResponseStatus)
    {

        if(data.dataReturn.jsonReturn?.codeStatus == "OK")
        {
            (this.fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(R.string.confirm, R.string.deny_product_successfull, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent
            {
                override fun onAccept()
                {

                }
            })

            // Reloads the appointment so the list and totals reflect the rejected product; the
            // spinner is stopped later in getMyAppointmentsSuccessful or getMyAppointmentsFailure.
            interactor.getMyAppointments(myAppointment?.myAppointmentSelected!!.idDate, fragment?.fragmentContext!!)
        }
        else
        {
            // denyProductFailure already stops the spinner, so the next call only repeats that.
            denyProductFailure(R.string.we_are_sorry_title, R.string.logical_error_message)
            fragment?.stopSpinner()
        }
    }

    // Stops the spinner and shows the given title and message in a one-button dialog.
    override fun denyProductFailure(title: Any, message: Any)
    {
        fragment?.stopSpinner()
        (this.fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent
        {
            override fun onAccept()
            {

            }
        })
    }

    // Handles the result of rejecting all additional products, stopping the spinner before
    // checking codeStatus.
    override fun denyProductsSuccessful(data: GenericResponseStatus)
    {
        fragment?.stopSpinner()
        if(data.dataReturn.jsonReturn?.codeStatus == "OK")
        {
            // Unlike the single-item path, this does not reload the appointment; it hands control
            // to the fragment callback with the value 3.
            fragment?.fragmentCallback?.onFragmentSuccess(3)
        }
        else
        {
            denyProductFailure(R.string.we_are_sorry_title, R.string.logical_error_message)
        }
    }

    override fun denyProductsFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (this.fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent
        {
            override fun onAccept()
            {

            }
        })
    }

    override fun getMyAppointmentsSuccessful(data: MyAppointmentsData)
    {
        fragment?.stopSpinner()
        // Replaces the selected appointment data in place, so the following reloads read the fresh
        // product list.
        myAppointment?.myAppointmentSelected = data
        loadAddditionalServices()
        loadTimeAndCost()
    }

    override fun getMyAppointmentsFailure(title: Any, message: Any)
    {
        fragment?.stopSpinner()
        (this.fragment?.fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent
        {
            override fun onAccept()
            {

            }
        })
    }
//endregion
}
