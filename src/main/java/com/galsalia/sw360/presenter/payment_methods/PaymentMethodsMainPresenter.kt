/*
 * Presenter for the payment methods screen: it lists, deletes and re-favorites saved cards, starts
 * card registration, and starts PSE bank payments for home appointments. Calls from the fragment
 * go to the interactor, and each result returns through one of the InteractorOutput callbacks,
 * which update the fragment or show dialogs on the hosting PaymentMethodsActivity. load() has to
 * run first, because it fills the fragment field that nearly every later call dereferences or
 * casts. Delete and card-list results share checkResponse and responsePostDeleteCard, which
 * checkService reads to choose between the delete-success dialog and plain list rendering. PSE
 * requests are built from GlobalsVar.globalMyInfo and paymentMethods, and a successful payment
 * opens the returned URL in a browser.
 */
package com.galsalia.sw360.presenter.payment_methods

import android.content.Intent
import android.net.Uri

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMainContract
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.request.AdditionalData
import com.galsalia.sw360.repository.networking.api.rest_model.request.DataAdditionalPSE
import com.galsalia.sw360.repository.networking.api.rest_model.request.DataPSE
import com.galsalia.sw360.repository.networking.api.rest_model.request.Item
import com.galsalia.sw360.repository.networking.api.rest_model.request.Products
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPayAdditionalBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPayBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostRegisterCard
import com.galsalia.sw360.repository.networking.api.rest_model.request.SaleData
import com.galsalia.sw360.repository.networking.api.rest_model.response.BankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePayBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePayBankPSE2
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostDeleteCard
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirmEvent
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.common.components.dialog_list_banck_pse.CustomDialogListBanlPSENext
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsMainFragment

import java.net.NetworkInterface

import javax.inject.Inject

/**
 * Implements FragmentPresenter for calls coming from the fragment and InteractorOutput for the
 * interactor's result callbacks, so one object holds the state shared between a request and its
 * result.
 */
class PaymentMethodsMainPresenter @Inject constructor(private val interactor: PaymentMethodsMainContract.InteractorInput) : BaseFragmentPresenter<PaymentMethodsMainContract.View>(), PaymentMethodsMainContract.FragmentPresenter, PaymentMethodsMainContract.InteractorOutput {

    /**
     * Filled by load() from view and dereferenced by nearly every callback; the casts to
     * PaymentMethodsActivity throw if it or its context is missing.
     */
    private var fragment: PaymentMethodsMainFragment? = null
    /**
     * Shared screen entity holding listCards, appointment totals and the selected card; several
     * methods force-unwrap its fields, so it must be set before load().
     */
    private var paymentMethods: PaymentMethodsEntity? = null

    /**
     * Non-null only between a delete success and the checkService call that consumes it, and it
     * marks that the delete dialog is due.
     */
    private var responsePostDeleteCard: ResponsePostDeleteCard? = null
    /**
     * Set when a delete is confirmed and read after the delete succeeds, to decide whether another
     * card has to become the favorite.
     */
    private var isFavorite = false
    /**
     * The card picked for deletion, kept so checkService can find its index in listCards.
     */
    private var creditCard: ResponsePostCardList? = null
    /**
     * Raised by both delete success and card-list success; checkService acts only when it equals 1
     * and resets it to 0.
     */
    private var checkResponse = 0
    /**
     * Sent as the person-type field in both PSE data objects.
     */
    private val myInfoTypePerson = "0"

    init {
        // Registers this presenter as the interactor's output, so every interactor result calls
        // back into this instance.
        this.interactor.interactorOutput = this
    }

    override fun getFragment(): PaymentMethodsMainFragment? {
        return fragment
    }

    override fun setFragment(fragment: PaymentMethodsMainFragment?) {
        this.fragment = fragment
    }

    override fun getPaymentMethods(): PaymentMethodsEntity? {
        return paymentMethods
    }

    override fun setPaymentMethods(paymentMethods: PaymentMethodsEntity?) {
        this.paymentMethods = paymentMethods
    }

