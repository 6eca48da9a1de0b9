/*
 * Sends two payment requests to the repository and relays the results back to the presenter:
 * paying for an appointment, and paying for the extra products attached to an appointment. The
 * init block registers this object as the repository's callback for both flows, so results arrive
 * on the repo*Output methods, which forward them to interactorOutput. Each request first checks
 * connectivity. When offline, isOnlineFailure is reported and the repository is not called.
 * Failures become a title and a string resource chosen by the numeric code.
 */
package com.galsalia.sw360.interactor.payment_methods

import android.content.Context

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsMakeContract
import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.Item
import com.galsalia.sw360.repository.networking.api.rest_model.request.Products
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPaymentAdditionalProducts
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.request.SaleData
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar.globalMyInfo

import javax.inject.Inject

class PaymentMethodsMakeInteractor @Inject constructor(private val repoPaymentMethods: PaymentMethodsRepositoryContract.Input): PaymentMethodsMakeContract.InteractorInput,
    PaymentMethodsRepositoryContract.PaymentAppointmentOutput,
    PaymentMethodsRepositoryContract.PaymentAdditionalProductsOutput
{
    // Set by the presenter. Every callback uses a null-safe call, so any result that arrives while
    // this is unset is dropped.
    override var interactorOutput: PaymentMethodsMakeContract.InteractorOutput? = null

    // Registering here means the repository calls this instance back for both flows. No other
    // wiring is needed after injection.
    init {
        repoPaymentMethods.paymentAppointmentOutput = this
        repoPaymentMethods.paymentAdditionalProductsOutput = this
    }

    override fun paymentAppointment(data: RequestPaymentAppointment, context: Context) {
        if (AppUtils().isOnline(context = context))
            repoPaymentMethods.repoPaymentAppointment(request = data)
        else
            interactorOutput?.isOnlineFailure()
    }

    override fun repoPaymentAppointmentSuccessfulOutput(data: ResponsePaymentAppointment) {
        interactorOutput?.paymentAppointmentSuccessful(data = data)
    }

    // The title and message come only from the code. Codes 2 and 3 replace the AppUtils message
    // with payment_error, and every other code keeps the AppUtils message.
    override fun repoPaymentAppointmentFailureOutput(code: Int, message: String?) {
        var messageView = message
        messageView = if (messageView.isNullOrEmpty()) "" else message
        var messageDescription = AppUtils().getMessageCustomError(typeError = code)
        val title = AppUtils().getTitleCustomError(typeError = code)

        if (code == 2 || code == 3)
            messageDescription = R.string.payment_error

        interactorOutput?.paymentAppointmentFailure(title= title, message= messageDescription)
    }

    // Only products whose descriptionType equals "Producto adicional" are included. Their
    // subtotals and tax are summed into one charge on the selected card, split into
    // quotesPaymentSelected installments.
    override fun paymentAdditionalProducts(myAppointmentsData: MyAppointmentsData, cardSelected: ResponsePostCardList, quotesPaymentSelected: Int, context: Context) {

        if (AppUtils().isOnline(context = context)){
            try {
                val listOptions = ArrayList<Products>()
                // This list gathers the colour ids of the current product; each Products entry
                // receives its own copy.
                val sideDishArray = ArrayList<Int>()
                val servicesId = ArrayList<Int>()
                // Both running totals start at zero. If there are no products, or none match, the
                // request is still sent with empty lists and a value of 0.
                var subtotalTotal = 0
                var ivaTotal = 0
                val services = myAppointmentsData.products

                if (!services.isNullOrEmpty()){
                    services.forEach{ products ->

                        if (products.descriptionType == "Producto adicional"){
                            // The colour ids of the previous matching product are cleared, so each
                            // entry carries only its own colours.
                            sideDishArray.clear()
                            if (!products.colors.isNullOrEmpty())
                                products.colors!!.forEach { colors -> sideDishArray.add(colors.id) }

                            // Each line total is subtotal plus tax. For example, subtotal 100 with
                            // tax 19 gives valor_total "119".
                            val itemsProduct = Item(
                                valor_subtotal = "${products.subtotal}",
                                gestor_id = "${myAppointmentsData.managerId}",
                                valor_iva = "${products.ivaTotal}",
                                producto_id = "${products.productId}",
                                valor_total = "${products.subtotal + products.ivaTotal}",
                                cantidad = products.amount,
                                producto_interno_id = "",
                                por_descuento = "0",
                                valor_descuento = "0",
                                facturado = "2",
                                id = "0"
                            )

                            val productData = Products(
                                colors = ArrayList(sideDishArray),
                                id = "${products.productId}",
                                item = itemsProduct
                            )

                            // Accumulated only for matching products. For example, products of
                            // (100, 19) and (50, 10) give subtotalTotal 150 and ivaTotal 29, so
                            // the charged value is 179.
                            subtotalTotal += products.subtotal
                            ivaTotal += products.ivaTotal
                            // Collects the ids of the included products, in list order, for
                            // agenda_products_ids.
                            servicesId.add(products.productId)
                            listOptions.add(productData)
                        }
                    }
                }

                // totalValue and totalPay both equal subtotal plus tax, because no discount is
                // applied.
                val saleData = SaleData(
                    businessName = 0,
                    subTotal = subtotalTotal,
                    taxValue = ivaTotal,
                    totalValue = (subtotalTotal + ivaTotal),
                    totalPay = (subtotalTotal + ivaTotal)
                )

                // The same sum is used for value, for the description text and for saleData. A
                // null sedeId throws at this point, and the exception is handled by the catch
                // below.
                val requestData = RequestPaymentAdditionalProducts(
                    value = (subtotalTotal + ivaTotal),
                    cardUuid = cardSelected.uuid,
                    description = "Pago servicios adicionales cita ${myAppointmentsData.idDate} de cliente ${globalMyInfo.documentNum} por valor de ${(subtotalTotal + ivaTotal)}",
                    installments = "$quotesPaymentSelected",
                    clientId = "${globalMyInfo.idClient}",
                    docuemntNumber = globalMyInfo.documentNum,
                    serviceId = "${myAppointmentsData.idDate}",
                    idGestor = "${myAppointmentsData.managerId}" ,
                    idSede = myAppointmentsData.sedeId!!,
                    userId = globalMyInfo.id,
                    saleData = saleData,
                    products = listOptions,
                    agenda_products_ids = servicesId
                )

                repoPaymentMethods.repoPaymentAdditionalProducts(request = requestData)

            }catch (e: Exception){
                val messageError = "$e"
                // Any exception thrown while building or sending the request goes through the
                // normal failure path with code 5, which alone picks the title and message shown.
                repoPaymentAdditionalProductsFailureOutput(code = 5, messageError)
            }

        }else
            interactorOutput?.isOnlineFailure()
    }

    override fun repoPaymentAdditionalProductsSuccessfulOutput(data: ResponsePaymentAppointment) {
        interactorOutput?.paymentAdditionalProductsSuccessful(data = data)
    }

    // Uses the same mapping as the appointment failure, except that codes 3 and 4 are the ones
    // that select payment_error.
    override fun repoPaymentAdditionalProductsFailureOutput(code: Int, message: String?) {
        var messageView = message
        messageView = if (messageView.isNullOrEmpty()) "" else message
        var messageDescription = AppUtils().getMessageCustomError(typeError = code)
        val title = AppUtils().getTitleCustomError(typeError = code)

        if (code == 3 || code == 4)
            messageDescription = R.string.payment_error

        interactorOutput?.paymentAdditionalProductsFailure(title= title, message= messageDescription)
    }
}
