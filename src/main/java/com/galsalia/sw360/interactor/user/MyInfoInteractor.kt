/*
 * Validates and submits the user's profile form, loads the document-type and gender lists, and
 * registers a push token, relaying every repository result to interactorOutput. In init it sets
 * itself as the output listener of three repositories, so each repo call returns through one of
 * the repo...Output callbacks below. State is shared through GlobalsVar: globalMyInfo supplies
 * fields the form lacks and is replaced after a successful save, and globalHasDataMyInfo lets
 * users who already have data skip the terms check. interactorOutput must be set before saveMyInfo
 * runs, because that method dereferences its getTypeLogin result with !!.
 */
package com.galsalia.sw360.interactor.user

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import android.util.Patterns

import com.google.firebase.auth.FirebaseAuth
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.user.MyInfoContract
import com.galsalia.sw360.entity.MyInfoUserEntity
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestTokenPushByUser
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseDocGenType
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSaveMyInfo
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar

import javax.inject.Inject

class MyInfoInteractor @Inject constructor (private val repoMyInfo: MyInfoRepositoryContract.Input, private val repoClassificationType: ClassificationTypeRepositoryContract.Input,
                                            private val tokenPushRepositoryContract: TokenPushRepositoryContract.Input):
                                            MyInfoContract.InteractorInput, MyInfoRepositoryContract.SaveMyInfoOutput, TokenPushRepositoryContract.RepoRegisterTokenFromUserOutput,
