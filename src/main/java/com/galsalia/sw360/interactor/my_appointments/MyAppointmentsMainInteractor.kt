/*
 * Loads a client's appointments and a branch lookup for the appointments screen, sending each
 * request only when the device is online and passing results to interactorOutput. The init block
 * registers this object as the callback target of both repositories, so a request method starts a
 * call and the repository answers through the matching Successful or Failure method here.
 * Appointment responses become MyAppointmentsData with a shifted display date and hour, a service
 * duration and credit-card and wallet totals, and the list is then sorted by start time. Any
 * exception during that conversion takes the same failure path as a repository error.
 */
package com.galsalia.sw360.interactor.my_appointments

import android.content.Context
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsMainContract
import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyAppointments
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeId
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class MyAppointmentsMainInteractor @Inject constructor(
    private val repoAgendamate: AgendamateRepositoryContract.Input,
    private val repoClassificationType: ClassificationTypeRepositoryContract.Input
): MyAppointmentsMainContract.InteractorInput,
    AgendamateRepositoryContract.GetMyAppointmentsOutput,
    ClassificationTypeRepositoryContract.GetSedeIdOutput {

    /**
     * Receives every result; while it is null, each callback's safe call drops the result without
     * notice.
     */
    override var interactorOutput: MyAppointmentsMainContract.InteractorOutput? = null
    /**
     * Set by both request methods and read by the appointments success path to look up string
     * resources, so a request should run before its callback arrives.
     */
    private var context: Context? = null

    init {
        repoAgendamate.getMyAppointmentsOutput = this
        repoClassificationType.getSedeIdOutput = this
    }

    /**
     * Obtener descripción de la sede de agendamate
     */
    override fun getMySedeId(context: Context, sedeId: Int) {
        this.context = context
        // When offline, no repository call is made and only isOnlineFailure is reported.
        if (AppUtils().isOnline(context)) {
            repoClassificationType.repoGetSedeId(sedeId)
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    /**
     * Respuesta exitosa de la solicitud de agendamate sede
     */
    override fun repoSedeIdSuccessfulOutput(sede: List<ResponseSedeId>) {
        interactorOutput?.getMySedeIdSuccessful(sede)
    }

    override fun repoSedeIdFailureOutput(code: Int, message: String?) {
        message?.length
        // Title and message both come from the code alone; the message text received is not passed
        // on.
        val integer = AppUtils().getMessageCustomError(code)
        val titleCustomError = AppUtils().getTitleCustomError(code)
        interactorOutput?.getMySedeIdFailure(titleCustomError, integer)
    }

    /**
     * Obtener agendamientos del cliente
     */
    override fun getMyAppointments(context: Context) {
        this.context = context
        if (AppUtils().isOnline(context)) {
            repoAgendamate.repoGetMyAppointments(GlobalsVar.globalMyInfo.idClient, 0)
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun repoGetMyAppointmentsSuccessfulOutput(data: List<ResponseMyAppointments>) {
        // An empty response reports showNoAppointmentsMessage instead of an empty success list.
        if (data.isEmpty()) {
            interactorOutput?.showNoAppointmentsMessage()
        } else {
            try {
                val myAppointmentsList = mutableListOf<MyAppointmentsData>()
                // Counts every response item, including those skipped below, so ids follow
                // positions in data and can have gaps.
                var i = 0
                val startFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                // The parser and the calendar both use UTC, so the fields read back are the parsed
                // clock values plus the shift, unaffected by the device zone.
                startFormat.timeZone = TimeZone.getTimeZone("UTC")
                for (it in data) {
                    val manager = it.managerData_2
                    val appointment = it.appointmentData_2
                    val dataFactura = it.dataFactura
                    //formar date
                    val shiftedStart = Calendar.getInstance(startFormat.timeZone)
                    // Keeps the first 16 characters, the "yyyy-MM-dd HH:mm" part; a shorter or
                    // malformed string throws and is caught below.
                    shiftedStart.time = startFormat.parse(appointment.initialDate.substring(0, 16))!!
                    // The five-hour shift can roll the day or month, e.g. 21:00 becomes 02:00 of
                    // the next day, so the displayed date changes too.
                    shiftedStart.add(Calendar.HOUR_OF_DAY, 5)
                    val day = String.format(Locale.US, "%02d", shiftedStart.get(Calendar.DAY_OF_MONTH))
                    // Calendar.MONTH is zero-based, hence the +1 before padding.
                    val month = String.format(Locale.US, "%02d", shiftedStart.get(Calendar.MONTH) + 1)
                    val date = "$day ${monthName(month)}"

                    //formar hour
                    val hour = shiftedStart.get(Calendar.HOUR_OF_DAY)
                    // Minutes come from the unshifted string and include the colon: 14:30 gives
                    // hour 19 and ":30", so "19:30 " with a trailing space; hours are not padded,
                    // so 02:30 gives "7:30 ".
                    val minutes = appointment.initialDate.substring(13, 16)
                    val hourComplete = "$hour$minutes "


                    //formar duration
                    val minutesStartTime = (appointment.initialDate.substring(11, 13).toInt() * 60) + appointment.initialDate.substring(14, 16).toInt()
                    val minutesFinishTime = (appointment.finalDate.substring(11, 13).toInt() * 60) + appointment.finalDate.substring(14, 16).toInt()
                    val minutesOfService = minutesFinishTime - minutesStartTime

                    // formar información de pagos
                    val transactionApurement = mutableListOf<ResponseMyAppointments.TransactionMyAppointment>()
                    var acumulatedCreditCard = 0
                    var acumulatedWallet = 0
                    val transactionList = it.transactionData_2.transactions // Esta línea evalúa si estoy recibiendo datos sobre pagos en la transacción
                    // Every transaction is kept in the list, but only those whose state matches
                    // the success string add to a total, checked as credit card first, then
                    // wallet; the comparison strings come from the stored context.
                    if (!transactionList.isNullOrEmpty()) {
                        for (trans in transactionList) {
                           transactionApurement.add(trans)
                            // acumular el costo total de los servicios pagados por tarjeta de crédito
                            if (trans.paymentMethod == this.context?.resources?.getString(R.string.payment_credit_card) && trans.transactionState == this.context?.resources?.getString(R.string.success)) {
                                acumulatedCreditCard+=trans.value
                            }

                            // acumular el costo total de los servicios pagados por wallet
                            else if (trans.paymentMethod == this.context?.resources?.getString(R.string.payment_wallet) && trans.transactionState == this.context?.resources?.getString(R.string.success)) {
                                acumulatedWallet+=trans.value
                            }
                        }
                    }

                    // validamos la existencia de productos en el agendamiento
                    if (!appointment.products.isNullOrEmpty()) {
                        val appData = MyAppointmentsData(
                            id = i,
                            idDate = appointment.id,
                            dateComplete = appointment.initialDate,
                            date = date,
                            hour = hourComplete,
                            totalTime = minutesOfService,
                            inHome = appointment.inHome == 1,
                            managerId = manager.managerId,
                            products = appointment.products,
                            managerName = "${manager.name} ${manager.lastName}",
                            movilPhoneManager = manager.movilPhone,
                            sedeId = it.sedeData_2.sedeId,
                            sedeName = it.sedeData_2.name,
                            sedeAddress =  it.sedeData_2.address,
                            aditionalSedeAddress = it.sedeData_2.aditionalAddress,
                            latitudeSede = it.sedeData_2.latitud,
                            longitudeSede = it.sedeData_2.longitud,
                            homeName = it.homeData_2.name,
                            homeAddress = it.homeData_2.address,
                            aditionalHomeAddress = it.homeData_2.aditionalAddress,
                            latitudeHome = it.homeData_2.latitud,
                            longitudeHome = it.homeData_2.longitud,
                            executiondAppointment = appointment.executionAppointment,
                            cancelled = appointment.cancelled,
                            scheduleTypeId = appointment.scheduleType,
                            paymentCreditCard = acumulatedCreditCard,
                            paymentWallet = acumulatedWallet,
                            paymentCreditCardDate = "",
                            paymentWalletDate = "",
                            cantServicios = manager.cantidadServicios ?: -1,
                            calficacionProm = manager.calificacionPromedio ?: "",
                            profileImageUrl = manager.profileImageUrl ?: "",
                            idBill = dataFactura.idBill,
                            listTransactionMyAppointment = transactionApurement
                        )
                        myAppointmentsList.add(appData)
                    }

                    i++
                }

                //ordenar los agendamientos
                val calendar = Calendar.getInstance()
                // Sorts ascending by the unshifted dateComplete; a value that does not parse
                // throws into the catch, and the shared calendar only turns the parsed Date back
                // into a Date.
                myAppointmentsList.sortBy {listElement->
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.000000", Locale.US).parse(listElement.dateComplete)!!
                    calendar.time = dateFormat
                    calendar.time
                }

                interactorOutput?.getMyAppointmentsSuccessful(myAppointmentsList)
            } catch (e: Exception) {
                // Code 5 goes through the same AppUtils title and message lookups as a repository
                // error.
                repoGetMyAppointmentsFailureOutput(5, e.toString())
            }
        }
    }

    override fun repoGetMyAppointmentsFailureOutput(code: Int, message: String?) {
        message?.length
        val integer = AppUtils().getMessageCustomError(code)
        val titleCustomError = AppUtils().getTitleCustomError(code)
        interactorOutput?.getMyAppointmentsFailure(titleCustomError, integer)
    }

    private fun monthName(monthNumber: String): String {
        // The zero-padded month string is parsed back to an Int, so "03" becomes 3 before the name
        // lookup.
        return AppUtils().getNameMonth(monthNumber.toInt())
    }
}
