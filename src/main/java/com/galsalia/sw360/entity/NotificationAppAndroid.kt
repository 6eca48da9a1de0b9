/*
 * Carries an Android notification's alert, title, icon and NotificationAppPush action; every field
 * is nullable.
 */
package com.galsalia.sw360.entity

data class NotificationAppAndroid(
    var alert: String?,
    var title: String?,
    var icon: String?,
    var action: NotificationAppPush?
)