    override fun load() {
        // The cast throws if the attached view is some other View implementation.
        fragment = view as PaymentMethodsMainFragment

        fragment?.let {
            it.showSpinner()
            // With paymentMethods unset, the safe call gives null and the !! throws, so the entity
            // must be assigned before load().
            if (paymentMethods?.isPaymentAppointment!!)
            {
                fragment?.showAppointmentMessage(true)
            }else{
                fragment?.showAppointmentMessage(false)
            }
        }

        // Hands over the save-intent and save-success flags together with the context; the
        // interactor decides what to do with them.
        interactor.isSavePaymentMethod(paymentMethods?.auxiliaryVariables?.isSavePaymentMethodIntent,
                paymentMethods?.auxiliaryVariables?.isSuccessfulSave,
                fragment?.getFragmentContext()!!)

        // Clearing the flag after it is passed makes the next load() send false, so the same save
        // intent is not reported twice.
        if(paymentMethods?.auxiliaryVariables?.isSavePaymentMethodIntent != null &&
                paymentMethods?.auxiliaryVariables?.isSavePaymentMethodIntent == true){
            paymentMethods?.auxiliaryVariables?.isSavePaymentMethodIntent = false
        }
    }

    private fun checkService(){
        // Delete path: postDeleteCardSuccessful raises checkResponse from 0 to 1 and stores the
        // response, so this branch runs; both are reset before the dialog opens.
        if(checkResponse == 1  && responsePostDeleteCard != null) {
            checkResponse = 0
            responsePostDeleteCard = null

            (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(R.string.successful, R.string.successful_delete, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                // Every path here ends in a list refetch: directly through postCardList, or
                // through updateFavoriteCard, whose success callback calls postCardList.
                override fun onAccept() {
                    fragment?.showSpinner()
                    if(isFavorite){
                        // The deleted card is still in listCards here, because the list is only
                        // refetched later. The new favorite is the first card that is not the
                        // deleted one: index 1 if the deleted card was at 0, otherwise index 0.
                        // When the deleted card was the only one, the list is refetched instead.
                        if (paymentMethods?.listCards?.size == 1 && paymentMethods?.listCards?.indexOf(creditCard) == 0) {
                            interactor.postCardList(fragment?.getFragmentContext()!!)
                        } else if (paymentMethods?.listCards?.indexOf(creditCard) == 0) {
                            // Example: the deleted favorite was at index 0 of [A, B, C], so B is
                            // sent as the new favorite.
                            updateFavoriteCard(paymentMethods?.listCards?.get(1)!!)
                        } else {
                            updateFavoriteCard(paymentMethods?.listCards?.get(0)!!)
                        }
                        // Reset so that a later delete of a non-favorite card does not reassign
                        // the favorite.
                        isFavorite = false
                    }else {
                        interactor.postCardList(fragment?.getFragmentContext()!!)
                    }
                }
            })

            // The spinner stops while the dialog waits for input; onAccept starts it again for the
            // follow-up request.
            fragment?.stopSpinner()
        }else if(checkResponse == 1){
            // postCardListSuccessful calls checkService only with non-empty data, so in that flow
            // this check passes.
            if (paymentMethods?.listCards!!.isNotEmpty()) {
                fragment?.loadMyCards(paymentMethods?.listCards!!)
                checkResponse = 0
                fragment?.stopSpinner()
            }
        }
    }

