/*
 * Books an appointment, pays for it, and loads or saves the client data the booking screen needs.
 * It does this by turning presenter calls into repository requests and relaying the replies. Each
 * public method builds a request, often from the client record held in GlobalsVar.globalMyInfo,
 * and hands it to one of five repositories. The repository answers through the matching
 * repo*Output method, which maps error codes to title and message resources via AppUtils and
 * forwards the result to interactorOutput. setSchedule computes a sale total, keeps it in a field
 * until the schedule reply arrives, and then passes it along with that reply. A successful save of
 * client data rewrites the global client record that later payment and balance calls read.
 */
package com.galsalia.sw360.interactor.appointment

import android.content.Context
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentMakeContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract
import com.galsalia.sw360.repository.contracts.wallet.WalletRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.ItemProductSetScheduleEntity
import com.galsalia.sw360.repository.networking.api.rest_model.request.ProductsSetScheduleEntity
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestSetScheduleAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.request.SaleDataProductSetScheduleEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseDocGenType
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSaveMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSetScheduleAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseTwo
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar
import javax.inject.Inject

class AppointmentMakeInteractor @Inject constructor(repoAgendamate: AgendamateRepositoryContract.Input, repoPaymentMethods: PaymentMethodsRepositoryContract.Input, repoWallet: WalletRepositoryContract.Input, repoClassificationType: ClassificationTypeRepositoryContract.Input, repoMyInfo: MyInfoRepositoryContract.Input) : AppointmentMakeContract.InteractorInput, AgendamateRepositoryContract.SetScheduleOutput, PaymentMethodsRepositoryContract.PaymentAppointmentOutput, ClassificationTypeRepositoryContract.GetDocumentsTypeOutput, WalletRepositoryContract.GetBalanceOutput, MyInfoRepositoryContract.SaveMyInfoOutput{
    private val repoAgendamate: AgendamateRepositoryContract.Input
    private val repoPaymentMethods: PaymentMethodsRepositoryContract.Input
    private val repoWallet: WalletRepositoryContract.Input
    private val repoClassificationType: ClassificationTypeRepositoryContract.Input
    private val repoMyInfo: MyInfoRepositoryContract.Input
    /**
     * Receiver of every result, set by the presenter; while it is null, each ?. call drops the
     * result or error without effect.
     */
    override var interactorOutput: AppointmentMakeContract.InteractorOutput? = null
    /**
     * Sale total from the latest completed createRequest, kept so repoSetScheduleSuccessfulOutput
     * can report it with the server reply; it is reset to 0 when no styles were selected.
     */
    private var total = 0

    /**
     * Registers this object as the callback on each repository, so the replies to the requests
     * below come back through the repo*Output methods of this class.
     */
    init {
        this.repoAgendamate = repoAgendamate
        this.repoAgendamate.setScheduleOutput = this
        this.repoPaymentMethods = repoPaymentMethods
        this.repoPaymentMethods.paymentAppointmentOutput = this
        this.repoWallet = repoWallet
        this.repoWallet.getBalanceOutput = this
        this.repoMyInfo = repoMyInfo
        this.repoMyInfo.saveMyInfoOutput = this
        this.repoClassificationType = repoClassificationType
        this.repoClassificationType.getDocumentsTypeOutput = this
    }

