/*
 * Covers sign-in by Google and Facebook, logging out and unsubscribing, each driven from Home's
 * side menu through activity results and dialogs on a shared `AppHost`. Each test builds the host
 * fresh in `setUp` and closes it in `tearDown` through `done`. The top-level extensions under the
 * test class are the steps these tests share: reaching Home with reset globals, draining and
 * following started activities, opening Login from the profile entry, answering Google's picker,
 * and finding a dialog by the text it shows. Assertions read the backend's tables, FirebaseAuth,
 * GlobalsVar and the "userDetails" preferences, so they check what a sign-in leaves behind as well
 * as what the screen shows.
 */
package com.galsalia.sw360

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.user.MyInfoActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sign in, log out and unsubscribe, from Home's side menu. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    private lateinit var host: AppHost

    @Before fun setUp() { host = AppHost() }
    /**
     * Runs `stop` and also clears the spinner property that `home` sets.
     */
    @After fun tearDown() = host.done()

    /**
     * Google sign-in returns to the caller (MyInfo), loads the user's profile, records the login
     * type and links the push token to the user.
     */
    @Test
    fun googleSignInLoadsTheProfileAndLinksThePushTokenToTheUser() {
        val (_, login) = host.loginFromMyProfile()
        host.google(login, "uid-laura-001", "Laura")
        host.await("Login to close") { login.isFinishing }
        // Login finishes with nothing started, which hands control back to MyInfo rather than to a
        // new Home.
        assertNull("back to the caller, not Home", shadowOf(host.app).nextStartedActivity)
        assertEquals(12, GlobalsVar.globalMyInfo.idClient)
        // The single push-token row now carries the user's document.
        assertEquals("CC1020304050", host.backend.tokens().single().get("user").asString)
        // Google sign-in stores 2 as the login type.
        assertEquals(2, login.getSharedPreferences("userDetails", 0).getInt("typeLogin", 0))
    }

    /**
     * The Facebook result is answered by hand with extras on the returned intent. The user is in
     * state 3, so the app shows the unsubscribed dialog and confirming it signs the user out.
     */
    @Test
    fun facebookSignInOfAnUnsubscribedUserShowsItsDialogAndSignsOut() {
        val (_, login) = host.loginFromMyProfile()
        login.findViewById<View>(R.id.actLog_btnLoginFacebook).performClick()
        val asked = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("user_id", "uid-andres-002").putExtra("name", "Andrés"))
        host.await("state 3 dialog") { dialogSaying(R.string.unsuscribe_user) != null }
        // The profile is loaded before the state is checked, so the global already holds the user.
        assertEquals(8, GlobalsVar.globalMyInfo.id)
        dialogSaying(R.string.unsuscribe_user)!!.findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(GlobalsVar.globalIsLogueado)
        // The token row stays unlinked, with a JSON null user.
        assertTrue("no token linked", host.backend.tokens().single().get("user").isJsonNull)
    }

    /**
     * A cancelled Google result shows no toast. A Facebook result carrying "error" shows the
     * generic error toast. In both cases Login stays open and no one is signed in.
     */
    @Test
    fun aCancelledGoogleSignInIsSilentAndAFailedFacebookOneIsToldBothStayOnLogin() {
        val (_, login) = host.loginFromMyProfile()
        val toasts = ShadowToast.shownToastCount()
        login.findViewById<View>(R.id.actLog_btnLoginGoogle).performClick()
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // Gives any late toast time to appear before the count is compared.
        host.settle(300)
        assertEquals(toasts, ShadowToast.shownToastCount())
        login.findViewById<View>(R.id.actLog_btnLoginFacebook).performClick()
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("error", "denied"))
        assertEquals(login.getString(R.string.logical_error_message), ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    /**
     * After a Google sign-in, the menu shows Salir, and tapping it closes MyInfo; the screen it
     * starts then unlinks the token, and the login type resets to 0.
     */
    @Test
    fun logOutSignsOutAndHomeUnlinksTheUsersToken() {
        val (myInfo, login) = host.loginFromMyProfile()
        host.google(login, "uid-laura-001", "Laura")
        host.await("Login to close") { login.isFinishing }
        // Pause and resume refresh the side menu after signing in, which makes Salir visible.
        myInfo.pause().resume()
        val salir = myInfo.get().findViewById<View>(R.id.actM_lnlMenuSalir)
        assertEquals(View.VISIBLE, salir.visibility)
        salir.performClick()
        assertTrue(myInfo.get().isFinishing)
        // Launches the screen started by logging out, which is where the token unlink is waited
        // for.
        host.follow()
        host.await("token unlinked") { host.backend.tokens().single().get("user").isJsonNull }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(false, GlobalsVar.globalIsLogueado)
        assertEquals(0, myInfo.get().getSharedPreferences("userDetails", 0).getInt("typeLogin", 0))
    }

    /**
     * Confirming unsubscribe sets the user's state to 3 in the backend, signs the user out and
     * opens Login.
     */
    @Test
    fun unsubscribeAfterConfirmingSetsTheStateSignsOutAndOpensLogin() {
        val home = host.home("uid-laura-001")
        home.findViewById<View>(R.id.actM_lnlMenuUnsubscribe).performClick()
        val confirm = dialogSaying(R.string.unsuscribe_message, R.id.cdConfirmtb_txtMessage)!!
        assertEquals(home.getString(R.string.wow), confirm.findViewById<TextView>(R.id.cdConfirmtb_txtTitle).text.toString())
        confirm.findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        val unsubscribe = host.follow()
        host.await("Login started") { unsubscribe.isFinishing }
        // User row 7 is the one linked to this uid in the backend data.
        assertEquals(3, host.backend.table("usuarios").first { it.get("id").asInt == 7 }.get("estados_usuarios_id").asInt)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
        // back out of Login: Home, on resume, no longer offers to sign out
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home)
        assertEquals(View.GONE, home.findViewById<View>(R.id.actM_lnlMenuSalir).visibility)
    }

    /**
     * With the backend stopped, the unsubscribe request fails: the user stays signed in, and
     * confirming the failure dialog closes the unsubscribe screen.
     */
    @Test
    fun unsubscribeThatFailsShowsItsDialogAndKeepsTheUser() {
        val home = host.home("uid-laura-001")
        home.findViewById<View>(R.id.actM_lnlMenuUnsubscribe).performClick()
        dialogSaying(R.string.unsuscribe_message, R.id.cdConfirmtb_txtMessage)!!.findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        // Stopped after confirming and before the unsubscribe screen launches, so its request is
        // the one that fails.
        host.backend.stop()
        val unsubscribe = host.follow()
        host.await("failure dialog") { dialogSaying(R.string.not_unsuscribe_user) != null }
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        dialogSaying(R.string.not_unsuscribe_user)!!.findViewById<View>(R.id.cdConfirm_btnConfirm).performClick()
        assertTrue(unsubscribe.isFinishing)
    }
}

