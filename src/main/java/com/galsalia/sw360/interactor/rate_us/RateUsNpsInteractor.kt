/*
 * Builds a rating submission from the entered survey data and the stored user profile, then sends
 * it through the repository when the device is online. The constructor registers this instance as
 * the repository's insert output, so the outcome returns through the two callbacks at the end.
 * Those callbacks forward either success or a title and message derived from a code. Any exception
 * while the request is being put together goes into the same failure path with code 5.
 */
package com.galsalia.sw360.interactor.rate_us

import android.content.Context

import com.galsalia.sw360.contract.rate_us.RateUsNpsContract
import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestRateUs
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar

import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

/**
 * @Interactor
 **/
class RateUsNpsInteractor @Inject constructor(private val repoQuestions: RateUsRepositoryContract.Input) :
    RateUsNpsContract.InteractorInput,
    RateUsRepositoryContract.InsertRateUsOutput {

    private var interactorOutput: RateUsNpsContract.InteractorOutput? = null

    init {
        this.repoQuestions.insertRateUsOutput = this
    }

    override fun getInteractorOutput() = this.interactorOutput

    override fun setInteractorOutput(interactorOutput: RateUsNpsContract.InteractorOutput?) {
        this.interactorOutput = interactorOutput
    }


    override fun insertRateUs(data: RateUsEntity, context: Context) {
         if(AppUtils().isOnline(context)){
             try {

                 // One instant is captured and formatted three ways, so dateTh, date and
                 // dateSystems always describe the same moment.
                 val calendar = Calendar.getInstance().time
                 // No locale or time zone is passed, so SimpleDateFormat uses the device defaults.
                 val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                 val dateF3 = SimpleDateFormat("yyyy-MM-dd")


                 // Requires at least four poll entries. A shorter list throws, which is reported as
                 // failure code 5.
                 val postQuestions0 = data.poll[0].response
                 // Comments go through validEmpty, but responses are passed on as they are.
                 val comments0 = validEmpty(data.poll[0].comments)
                 val postQuestions1 = data.poll[1].response
                 val comments1 = validEmpty(data.poll[1].comments)
                 val postQuestions2 = data.poll[2].response
                 val comments2 = validEmpty(data.poll[2].comments)
                 val postQuestions3 = data.poll[3].response
                 val comments3 = validEmpty(data.poll[3].comments)

                 // City, sede and idsede are taken as given, without the blank check that is
                 // applied to country.
                 val city = data.citySelected
                 val country = validEmpty(data.countrySeleted)
                 val sede = data.sedeSelected

                 val dateTh = dateFormat.format(calendar)
                 // Profile fields are read from GlobalsVar.globalMyInfo at call time, and null or
                 // blank ones are sent as empty strings.
                 val name = validEmpty(GlobalsVar.globalMyInfo.names)
                 val lastname = validEmpty(GlobalsVar.globalMyInfo.lastNames)
                 // The !! throws if no email is stored, and the catch reports this as failure code
                 // 5 before anything is sent.
                 val mail = validEmpty(GlobalsVar.globalMyInfo.email!!)
                 val phone = validEmpty(GlobalsVar.globalMyInfo.celPhone)
                 val date = dateF3.format(calendar)
                 val dateSystems = dateFormat.format(calendar)
                 val rating = data.npsresponse
                 val comment = validEmpty(data.npscomments)
                 val idsede = data.idSedeSelected

                 val typeDocument = GlobalsVar.globalMyInfo.documentType
                 val numberDocument = validEmpty(GlobalsVar.globalMyInfo.documentNum)
                 val type = data.type

                 // Arguments are positional and must follow RequestRateUs's parameter order: the
                 // four response and comment pairs first, then location, timestamps, user details,
                 // rating and document fields.
                 val request = RequestRateUs(postQuestions0,comments0,postQuestions1,comments1,postQuestions2,comments2,
                     postQuestions3,comments3, city,country,sede, dateTh, name, lastname, mail, phone, date,
                     dateSystems, rating, comment, idsede, typeDocument, numberDocument, type)

                 // The result is not returned here; it arrives through
                 // repoInsertRateUsSuccessfulOutput or repoInsertRateUsFailureOutput.
                 this.repoQuestions.repoInsertRateUs(request)

             }catch (ex: Exception){
                 // Calling the failure callback directly reuses its code mapping, so the text of
                 // ex never reaches the output.
                 repoInsertRateUsFailureOutput(5, ex.toString())
             }
         }else{
             this.getInteractorOutput()?.isOnlineFailure()
         }
    }

    /**
     * For example, null, "" and "   " all give "", while " a " is returned unchanged and not
     * trimmed.
     */
    private fun validEmpty(data: String?): String {
        return if( data == null || data.isBlank() ) "" else data
    }


    /**
     *  rest funciones
     */
    override fun repoInsertRateUsSuccessfulOutput() {
        this.getInteractorOutput()?.insertRateUsSuccessful()
    }

    override fun repoInsertRateUsFailureOutput(code: Int, message: String?) {
        val msg = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        this.getInteractorOutput()?.insertRateUsFailure(title,msg)
    }

}