    /*******************************************************************************************************
     *
     * FUNCIONES INTERACTOR PARA LA LOGICA
     *
     *******************************************************************************************************/
    override fun setSchedule(data: AppointmentEntity, observations: String?, context: Context) {
        // When offline, no request is built and the presenter gets isOnlineFailure; the other
        // public methods make no such connectivity check.
        if (AppUtils().isOnline(context)) {
            createRequest(data, observations)
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun paymentAppointment(value: Int, idAppointment: Int) {
        // documentNum must be numeric. If it does not parse as an int, showErrorDialog is
        // reported and the repository is not called.
        val documentNum = try {
            Integer.parseInt(GlobalsVar.globalMyInfo.documentNum)
        } catch (e: NumberFormatException) {
            interactorOutput?.showErrorDialog()
            return
        }
        // The description embeds the appointment id, the raw document number and the value; for
        // example, appointment 12, document 1010 and value 45000 give "Pago servicio 12 de cliente
        // 1010 por valor de 45000". The value is sent twice, and the client and user ids come from
        // the global client record.
        repoPaymentMethods.repoPaymentAppointment(RequestPaymentAppointment(value, "", "Pago servicio " + idAppointment + " de cliente " + GlobalsVar.globalMyInfo.documentNum + " por valor de " + value, 0, GlobalsVar.globalMyInfo.idClient, documentNum, idAppointment, value, GlobalsVar.globalMyInfo.id))
    }

    override fun getBalance() {
        // Reads idClient from the global client record, so the request uses whatever the latest
        // repoSaveMyInfoSuccessfulOutput stored there.
        repoWallet.repoGetBalance(GlobalsVar.globalMyInfo.idClient)
    }

    override fun getDocumentsType() {
        repoClassificationType.repoGetDocumentsType()
    }

    override fun saveMyInfo(clientData: RequestMyInfo) {
        repoMyInfo.repoSaveMyInfo(clientData)
    }

    /*******************************************************************************************************
     *
     * FUNCIONES PRIVADAS DEL INTERACTOR PARA LA LOGICA
     *
     *******************************************************************************************************/
    private fun createRequest(data: AppointmentEntity, observations: String?) {
        // Any exception while building or sending the request ends in showErrorDialog with no
        // schedule request made; causes include a non-numeric style.desc or a null manager or
        // manager name.
        try {
            //HORAS CITA
            val initTime: String = "${if (data.initHourSelected.initHourSelected < 10) {
                "0" + data.initHourSelected.initHourSelected
            } else {
                data.initHourSelected.initHourSelected
            }}:${if (data.initHourSelected.initMinutSelected < 10) {
                "0" + data.initHourSelected.initMinutSelected
            } else {
                data.initHourSelected.initMinutSelected
            }}"
            // Hours and minutes are zero-padded to two digits as HH:mm, exactly like initTime
            // above; for example, hour 9 and minute 5 give "09:05", and 14 and 30 give "14:30".
            val finalTime: String = "${if (data.initHourSelected.finalHourSelected < 10) {
                "0" + data.initHourSelected.finalHourSelected
            } else {
                data.initHourSelected.finalHourSelected
            }}:${if (data.initHourSelected.finalMinutSelected < 10) {
                "0" + data.initHourSelected.finalMinutSelected
            } else {
                data.initHourSelected.finalMinutSelected
            }}"

            val products = ArrayList<ProductsSetScheduleEntity>()

            // The booking description is the client's full name, with ". Nota: " and the
            // observations appended only when the observations are not null or blank.
            val myDesc: String = if (observations.isNullOrBlank()) {
                GlobalsVar.globalMyInfo.names + " " + GlobalsVar.globalMyInfo.lastNames
            } else {
                GlobalsVar.globalMyInfo.names + " " + GlobalsVar.globalMyInfo.lastNames + ". Nota: " + observations
            }

