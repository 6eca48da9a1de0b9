/*
 * Contract for the user info form. The view owns the spinner, the field border styling, the
 * document and gender adapters and a custom dialog. The presenter gathers every form value in
 * saveMyInfo. The interactor loads document and gender types, validates and saves a
 * MyInfoUserEntity, and registers a token. Results come back on InteractorOutput, which repeats
 * the view's five border setters and hideTermsAndPolityCheckBox with the same signatures.
 */
package com.galsalia.sw360.contract.user

import android.content.ContentResolver
import android.content.Context
import android.widget.AdapterView
import androidx.annotation.DrawableRes

import com.galsalia.sw360.entity.MyInfoEntity
import com.galsalia.sw360.entity.MyInfoUserEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseDocGenType
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.common.components.dialog_alert.CustomDialogEvent

interface MyInfoContract {

    interface View: BaseView {

        val context: Context?

        fun showSpinner()

        fun stopSpinner()

        fun hideTermsAndPolityCheckBox()

        fun nameSetBorderBackground(@DrawableRes int: Int)

        fun lastNameSetBorderBackground(@DrawableRes int: Int)

        fun emailSetBorderBackground(@DrawableRes int: Int)

        fun phoneNumberSetBorderBackground(@DrawableRes int: Int)

        fun documentNumberSetBorderBackground(@DrawableRes int: Int)

        fun loadAdapterDocumentsType(dat : List<ResponseDocGenType>)

        fun loadInitDocumentType(index: Int)

        fun getOnItemSelectedDocType() : AdapterView.OnItemSelectedListener

        fun loadAdapterGenderType(dat : List<ResponseDocGenType>)

        fun loadInitGenderType(index: Int)

        fun getOnItemSelectedGender() : AdapterView.OnItemSelectedListener

        /**
         * func is nullable, so a dialog can be shown with no CustomDialogEvent handler attached.
         */
        fun showCustomDialogView(titleModal: Any,messageModal : Any,cta: String, func : CustomDialogEvent?)

    }

    interface Presenter {

        /**
         * The entity is exposed as a nullable getter and setter pair rather than a property, so
         * callers must handle null.
         */
        fun getEntity(): MyInfoEntity?
        fun setEntity(entity: MyInfoEntity?)
        fun goToViewTermsAndConditions()

        fun goToViewPolitics()

        fun load()

        fun getServiceFailure()

        /**
         * Takes both a document type id and its abbreviation, plus a Boolean for invoicing email.
         * Several neighbouring parameters are Strings, so swapping name, last name, document
         * number, birth date, email or phone still compiles.
         */
        fun saveMyInfo(nameUser: String, lastNameUser: String, documentTypeUser: Int, documentNumberUser: String, birthDateUser: String, emailUser: String, phoneNumberUser: String, genderType: Int, invoicingEmailUser: Boolean, documentTypeAbrevUser: String)

    }

    interface InteractorInput {

        var interactorOutput: InteractorOutput?

        fun getDocumentsType()

        fun getGenderType()

        /**
         * Synchronous: the verdict is returned directly, unlike the loading and saving calls,
         * which answer through InteractorOutput.
         */
        fun validateInformation(entity: MyInfoUserEntity): Boolean

        /**
         * The terms and conditions flag is passed separately from the entity, together with a
         * Context.
         */
        fun saveMyInfo(entity: MyInfoUserEntity, termsAndConditions: Boolean, context: Context)

        /**
         * The parameter is a ContentResolver, not a Context, despite its name.
         */
        fun registerTokenFromUser(context: ContentResolver)

    }

    interface InteractorOutput {

        fun getDocumentTypeListSuccessful(data: List<ResponseDocGenType>)

        fun getDocumentTypeListFailure(title: Any, message: Any)

        fun getGenderListSuccessful(data: List<ResponseDocGenType>)

        fun getGenderListFailure(title: Any, message: Any)

        fun nameSetBorderBackground(@DrawableRes int: Int)

        fun lastNameSetBorderBackground(@DrawableRes int: Int)

        fun emailSetBorderBackground(@DrawableRes int: Int)

        fun phoneNumberSetBorderBackground(@DrawableRes int: Int)

        fun documentNumberSetBorderBackground(@DrawableRes int: Int)

        fun showMessageDialog(titleModal: Any, messageModal : Any)

        fun saveMyInfoSuccessful()

        fun saveMyInfoFailure(titleModal: Any, messageModal : Any)

        fun isOnlineFailure()

        fun hideTermsAndPolityCheckBox()

        /**
         * This is the one output member that returns a value: the interactor asks its output for
         * an Int derived from userPin.
         */
        fun getTypeLogin(userPin: Int): Int

        fun registerTokenFromUserSuccessful(success: Boolean)
        fun tokenByUser()
    }
}
