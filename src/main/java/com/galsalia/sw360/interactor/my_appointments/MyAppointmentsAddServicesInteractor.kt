/*
 * Turns the repository's replies for the appointment-services screen into results for the
 * presenter. Deny-one-product, deny-products and fetch-appointments requests go to the repository
 * only when the device is online; otherwise an online failure is reported. At construction the
 * interactor registers itself as the repository's output for these three calls, so the replies
 * come back through the repo*Output methods. Fetched appointments become MyAppointmentsData, are
 * sorted by start date, and the one matching the id kept by getMyAppointments is passed on. Every
 * failure is turned into a title and message chosen by an error code.
 */
package com.galsalia.sw360.interactor.my_appointments

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsAddServicesContract
import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyAppointments
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseStatus
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar
import javax.inject.Inject

/**
 * Interactor - Esta clase es para recibir las respuestas del repositorio tanto exitosas como las fallidas.
 * Es responsable de la lógica del negocio, llama a eventos del repositorio y trabaja con los resultados de estos eventos.
 * Luego notificará al presentador sobre el resultado final.
 */
class MyAppointmentsAddServicesInteractor @Inject constructor(
        private val repoAgendamate: AgendamateRepositoryContract.Input) : MyAppointmentsAddServicesContract.InteractorInput, AgendamateRepositoryContract.DenyProductOutput, AgendamateRepositoryContract.DenyProductsOutput , AgendamateRepositoryContract.GetMyAppointmentsOutput {

    override var interactorOutput: MyAppointmentsAddServicesContract.InteractorOutput? = null

    /**
     * Kept from getMyAppointments so the success callback can read the payment-method and success
     * strings from resources; if it is null, those comparisons are made against null.
     */
    private var context: Context? = null

    /**
     * The appointment id asked for in the last getMyAppointments call, used later to choose which
     * converted appointment to return.
     */
    private var idDate: Int = 0

    /**
     * Without these assignments the repository would have no receiver for its replies, and none of
     * the repo*Output methods below would be called.
     */
    init {
        repoAgendamate.denyProductOutput = this
        repoAgendamate.denyProductsOutput = this
        repoAgendamate.getMyAppointmentsOutput = this
    }

    override fun denyProduct(managerScheduleProducts: Int, managerScheduleId: Int, productId: Int, context: Context) {
        if(AppUtils().isOnline(context))
            repoAgendamate.repoDenyProduct(managerScheduleProducts, managerScheduleId, productId)
        else
            interactorOutput?.isOnlineFailure()
    }

    override fun denyProducts(productId: List<Int>, context: Context) {
        if(AppUtils().isOnline(context))
            repoAgendamate.repoDenyProducts(productId)
        else
            interactorOutput?.isOnlineFailure()
    }

    override fun getMyAppointments(idAppointment: Int, context: Context) {
        // Stored before the online check, so it is set even when the request is not sent.
        this.context = context
        if(AppUtils().isOnline(context)) {
            // Must be set before the request, because the reply is matched against this id when it
            // arrives.
            this.idDate = idAppointment
            repoAgendamate.repoGetMyAppointments(GlobalsVar.globalMyInfo.idClient, idAppointment)
        }
        else
            interactorOutput?.isOnlineFailure()
    }

    override fun repoDenyProductSuccessfulOutput(data: GenericResponseStatus) {
        interactorOutput?.denyProductSuccessful(data)
    }

    override fun repoDenyProductFailureOutput(code: Int, message: String?) {
        if (message != null) message.length
        interactorOutput?.denyProductFailure(
                AppUtils().getTitleCustomError(code),
                AppUtils().getMessageCustomError(code)
        )
    }

    override fun repoDenyProductsSuccessfulOutput(data: GenericResponseStatus) {
        interactorOutput?.denyProductsSuccessful(data)
    }

    override fun repoDenyProductsFailureOutput(code: Int, message: String?) {
        if (message != null) message.length
        interactorOutput?.denyProductsFailure(
                AppUtils().getTitleCustomError(code),
                AppUtils().getMessageCustomError(code)
        )
    }

    override fun repoGetMyAppointmentsSuccessfulOutput(data: List<ResponseMyAppointments>) {
        val myAppointmentsDataList = ArrayList<MyAppointmentsData>()
        // An empty list is reported as failure code 4, not as an empty success.
        if (data.isEmpty()) {
            repoGetMyAppointmentsFailureOutput(4, null)
        } else {
            try {
                for ((i, obj) in data.withIndex()) {
                    val managerData = obj.managerData_2
                    val appointmentData = obj.appointmentData_2
                    val bill = obj.dataFactura

                    // initialDate is read by fixed character positions: 8–9 are the day, 5–6 the
                    // month, 11–12 the hour and 14–15 the minutes; a shorter string makes
                    // substring throw, and the catch below reports code 5.
                    val day = appointmentData.initialDate.substring(8, 10).toInt()
                    val month = monthName(appointmentData.initialDate.substring(5, 7))
                    val date = "$day $month"

                    // Hora de inicio desplazada 5 horas
                    val hour = (appointmentData.initialDate.substring(11, 13).toInt() + 5) % 24
                    // For example, a start hour of 21 gives (21 + 5) % 24 = 2, so time is "2"
                    // followed by ":mm" and a trailing space.
                    val time = "$hour" + appointmentData.initialDate.substring(13, 16) + " "

                    val initialMinutes = appointmentData.initialDate.substring(11, 13).toInt() * 60 + appointmentData.initialDate.substring(14, 16).toInt()
                    val finalMinutes = appointmentData.finalDate.substring(11, 13).toInt() * 60 + appointmentData.finalDate.substring(14, 16).toInt()
                    // Minutes between start and end on the clock, using only hours and minutes,
                    // for example 09:30 → 570 and 10:15 → 615, which gives 45; an end time past
                    // midnight gives a negative value.
                    val duration = finalMinutes - initialMinutes

                    val arrayTransFinal = ArrayList<ResponseMyAppointments.TransactionMyAppointment>()
                    val arrayTrans = obj.transactionData_2.transactions
                    var valueCardFinal = 0
                    var valuePayUFinal = 0
                    // Every transaction is copied into arrayTransFinal, but only successful credit
                    // card or wallet transactions add to the two totals.
                    if (arrayTrans != null && arrayTrans.isNotEmpty()) {
                        for (valueTrans in arrayTrans) {
                            arrayTransFinal.add(valueTrans)
                            // Solo se suman las transacciones exitosas con tarjeta o billetera
                            if (valueTrans.paymentMethod == context?.resources?.getString(R.string.payment_credit_card)
                                    && valueTrans.transactionState == context?.resources?.getString(R.string.success)) {
                                valueCardFinal += valueTrans.value
                            } else if (valueTrans.paymentMethod == context?.resources?.getString(R.string.payment_wallet)
                                    && valueTrans.transactionState == context?.resources?.getString(R.string.success)) {
                                valuePayUFinal += valueTrans.value
                            }
                        }
                    }

                    // An appointment with null or empty products is skipped, but i still advances,
                    // so the id values can skip numbers.
                    if (!appointmentData.products.isNullOrEmpty()) myAppointmentsDataList.add(MyAppointmentsData(
                            id = i,
                            idDate = appointmentData.id,
                            date = date,
                            dateComplete = appointmentData.initialDate,
                            hour = time,
                            totalTime = duration,
                            inHome = appointmentData.inHome == 1,
                            products = appointmentData.products,
                            managerId = managerData.managerId,
                            managerName = managerData.name + " " + managerData.lastName,
                            movilPhoneManager = managerData.movilPhone,
                            sedeId = obj.sedeData_2.sedeId,
                            sedeName = obj.sedeData_2.name,
                            sedeAddress = obj.sedeData_2.address,
                            aditionalSedeAddress = obj.sedeData_2.aditionalAddress,
                            latitudeSede = obj.sedeData_2.latitud,
                            longitudeSede = obj.sedeData_2.longitud,
                            homeName = obj.homeData_2.name,
                            homeAddress = obj.homeData_2.address,
                            aditionalHomeAddress = obj.homeData_2.aditionalAddress,
                            latitudeHome = obj.homeData_2.latitud,
                            longitudeHome = obj.homeData_2.longitud,
                            executiondAppointment = appointmentData.executionAppointment,
                            cancelled = appointmentData.cancelled,
                            scheduleTypeId = appointmentData.scheduleType,
                            paymentCreditCard = valueCardFinal,
                            paymentWallet = valuePayUFinal,
                            paymentCreditCardDate = "",
                            paymentWalletDate = "",
                            cantServicios = managerData.cantidadServicios?: -1,
                            calficacionProm = managerData.calificacionPromedio?: "",
                            profileImageUrl = managerData.profileImageUrl ?: "",
                            listTransactionMyAppointment = arrayTransFinal,
                            idBill = bill.idBill
                    ))
                }
                // Ordena las citas por fecha completa
                val c = Calendar.getInstance()
                // One shared Calendar turns each dateComplete into a Date, which serves as the
                // sort key.
                myAppointmentsDataList.sortWith(compareBy {
                    // Digits in a SimpleDateFormat pattern are literal text, so dateComplete must
                    // end in ".000000"; any other value throws ParseException, which is reported
                    // as code 5.
                    c.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.000000", Locale.US).parse(it.dateComplete)!!
                    c.time
                })
                // Only the appointment whose server id equals the stored idDate is kept; if none
                // matches, the !! below throws and the catch reports code 5.
                val myAppointment = myAppointmentsDataList.firstOrNull { it.idDate == idDate }
                interactorOutput?.getMyAppointmentsSuccessful(myAppointment!!)
            } catch (e: Exception) {
                // Any exception in the conversion, sorting or lookup goes through the same failure
                // path as a repository error.
                repoGetMyAppointmentsFailureOutput(5, e.toString())
            }
        }
    }

    private fun monthName(monthNumber: String): String {
        // The month text is parsed as an Int, so "03" becomes 3 before it is passed to
        // getNameMonth.
        return AppUtils().getNameMonth(monthNumber.toInt())
    }

    override fun repoGetMyAppointmentsFailureOutput(code: Int, message: String?) {
        if (message != null) message.length
        // The error code alone decides the title and message shown to the user; the message text
        // from the repository is not passed on.
        interactorOutput?.getMyAppointmentsFailure(
                AppUtils().getTitleCustomError(code),
                AppUtils().getMessageCustomError(code)
        )
    }
}
