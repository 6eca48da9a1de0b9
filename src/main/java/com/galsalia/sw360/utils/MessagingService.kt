/*
 * Receives Firebase Cloud Messaging pushes, turns each into a system notification, and stores each
 * newly issued token. onMessageReceived parses the JSON in the message's "payload" data entry and
 * fills in a default title and text. It derives an action mode from the optional action object,
 * and that mode plus the login flag in GlobalsVar picks which activity a tap opens and which
 * extras it carries. The intent is wrapped in a PendingIntent keyed by a random number, which is
 * also the ID of the posted notification. onNewToken serializes the token with the device's
 * Android ID into private SharedPreferences.
 */
package com.galsalia.sw360.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.galsalia.sw360.R
import com.galsalia.sw360.entity.NotificationAppEntity
import com.galsalia.sw360.entity.NotificationAppFMS
import com.galsalia.sw360.entity.PushNotificationActionData
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.SplashActivity
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.rate_us.RateUsActivity

import java.lang.reflect.Type
import java.util.Random

class MessagingService : FirebaseMessagingService(){
    //region COMPANION
    companion object{
        /**
         * The same string serves as channel ID, channel name and the tag passed to notify.
         */
        const val CHANNEL_NAME = "sw360"
        const val CHANNEL_ID = "sw360"
    }//endregion

    override fun onMessageReceived(message: RemoteMessage) {
        try{
            val context = applicationContext
            val notificationManager : NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from API 26. Creating a channel whose ID already exists doesn't
            // fail, so this runs on every message. It has to run before notify, or the
            // notification isn't shown on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(channel)
            }

            // A missing "payload" entry, or JSON that doesn't parse, makes this line or the next
            // throw. The catch at the bottom logs it, so nothing is posted.
            val DataNotification : NotificationAppEntity = Gson().fromJson(message.data["payload"].toString(), NotificationAppEntity::class.java)

            // A null or empty title falls back to the app name, so the title is never null or
            // empty.
            if (DataNotification.android.title != null){
                val title : String = DataNotification.android.title!!
                if (title.isEmpty())
                    DataNotification.android.title = context.getString(R.string.app_name)
            }else{
                DataNotification.android.title = context.getString(R.string.app_name)
            }

            val alarmSound : Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val random = Random()
            // nextInt(9999) yields 0 to 9998. The value is both the PendingIntent request code and
            // the notification ID, so two messages drawing the same number share one slot and the
            // later replaces the earlier.
            val NotificationID = random.nextInt(9999)

            var action = "GENERAL"

            var text_button = ""

            // The mode is "GENERAL" when there is no action object. It is "CONBOTON" when the
            // action has a category and "SINBOTON" when it has none. A null key is set to "" so
            // later comparisons and the extra see a string.
            if (DataNotification.android.action != null){
                action = if (DataNotification.android.action?.category != null) "CONBOTON" else "SINBOTON"
                if (DataNotification.android.action?.key == null)
                    DataNotification.android.action?.key = ""
            }

            // Example: logged in, an action with a category and null data is CONBOTON and skips
            // the first two branches, so the rate-us screen opens. Logged in with both a category
            // and data goes to Home. A SINBOTON action carrying data, or any push while logged
            // out, falls to Splash.
            val resultIntent: Intent = if (GlobalsVar.globalIsLogueado && action != "CONBOTON" && DataNotification.android.action?.data == null){ //Notificación NORMAL
                Intent(this, HomeActivity::class.java)
            }else if (GlobalsVar.globalIsLogueado && DataNotification.android.action != null && action == "CONBOTON" && DataNotification.android.action?.data != null){ //Notificación NORMAL + NAVEGAR
                Intent(this, HomeActivity::class.java)
            }else if (GlobalsVar.globalIsLogueado && action == "CONBOTON"){ //Notificación RATEUS
                Intent(this, RateUsActivity::class.java)
            }else{//Notificación otras
                Intent(this, SplashActivity::class.java)
            }

            // Extras are added only when the push had an action object, so a GENERAL push opens
            // its target with no extras.
            if (action != "GENERAL"){ //Notificación normal
                resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK
                resultIntent.action = "android.intent.action.CLOSE_SYSTEM_DIALOGS"
                resultIntent.putExtra("keyNotification", DataNotification.android.action?.key)
                // The receiver gets the same ID that notify uses below.
                resultIntent.putExtra("Id_Notification", NotificationID)

                if (action == "CONBOTON"){ //Boton de la notificación
                    // The category string itself becomes an extra key set to true, so the receiver
                    // checks for that key's presence.
                    resultIntent.putExtra(DataNotification.android.action?.category, true)
                    if (DataNotification.android.action?.key == "Evaluar servicio"){
                        text_button = "Calificanos"
                        val gson = Gson()
                        // For service rating the category also holds JSON. Its three fields are
                        // copied into a new object passed as a Parcelable, and a category that
                        // isn't valid JSON throws into the catch.
                        var dataPushNotification : PushNotificationActionData = gson.fromJson(DataNotification.android.action?.category, PushNotificationActionData::class.java)
                        resultIntent.putExtra("dataPush", PushNotificationActionData(dataPushNotification.sedeName, dataPushNotification.xtracingSedeId, dataPushNotification.managerId) as Parcelable)
                        resultIntent.putExtra("from", "MessagingService")
                    }
                    if (DataNotification.android.action?.key == "cita"){
                        text_button = "Agendar Cita"
                        // For appointments the raw action data is passed through unchanged.
                        resultIntent.putExtra("dataPush", DataNotification.android.action?.data)
                        resultIntent.putExtra("from", "MessagingService")
                    }
                }else{//Notificacion normal
                    // Beyond the common extras, SINBOTON pushes get only the OPEN_SECCION flag.
                    resultIntent.putExtra("OPEN_SECCION", true)
                }
            }

            val stackBuilder = TaskStackBuilder.create(context)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
                stackBuilder.addNextIntent(resultIntent)
            }

