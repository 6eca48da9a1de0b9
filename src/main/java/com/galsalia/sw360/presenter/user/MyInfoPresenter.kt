/*
 * Presenter for the screen where a logged-in user views and edits personal data. load() stores the
 * activity and asks the interactor for document-type and gender lists. The two answers are counted
 * so the spinner stops only after both return, and any failure leads to a dialog that returns the
 * user to the home screen. Saving builds a MyInfoUserEntity, hands it to the interactor, and on
 * success chains into token registration before a confirmation dialog closes the screen. load()
 * must run before any method that uses activity.
 */
package com.galsalia.sw360.presenter.user

import android.content.Intent
import android.net.Uri
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.user.MyInfoContract
import com.galsalia.sw360.entity.MyInfoEntity
import com.galsalia.sw360.entity.MyInfoUserEntity
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseDocGenType
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.user.MyInfoActivity
import javax.inject.Inject

/**
 * The interactor reports results back through the InteractorOutput methods this class implements.
 */
class MyInfoPresenter @Inject constructor(private val interactor: MyInfoContract.InteractorInput) : BasePresenter<MyInfoContract.View>(), MyInfoContract.InteractorOutput, MyInfoContract.Presenter {

    /**
     * Assigned only in load(), so any method that reads it before load() runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MyInfoActivity
    /**
     * Counts list requests that ended in failure. checkService adds it to the success count and
     * acts when the sum is exactly 2.
     */
    private var checkServiceBad: Int = 0
    private var checkServiceGood: Int = 0
    private var entity: MyInfoEntity? = null
    /**
     * Passed as the mode to getSharedPreferences. The value 0 matches Context.MODE_PRIVATE.
     */
    private var PRIVATE_MODE = 0


    override fun getEntity(): MyInfoEntity? {
        return entity
    }


    override fun setEntity(entity: MyInfoEntity?) {
        this.entity = entity
    }


    init {
        // Registered in init, before load() can start any request, so the callbacks always find
        // their receiver.
        this.interactor.interactorOutput = this
    }

    /**
     * Reads the URL from resources and checks it with AppUtils.validateUrl. A valid URL opens in
     * an external viewer through ACTION_VIEW, and an invalid one is shown in a dialog with the URL
     * inserted into the message.
     */
    override fun goToViewPolitics() {
        val url: String = activity.context.resources
            .getString(R.string.super_wow_url_data_politics)

        if (AppUtils().validateUrl(url)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        } else {
            showMessageDialog(
                R.string.we_are_sorry_title, activity.context.resources.getString(
                    R.string.incorrect_url, url
                )
            )
        }
    }

    /**
     * Same flow as goToViewPolitics, but it uses the terms-and-conditions URL resource.
     */
    override fun goToViewTermsAndConditions() {
        val url: String = activity.context.resources
            .getString(R.string.super_wow_url_terms_and_conditions)

        if (AppUtils().validateUrl(url)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        } else {
            showMessageDialog(
                R.string.we_are_sorry_title, activity.context.resources.getString(
                    R.string.incorrect_url, url
                )
            )
        }
    }



    override fun load() {
        activity = view as MyInfoActivity
        // A user who is not logged in gets a dialog instead of the requests, and accepting that
        // dialog closes the screen.
        if (GlobalsVar.globalIsLogueado) {
            view?.showSpinner()
            // Both requests start together, and each answer, success or failure, raises exactly
            // one counter.
            interactor.getDocumentsType()
            interactor.getGenderType()
        } else
            showNotLoggedIn()
    }


