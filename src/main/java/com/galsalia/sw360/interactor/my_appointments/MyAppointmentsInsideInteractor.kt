/*
 * Backs the appointment detail screen: it forwards category, style, cancellation and appointment
 * requests to two repositories and turns their callbacks into calls on interactorOutput. The init
 * block registers this object as the receiver of all four repository callbacks. Most requests
 * first check connectivity and report isOnlineFailure when offline. getMyAppointments stores the
 * context and requested id, and the success callback reads both to total payments and pick the
 * single appointment to show, so that request must come before its callback. Each failure code is
 * mapped through AppUtils to a title and message resource.
 */
package com.galsalia.sw360.interactor.my_appointments

import android.content.Context
import android.util.Log
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsInsideContract
import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestCancelAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyAppointments
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseStyle
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class MyAppointmentsInsideInteractor @Inject constructor(
        private val repoClassificationType: ClassificationTypeRepositoryContract.Input,
        private val repoAgendamate: AgendamateRepositoryContract.Input)
    : MyAppointmentsInsideContract.InteractorInput, ClassificationTypeRepositoryContract.GetCategoriesOutput,
        ClassificationTypeRepositoryContract.GetStylesOutput, AgendamateRepositoryContract.CancelAppointmentOutput,
        AgendamateRepositoryContract.GetMyAppointmentsOutput {




    /**
     * Set by the caller; while it is null, every result and error below is silently dropped
     * because each call goes through a safe call.
     */
    override var interactorOutput: MyAppointmentsInsideContract.InteractorOutput? = null


    private var logTag = "<< MyAppointmentsInsideInteractor >>"
    /**
     * Kept from getMyAppointments so the success callback can resolve the payment method and state
     * strings it compares against.
     */
    private var context: Context? = null
    /**
     * Requested appointment id, set only when the request is actually sent online, and used to
     * pick the matching entry from the fetched list.
     */
    private var idDate = 0


    /**
     * Without these assignments the repositories would have no receiver for their results, so none
     * of the override callbacks below would run.
     */
    init {
        repoClassificationType.getCategoriesOutput = this
        repoClassificationType.getStylesOutput = this
        repoAgendamate.cancelAppointmentOutput = this
        repoAgendamate.getMyAppointmentsOutput = this
    }


    override fun getCategories(sede: Int, context: Context) {
        if (AppUtils().isOnline(context))
            this.repoClassificationType.repoGetCategories(sede)
        else interactorOutput?.isOnlineFailure()
    }


    /**
     * Unlike the other requests, this one is sent without a connectivity check.
     */
    override fun getStyles(id: MutableList<Int>) {
        this.repoClassificationType.repoGetStyles(id)
    }


    /**
     * The request pairs the appointment id with the id of the globally stored user.
     */
    override fun cancelAppointment(id: Int, context: Context) {
        if (AppUtils().isOnline(context))
            this.repoAgendamate.repoCancelAppointment(RequestCancelAppointment(id, GlobalsVar.globalMyInfo.id))
        else interactorOutput?.isOnlineFailure()
    }


    /**
     * Builds the confirmation text shown before cancelling. A missing cancellation parameter, a
     * value with no dash or non-numeric parts all throw and end in the generic server error
     * dialog.
     */
    override fun cancelAppointment(data: MyAppointmentsData, context: Context) {
        try {
            // The "cancellation" parameter holds "<fee>-<minutes>"
            val co = GlobalsVar.globalConfiguration.firstOrNull { it.keyParameter == "cancellation" }?.valueParameter!!
            val colombia = Locale("es", "CO")
            val co2: NumberFormat = NumberFormat.getCurrencyInstance(colombia)
            // With no fraction digits, a fee of 20000 is formatted without cents in Colombian peso
            // style.
            co2.maximumFractionDigits = 0
            val minutes = co.substring(0, co.indexOf("-"))
            val money = co2.format(minutes.toInt())
            // Integer division truncates, so "20000-90" gives hour "1" and "20000-120" gives "2".
            val hour = (co.substring(co.indexOf("-") + 1, co.length).toInt() / 60).toString()

            // Only in-home appointments get the message with the hours and fee filled in; others
            // get a fixed text.
            val message = if (data.inHome)
                context.resources.getString(R.string.cancel_appointment_home, hour, money)
            else context.resources.getString(R.string.cancel_appointment)


            interactorOutput?.cancelAppointment(message, data.inHome)

        }
        catch (e: Exception) {
            Log.e(logTag, e.toString())
            interactorOutput?.showMessageDialog(R.string.we_are_sorry_title, R.string.servidor_error_message)
        }
    }


    /**
     * The context is saved even when offline, but idDate changes only when the request is sent.
     */
    override fun getMyAppointments(idAppointment: Int, context: Context) {
        this.context = context
        if (AppUtils().isOnline(context)) {
            idDate = idAppointment
            this.repoAgendamate.repoGetMyAppointments(GlobalsVar.globalMyInfo.idClient, idAppointment)
        }
        else interactorOutput?.isOnlineFailure()
    }
    
    
    
    
    
    override fun repoCategoriesSuccessfulOutput(data: List<ResponseCategory>) {
        interactorOutput?.getCategoriesSuccessful(data)
    }

    /**
     * The server message is ignored; title and text depend only on the code.
     */
    override fun repoCategoriesFailureOutput(code: Int, message: String?) {
        val messageError = AppUtils().getMessageCustomError(code)
        val titleError = AppUtils().getTitleCustomError(code)
        interactorOutput?.getCategoriesFailure(titleError, messageError)
    }






    override fun repoStylesSuccessfulOutput(data: List<ResponseStyle>) {
        interactorOutput?.getStylesSuccessful(data)
    }


    override fun repoStylesFailureOutput(code: Int, message: String?) {
        val messageError = AppUtils().getMessageCustomError(code)
        val titleError = AppUtils().getTitleCustomError(code)
        interactorOutput?.getStylesFailure(titleError, messageError)
    }






    override fun repoCancelAppointmentSuccessfulOutput() {
        interactorOutput?.cancelAppointmentSuccessful()
    }


    override fun repoCancelAppointmentFailureOutput(code: Int, message: String?) {
        var messageError = AppUtils().getMessageCustomError(code)
        val titleError = AppUtils().getTitleCustomError(code)
        // Codes 3 and 4 keep the mapped title but replace the text with the cancellation-specific
        // error.
        if (code == 3 || code == 4) messageError = R.string.cancel_appointment_error
        interactorOutput?.cancelAppointmentFailure(titleError, messageError)
    }






    /**
     * Converts every returned appointment, then delivers only the one whose idDate matches the
     * requested id. An empty list is reported as failure code 4.
     */
    override fun repoGetMyAppointmentsSuccessfulOutput(data: List<ResponseMyAppointments>) {
        val dataAppointments = mutableListOf<MyAppointmentsData>()

        if (data.isEmpty())
            repoGetMyAppointmentsFailureOutput(4, null)
        else try {
            for ((i, appointments) in data.withIndex()) {
                val dataManager = appointments.managerData_2
                val dataAppointment = appointments.appointmentData_2
                val dataTime = appointments.dataFactura
                val id = dataAppointment.id
                // Assumes initialDate starts with "yyyy-MM-dd HH:mm"; the day digits "05" become
                // "5", followed by the month name from AppUtils.
                val day = "${dataAppointment.initialDate.substring(8, 10).toInt()} ${monthName(dataAppointment.initialDate.substring(5, 7))}"
                val initialDate = dataAppointment.initialDate
                // Adds 5 to the hour, wrapping at 24, so "14:30" becomes "19:30 " and
                // "20:00" becomes "1:00 ". The trailing space is part of the value.
                val initialTime = "${(dataAppointment.initialDate.substring(11, 13).toInt() + 5) % 24}${dataAppointment.initialDate.substring(13, 16)} "
                // Minutes since midnight: "14:30" gives 870, and an end of "16:00" (960) gives
                // totalTime 90.
                val timestamp = dataAppointment.initialDate.substring(11, 13).toInt() * 60 + dataAppointment.initialDate.substring(14, 16).toInt()
                val totalTime = (dataAppointment.finalDate.substring(11, 13).toInt() * 60 + dataAppointment.finalDate.substring(14, 16).toInt()) - timestamp
                // Collects every transaction whatever its method or state; only the totals below
                // are filtered.
                val valueCardPayment = mutableListOf<ResponseMyAppointments.TransactionMyAppointment>()
                var paymentCreditCard = 0
                var paymentWallet = 0
                var dateCreditCard = ""
                var dateWallet = ""
                appointments.transactionData_2.transactions?.let {
                    if (it.isNotEmpty()) {
                        it.forEach { transaction ->
                            valueCardPayment.add(transaction)
                            // Only successful credit card transactions add to the total, and the
                            // shown date is that of the last such transaction in the list. A
                            // registerDate that does not parse throws and ends as failure code 5.
                            if (transaction.paymentMethod == context?.resources?.getString(R.string.payment_credit_card)
                                    && transaction.transactionState == context?.resources?.getString(R.string.success)) {
                                paymentCreditCard += transaction.value
                                val c = Calendar.getInstance()
                                c.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.000000", Locale.US).parse(transaction.registerDate)!!
                                dateCreditCard = SimpleDateFormat("MMMM dd - HH:mm").format(c.time)
                            }
                            else if (transaction.paymentMethod == context?.resources?.getString(R.string.payment_wallet)
                                    && transaction.transactionState == context?.resources?.getString(R.string.success)) {
                                paymentWallet += transaction.value
                                val c = Calendar.getInstance()
                                c.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.000000", Locale.US).parse(transaction.registerDate)!!
                                dateWallet = SimpleDateFormat("MMMM dd - HH:mm").format(c.time)
                            }
                        }
                    }
                    else {
                        valueCardPayment.clear()
                        paymentCreditCard = 0
                        paymentWallet = 0
                        dateCreditCard = ""
                        dateWallet = ""
                    }
                }
                val dataProducts = dataAppointment.products
                // Appointments with no products are left out of the list entirely.
                if (dataProducts != null && dataProducts.isNotEmpty()) {
                        val managerId = dataManager.managerId
                        val managerName = "${dataManager.name} ${dataManager.lastName}"
                        val managerPhone = dataManager.movilPhone
                        val idSede = Integer.valueOf(appointments.sedeData_2.sedeId)
                        val nameSede = appointments.sedeData_2.name
                        val addressSede = appointments.sedeData_2.address
                        val aditionalAddressSede = appointments.sedeData_2.aditionalAddress
                        val latitudeSede = appointments.sedeData_2.latitud
                        val longitudSede = appointments.sedeData_2.longitud
                        val nameHome = appointments.homeData_2.name
                        val addressHome = appointments.homeData_2.address
                        val aditionalAddressHome = appointments.homeData_2.aditionalAddress
                        val latitudeHome = appointments.homeData_2.latitud
                        val longitudHome = appointments.homeData_2.longitud
                        val employees = dataAppointment.executionAppointment
                        val cancelled = dataAppointment.cancelled
                        val typeAppointment = dataAppointment.scheduleType
                        // Missing manager fields get defaults: -1 services, and an empty rating
                        // and image.
                        val servicesAmount = (dataManager.cantidadServicios ?: -1)
                        val rating = (dataManager.calificacionPromedio ?: "")
                        val image = (dataManager.profileImageUrl ?: "")
                        val idBillPse = dataTime.idBill

                            dataAppointments.add(MyAppointmentsData(i, id, day, initialDate, initialTime, totalTime,
                                dataAppointment.inHome == 1, dataProducts, managerId, managerName, managerPhone,
                                0, idSede, nameSede, addressSede, aditionalAddressSede, latitudeSede,
                                    longitudSede, nameHome, addressHome, aditionalAddressHome, latitudeHome,
                                    longitudHome, employees, cancelled, typeAppointment, paymentCreditCard,
                            paymentWallet, dateCreditCard, dateWallet, servicesAmount, rating, image,
                                    idBillPse, valueCardPayment))
                    }
                }

                // Sorting runs before the lookup, so if several entries match the requested id the
                // earliest by dateComplete is the one delivered.
                dataAppointments.sortBy {
                    val c = Calendar.getInstance()
                    c.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.000000", Locale.US).parse(it.dateComplete)!!
                    c.time
                }

                // If no entry matches, data is null: neither hide call fires, and data!! throws,
                // which is reported as failure code 5.
                val data = dataAppointments.firstOrNull { it.idDate == idDate }

                // A zero total for a payment method tells the view to hide that payment's section.
                if (data?.paymentCreditCard == 0)
                    interactorOutput?.hidePaymentCreditCard()
                if (data?.paymentWallet == 0)
                    interactorOutput?.hidePaymentWallet()

                interactorOutput?.getMyAppointmentsSuccessful(data!!)
            }
            catch (e: Exception) {
                // Any exception during conversion, parsing or lookup ends here; the text is passed
                // on but the failure handler uses only the code.
                repoGetMyAppointmentsFailureOutput(5, e.toString())
            }
        }


    /**
     * "05" becomes 5 before the lookup; a non-numeric month throws and ends as failure code 5.
     */
    private fun monthName(monthNumber: String): String = AppUtils().getNameMonth(monthNumber.toInt())


    /**
     * Also reached internally with codes 4 and 5; the message argument is not used.
     */
    override fun repoGetMyAppointmentsFailureOutput(code: Int, message: String?) {
        val messageError = AppUtils().getMessageCustomError(code)
        val titleError = AppUtils().getTitleCustomError(code)
        interactorOutput?.getMyAppointmentsFailure(titleError, messageError)
    }




}
