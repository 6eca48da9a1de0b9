/*
 * Groups the current card, the card list, appointment payment flags and integer amounts into one
 * mutable value; data class equality and copy cover all fifteen properties.
 */
package com.galsalia.sw360.entity

import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyCards
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList

/**
 * Only myAppointmentSelected and isPaymentAppointmentAditional are nullable, so every other
 * property needs a non-null value at construction.
 */
data class PaymentMethodsEntity(
    var query: String,
    var currentCard: ResponseMyCards,
    var saveCard: Boolean,
    var favoriteCard: String,
    var listCards: List<ResponsePostCardList>,
    var isPaymentAppointment: Boolean,
    var totalPaymentAppointment: Int,
    var freeWalletValue: Int,
    var idAppointment: Int,
    var cardSelectedPay: ResponsePostCardList,
    var quotesPaymentSelected: String,
    var urlRegistercard: String,
    var myAppointmentSelected: MyAppointmentsData?,
    var auxiliaryVariables: AuxiliaryVariables,
    var isPaymentAppointmentAditional: Boolean?,
)