            // The notification ID is the request code, so each notification keeps its own intent.
            // FLAG_IMMUTABLE is required from API 31.
            val resultPendingIntent = stackBuilder.getPendingIntent(NotificationID, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // A null or empty alert becomes "-", so the content text and the big-text style always
            // get a value.
            if (DataNotification.android.alert == null || DataNotification.android.alert?.isEmpty() == true) {
                DataNotification.android.alert = "-"
            }

            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(DataNotification.android.title)
                .setTicker(DataNotification.android.title)
                .setContentText(DataNotification.android.alert)
                .setStyle(NotificationCompat.BigTextStyle().bigText(DataNotification.android.alert))
                .setAutoCancel(true)
                .setSmallIcon(getNotificationIcon())
                .setContentIntent(resultPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSound(alarmSound)
                .setColor(context.getResources().getColor(R.color.colorPink))

            // An action button reusing the tap's PendingIntent is added in two cases. The first is
            // when the alert mentions "cita" or "Cita" and a label was set. The second is whenever
            // the key is "Evaluar servicio", using whatever text_button holds.
            if (DataNotification.android.alert?.contains("cita") == true && text_button.isNotEmpty()) {
                notification.addAction(0, text_button, resultPendingIntent)
            }else {
                if (DataNotification.android.alert?.contains("Cita") == true && text_button.isNotEmpty()) {
                    notification.addAction(0, text_button, resultPendingIntent)

                } else {
                    if (DataNotification.android.action != null) {
                        if (DataNotification.android.action?.key == "Evaluar servicio") {
                            notification.addAction(0, text_button, resultPendingIntent)
                        }
                    }
                }
            }

            val notificationFree = notification.build()

            notificationFree.defaults = 20

            notificationManager.notify(CHANNEL_ID, NotificationID, notificationFree)

        } catch (e: Exception) {
            // Any failure above, including JSON parsing, is only logged, and the message is
            // dropped without a notification.
            Log.e("ProximateApps_TAG","Push notification error => ${e.message}")
        }
    }

    /**
     * Uses the white logo on API 21 and above and the pink one on earlier versions.
     */
    private fun getNotificationIcon(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.drawable.logo_white else R.drawable.logo_pink
    }

    /**
     * Called when Firebase issues a token. The token is paired with the device's Android ID and
     * two true flags, then saved, overwriting any earlier entry.
     */
    override fun onNewToken(token: String) {
        val resolver = applicationContext.contentResolver
        val android_id = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID)
        val FCMObject = NotificationAppFMS(token, android_id, true, true)
        val app = this.application
        val context: Context = app.applicationContext
        saveObject(context, FCMObject, NotificationAppFMS::class.java)
    }

    /**
     * Stores FCM as JSON under "TAG_FMS", serialized with typeOfSrc. apply writes in the
     * background, and any error is only logged.
     */
    private fun saveObject(context: Context, FCM: Any, typeOfSrc: Type) {
        try{
            val settings: SharedPreferences = context.getSharedPreferences("SharePreferences_App", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = settings.edit()
            editor.putString(
                "TAG_FMS",
                Gson().toJson(FCM, typeOfSrc)
            )
            editor.apply()
        } catch (e: Exception) {
            Log.e("ProximateApps_TAG", "Error MessagingService => ${e.message}")
        }
    }

}