// Steps shared by the job tests of this area (SignIn, Profile, Wallet, InfoScreens).

/** Splash to Home with fresh process globals; [uid] is a user who signed in on an earlier run. */
internal fun AppHost.home(uid: String? = null): Activity {
    // Spinners tell their selection after layout, as on a device (Robolectric's shadow tells it at once).
    System.setProperty("robolectric.useRealSpinnerSelection", "true")
    // Resets the process globals before launch, so a previous test's user does not carry over.
    freshGlobals()
    // Marks `uid` as already signed in before the app starts, the way a returning user appears.
    if (uid != null) signedIn(uid, "laura.gomez@example.com", "Laura")
    newToken("t1")
    start()
    val home = follow()
    // Settle time for Home's first loads; `drain` then drops whatever was started on the way to
    // Home.
    settle(800)
    drain()
    return home
}

/** Stops the backend and gives the sandbox back Robolectric's spinner selection. */
internal fun AppHost.done() {
    // Stops the backend before giving the property back.
    stop()
    System.clearProperty("robolectric.useRealSpinnerSelection")
}

/** Forgets the activities started so far. */
internal fun AppHost.drain() {
    // Reads and discards each started activity until none is left.
    while (shadowOf(app).nextStartedActivity != null) Unit
}

/** Clicks [id] on [activity] and launches what the app starts. */
internal fun AppHost.open(activity: Activity, id: Int): Activity {
    // Draining first ensures that `follow` launches the activity this click starts, not an older
    // one.
    drain()
    activity.findViewById<View>(id).performClick()
    return follow()
}

/** Signed out: the side menu's "my profile" opens MyInfo, which opens Login. */
internal fun AppHost.loginFromMyProfile(): Pair<ActivityController<MyInfoActivity>, Activity> {
    val home = home()
    home.findViewById<View>(R.id.actM_lnlMenuMiPerfil).performClick()
    // MyInfo is built through a controller so tests can pause and resume it later; `follow` then
    // launches the Login screen it starts.
    val myInfo = Robolectric.buildActivity(MyInfoActivity::class.java, shadowOf(home).nextStartedActivity).setup()
    return myInfo to follow()
}

/** Google's account picker answering Login's request with account [uid]. */
internal fun AppHost.google(login: Activity, uid: String, name: String) {
    login.findViewById<View>(R.id.actLog_btnLoginGoogle).performClick()
    val asked = shadowOf(login).nextStartedActivityForResult
    // Returns the picker's intent with the account extras, as a successful answer.
    shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK,
        Intent().putExtra("id", uid).putExtra("email", "$uid@example.com").putExtra("displayName", name))
    // Drops activities started by the sign-in, so each test reads only the ones it causes next.
    drain()
}

/** The dialog on screen whose view [id] reads string [message]. */
internal fun dialogSaying(message: Int, id: Int = R.id.cdConfirm_txtMessage): Dialog? = ShadowDialog.getShownDialogs()
    .lastOrNull { it.isShowing && it.findViewById<TextView>(id)?.text?.toString() == RuntimeEnvironment.getApplication().getString(message) }