    /**
     * NEQUI entries do not go through deletion; they open the PSE bank flow instead, and
     * isFavorite and creditCard stay untouched.
     */
    override fun deleteConfirmShowMessageDialog(data: ResponsePostCardList, isFavorite: Boolean) {

        if(data.bank == "NEQUI")
        {
                loadListBancksPSE()
        }else {
            // Both values are stored before the dialog opens because checkService reads them only
            // after the delete request succeeds.
            this.isFavorite = isFavorite
            creditCard = data

            (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirm(R.string.confirm, R.string.delete_credit_card, cancellable = true, onAcceptEvent = object : CustomDialogConfirmEvent {
                // The result arrives in postDeleteCardSuccessful or postDeleteCardFailure.
                override fun onAccept() {
                    fragment?.showSpinner()
                    interactor.postDeleteCard(data, fragment?.getFragmentContext()!!)

                }

                // Cancelling sends no request; the stored isFavorite and creditCard stay until the
                // next confirmed delete replaces them.
                override fun onCancel() {
                }

            })
        }
    }

    /**
     * Called by the fragment and by checkService after a favorite is deleted; its success callback
     * refetches the card list.
     */
    override fun updateFavoriteCard(data: ResponsePostCardList){
        fragment?.showSpinner()
        interactor.postUpdateFavoriteCard(data, fragment?.getFragmentContext()!!)
    }

    /**
     * The given title is ignored and R.string.wow is shown; accepting reloads the card list.
     */
    override fun showMessageDialog(title: Any, message: Any) {
        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(R.string.wow, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                interactor.postCardList(fragment?.getFragmentContext()!!)
            }
        })
    }

    /**
     * Stores the chosen card for the next screen and signals code 2, which differs from the code 1
     * sent after card registration.
     */
    override fun openPaymentMethodsMake(data: ResponsePostCardList) {
        paymentMethods?.cardSelectedPay = data
        fragment!!.fragmentCallback.onFragmentSuccess(2)
    }

    /**
     * A total of exactly 0 shows a one-button notice and fetches nothing; a null paymentMethods
     * goes to the else branch and fetches the banks.
     */
    override fun loadListBancksPSE(){
        if(paymentMethods != null && paymentMethods?.totalPaymentAppointment == 0){
                (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(R.string.wow, "No tienes citas en casa pendientes por pagar", onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                    override fun onAccept() {

                    }
                })
        }else{
            fragment?.showSpinner()
            // The list arrives in getListBankPSESuccessful, whose bank picker calls payBankPSE
            // with the chosen bank.
            interactor.getListBankPSE()
        }
    }

    /**
     * Builds a regular or an additional-services PSE request, depending on
     * isPaymentAppointmentAditional, and sends it through the matching interactor call.
     */
    override fun payBankPSE(bankPSE: BankPSE) {
        fragment?.showSpinner()

        val phone = GlobalsVar.globalMyInfo.celPhone
        // An empty phone becomes -1; any other text goes to toLong, which throws
        // NumberFormatException if it is not numeric.
        val phoneLong: Long = when {
            phone != "" -> {
                phone.toLong()
            }
            else -> {
                -1
            }
        }
        var address = ""
        // Every address is checked, so the last one with isSelect == 1 wins; if none is selected,
        // address keeps its initial value.
        for (ad in GlobalsVar.globalMyInfo.addresses!!){
            if(ad.isSelect == 1){
                address = ad.address
            }
        }
        // Computed once and shared by both request branches.
        val ip = obtenerDireccionIP()

        if(!paymentMethods?.isPaymentAppointmentAditional!!) {
            // Regular payment: the PSE amount is the total minus the wallet credit. Example: total
            // 100000 and freeWalletValue 20000 give 80000 in DataPSE and in the description, while
            // the first field still carries 100000.
            val requestPayBankPSE = RequestPayBankPSE(
                    paymentMethods!!.totalPaymentAppointment,
                    "00000000-0000-0000-0000-000000000000",
                    "Pago servicio 'cita en casa' N."+paymentMethods!!.idAppointment+" de cliente " + GlobalsVar.globalMyInfo.idClient + " por valor de " + (paymentMethods!!.totalPaymentAppointment  - paymentMethods!!.freeWalletValue) +".",
                    0,
                    GlobalsVar.globalMyInfo.idClient,
                    GlobalsVar.globalMyInfo.documentNum,
                    paymentMethods!!.idAppointment,
                    paymentMethods?.freeWalletValue!!,
                    GlobalsVar.globalMyInfo.id,
                    DataPSE(
                            paymentMethods!!.totalPaymentAppointment - paymentMethods?.freeWalletValue!!,
                            myInfoTypePerson,
                            GlobalsVar.globalMyInfo.idPSE,
                            GlobalsVar.globalMyInfo.documentNum,
                            GlobalsVar.globalMyInfo.email!!,
                            GlobalsVar.globalMyInfo.names,
                            GlobalsVar.globalMyInfo.lastNames,
                            phoneLong,
                            address,
                            bankPSE.codigoach,
                            bankPSE.nombre,
                            ip,
                            AdditionalData(GlobalsVar.globalMyInfo.id.toString(),
                                    paymentMethods!!.idAppointment,
                                    GlobalsVar.globalMyInfo.idClient,
                                    paymentMethods?.freeWalletValue!!
                            )
                    )
            )

            // The result arrives in payBankPSESuccessful or payBankPSEFailure.
            interactor.payBankPSE(requestPayBankPSE)
        }else{
            // Additional payment: subtotal and IVA are added up over the appointment's products
            // whose descriptionType is "Producto adicional".
            var valueTotal = 0
            var vauleIva = 0
            val products = mutableListOf<Products>()
            val styles = mutableListOf<Int>()
            val services = mutableListOf<Int>()

            // With no products, or only non-additional ones, the lists stay empty and every
            // SaleData amount is 0.
            if (paymentMethods?.myAppointmentSelected!!.products != null && paymentMethods?.myAppointmentSelected!!.products!!.isNotEmpty()) {
                for (product in paymentMethods?.myAppointmentSelected!!.products!!) {
                    if (product.descriptionType == "Producto adicional") {
                        // One styles list is reused for every product, so it is cleared here; the
                        // toMutableList copy below gives each Products its own list and protects
                        // it from the next clear.
                        styles.clear()
                        if (product.colors != null && product.colors!!.isNotEmpty()) {
                            for (style in product.colors!!) {
                                styles.add(style.id)
                            }
                        }

                        val item = Item(product.subtotal.toString(), paymentMethods?.myAppointmentSelected!!.managerId.toString(), product.ivaTotal.toString(), product.productId.toString(), (product.subtotal + product.ivaTotal).toString(), product.amount, "", "0", "0", "2", "0")
                        val productItem = Products(styles.toMutableList(), product.productId.toString(), item)
                        // Example: products with subtotal 50000 and IVA 9500, and with subtotal
                        // 30000 and IVA 5700, give valueTotal 80000 and vauleIva 15200, so
                        // SaleData carries 95200 twice.
                        valueTotal += product.subtotal
                        vauleIva += product.ivaTotal
                        services.add(product.productId)
                        products.add(productItem)
                    }
                }
            }

            val saleData = SaleData(0, valueTotal, vauleIva, valueTotal + vauleIva, valueTotal + vauleIva)

            // Unlike the regular request, the full totalPaymentAppointment is sent with a wallet
            // value of 0; the PSE amount comes from totalPaymentAppointment, not from the SaleData
            // sums.
            val requestPayAdditionalBankPSE = RequestPayAdditionalBankPSE(
                    paymentMethods!!.totalPaymentAppointment,
                    "00000000-0000-0000-0000-000000000000",
                    "Pago servicio adicional 'cita en casa' N."+paymentMethods!!.idAppointment+" de cliente " + GlobalsVar.globalMyInfo.idClient + " por valor de " + paymentMethods!!.totalPaymentAppointment +".",
                    1,
                    GlobalsVar.globalMyInfo.idClient,
                    GlobalsVar.globalMyInfo.documentNum,
                    paymentMethods!!.idAppointment,
                    0,
                    GlobalsVar.globalMyInfo.id,
                    paymentMethods?.myAppointmentSelected!!.managerId.toString(),
                    paymentMethods?.myAppointmentSelected!!.sedeId!!,
                    saleData,
                    products,
                    services,
                    DataAdditionalPSE(
                            paymentMethods!!.totalPaymentAppointment,
                            myInfoTypePerson,
                            GlobalsVar.globalMyInfo.idPSE,
                            GlobalsVar.globalMyInfo.documentNum,
                            GlobalsVar.globalMyInfo.email!!,
                            GlobalsVar.globalMyInfo.names,
                            GlobalsVar.globalMyInfo.lastNames,
                            phoneLong,
                            address,
                            bankPSE.codigoach,
                            bankPSE.nombre,
                            ip,
                            AdditionalData(GlobalsVar.globalMyInfo.id.toString(),
                                    paymentMethods!!.idAppointment,
                                    GlobalsVar.globalMyInfo.idClient,
                                    0
                            )
                    )
            )

            // The result arrives in payAdditionalBankPSESuccessful or payAdditionalBankPSEFailure.
            interactor.payAdditionalBankPSE(requestPayAdditionalBankPSE)
        }
    }

    /**
     * type is not used; the request needs only the client id and document number, and success
     * returns through postRegisterCardSuccessful.
     */
    override fun nextStep(type: Int) {
        val requestPostRegisterCard = RequestPostRegisterCard(GlobalsVar.globalMyInfo.idClient, GlobalsVar.globalMyInfo.documentNum)

        interactor.postRegisterCard(requestPostRegisterCard, fragment?.getFragmentContext()!!)
    }

    /**
     * A non-empty result is stored before checkService runs, because both branches read listCards;
     * an empty result shows the empty state and leaves the counter and the stored list unchanged.
     */
    override fun postCardListSuccessful(data: List<ResponsePostCardList>) {
        if (data.isNotEmpty()) {
            checkResponse+=1
            paymentMethods?.listCards = data
            checkService()
        } else {
            fragment?.loadMyCardsEmpty()
        }
        // Runs on both paths, even when checkService has already stopped the spinner.
        fragment?.stopSpinner()
    }

    /**
     * Failing to load cards leaves the screen: accepting the dialog opens HomeActivity and
     * finishes this activity.
     */
    override fun postCardListFailure(title: Any, message: Any) {
        fragment?.stopSpinner()

        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                (fragment?.getFragmentContext() as PaymentMethodsActivity).startActivity(Intent(fragment?.getFragmentContext() as PaymentMethodsActivity, HomeActivity::class.java))
                (fragment?.getFragmentContext() as PaymentMethodsActivity).finish()
            }
        })
    }

    /**
     * Raises the counter and keeps the response, so checkService takes its delete branch and shows
     * the success dialog.
     */
    override fun postDeleteCardSuccessful(data: ResponsePostDeleteCard) {
        checkResponse+=1

        responsePostDeleteCard = data

        checkService()
    }

    /**
     * Only a dialog is shown; the card list is not reloaded, so the deleted card stays on screen.
     */
    override fun postDeleteCardFailure(title: Any, message: Any) {
        fragment?.stopSpinner()

        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {

            }
        })
    }

    /**
     * The flag is ignored; the spinner started by updateFavoriteCard keeps running until the
     * refreshed list arrives.
     */
    override fun postUpdateFavoriteCardSuccessful(successfull: Boolean) {
        interactor.postCardList(fragment?.getFragmentContext()!!)
    }

    /**
     * Accepting the dialog closes the whole activity.
     */
    override fun postUpdateFavoriteCardFailure(title: Any, message: Any) {
        fragment?.stopSpinner()

        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                (fragment?.getFragmentContext() as PaymentMethodsActivity).finish()
            }
        })
    }

    /**
     * Stores the registration URL in the shared entity before signalling code 1, so the next
     * screen can read it.
     */
    override fun postRegisterCardSuccessful(data: String) {
        paymentMethods?.urlRegistercard = data
        fragment!!.fragmentCallback.onFragmentSuccess(1)
    }

    /**
     * Accepting the dialog closes the whole activity.
     */
    override fun postRegisterCardFailure(title: Any, message: Any) {
        fragment?.stopSpinner()

        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                (fragment?.getFragmentContext() as PaymentMethodsActivity).finish()
            }
        })
    }

    /**
     * The picker's callback calls payBankPSE, which reads isPaymentAppointmentAditional to build
     * one of the two requests.
     */
    override fun getListBankPSESuccessful(listBankPSE: List<BankPSE>) {
        fragment?.stopSpinner()
        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogListBankPSE("Seleccionar banco", listBankPSE, object: CustomDialogListBanlPSENext{
            override fun next(bankPSE: BankPSE) {
                payBankPSE(bankPSE)
            }
        } )
    }

    override fun getListBankPSEFailure(title: Any, message: Any) {
        fragment?.stopSpinner()

        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {

            }
        })

    }

    /**
     * Opens the PSE URL with ACTION_VIEW and then shows the in-process dialog; if fragment or its
     * context is null, the safe calls skip the browser launch but the dialog cast still runs.
     */
    override fun payBankPSESuccessful(data: ResponsePayBankPSE2) {
        fragment?.stopSpinner()
        val browserIntent = Intent("android.intent.action.VIEW", Uri.parse(data.data.pseURL))
        fragment?.context?.startActivity(browserIntent)

        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(R.string.wow, R.string.payment_in_process, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            // Accepting finishes the activity, so the user does not come back to this screen after
            // paying.
            override fun onAccept() {
                (fragment?.getFragmentContext() as PaymentMethodsActivity).finish()
            }
        })
    }

    override fun payBankPSEFailure(title: Any, message: Any) {
        fragment?.stopSpinner()

        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {

            }
        })
    }

    /**
     * The URL here is nested one level deeper than in ResponsePayBankPSE2, and the !! throws if
     * the outer data is null.
     */
    override fun payAdditionalBankPSESuccessful(data: ResponsePayBankPSE) {
        fragment?.stopSpinner()
        val browserIntent = Intent("android.intent.action.VIEW", Uri.parse(data.data!!.data.pseURL))
        fragment?.context?.startActivity(browserIntent)

        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(R.string.wow, R.string.payment_in_process, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                (fragment?.getFragmentContext() as PaymentMethodsActivity).finish()
            }
        })
    }

    /**
     * Only a dialog is shown; the user stays on the screen and can choose a bank again.
     */
    override fun payAdditionalBankPSEFailure(title: Any, message: Any) {
        fragment?.stopSpinner()

        (fragment?.getFragmentContext() as PaymentMethodsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {

            }
        })
    }

    /**
     * Replaces this screen with OfflineActivity and finishes it.
     */
    override fun isOnlineFailure() {
        fragment?.stopSpinner()
        (fragment?.getFragmentContext() as PaymentMethodsActivity).startActivity(Intent(fragment?.getFragmentContext() as PaymentMethodsActivity, OfflineActivity::class.java))
        (fragment?.getFragmentContext() as PaymentMethodsActivity).finish()
    }

    fun obtenerDireccionIP(): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    // Primera dirección IP privada que no sea loopback ni link-local
                    if (!address.isLoopbackAddress && !address.isLinkLocalAddress) {
                        if (address.isSiteLocalAddress) {
                            return address.hostAddress
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return "0.0.0.0"
    }
}
