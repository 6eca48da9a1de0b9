/*
 * Runs the poll step of the rate-us flow: it fetches the survey questions and the per-poll
 * question filters through the interactor, keeps only the questions linked to the poll type, and
 * hands them to the fragment's adapter. The interactor answers through the InteractorOutput
 * callbacks, which the presenter registers on itself at construction. Two counters gate the work:
 * questions and filters must both arrive before filtering, and cities then sedes must both arrive
 * before the selected sede's id, city and zone are resolved. The shared RateUsEntity keeps the
 * poll, cities and sedes between calls.
 */
package com.galsalia.sw360.presenter.rate_us

import android.content.Intent
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.rate_us.RateUsPollContract
import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCityXtracking
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseFilterQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeXtracking
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.rate_us.RateUsActivity
import com.galsalia.sw360.view.rate_us.RateUsPollFragment
import javax.inject.Inject

class RateUsPollPresenter @Inject constructor(private val interactor: RateUsPollContract.InteractorInput) : BaseFragmentPresenter<RateUsPollContract.View>(), RateUsPollContract.FragmentPresenter, RateUsPollContract.InteractorOutput {

    override var fragment: RateUsPollFragment? = null
    override var rateUs: RateUsEntity? = null

    /**
     * Counts successful, non-empty question loads; filterQuestionByPollType acts only at 2, so an
     * empty or failed load leaves the poll unfiltered and unshown.
     */
    private var checkQuestions = 0
    /**
     * Counts successful, non-empty city and sede loads; checkService acts only once this reaches
     * 2.
     */
    private var checkResponse = 0
    private var filterQuestions: List<ResponseFilterQuestion>? = null

    init {
        interactor.setInteractorOutput(this)
    }

    override fun load() {
        // The cast requires the attached view to be a RateUsPollFragment, so load must run after
        // the view is set.
        fragment = view as RateUsPollFragment

        // Only an empty poll triggers both requests; each success callback bumps checkQuestions
        // and tries the filter, so filtering happens after whichever result lands second.
        if (rateUs!!.poll.isEmpty()) {
            interactor.getQuestions(fragment?.getFragmentContext()!!)
            interactor.getQuestionsSedes()
        } else {
            fragment?.loadAdapterRateUsPoll(rateUs!!.poll)
            fragment?.stopSpinner()
        }

        // For these two origins checkService later matches sedeSelected against the sede list, so
        // the city-then-sede chain is started here.
        if (rateUs?.from == "MyAppointmentsActivity"  ||  rateUs?.from == "SedeActivity") {
            fragment?.showSpinner()
            interactor.getCity(fragment?.getFragmentContext()!!)
        }
    }

    /**
     * Null and empty answers count alike as missing; for example, 5 items with 4 answers show the
     * incomplete-poll dialog, while 5 of 5 report step 1. A null list shows the dialog, but an
     * empty list passes because 0 equals 0.
     */
    override fun nextStep(items: List<ResponseQuestion>?) {
        if (items != null) {
            var counter = 0
            for (item in items) {
                if (item.response != null && item.response != "") {
                    ++counter
                }
            }

            if (counter == items.size) {
                fragment!!.fragmentCallback.onFragmentSuccess(1)
            } else {
                showMessageDialog()
            }
        } else {
            showMessageDialog()
        }
    }

    // Runs once both cities and sedes have been loaded
    private fun checkService() {
        if (checkResponse == 2) {
            if (rateUs?.cities!!.isNotEmpty() && rateUs?.sedes!!.isNotEmpty()) {
                try {
                    if (rateUs?.from == "SedeActivity") {
                        // first throws when no sede name matches sedeSelected ignoring case, and
                        // !! throws on a null field; both land in the catch, whose dialog closes
                        // the activity on accept.
                        rateUs!!.idSedeSelected = rateUs?.sedes?.first { it.name.equals(rateUs?.sedeSelected, true) }?.id!!
                        rateUs!!.citySelected = rateUs?.sedes?.first { it.name.equals(rateUs?.sedeSelected, true) }?.city!!
                        rateUs!!.countrySeleted = rateUs?.sedes?.first { it.name.equals(rateUs?.sedeSelected, true) }?.zone!!
                    } else if (rateUs?.from == "MyAppointmentsActivity") {
                        rateUs!!.idSedeSelected = rateUs?.sedes?.first { it.name.equals(rateUs?.sedeSelected, true) }?.id!!
                        rateUs!!.citySelected = rateUs?.sedes?.first { it.name.equals(rateUs?.sedeSelected, true) }?.city!!
                        rateUs!!.countrySeleted = rateUs?.sedes?.first { it.name.equals(rateUs?.sedeSelected, true) }?.zone!!
                    }
                } catch(e: Exception) {
                    getQuestionsSedesFailure(R.string.we_are_sorry_title, R.string.logical_error_message)
                }

                // Reached after the catch as well, so the spinner stops on both the success and
                // the lookup-failure paths.
                fragment?.stopSpinner()
            }
        }
    }

