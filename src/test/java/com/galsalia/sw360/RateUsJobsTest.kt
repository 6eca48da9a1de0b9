/*
 * Reaches the rate-us web survey from four places: the side menu, a branch detail, a past
 * appointment and a push tap. Each test checks the JSON the survey page was loaded with. survey
 * waits until the web view's last URL starts with the survey base, strips that base and
 * Base64-decodes the rest as UTF-8 JSON. Camera permission is settled before the page loads,
 * either granted up front on the shadow application or answered through grantCamera. The last two
 * tests cover a missing user or profile, a refused camera, the page's file chooser and links that
 * leave the survey.
 */
package com.galsalia.sw360

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.utils.MessagingService
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.rate_us.RateUsActivity
import com.galsalia.sw360.view.user.MyInfoActivity
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Base64

/** Rate us (job 20): the web survey opened from the side menu, a branch, a past appointment and a push. */
@RunWith(RobolectricTestRunner::class)
class RateUsJobsTest {
    /**
     * Reassigned in setUp and stopped in tearDown, so each test starts a new app session.
     */
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        host = AppHost()
    }

    @After
    fun tearDown() = host.stop()

    @Test
    fun fromTheSideMenuAfterGrantingTheCamera() {
        val home = home()
        home.findViewById<View>(R.id.actM_lnlMenuCalificar).performClick()
        // The rate screen started by the menu click.
        val rate = host.follow()
        // This path asks for the camera itself, so the request is answered here before the survey
        // page is awaited.
        grantCamera(rate, true)
        val payload = survey(rate)
        // survey_type 1 with a null level_7_id: a survey from the menu is not tied to any branch.
        assertEquals(1, payload.getInt("survey_type"))
        assertTrue(payload.isNull("level_7_id"))
        val client = payload.getJSONObject("data_client")
        assertEquals(listOf("CC", "1020304050", "laura.gomez@example.com"),
            listOf(client.getString("document_type"), client.getString("document_number"), client.getString("email")))

        // Pages of the survey host stay; the first page elsewhere ends the survey at Home.
        val web = rate.findViewById<WebView>(R.id.webViewRoot)
        // Starting a page on the survey host keeps the screen open.
        shadowOf(web).webViewClient.onPageStarted(web, "https://survey.example/survey/gracias", null)
        assertFalse(rate.isFinishing)
        // Clears earlier launches, so the next check sees only the Home intent started by leaving
        // the survey.
        shadowOf(host.app).clearNextStartedActivities()
        shadowOf(web).webViewClient.onPageStarted(web, "https://www.example.com/", null)
        assertEquals(HomeActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
        assertTrue(rate.isFinishing)
    }

    @Test
    fun fromABranchDetail() {
        // The camera is granted before Home opens, so this test never calls grantCamera.
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA)
        val home = home()
        val sedes = home.findViewById<RecyclerView>(R.id.frgH_rvNearSedes)
        // A missing adapter counts as zero items.
        host.await("nearby branches") { sedes.adapter?.itemCount ?: 0 > 0 }
        // rows binds every position, so the branch can be picked by the name shown in its row.
        rows(sedes).first { it.findViewById<TextView>(R.id.itemSDH_tvNameSede).text == "Chicó" }
            .findViewById<View>(R.id.itemSDH_lnlSede).performClick()
        val sede = host.follow()
        // Waits until the branch detail has inflated its rate-us icon.
        host.await("the branch detail") { sede.findViewById<View?>(R.id.frgSedeInfo_imvRateus) != null }
        sede.findViewById<View>(R.id.frgSedeInfo_imvRateus).performClick()
        val rate = host.follow()
        // Opening the survey closes the branch detail, and the survey records "SedeActivity" as
        // its origin.
        assertTrue(sede.isFinishing)
        assertEquals("SedeActivity", rate.intent.getStringExtra("from"))
        val payload = survey(rate)
        assertEquals(1, payload.getInt("survey_type"))
        // level_7_id arrives as the string "101", for the branch that was tapped.
        assertEquals("101", payload.getString("level_7_id"))
    }

    @Test
    fun fromAPastAppointment() {
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA)
        val home = home()
        home.findViewById<View>(R.id.actM_imvMyAppointment).performClick()
        val mine = host.follow()
        host.await("my appointments") { mine.findViewById<RecyclerView?>(R.id.frgMyAppointmentsMain_rv)?.adapter != null }
        // Switches the list to past appointments. Only then does the single appointment show its
        // rate-us icon.
        mine.findViewById<View>(R.id.frgMyAppointmentsMain_lnlBefore).performClick()
        val list = mine.findViewById<RecyclerView>(R.id.frgMyAppointmentsMain_rv)
        host.await("the past appointment") { list.adapter?.itemCount == 1 && rows(list)[0].findViewById<View>(R.id.itemSedeApp_imvRateUs).visibility == View.VISIBLE }
        rows(list)[0].findViewById<View>(R.id.itemSedeApp_imvRateUs).performClick()
        val rate = host.follow()
        assertTrue(mine.isFinishing)
        assertEquals("MyAppointmentsActivity", rate.intent.getStringExtra("from"))
        // The picked appointment travels to the survey as a parcel; its idDate is 301.
        assertEquals(301, rate.intent.getParcelableExtra<MyAppointmentsData>("myAppointmentSelected")!!.idDate)
        val payload = survey(rate)
        assertEquals(1, payload.getInt("survey_type"))
        assertEquals("101", payload.getString("level_7_id"))
    }

    @Test
    fun fromAPushAskingToRateTheService() {
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA)
        home()
        // As in the push tests, the category is a JSON string holding the branch fields.
        val action = JSONObject().put("key", "Evaluar servicio")
            .put("category", JSONObject().put("sedeName", "Chicó").put("xtracingSedeId", 101).put("managerId", 21).toString())
        val push = JSONObject().put("android", JSONObject().put("title", "SuperWow").put("alert", "¿Cómo te fue en tu cita?").put("action", action))
        Robolectric.buildService(MessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sw360@fcm.googleapis.com").addData("payload", push.toString()).build())
        val manager = host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Takes the one posted notification and replays its tap through launch.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntents.last()
        val rate = host.launch(tap)
        assertTrue(rate is RateUsActivity)
        val payload = survey(rate)
        // survey_type 2 marks a push-started survey. managerId 21 arrives as advisor_id "21".
        assertEquals(2, payload.getInt("survey_type"))
        assertEquals("3636", payload.getString("level_7_id"))
        assertEquals("21", payload.getJSONObject("data_client").getString("advisor_id"))
    }

    @Test
    fun theSurveyNeedsASignedInUserWithAProfile() {
        // There is a token but no signed-in user. Choosing rate us shows the not-logged-in dialog,
        // and accepting it opens Login.
        host.newToken("token-rate")
        host.start()
        host.follow().findViewById<View>(R.id.actM_lnlMenuCalificar).performClick()
        host.follow()
        accept(R.string.no_logged_user_error)
        assertEquals(LoginActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)

        // A signed-in account with no profile gets the missing-information dialog instead, and
        // accepting it opens the profile form.
        host.signedIn("uid-nueva-077", "nueva@example.com", "Nueva")
        host.start()
        host.follow().findViewById<View>(R.id.actM_lnlMenuCalificar).performClick()
        host.follow()
        accept(R.string.no_information_user_error)
        assertEquals(MyInfoActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun cameraRefusalAndTheSurveyPagesFileChooser() {
        val home = home()
        home.findViewById<View>(R.id.actM_lnlMenuCalificar).performClick()
        val refused = host.follow()
        // Refuses the camera. The survey then shows a confirm dialog whose confirm button opens
        // the app's settings page.
        grantCamera(refused, false)
        val ask = dialog(R.id.cdConfirm_btnCancel)!!
        assertEquals(text(R.string.camera_permission_error), ask.findViewById<TextView>(R.id.cdConfirmtb_txtMessage).text.toString())
        shadowOf(host.app).clearNextStartedActivities()
        ask.findViewById<Button>(R.id.cdConfirm_btnConfirm).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host.app).nextStartedActivity.action)

        // Granted in the settings, the survey opens; its photo input offers the gallery and gets the picked image.
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA)
        home.findViewById<View>(R.id.actM_lnlMenuCalificar).performClick()
        val rate = host.follow()
        survey(rate)
        val web = rate.findViewById<WebView>(R.id.webViewRoot)
        var picked: Array<Uri>? = null
        // true means the web view leaves the file choice to the app. The callback records what is
        // finally picked.
        assertTrue(shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback { picked = it }, null))
        val chooser = shadowOf(rate).nextStartedActivityForResult.intent
        // The gallery request is wrapped inside a system chooser.
        @Suppress("DEPRECATION") val gallery = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_GET_CONTENT, "image/*"), listOf(chooser.action, gallery.action, gallery.type))
        val image = Uri.parse("content://media/external/images/media/7")
        // Returning RESULT_OK with an image Uri delivers exactly that Uri, as a one-element array,
        // to the page's callback.
        shadowOf(rate).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(image))
        assertEquals(listOf(image), picked?.toList())

        // The data-treatment page opens in the browser, outside the survey.
        val policy = "https://shop.example/autorizacion-para-el-tratamiento-de-datos-personales/"
        // Clears earlier launches, so only the browser intent for the policy link is seen next.
        shadowOf(host.app).clearNextStartedActivities()
        // The data-treatment link is taken out of the web view and opened as a separate activity,
        // while the survey stays open.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(policy)))
        assertEquals(policy, shadowOf(host.app).nextStartedActivity.dataString)
        assertFalse(rate.isFinishing)
    }

    // ------------------------------------------------------------------ helpers

    /** Laura, signed in before, reaches Home with her profile loaded. */
    private fun home(): Activity {
        // Sign-in, location and token are all set before start, so the launch sees them. follow
        // returns Home.
        host.signedIn("uid-laura-001", "laura.gomez@example.com", "Laura")
        host.located(4.6760, -74.0480)
        host.newToken("token-rate")
        host.start()
        return host.follow()
    }

    /** Answers the survey's camera request as the system dialog would. */
    private fun grantCamera(rate: Activity, granted: Boolean) {
        // Waits until the screen has actually asked, since the request carries the requestCode the
        // reply must echo.
        host.await("the camera request") { shadowOf(rate).lastRequestedPermission != null }
        val request = shadowOf(rate).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The shadow application's permission state is set to match the reply, so later permission
        // checks agree with it.
        if (granted) shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA) else shadowOf(host.app).denyPermissions(Manifest.permission.CAMERA)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Calls the activity's callback directly with a single result for the single requested
        // permission.
        rate.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    /** The payload of the survey page loaded in the web view, decoded. */
    private fun survey(rate: Activity): JSONObject {
        val base = "https://survey.example/survey/"
        host.await("the survey page") { rate.findViewById<WebView?>(R.id.webViewRoot)?.let { shadowOf(it).lastLoadedUrl }?.startsWith(base) == true }
        val url = shadowOf(rate.findViewById<WebView>(R.id.webViewRoot)).lastLoadedUrl
        // Everything after the base is the payload, Base64-decoded as UTF-8 JSON.
        val json = JSONObject(String(Base64.getDecoder().decode(url.removePrefix(base)), Charsets.UTF_8))
        // Every survey load is checked for the same brand, whichever path opened it.
        assertEquals("superwow", json.getString("brand"))
        return json
    }

    @Suppress("UNCHECKED_CAST")
    private fun rows(rv: RecyclerView): List<View> {
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
    }

    /**
     * A main-frame GET with a user gesture, the shape of a link the user tapped.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    private fun text(id: Int) = host.app.getString(id)

    /**
     * The most recent dialog still showing that contains the given view, or null if there is none.
     */
    private fun dialog(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** Accepts the one-button dialog once it shows [message]. */
    private fun accept(message: Int) {
        // Matches on the title view and the exact message, so an earlier dialog with a different
        // message is not accepted by mistake.
        host.await("the dialog \"${text(message)}\"") { dialog(R.id.cdConfirm_txtTitle)?.findViewById<TextView>(R.id.cdConfirm_txtMessage)?.text?.toString() == text(message) }
        // Cleared before the click, so the next started activity is the one the confirm button
        // launches.
        shadowOf(host.app).clearNextStartedActivities()
        dialog(R.id.cdConfirm_txtTitle)!!.findViewById<Button>(R.id.cdConfirm_btnConfirm).performClick()
    }
}