    private fun showNotLoggedIn() {
        val listener = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                activity.finish()
            }
        }

        (activity as MainActivity<*, *>).showCustomDialogConfirmOneButton(
            R.string.we_are_sorry_title,
            R.string.no_logged_user_error, onAcceptEvent = listener
        )
    }

    override fun getDocumentTypeListSuccessful(dat: List<ResponseDocGenType>) {

        view?.loadAdapterDocumentsType(dat)
        if (GlobalsVar.globalHasDataMyInfo) {
            // Preselects the stored choice by id. For example, with ids [1, 3, 5] and a stored
            // type of 3, posc is 1 and the second entry is selected. With no match, posc is -1 and
            // the view keeps its default.
            val posc = dat.indexOfFirst { it.id == GlobalsVar.globalMyInfo.documentType }
            if (posc != -1) view?.loadInitDocumentType(posc)
        }
        checkServiceGood += 1
        checkService()

    }

    override fun getDocumentTypeListFailure(title: Any, message: Any) {
        checkServiceBad += 1
        checkService()
    }

    override fun getGenderListSuccessful(dat: List<ResponseDocGenType>) {
        view?.loadAdapterGenderType(dat)
        if (GlobalsVar.globalHasDataMyInfo) {
            // Same lookup as for document types, but it matches the stored gender type.
            val posc = dat.indexOfFirst { it.id == GlobalsVar.globalMyInfo.genderType }
            if (posc != -1) view?.loadInitGenderType(posc)
        }
        checkServiceGood += 1
        checkService()
    }

    override fun getGenderListFailure(title: Any, message: Any) {
        checkServiceBad += 1
        checkService()
    }

    // Acts once both the document type and the gender type requests have answered
    private fun checkService() {
        // With one success and one failure the sum is 1 + 1 = 2, so the spinner stops and the
        // failure dialog appears. With two successes only the spinner stops.
        if (checkServiceBad + checkServiceGood == 2) {
            view?.stopSpinner()
            if (checkServiceBad > 0) this.getServiceFailure()
        }
    }

    override fun getServiceFailure() {
        val listener = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                // Accepting the dialog opens HomeActivity and then finishes this screen.
                activity.startActivity(
                    Intent(
                        activity,
                        HomeActivity::class.java
                    )
                )
                activity.finish()
            }
        }

        (activity as MainActivity<*, *>).showCustomDialogConfirmOneButton(
            R.string.we_are_sorry_title,
            R.string.not_load_information, onAcceptEvent = listener
        )
    }


    override fun saveMyInfo(
        name: String,
        lastname: String,
        documentType: Int,
        documentNumber: String,
        birthDate: String,
        email: String,
        phoneNumber: String,
        genderType: Int,
        acceptTermsAndPolity: Boolean,
        documentAbrev: String
    ) {

        // The spinner stays visible through the save and token steps. It stops in isOnlineFailure,
        // saveMyInfoFailure or registerTokenFromUserSuccessful.
        view?.showSpinner()

        // acceptTermsAndPolity is not placed in the entity but is passed to the interactor
        // separately.
        val myInfo = MyInfoUserEntity(
            name,
            lastname,
            documentType,
            documentNumber,
            birthDate,
            email,
            phoneNumber,
            genderType,
            documentAbrev
        )
        this.interactor.saveMyInfo(myInfo, acceptTermsAndPolity, activity.context)
    }

    override fun isOnlineFailure() {
        view?.stopSpinner()
        // Swaps this screen for OfflineActivity, and finishing removes it from the back stack.
        activity.startActivity(Intent(activity, OfflineActivity::class.java))
        activity.finish()
    }


    /**
     * Generic dialog whose accept handler does nothing, so the user stays on the screen.
     */
    override fun showMessageDialog(title: Any, message: Any) {
        (activity as MainActivity<*, *>).showCustomDialogConfirmOneButton(
            title, message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {

                }
            }
        )
    }


    /**
     * A nonzero data value is returned unchanged. Zero falls back to "typeLogin" in the
     * "userDetails" preferences, which itself defaults to 0. For example, data 2 returns 2, while
     * data 0 with a stored 1 returns 1.
     */
    override fun getTypeLogin(data: Int): Int {

        var tl = data

        if (tl == 0) {

            val pref = activity.getSharedPreferences("userDetails", PRIVATE_MODE)
            tl = pref.getInt("typeLogin", 0)
        }

        return tl
    }

    override fun hideTermsAndPolityCheckBox() {
        this.activity.hideTermsAndPolityCheckBox()
    }

    /**
     * Each border setter forwards the drawable resource straight to the activity for its field.
     */
    override fun nameSetBorderBackground(drawable: Int) {
        this.activity.nameSetBorderBackground(drawable)
    }

    override fun lastNameSetBorderBackground(drawable: Int) {
        this.activity.lastNameSetBorderBackground(drawable)
    }

    override fun documentNumberSetBorderBackground(drawable: Int) {
        this.activity.documentNumberSetBorderBackground(drawable)
    }

    override fun emailSetBorderBackground(drawable: Int) {
        this.activity.emailSetBorderBackground(drawable)
    }

    override fun phoneNumberSetBorderBackground(drawable: Int) {
        this.activity.phoneNumberSetBorderBackground(drawable)
    }


    override fun saveMyInfoSuccessful() {
        // A successful save does not end the flow; token registration runs next, and the spinner
        // keeps going.
        tokenByUser()
    }

    override fun tokenByUser() {
        // Gets the ContentResolver from the view cast rather than from the activity field.
        val contentResolver = (view as MyInfoActivity).contentResolver
        this.interactor.registerTokenFromUser(contentResolver)
    }

    override fun saveMyInfoFailure(title: Any, message: Any) {
        // Stops the spinner and shows the save error, and accepting that dialog closes the screen.
        view?.stopSpinner()

        val listener = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                activity.finish()
            }
        }

        (activity as MainActivity<*, *>).showCustomDialogConfirmOneButton(
            R.string.we_are_sorry_title,
            R.string.my_information_error_save, onAcceptEvent = listener
        )
    }

    override fun registerTokenFromUserSuccessful(isSuccessful: Boolean) {
        // Ends the save flow: it stops the spinner and shows a confirmation whose accept button
        // closes the screen.
        this.view?.stopSpinner()

        val listener = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                activity.finish()
            }
        }

        (activity as MainActivity<*, *>).showCustomDialogConfirmOneButton(
            R.string.wow,
            R.string.my_information, onAcceptEvent = listener
        )

    }

}