            // This local sum is copied to the field only after the loop and the repository call
            // finish, so a thrown exception leaves the previous field value in place.
            var total = 0
            // With no selected styles nothing is sent and no output is reported; only the total
            // field is set to 0.
            if (data.selectedCategory.isNotEmpty()) {

                for (style in data.selectedCategory) {
                    // Ids of the nails chosen for this style; the list stays empty when none were
                    // chosen.
                    val myStyleArray = ArrayList<Int>()
                    if (style.selectedNail.isNotEmpty()) {
                        for (nail in style.selectedNail) {
                            myStyleArray.add(nail.id)
                        }
                    }
                    // When appointmentType is false, price is used. When it is true, homePrice is
                    // used if it is set and above 0, otherwise price; for example, homePrice 50000
                    // wins over price 40000, but homePrice 0 gives 40000.
                    val myPrice: Int = if (!data.appointmentType) {
                        style.price
                    } else {
                        if ((style.homePrice != null) && (style.homePrice!! > 0)) {
                            style.homePrice!!
                        } else {
                            style.price
                        }
                    }

                    // The line amount is cant times the chosen price, before any discount; for
                    // example, cant 2 at 30000 puts "60000" in both amount fields. A null manager
                    // yields the text "null" for the id here, but the !! in the request below then
                    // throws.
                    val productRequest = ItemProductSetScheduleEntity(
                            data.selectedManagerAppointment?.idGestor.toString(),
                            "2",
                            (style.cant * myPrice).toString(),
                            "",
                            (style.cant * myPrice).toString(),
                            style.idProduct.toString(),
                            style.desc ?: "0",
                            style.price_desc ?: "0",
                            "0",
                            style.cant.toString(),
                            "0"
                            )

                    products.add(ProductsSetScheduleEntity(style.idProduct, myStyleArray, productRequest))
                    // desc is read as an integer discount per unit, defaulting to "0" when null; a
                    // non-numeric value throws and aborts the whole request.
                    val auxPrice = Integer.parseInt(style.desc ?: "0")
                    // Each style adds (price minus discount) times quantity; for example, 30000
                    // less 5000 at cant 2 adds 50000, so total can be lower than the sum of the
                    // line amounts.
                    total += (myPrice - auxPrice) * style.cant
                }

                // The same discounted total fills three of the sale amounts, and the remaining two
                // are 0.
                val saleEntity = SaleDataProductSetScheduleEntity(total, 0, total, total, 0)

                // The manager supplies the sede, the gestor id and the complete name, and the !!
                // calls throw when the manager or its name is null. appointmentType is passed both
                // as is and negated.
                repoAgendamate.repoSetSchedule(RequestSetScheduleAgendamate(1, data.dateSelected, myDesc, initTime, finalTime, GlobalsVar.globalMyInfo.idClient, data.selectedManagerAppointment!!.idSede, data.appointmentType, data.selectedManagerAppointment!!.idGestor, data.idAddressSelected, !data.appointmentType, products, saleEntity, 1, GlobalsVar.globalMyInfo.id, data.selectedManagerAppointment?.complete_name!!, 0))
            }
            this.total = total
        } catch (e: Exception) {
            interactorOutput?.showErrorDialog()
        }
    }

    /*******************************************************************************************************
     *
     * FUNCIONES DEL OUTPUT DE LA INTERACTOR PARA LA LOGICA
     *
     *******************************************************************************************************/
    override fun repoSetScheduleSuccessfulOutput(data: GenericResponseTwo<ResponseSetScheduleAgendamate?>) {
        // Forwards the server reply together with the total stored by the latest createRequest.
        interactorOutput?.setScheduleSuccessful(data, total)
    }

    override fun repoSetScheduleFailureOutput(codigo: Int, mensaje: String?) {
        // Title and message resources are looked up from the error code alone, the same way as in
        // the other failure outputs below.
        val message = AppUtils().getMessageCustomError(codigo)
        val title = AppUtils().getTitleCustomError(codigo)

        var error: Int? = null

        // Codes 3 and 4 replace the code-derived message with the save_appointment_error string,
        // while the title still comes from the code.
        if (codigo == 3 || codigo == 4) {
            error = R.string.save_appointment_error
        } else {
            error = message
        }


        interactorOutput?.setScheduleFailure(title, error)
    }

    override fun repoPaymentAppointmentSuccessfulOutput(data: ResponsePaymentAppointment) {
        interactorOutput?.paymentAppointmentSuccessful(data)
    }

    override fun repoPaymentAppointmentFailureOutput(codigo: Int, mensaje: String?) {
        val message = AppUtils().getMessageCustomError(codigo)
        val title = AppUtils().getTitleCustomError(codigo)

        interactorOutput?.paymentAppointmentFailure(title, message)
    }

    override fun repoGetBalanceSuccessfulOutput(data: List<ResponseWalletBalance>) {
        // An empty reply stores a placeholder balance with zero amounts in globalBalanceResponse,
        // so later reads find a value; the presenter still receives the empty list.
        if (data.isEmpty()){
            val emptyBalance = ArrayList<ResponseWalletBalance>()
            emptyBalance.add(ResponseWalletBalance("","","0","0","0","",""))
            GlobalsVar.globalBalanceResponse=emptyBalance[0]
            interactorOutput?.getBalanceSuccessful(data)
        }else{
            // Only the first entry becomes the global balance, but the whole list is forwarded.
            GlobalsVar.globalBalanceResponse=data[0]
            interactorOutput?.getBalanceSuccessful(data)
        }
    }

    override fun repoGetBalanceFailureOutput(codigo: Int, mensaje: String?) {
        val message = AppUtils().getMessageCustomError(codigo)
        val title = AppUtils().getTitleCustomError(codigo)

        interactorOutput?.getBalanceFailure(title, message)
    }

    override fun repoGetDocumentsTypeSuccessfulOutput(documents: List<ResponseDocGenType>) {
        interactorOutput?.getDocumentTypeListSuccessful(documents)
    }

    override fun repoGetDocumentsTypeFailureOutput(codigo: Int, mensaje: String?) {
        val message = AppUtils().getMessageCustomError(codigo)
        val title = AppUtils().getTitleCustomError(codigo)

        interactorOutput?.getDocumentTypeListFailure(title, message)
    }

    override fun repoSaveMyInfoSuccessfulOutput(myInfo: RequestMyInfo, rSave: ResponseSaveMyInfo) {
        // The saved request becomes the global client record, and then its id and idClient are
        // overwritten with the ids returned by the server. getBalance and paymentAppointment read
        // these ids afterwards.
        GlobalsVar.globalMyInfo = myInfo
        GlobalsVar.globalHasDataMyInfo = true
        GlobalsVar.globalMyInfo.id = rSave.idUser
        GlobalsVar.globalMyInfo.idClient = rSave.idClient
        interactorOutput?.saveMyInfoSuccessful()
    }

    override fun repoSaveMyInfoFailureFailureOutput(codigo: Int, mensaje: String?) {
        val message = AppUtils().getMessageCustomError(codigo)
        val title = AppUtils().getTitleCustomError(codigo)

        interactorOutput?.saveMyInfoFailure(title, message)
    }
}