    /**
     * Accepting does nothing, so the user stays on this step to finish answering.
     */
    fun showMessageDialog() {
        (fragment?.getFragmentContext() as RateUsActivity).showCustomDialogConfirmOneButton(R.string.please, R.string.poll_incomplete, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
            }
        })
    }

    /**
     * With no connection, the offline screen is started and the host activity is closed.
     */
    override fun isOnlineFailure() {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.getFragmentContext() as RateUsActivity).startActivity(Intent(fragment?.getFragmentContext() as RateUsActivity, OfflineActivity::class.java))
        (fragment?.getFragmentContext() as RateUsActivity).finish()
    }

    override fun getQuestionsSuccessful(data: List<ResponseQuestion>) {
        // An empty list shows an error but leaves checkQuestions below 2, so the spinner is not
        // stopped here and no questions are shown.
        if (data.isEmpty()) {
            (fragment?.getFragmentContext() as RateUsActivity).showCustomDialogConfirmOneButton(R.string.we_are_sorry_title, R.string.logical_error_message, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                }
            })
        } else {
            ++checkQuestions
            rateUs!!.poll = data

            filterQuestionByPollType()
        }
    }

    override fun getQuestionsFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.getFragmentContext() as RateUsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
            }
        })
    }

    override fun getQuestionsSedesSuccessful(dat: List<ResponseFilterQuestion>) {
        if (dat.isEmpty()) {
            (fragment?.getFragmentContext() as RateUsActivity).showCustomDialogConfirmOneButton(R.string.we_are_sorry_title, R.string.logical_error_message, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                }
            })
        } else {
            ++checkQuestions
            filterQuestions = dat

            filterQuestionByPollType()
        }
    }

    override fun getQuestionsSedesFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.getFragmentContext() as RateUsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent {
            // Unlike the other failure dialogs, accepting this one finishes the activity;
            // checkService also routes a failed sede lookup here.
            override fun onAccept() {
                (fragment?.getFragmentContext() as RateUsActivity).finish()
            }
        })
    }

    // Runs once both question lists have been loaded; keeps only the questions of this poll type
    private fun filterQuestionByPollType() {
        // Example: for poll type 2, filters (2, q1) and (3, q2) with questions q1 and q2 leave
        // only q1.
        if (checkQuestions == 2 && !filterQuestions!!.isEmpty()) {
            val dat = filterQuestions!!.filter { it.idPoll == rateUs!!.type }
            val datFinal = rateUs!!.poll.filter { i: ResponseQuestion -> dat.any { j: ResponseFilterQuestion -> j.idQuestion == i.id }}

            // Storing the filtered list means a later load shows it directly without refetching.
            rateUs!!.poll = datFinal
            fragment?.loadAdapterRateUsPoll(datFinal)
            fragment?.stopSpinner()
        }
    }

    override fun getCitySuccessful(cities: List<ResponseCityXtracking>) {
        // An empty city list shows a server error and reports step 3 to the fragment callback
        // without requesting sedes.
        if (cities.isEmpty()) {
            getCityFailure(R.string.we_are_sorry_title, R.string.servidor_error_message)
            fragment!!.fragmentCallback.onFragmentSuccess(3)
        } else {
            ++checkResponse
            rateUs!!.cities = cities

            // Sedes are only requested after cities succeed, so checkService cannot see sedes
            // without cities.
            interactor.getSedes()
            checkService()
        }
    }

    override fun getCityFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.getFragmentContext() as RateUsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
            }
        })
    }

    override fun getSedesSuccessful(sedes: List<ResponseSedeXtracking>) {
        // As with cities, an empty list shows a server error and reports step 3.
        if (sedes.isEmpty()) {
            getSedesFailure(R.string.we_are_sorry_title, R.string.servidor_error_message)
            fragment!!.fragmentCallback.onFragmentSuccess(3)
        } else {
            try {
                ++checkResponse
                rateUs!!.sedes = sedes

                checkService()
            } catch (e: java.lang.Exception) {
                getSedesFailure(R.string.we_are_sorry_title, R.string.servidor_error_message)
                fragment!!.fragmentCallback.onFragmentSuccess(3)
            }
        }
    }

    override fun getSedesFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.getFragmentContext() as RateUsActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
            }
        })
    }
}
