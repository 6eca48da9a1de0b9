/*
 * Mutable holder for a push message's key, category and data, each nullable.
 */
package com.galsalia.sw360.entity

data class NotificationAppPush(
    var key: String?,
    var category: String?,
    var data: String?
)
