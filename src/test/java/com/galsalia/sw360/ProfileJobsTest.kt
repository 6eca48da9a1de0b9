/*
 * Drives the profile screen under Robolectric. Each test gets a fresh AppHost in setUp and hands
 * it back through done() in tearDown. A test edits the form, presses save, then checks the dialog
 * shown, the backend's "clientes" and "usuarios" rows, the stored token and
 * GlobalsVar.globalMyInfo. The first two tests start from an existing profile reached through
 * loadedProfile. The third enters through the login flow with a user who has no profile yet, which
 * is why only that test has to check the terms box.
 */
package com.galsalia.sw360

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseDocGenType
import com.galsalia.sw360.utils.globals.GlobalsVar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My profile, opened from Home's side menu; a new user's first profile after signing in. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private lateinit var host: AppHost

    /**
     * A new host per test, so backend rows, tokens and dialogs from one test are not seen by the
     * next.
     */
    @Before fun setUp() { host = AppHost() }
    @After fun tearDown() = host.done()

    /**
     * Fixes the view type once, so the tests read as edit(id) and spinner(id) instead of repeating
     * findViewById with a type argument.
     */
    private fun Activity.edit(id: Int) = findViewById<EditText>(id)
    private fun Activity.spinner(id: Int) = findViewById<Spinner>(id)

    private fun loadedProfile(): Activity {
        // Opens the profile from Home's side-menu item for an already registered uid.
        val myInfo = host.open(host.home("uid-laura-001"), R.id.actM_lnlMenuMiPerfil)
        // Both conditions are needed. The gender list and the saved profile arrive separately, and
        // asserting before both are in would read an empty spinner or a blank form.
        host.await("profile form") { myInfo.spinner(R.id.actMyInfo_spinGender).adapter != null && myInfo.edit(R.id.actMyInfo_edtName).text.isNotEmpty() }
        return myInfo
    }

    /**
     * Finds the dialog for message and clicks its confirm button. The Boolean from performClick is
     * only compared with null, so the result is true exactly when the dialog and its button were
     * found. That lets a click double as an await condition.
     */
    private fun acceptedDialog(message: Int): Boolean =
        dialogSaying(message)?.findViewById<View>(R.id.cdConfirm_btnConfirm)?.performClick() != null

    @Test
    fun myProfileLoadsTheListsFillsTheFormAndSavesTheChanges() {
        val myInfo = loadedProfile()
        val docType = myInfo.spinner(R.id.actMyInfo_spinDocType)
        val gender = myInfo.spinner(R.id.actMyInfo_spinGender)
        // Reads every adapter item as a ResponseDocGenType and keeps its abrev field, so both the
        // content and the order of the document types are checked.
        assertEquals(listOf("CC", "CE", "TI", "PA"), (0 until docType.count).map { (docType.getItemAtPosition(it) as ResponseDocGenType).abrev })
        assertEquals(3, gender.count)
        assertEquals("Femenino", gender.selectedItem.toString())
        assertEquals("Gómez Rincón", myInfo.edit(R.id.actMyInfo_edtLastNames).text.toString())
        assertEquals("1992-06-14", myInfo.edit(R.id.actMyInfo_edtBirthDate).text.toString())
        // An existing profile opens with the document number disabled, so it cannot be edited.
        assertFalse("document locked", myInfo.edit(R.id.actMyInfo_edtNumDoc).isEnabled)
        // The terms checkbox is hidden for an existing profile; compare the new user in the third
        // test, who must tick it.
        assertEquals(View.GONE, myInfo.findViewById<View>(R.id.actMyInfo_cbTermsAndPolity).visibility)

        myInfo.edit(R.id.actMyInfo_edtCellPhone).setText("3157654321")
        // Spinner position 2 is saved as genero 3, as asserted below. Document type position 1 in
        // the third test is saved as 2.
        gender.setSelection(2)
        myInfo.findViewById<View>(R.id.actMyInfo_btnSave).performClick()
        host.await("saved") { acceptedDialog(R.string.my_information) }
        // Looks up the saved client row by its id, 12, rather than by position in the table.
        val client = host.backend.table("clientes").first { it.get("id").asInt == 12 }
        assertEquals("3157654321", client.get("celular").asString)
        assertEquals(3, client.get("genero").asInt)
        // The stored token's user is the document abbreviation followed by the number: "CC" +
        // "1020304050".
        assertEquals("CC1020304050", host.backend.tokens().single().get("user").asString)
        // Saving the form leaves the profile's address ids, 51 and 52, untouched.
        assertEquals("addresses kept", listOf(51, 52), GlobalsVar.globalMyInfo.addresses!!.map { it.id })
        assertTrue(myInfo.isFinishing)
    }

    @Test
    fun savingMarksBlankFieldsRefusesABadEmailAndReportsAFailedSave() {
        val myInfo = loadedProfile()
        // A single space counts as blank: the name row gets highlighted as missing.
        myInfo.edit(R.id.actMyInfo_edtName).setText(" ")
        // "laura@" is not blank, so the first save stops at the missing-information check before
        // the email is validated.
        myInfo.edit(R.id.actMyInfo_edtEmail).setText("laura@")
        myInfo.findViewById<View>(R.id.actMyInfo_btnSave).performClick()
        assertTrue(acceptedDialog(R.string.incomplete_information))
        // A highlighted field shows up as a non-null background on its row, and an unmarked one as
        // null.
        assertNotNull(myInfo.findViewById<View>(R.id.frgI_lnlName).background)
        assertNull(myInfo.findViewById<View>(R.id.frgI_lnlEmail).background)

        myInfo.edit(R.id.actMyInfo_edtName).setText("Laura")
        // With the name filled, the second save gets as far as email validation. The name row's
        // highlight is cleared on this pass.
        myInfo.findViewById<View>(R.id.actMyInfo_btnSave).performClick()
        assertTrue(acceptedDialog(R.string.invalid_email))
        assertNull(myInfo.findViewById<View>(R.id.frgI_lnlName).background)

        myInfo.edit(R.id.actMyInfo_edtEmail).setText("laura.g@example.com")
        // With the backend stopped, a save that passes validation can only fail. The error dialog
        // is accepted and the screen still finishes.
        host.backend.stop()
        myInfo.findViewById<View>(R.id.actMyInfo_btnSave).performClick()
        host.await("save failure") { acceptedDialog(R.string.my_information_error_save) }
        assertTrue(myInfo.isFinishing)
    }

    @Test
    fun aNewUserReturnsFromLoginToTheFormAndMustAcceptTheTerms() {
        // Yields the profile screen's controller together with the login screen opened from it.
        val (myInfoCtl, login) = host.loginFromMyProfile()
        host.google(login, "uid-sofia-003", "Sofía")
        host.await("Login to close") { login.isFinishing }
        // After a sign-in started from the profile, nothing new is launched; login just closes
        // back to the caller.
        assertNull("back to the caller, not Home", shadowOf(host.app).nextStartedActivity)
        // Pausing and resuming is what makes the form refill from the newly signed-in account.
        myInfoCtl.pause().resume()
        val myInfo = myInfoCtl.get()
        host.await("form from the account") { myInfo.edit(R.id.actMyInfo_edtName).text.toString() == "Sofía" }
        // The email is taken from the account, here built from its uid.
        assertEquals("uid-sofia-003@example.com", myInfo.edit(R.id.actMyInfo_edtEmail).text.toString())

        myInfo.edit(R.id.actMyInfo_edtLastNames).setText("Pérez")
        myInfo.spinner(R.id.actMyInfo_spinDocType).setSelection(1)
        myInfo.edit(R.id.actMyInfo_edtNumDoc).setText("E445566")
        myInfo.edit(R.id.actMyInfo_edtCellPhone).setText("3201112233")
        myInfo.findViewById<View>(R.id.actMyInfo_btnSave).performClick()
        // With every field filled but the terms unchecked, saving stops at the terms dialog.
        assertTrue(acceptedDialog(R.string.error_accept_terms_and_polity))

        myInfo.findViewById<CheckBox>(R.id.actMyInfo_cbTermsAndPolity).isChecked = true
        myInfo.findViewById<View>(R.id.actMyInfo_btnSave).performClick()
        host.await("saved") { acceptedDialog(R.string.my_information) }
        // Finds the new user by its token_id, then its client through id_usuario.
        val user = host.backend.table("usuarios").single { it.get("token_id").asString == "uid-sofia-003" }
        val client = host.backend.table("clientes").single { it.get("id_usuario") == user.get("id") }
        // The Google sign-in is recorded as tipo_login 2.
        assertEquals(2, user.get("tipo_login").asInt)
        assertEquals("E445566", client.get("numero_documento").asString)
        assertEquals(2, client.get("tipo_documento").asInt)
        // The global profile takes the id of the client row just created.
        assertEquals(client.get("id").asInt, GlobalsVar.globalMyInfo.idClient)
        // The token user is "CE" + "E445566", from spinner position 1 and the typed number.
        assertEquals("CEE445566", host.backend.tokens().single().get("user").asString)
    }
}
