/*
 * Wraps a single non-null NotificationAppAndroid payload, which is the only section this entity
 * holds.
 */
package com.galsalia.sw360.entity

data class NotificationAppEntity(
    var android: NotificationAppAndroid
)
