/*
 * Mutable holder pairing a push token and Android ID with two new-registration flags.
 */
package com.galsalia.sw360.entity

data class NotificationAppFMS(
    var token: String,
    var androidId: String,
    var isNewRegister: Boolean,
    var isNewRegisterByUser: Boolean
)