ClassificationTypeRepositoryContract.GetDocumentsTypeOutput, ClassificationTypeRepositoryContract.GetGenderTypeOutput {

    /**
     * The caller sets this after construction. While it is null, every notification is dropped by
     * the ?. calls.
     */
    override var interactorOutput: MyInfoContract.InteractorOutput? = null

    /**
     * Wiring happens at construction, so results from the first repository call already reach this
     * instance. If something later reassigns these output fields on the same repository instances,
     * results go there instead.
     */
    init {

        repoMyInfo.saveMyInfoOutput = this
        repoClassificationType.getDocumentsTypeOutput = this
        repoClassificationType.getGenderTypeOutput = this
        tokenPushRepositoryContract.repoRegisterTokenFromUserOutput = this
    }

    /**
     * Checks run in this order: connectivity, then terms acceptance (waived once
     * globalHasDataMyInfo is true), then blank fields, then email format. The request is sent only
     * if all of them pass. The outcome arrives later through repoSaveMyInfoSuccessfulOutput or
     * repoSaveMyInfoFailureFailureOutput.
     */
    override fun saveMyInfo(data: MyInfoUserEntity, acceptTermsAndPolity: Boolean, context: Context) {

        if (AppUtils().isOnline(context)) {

            // Throws if interactorOutput is null or getTypeLogin returns null, and this happens
            // before the terms check.
            val typeLogin = interactorOutput?.getTypeLogin(GlobalsVar.globalMyInfo.typeLogin)!!

            if (acceptTermsAndPolity || GlobalsVar.globalHasDataMyInfo) {

                if(validateInformation(data)) {
                    // id, addresses, idClient and idPSE come from the stored global, not the form.
                    // FirebaseAuth uid!! requires a signed-in user.
                    val info = RequestMyInfo(GlobalsVar.globalMyInfo.id, data.name, data.lastName,
                            data.documentType, data.documentNumber,
                            data.genderType, data.email, data.phoneNumber, FirebaseAuth.getInstance ().uid!!,
                            data.birthDate, typeLogin, GlobalsVar.globalMyInfo.addresses,
                            GlobalsVar.globalMyInfo.idClient, data.documentAbrev, 0, 0, GlobalsVar.globalMyInfo.idPSE)

                    // A blank email has already failed validateInformation, so it gets the
                    // incomplete-information dialog. Only non-blank, malformed addresses reach the
                    // invalid-email dialog.
                    if (Patterns.EMAIL_ADDRESS.matcher(data.email).matches()) {
                        repoMyInfo.repoSaveMyInfo(info)
                    } else {
                        interactorOutput?.showMessageDialog(R.string.we_are_sorry_title, R.string.invalid_email)
                    }

                }else{
                    interactorOutput?.showMessageDialog(R.string.please, R.string.incomplete_information)
                }
            } else {
                interactorOutput?.showMessageDialog(R.string.we_are_sorry_title, R.string.error_accept_terms_and_polity)
            }
        } else {
                interactorOutput?.isOnlineFailure()
        }
    }

    /**
     * The token key is documentAbrev followed directly by documentNum; for example, "AB" and "42"
     * give "AB42". If either part is empty, the repository is not called and success is reported
     * straight away.
     */
    override fun registerTokenFromUser(content: ContentResolver) {

        val androidId = Settings.Secure.getString(content, Settings.Secure.ANDROID_ID)

        // Each !! throws when its field is null, so a null field crashes while an empty string
        // takes the else branch.
        if (GlobalsVar.globalMyInfo?.documentAbrev?.length!! > 0 && GlobalsVar.globalMyInfo?.documentNum?.length!! > 0){

            tokenPushRepositoryContract.repoRegisterTokenFromUser(RequestTokenPushByUser("${GlobalsVar.globalMyInfo?.documentAbrev}${GlobalsVar.globalMyInfo?.documentNum}", androidId))
        }else{
            interactorOutput?.registerTokenFromUserSuccessful(true)
        }
    }

    /**
     * Every field is checked, rather than stopping at the first failure. In one pass, each blank
     * field gets the pink border and each filled field is reset with 0. isBlank treats
     * whitespace-only input such as "  " as empty.
     */
    override fun validateInformation(data: MyInfoUserEntity): Boolean {

        var isDataOK = true

        when {
            data.name.isBlank() -> {

                isDataOK = false

                interactorOutput
                        ?.nameSetBorderBackground(R.drawable.ly_border_pink_background_transparent_rounded_small_border)
            }
            else -> interactorOutput
                    ?.nameSetBorderBackground(0)
        }

        when {
            data.lastName.isBlank() -> {
                isDataOK = false
                interactorOutput?.lastNameSetBorderBackground(R.drawable.ly_border_pink_background_transparent_rounded_small_border)
            }
            else -> interactorOutput?.lastNameSetBorderBackground(0)
        }

        when {
            data.documentNumber.isBlank() -> {
                isDataOK = false
                interactorOutput?.documentNumberSetBorderBackground(R.drawable.ly_border_pink_background_transparent_rounded_small_border)
            }
            else -> interactorOutput?.documentNumberSetBorderBackground(0)
        }

        when {
            data.email.isBlank() -> {
                isDataOK = false
                interactorOutput?.emailSetBorderBackground(R.drawable.ly_border_pink_background_transparent_rounded_small_border)
            }
            else -> interactorOutput?.emailSetBorderBackground(0)
        }

        when {
            data.phoneNumber.isBlank() -> {
                isDataOK = false
                interactorOutput?.phoneNumberSetBorderBackground(R.drawable.ly_border_pink_background_transparent_rounded_small_border)
            }
            else -> interactorOutput?.phoneNumberSetBorderBackground(0)
        }

        return isDataOK
    }

    /**
     * The list request completes later, but the checkbox is hidden immediately based on
     * globalHasDataMyInfo. This matches saveMyInfo skipping the terms check for users who already
     * have data.
     */
    override fun getDocumentsType() {
        repoClassificationType.repoGetDocumentsType()

        if (GlobalsVar.globalHasDataMyInfo)
            interactorOutput?.hideTermsAndPolityCheckBox()

    }

    override fun getGenderType() {

        repoClassificationType.repoGetGenderType()

    }

    /**
     * Stores the request that was sent as the new global profile, then overwrites id and idClient
     * with the values from the response, so the next save sends those ids back. Setting
     * globalHasDataMyInfo means later saves no longer require terms acceptance.
     */
    override fun repoSaveMyInfoSuccessfulOutput(myInfo: RequestMyInfo, rSave: ResponseSaveMyInfo) {
        GlobalsVar.globalMyInfo = myInfo
        GlobalsVar.globalHasDataMyInfo = true
        GlobalsVar.globalMyInfo?.id = rSave.idUser
        GlobalsVar.globalMyInfo?.idClient = rSave.idClient
        interactorOutput?.saveMyInfoSuccessful()
    }

    /**
     * The server message is not used; AppUtils maps the code alone to the title and text shown.
     * The two list-failure callbacks below do the same.
     */
    override fun repoSaveMyInfoFailureFailureOutput(code: Int, message: String?) {

        val messageToShow = AppUtils()
                .getMessageCustomError(code)

        val titleToShow = AppUtils()
                .getTitleCustomError(code)

        interactorOutput
                ?.saveMyInfoFailure(titleToShow, messageToShow)
    }

    override fun repoGetDocumentsTypeSuccessfulOutput(documents: List<ResponseDocGenType>) {
        interactorOutput?.getDocumentTypeListSuccessful(documents)
    }

    override fun repoGetDocumentsTypeFailureOutput(code: Int, message: String?) {

        val messageToShow = AppUtils()
                .getMessageCustomError(code)

        val titleToShow = AppUtils()
                .getTitleCustomError(code)

        interactorOutput
                ?.getDocumentTypeListFailure(titleToShow, messageToShow)

    }

    override fun repoGetGenderTypeSuccessfulOutput(genders: List<ResponseDocGenType>) {
        interactorOutput?.getGenderListSuccessful(genders)
    }

    override fun repoGetGenderTypeFailureOutput(code: Int, message: String?) {
        val messageToShow = AppUtils()
                .getMessageCustomError(code)

        val titleToShow = AppUtils()
                .getTitleCustomError(code)

        interactorOutput
                ?.getGenderListFailure(titleToShow, messageToShow)
    }

    override fun repoRegisterTokenFromUserSuccessfulOutput(isSuccessful: Boolean) {
        interactorOutput?.registerTokenFromUserSuccessful(isSuccessful)
    }

    /**
     * A failed registration is reported as registerTokenFromUserSuccessful(true), the same result
     * as skipping registration when document data is empty. The caller therefore sees the same
     * outcome on every path.
     */
    override fun repoRegisterTokenFromUserFailureOutput(code: Int, message: String?) {
        interactorOutput?.registerTokenFromUserSuccessful(true)
    }
}
